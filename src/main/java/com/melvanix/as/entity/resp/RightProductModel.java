/*
 * Describes one product with location names, BigDecimal prices, counts, status and validity term;
 * imageInfo holds JSON text that makeJson parses into the nested Image.
 */
package com.melvanix.as.entity.resp;

import com.google.gson.Gson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class RightProductModel implements Serializable {

    public Integer areaId;
    public String areaName;
    public Integer buyCount;
    public String cityCode;
    public String cityName;
    public Integer communityId;
    public String communityName;
    public long createAt;
    public String createBy;
    public String detailInfo;
    public Integer id;
    public String imageInfo;
    public String productName;
    public BigDecimal price;
    public BigDecimal sellPrice;
    public Integer sellCount;
    public Integer status;
    public Integer totalCount;
    public Integer validityTerm;
    public Image image;

    /**
     * Must be called after imageInfo is set, because image is never filled otherwise; malformed
     * JSON is caught, printed with printStackTrace and leaves image null, and a null imageInfo
     * also yields null.
     */
    public void makeJson() {
        Gson gson = new Gson();
        try {
            image = gson.fromJson(imageInfo,Image.class);
        } catch (Exception e) {
            image = null;
            e.printStackTrace();
        }
    }

    public static class Image implements Serializable {
        public String bigBackground;
        public String icon;
        public String smallBackground;
        public List<String> itemIcon;
    }
}
