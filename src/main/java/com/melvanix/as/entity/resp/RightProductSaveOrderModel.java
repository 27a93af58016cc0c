package com.melvanix.as.entity.resp;

import java.io.Serializable;

/**
 * Two status ints plus the saved order; call order.makeJson() to fill its image from imageInfo.
 */
public class RightProductSaveOrderModel implements Serializable {
    public int balanceStatus;//": 1,
    public int depositStatus;//": 1,
    public RightProductOrderModel order;//": {
//          "depositAmount": 150,
//          "paidAmount": 0,
//          "balancePayExpiration": 1588639194093,
//          "amount": 2,
//          "createAt": 1586047194093,
//          "id": 15,
//          "merchantNotes": "商家备注",
//          "notes": "备注",
//          "payExpiration": 1586133594093,
//          "productId": 1,
//          "sellPrice": 100,
//          "status": 0,
//          "userId": 1
}
