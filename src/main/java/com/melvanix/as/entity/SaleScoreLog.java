package com.melvanix.as.entity;

import java.io.Serializable;

public class SaleScoreLog implements Serializable{

    /**
     * promotion* fields describe the promoter and promoted* fields the promoted user; the two
     * points fields differ by a single letter.
     */
    public int id;//(String, optional): 【业绩积分日志id】 ,

    public int promotionUserId;//(String, optional): 【推广人id】 ,

    public String promotionUserName;//(String, optional): 【推广人名字】 ,

    public String promotionUserPhone;//(String, optional): 【推广人手机号】 ,

    public int promotedUserId;//(String, optional): 【被推广人id】 ,

    public String promotedUserName;//(String, optional): 【被推广人名字】 ,

    public String promotedUserPhone;//(String, optional): 【被推广人手机号】 ,

    public int promotedUserAccumulationPoints;//(Integer, optional): 【被推广人消耗的积分】 ,

    public int promotionUserAccumulationPoints;//(Integer, optional): 【推广人积分进度】 ,

    public long createAt;//(String, optional): 【消耗积分时间】

    public int saleUserId;//(Integer, optional): 【操作人id】 ,

    public int isNewUser;//(Integer, optional): 是否新用户 0:是
}
