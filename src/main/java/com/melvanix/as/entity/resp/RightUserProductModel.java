/*
 * Holds the fields of a user's rights product; makeJson turns the JSON text in imageInfo into the
 * image object.
 */
package com.melvanix.as.entity.resp;

import com.google.gson.Gson;

import java.io.Serializable;

public class RightUserProductModel implements Serializable {

    /**
     * 产品名称
     */
    public String productName;
    public int id;
    public int   areaId;
    public String areaName;
    public String cityCode;
    public String cityName;
    public String createBy;
    public long createAt;
    public int totalCount;
    public int validityTerm;
    public String detailInfo;
    public String imageInfo;
    public int communityId;
    public String communityName;
   public int rightProductCount;
    public int price;
    public int userRightProductId;
    public int sellPrice;
    public int rightProductStatus;
    public int sellCount;
    public int status;
    public int buyCount;
    public RightProductModel.Image image;

    /**
     * Call this after imageInfo is set, because image is not filled in automatically. Gson yields
     * null for null or empty text, and any parse exception also leaves image null.
     */
    public void makeJson(){
        Gson gson = new Gson();
        try {
            image = gson.fromJson(imageInfo, RightProductModel.Image.class);
        }catch (Exception e){
            image = null;
            e.printStackTrace();
        }
    }

}
