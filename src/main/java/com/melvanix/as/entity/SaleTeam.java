package com.melvanix.as.entity;

import java.io.Serializable;

/**
 * groupUserNumber and groupStatus are Strings; the boxed ids may be null and throw if unboxed.
 */
public class SaleTeam implements Serializable {
    public String groupNumber;//团队编号
    public String groupUserNumber;//成员数量
    public String groupStatus;//团队状态
    public String cityName;//城市名称
    public String chiefName;//队长名称
    public Long   createAt;//创建时间
    public String createUserName;//创建人名称
    public Integer cityId;//城市id
    public Integer chiefId;//队长ID
    public Integer createUserId;//创建人id
    public Integer id;//推广团队id
}
