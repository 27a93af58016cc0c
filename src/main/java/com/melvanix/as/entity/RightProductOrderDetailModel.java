package com.melvanix.as.entity;

import com.melvanix.as.entity.resp.RightProductOrderModel;

import java.io.Serializable;

/**
 * Uses the same deposit and balance status codes as OrderDetail, with a RightProductOrderModel as
 * the order.
 */
public class RightProductOrderDetailModel implements Serializable {
    public RightProductOrderModel order;//	商品信息
    public BankAccount platformBankAccount;//平台银行取帐号，使用该账号付款，平台收款
    public int balanceStatus;//    * 余款状态 1 未支付、2 支付中、3 支付完成（或无需可支付）、 未支付(已失效)
    public BankAccount paymentBankAccount;//  * 银行转帐时候，回传的paymentBankAccount字段，点击支付时直接跳转至支付页面
    public int depositStatus;//     * 定金状态 1 未支付、2 支付中、3 锁定完成、4 锁定失败、未支付(已失效)

}
