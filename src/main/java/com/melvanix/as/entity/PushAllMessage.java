package com.melvanix.as.entity;

public class PushAllMessage {
    /**
     * One summary row per type; title and time describe its latest message.
     */
    public int pushType;// 1 : 业主社区消息  2 ：系统消息 3：物业消息    4:房屋认证消息 5:维权消息 6:维权申请通知 7:维权回复通知  8:投票结果通知 9:自来水燃气等待缴费通知 10维权已支付通知 11出房通知 12 绑定房屋成功  13  20提现结果消息  21支付薪压结果消息 22购买成功消息23:挂单匹配成功,（购买成功）24:挂单匹配成功,(挂单成功)
    public String pushTypeName;//	消息类型名称
    public String messageTitle;//	最后一条消息的标题
    public long pushTime;//	最后一条消息的时间戳
    public int unreadCount;// 消息未读数量
}
