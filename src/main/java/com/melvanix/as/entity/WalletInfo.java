/*
 * Wallet totals for one user. Amounts are doubles, userId is a long and userWalletId is an int.
 */
package com.melvanix.as.entity;

public class WalletInfo {

    /**
     * userId : 135
     * lockedAmount : 0
     * availableBalance : 0
     * totalAmount : 0
     * consumptionAmount : 0
     */

    public long userId;
    public int userWalletId;
    public double lockedAmount;
    public double availableBalance;
    public double totalAmount;
    public double consumptionAmount;
}
