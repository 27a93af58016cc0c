package com.melvanix.as.entity;

import java.io.Serializable;

/**
 * Primitive fields default to 0 when never set, so 0 cannot be told apart from a missing value.
 */
public class SaleTeamMember implements Serializable{

    public int id;//(String, optional): 【推广表Id】 ,

    public String userName;//(String, optional): 【用户名字】 ,

    public String userPhone;//(String, optional): 【手机号】 ,

    public int userRole;//(String, optional): 【用户身份】 ,

    public long createAt;//(String, optional): 【加入时间】 ,

    public int userPoints;//(String, optional): 【入队后新客户消耗总积分】 ,

    public int userId;//(String, optional): 【用户Id】 ,

    public int promotionUserId;//(String, optional),

    public int promotionTeamId;//(String, optional): 【团队id】
}
