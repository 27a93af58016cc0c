/*
 * Serializable account summary embedded in UserDetail, TradePrice and TradeMatchedInfo; every
 * field is public and set directly.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class User implements Serializable {

    public int id;
    public String mobile;
    public String nick;
    public String code;
    public String avatar;
    public int certification;
    public long createdAt;
    public int invitation;
    public int hasOrder;
    public CertificationInfo certificationInfo;
}
