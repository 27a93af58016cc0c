package com.melvanix.as.entity;

import java.io.Serializable;

/**
 * 用户菜单权限
 */
public class UserRight implements Serializable {
    /**
     *  主键
     */
    public Integer id;

    /**
     *  权限名称
     */
    public String rightName;

    /**
     *  权限key
     */
    public String rightKey;

    /**
     *  创建时间
     */
    public Long createAt;

    /**
     *  最近修改时间
     */
    public Long updateAt;

    /**
     *  最后修改人
     */
    public String updateBy;
}
