package com.melvanix.as.entity;

import java.io.Serializable;

/**
 * Serializable, so RoomType must stay Serializable for this class to be written.
 */
public class TradeEntrustSaveSell implements Serializable {
    public long productId;
    public long roomTypeId;
    public long userId;
    public int hours;
    public double estimatePrice;
    public double limitPrice;

    //hours string optional 有效期小时
    //estimatePrice string optional 预估价格
    //limitPrice string optional 限定价格

    public int status, year;
    public long expiredAt, createdAt;
    public RoomType roomType;
    public String roomKey;
    public String id, productNo;

    /**
     * The only accessor; roomType is also public, so both routes reach the same field.
     */
    public RoomType getRoomType() {
        return roomType;
    }
}
