/*
 * Serves as every row of a multi-type list: getItemType returns ItemType, which picks among the
 * VIEW_TYPE constants. The same object carries quote, room and recommendation fields.
 */
package com.melvanix.as.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TradePrice implements MultiItemEntity {

    /**
     * 暂时没有自定义的房型，也没有房源
     */
    public static final int VIEW_TYPE_UNKNOWN = -1;

    /**
     *暂无报价
     */
    public static final int VIEW_TYPE_NO_TRADE_PRICE = 0;

    /**
     * 推荐标题
     */
    public static final int VIEW_TYPE_RECOMMEND_TITLE = 1;

    /**
     * 交易报价
     */
    public static final int VIEW_TYPE_TRADE_PRICE = 2;

    /**
     * 交易小区推荐
     */
    public static final int VIEW_TYPE_TRADE_RECOMMEND = 3;

    /**
     * Defaults to VIEW_TYPE_UNKNOWN (-1), so a row whose type is never set reports itself as
     * unknown; set it before the list reads the row.
     */
    public int ItemType = VIEW_TYPE_UNKNOWN;

    /**
     * Required by MultiItemEntity. Returns the public field as it is, with no check that it
     * matches one of the five constants.
     */
    @Override
    public int getItemType() {
        return ItemType;
    }

    public String id;
    public String prdNo;
    public String prdName;
    public String prdDesc;
    public int status;
    public String roomKey;
    public String roomNo;
    public String unit;
    public String building;
    public int year;
    public String cityCode;
    public long communityId;
    public double price;
    public Product product;
    public User user;
    public RoomType roomType;
    public Area area;
    public long createdAt;
    public long expiredAt;

    public String productNo;//估值快照id
    public List<String> ids;
    public int startYear;
    public int endYear;
    public int serial;
    public int recommend;//1小区2顶栏
    public RoomInfo room;
    public int hours;//截止时间（单位：小时）
    public double limitPrice;//限定交易价格
    public double estimatePrice;
    public double raisePercent;
}
