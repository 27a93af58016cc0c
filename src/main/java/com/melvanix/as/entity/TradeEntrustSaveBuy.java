package com.melvanix.as.entity;

public class TradeEntrustSaveBuy {
    //hours string optional 有效期小时
    //startYear string optional 购买时间（产品ID）
    //endYear string optional 交付时间（产品ID）
    //num string

    public long userId;
    public int startYear, endYear, num, hours;
    /**
     * As primitive doubles, unset amounts hold 0.0; they cannot hold null.
     */
    public double amount, estimatePrice, limitPrice;//金额限制可为空
    public long expiredAt, createdAt;
    public int status, serial;
    public long roomTypeId;
    public String id;
}
