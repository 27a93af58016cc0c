/*
 * Holds one trade entrust: the product, estimated and limit prices, validity in hours, status,
 * year range, owner, and the matched and dealt results. Times are long values. Every field is
 * public and filled from outside.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class TradeEntrust implements Serializable {

    public Product product;

    public String id, prdName;
    public double estimatePrice;//预估价格
    public double limitPrice;//限定价格
    public int hours;
    public int status;//挂单处理状态类型 待处理 已成单 已撤销
    public long expiredAt, createdAt;


    public String productNo;
    public String year;
    public int startYear;//购买时间
    public int endYear;//交付时间
    public RoomType roomType;
    public User user;
    public int serial;
    public int num;//限定数量
    /**
     * amount, raisePercent, dealPrice, dealAmount and increaseRate are stored values only; nothing
     * in this class derives one from another.
     */
    public double amount, raisePercent;


    public long matchedAt;
    public long dealtAt;
    public double dealPrice, dealAmount;
    public double increaseRate;


}
