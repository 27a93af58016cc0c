/*
 * Withdrawal account data, all set in one constructor call. All five parameters are Strings, so
 * the compiler does not check argument order.
 */
package com.melvanix.as.entity;

public class WithdrawInfo {
    public String accountName;
    public String accountNo;
    public String bankName;
    public String identity;
    public String mobile;

    public WithdrawInfo(String accountName, String accountNo, String bankName, String identity, String mobile) {
        this.accountName = accountName;
        this.accountNo = accountNo;
        this.bankName = bankName;
        this.identity = identity;
        this.mobile = mobile;
    }
}
