/*
 * Holds one shopping entry: the product shown, its price, its time values and its item list, plus
 * a selected flag that the object itself never reads.
 */
package com.melvanix.as.entity;

import java.io.Serializable;
import java.util.List;

public class ShoppingInfo implements Serializable {
    public int userId;
    public String prdName;
    public String roomId;
    public double totalPrice;
    public int id;
    public long createdAt;
    public String prdDesc;/*	展示的sku信息*/
    public String prdImg;/*	图片*/
    public String years;//	十三位时间戳
    public List<RoomBean.Items> productItems;
    public boolean selected;

    /**
     * Prints only productItems, after a newline; the other fields do not appear in the output.
     */
    @Override
    public String toString() {
        return "\n productItems=" + productItems +
                '}';
    }
}
