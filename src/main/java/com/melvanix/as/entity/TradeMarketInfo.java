/*
 * Holds one row of market figures for a room type and is Serializable so it can be passed whole.
 * Bounds, rank and counts are Strings, so callers must parse them.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

//行情数据
public class TradeMarketInfo implements Serializable {
    public String min;//最小值
    public String max;//最大值
    public double price;//单价
    public String rank;//平层排序
    public String year;
    public String productNum;//在售数量
    public String demandedNum;//需求的数量
    public double totalValue;//总市值
    public double turnoverRate;
    public double increase;//涨幅
    public RoomType roomType;
    public double totalVolume;
    public double isStared;
}
