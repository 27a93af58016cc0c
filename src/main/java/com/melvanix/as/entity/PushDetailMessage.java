package com.melvanix.as.entity;

import java.util.List;

public class PushDetailMessage {
    /**
     * Items of list are instances of the non-static inner class ItemModel.
     */
    public List<ItemModel> list;
    public boolean hasMore;
    public int marker;


    /**
     * Inner, non-static: each ItemModel and Room keeps a reference to an enclosing
     * PushDetailMessage and cannot be created without one.
     */
    public class ItemModel {
        public int pushType;// 1：购买房产成功消息,2：房产到期，提醒买家,3：房产到期，提醒卖家,4： 挂单匹配成功，购买成功,5： 挂单匹配成功，挂单成功// 1 : 业主社区消息  2 ：系统消息 3：物业消息    4:房屋认证消息 5:维权消息 6:维权申请通知 7:维权回复通知  8:投票结果通知
        public long pushMessageId;
        public String messageTitle;//标题
        public String messageDescription;   //描述
        public String contentDetails;//内容详情
        public String roomKey;//房子字典标识
        public long roomType;//户型id
        public long orderId;//订单id,用来跳转详情页面
        public String infoUrl;//点击跳转地址
        /**
         * Two ids exist: pushMessageId is numeric, id is a string.
         */
        public String id;//	String	消息id
        public long pushSuccessTime;
        public int areaId;
        public int communityId;
        public int questionId;//投票的时候返回questionId,其他默认是0
        public int questionState;// 投票时候返回状态值 1 is OK,0 is something
        public int readStatus;//1 已读 2 未读

        public Room room;
    }


    public class Room {

        public String areaName;
        public String roomTypeName;
    }
}
