/*
 * Pairs a merchant order number with the platform's numeric flow id.
 */
package com.melvanix.as.entity;

public class MerorderInfo {
    public String  merorderid;//	商户订单号,可以用该单号请求订单结果。
    public long flowId;//	平台流水号

}
