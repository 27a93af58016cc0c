package com.melvanix.as.entity;

/**
 * Not Serializable, unlike the Product and RoomType it holds.
 */
public class TradeBroadcastInfo {
    public String id;

    public int type;
    public Product product;
    public RoomType roomType;

    public long createdAt;
    public long matchedAt;
    public int year;
    public int status;
    public String prdNo;
    public String prdName, prdDesc;
    public String building, unit, roomNo;
    public Area area;
    public double price, originPrice;
    /**
     * Buyer and seller share the SellUser type.
     */
    public SellUser sellUser, buyUser;
    public String cityCode;
    public String roomKey;
    public int communityId;
    public Entrust entrustSell;
    public Entrust entrustBuy;


    /**
     * Static nested, so it can be created without an outer TradeBroadcastInfo.
     */
    public static class SellUser {

        public String mobile;
        public String avatar;
        public String nick;
        public long createdAt;
        public int id;//邀请人用户 ID
        public String code;//邀请码 string	邀请码
        public boolean bankAccount;
        public int certification;// 0 未认证 1 审核中 2 已通过 3 未通过
        public int invitation;
        public int hasOrder;
        public CertificationInfo certificationInfo;
    }

    /**
     * id	long	true	匹配id
     * year	int	true	年份
     * origin_price	double	true	购买时买单年份原价值，卖出订单不能展示
     * price	double	true	成交价格
     * type	Integer
     * status	Integer		状态 1 匹配成功 2 正常流程 3 交易失败
     * matchedAt	Long		匹配时间
     * createdAt	Date		创建时间
     * sellUser	SellUser		卖出者信息
     * buyUser	SellUser		购买人信息
     * product	Product		关联商品对象
     * roomType	RoomType		户型对象
     * cityCode	String		城市code
     * entrustSell	Entrust		卖出挂单对象
     * entrustBuy	Entrust
     */

}
