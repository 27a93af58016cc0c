package com.melvanix.as.entity;

public class PopularizeInfo {
    public int linkId;
    /**
     * linkType is a free string; the trailing note lists its known values.
     */
    public String linkType;//地址类型 公告 News 活动 Activity 专业商品 pros 马太广场 mades; 交易 trade； YES
    public String linkTitle;//	标题
    public String linkDescription;//	描述
    public String linkImage;//	图片地址
    public String linkUrl;//	地址


}
