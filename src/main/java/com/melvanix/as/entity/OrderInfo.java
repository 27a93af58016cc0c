/*
 * Represents one order: totals, deposit and paid amounts, expiry times, the buyer, and a sponsor.
 * Line items reach it two ways, either directly in items or grouped inside voItems. The nested
 * classes are static and Serializable, so they can be built and serialized on their own, without
 * an enclosing OrderInfo.
 */
package com.melvanix.as.entity;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable{
    public int id;
    public int status;
    public double amount;
    public long createdAt;
    public double depositAmount;
    public long payExpiration;
    public long balancePayExpiration;
    public List<VoItems> voItems;
    public List<Items> items;
    public UserInfo user;
    public double paidAmount;
    public String sponsorCode;
    public Sponsor sponsor;

    /**
     * Adds one level of grouping: each VoItems holds its own list of Items.
     */
    public static class VoItems  implements Serializable{
        public List<Items> items;
    }
    public static class Detail implements Serializable{

        public String prdNo;
        public int prdId;
        public String community;
        public String building;
        public String unit;
        public String roomNo;
        public int floor;
        public String city;
        public String area;
        public String roomType;//	户型[1室1厅]
    }
    /**
     * Here prdId is a String, while Detail.prdId is an int, so comparing the two needs a
     * conversion.
     */
    public static class Items implements Serializable{
        public String prdId;//	产品ID
        public String prdName;//	产品名称
        public String skuId;//	sku ID
        public String skuName;//	sku名称
        public int type;//	类型 1 购物 2 保险 3 其它
        public int quantity;//	商品数量
        public String prdImg;
        public String prdDesc;
        public Detail detail;
        public double price;// 商品单价
    }
    public static class Sponsor implements Serializable {

        public String mobile;
        public String avatar;
        public String nick;
        public long createdAt;
        public long id;//邀请人用户 ID
        public String code;
        public int certification;// 0 未认证 1 审核中 2 已通过 3 未通过
        public int invitation;
    }

    /**
     * This is the only constructor, so every other field keeps its default (0, false or null)
     * until it is set.
     */
    public OrderInfo(double amount) {
        this.amount = amount;
    }


}
