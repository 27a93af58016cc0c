package com.melvanix.as.entity;

import java.io.Serializable;

/**
 * Boxed Integer and Long fields may be null; unboxing one into an int or long then throws
 * NullPointerException.
 */
public class SaleMemberDetail implements Serializable{

    public String groupNumber;//团队编号

    public Integer id;//推广用户id

    public Integer promotionTeamId;//团队ID

    public Integer promotionUserId;//推广人Id

    public Integer userId;//推广者ID

    public String userName;//推广者名字

    public String userPhone;//推广者手机号

    public Integer oldNum;//推广老客户数量

    public Integer newNum;//推广新客户数量

    public Integer userRole;//推广用户身份(1 队长 2 队员)

    public Integer userPoints;//新客户消耗积分(返点/折现)

    public Long createAt;//入队时间

    public String createUserName;//操作人名称

    public String cityName;//城市名称
}
