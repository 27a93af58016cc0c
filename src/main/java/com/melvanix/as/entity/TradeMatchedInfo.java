/*
 * Plain data holder for one matched trade. It links the buy and sell entrusts, both parties, the
 * product and the room details. The seller uses the nested SellUser type rather than User.
 */
package com.melvanix.as.entity;

public class TradeMatchedInfo {

    public int id;
    public String prdNo;
    public String prdName;
    public String prdDesc;
    public int type;
    public int status;
    public User buyUser;
    public Entrust entrustSell;
    public Entrust entrustBuy;
    public String roomNo;
    public String unit;
    public int year;
    public String cityCode;
    public int communityId;
    public double originPrice;
    public double price;
    public String roomKey;
    public String building;
    public SellUser sellUser;
    public RoomType roomType;
    public Area area;
    public long createdAt;
    public long matchedAt;
    public Product product;

    /**
     * Carries every field User has plus a boolean bankAccount, yet it is a separate type, so
     * seller data cannot be assigned to a User field directly.
     */
    public static class SellUser {

        public int id;
        public String code;
        public String nick;
        public long createdAt;
        public String avatar;
        public String mobile;
        public int certification;
        public CertificationInfo certificationInfo;
        public int hasOrder;
        public boolean bankAccount;
        public int invitation;
    }
}
