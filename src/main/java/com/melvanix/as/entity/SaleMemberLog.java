/*
 * Records one points operation on a promoted user. Every field is private, and this class has no
 * constructor or accessors beyond the default, so the values can be set or read only by
 * reflection, for example by serialization.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class SaleMemberLog implements Serializable{

    private Integer id;//推广团队信息Id

    private String promotedUserName;//新客户名称

    private Integer promotedUserId;//新客户id

    private Integer promotionUserAccumulationPoints;//兑换后新客户剩余积分

    private Integer promotedUserAccumulationPoints;

    private Long createAt;//操作时间

    private Integer isNewUser;//是否是新用户 0:是

    private String promotionUserName;//推广人用户名

    private Integer promotionUserId;//推广人用户Id

    private Integer saleUserId;//操作人id

}
