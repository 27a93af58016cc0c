package com.melvanix.as.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {
    public OrderInfo order;
    public BankAccount platformBankAccount;
    public boolean balancePaid;
    public boolean depositPaid;
    /**
     * Both status codes are listed in the block comment at the end of this class.
     */
    public int depositStatus;
    public int balanceStatus;
    public BankAccount paymentBankAccount;
    public List<String> years;//订单支付的挂单下单时间

    /*
    余款状态 1 未支付、2 支付中、3 支付完成（或无需可支付）、 未支付(已失效)
    定金状态 1 未支付、2 支付中、3 锁定完成、4 锁定失败、未支付(已失效)
    * */

}
