/*
 * Describes one product order with deposit, paid and total amounts as BigDecimal, payment
 * deadlines, notes, location names and the buyer; product and items may each hold a
 * RightProductModel. imageInfo is JSON text that makeJson turns into RightProductModel's nested
 * Image type.
 */
package com.melvanix.as.entity.resp;

import com.google.gson.Gson;
import com.melvanix.as.entity.User;

import java.io.Serializable;
import java.math.BigDecimal;

public class RightProductOrderModel implements Serializable {
    public BigDecimal depositAmount;//"depositAmount": 150,
    public BigDecimal paidAmount;//          "paidAmount": 0,
    public long balancePayExpiration;//          "balancePayExpiration": 1588639194093,
    public BigDecimal amount;//          "amount": 2,
    public long createAt;//          "createAt": 1586047194093,
    public String merchantNotes;//          "merchantNotes": "商家备注",
    public String notes;//          "notes": "备注",
    public long payExpiration;//          "payExpiration": 1586133594093,
    public int productId;//          "productId": 1,
    public BigDecimal sellPrice;//          "sellPrice": 100,
    public int status;//          "status": 0,
    public int userId;//          "userId": 1
    public Integer id;//          "id": 1
    public Integer purchaseCount;//          "purchaseCount": 5,
    public String communityName;//          "communityName": 1
    public String areaName;//          "areaName": 1
    public String cityName;//          "cityName": 1
    public String imageInfo;//"imageInfo": "{\n  \"icon\": \"\"\n}",
    public RightProductModel product;
    public String productName;
    public User user;
    public RightProductModel items;
    public RightProductModel.Image image;

    /**
     * Same parsing as RightProductModel.makeJson but on this order's own imageInfo; the nested
     * product and items are not parsed here and need their own makeJson calls.
     */
    public void makeJson() {
        Gson gson = new Gson();
        try {
            image = gson.fromJson(imageInfo, RightProductModel.Image.class);
        } catch (Exception e) {
            image = null;
            e.printStackTrace();
        }
    }
}
