/*
 * Serializable identity verification result that combines personal data, a face check and the
 * emblem side of an ID card.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class CertificationInfo implements Serializable{

    /**
     * Starts at 0 until a value is assigned.
     */
    public int status = 0;
    public long createAt;

    public long updateAt;
    public int id;
    public long birth;
    public String identity;
    public String mobile;
    public String name;
    public int src;
    public String nationality;
    public String sex;

    // 人脸
    public String faceUrl;     // 图片
    public boolean success;    // 结果

    // 国徽面
    public String address;     // 地址
    public String num;
    public String backUrl;     // 图片
    public long validFrom;     // 生效时间
    public long validThru;     // 失效时间

}
