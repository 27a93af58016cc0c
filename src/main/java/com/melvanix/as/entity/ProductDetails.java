package com.melvanix.as.entity;

import java.io.Serializable;

/**
 * Serializable; room is a RoomInfo, which is Serializable too.
 */
public class ProductDetails implements Serializable {
    public boolean expired;//	是否到期
    /**
     * Codes are strings, so compare with "0", "1" or "2", not ints.
     */
    public String guaranteeStatus;//	状态 0 临期 1 已结单 2 可销售
    public double guaranteedPrice;//	保障价
    public RoomInfo room;//房间
    public long orderId;//	订单id
    public String prdId;//	户型
    public long orderTime;//	下单时间
    public long purchaseTime;//	消耗时间  唯一id
    public long productId;//	商品ID
    public String productNo;//	商品编号
    public String prdImg;//	商品图
    public double insuranceAmount;//	保险费(保险订单返回，使用)
    public String prdName;//	户型
    public String year;
    public long insuranceNumber;
    public int insuranceId;
    public String prdDesc;//	户型信息
    public double price;//	成交价格
}
