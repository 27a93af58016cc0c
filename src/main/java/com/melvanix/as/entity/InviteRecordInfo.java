/*
 * Carries one invite record: the invited user, the product and order, the amount and commission,
 * and a long creation time.
 */
package com.melvanix.as.entity;

public class InviteRecordInfo {
    public UserInfo user;
    public int first;
    public String prdName;
    public String prdImg;
    public long orderId;
    public String prdDesc;
    public double amount;
    public double commission;
    public long createdAt;
}
