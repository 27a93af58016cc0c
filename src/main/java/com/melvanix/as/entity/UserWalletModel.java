/*
 * Wallet balance summary with doubles for amounts and int codes for the three statuses, whereas
 * UserWallet keeps those statuses as Strings.
 */
package com.melvanix.as.entity;

public class UserWalletModel {
    /**
     * balance : 0
     * afterConsumAmount : 0
     * afterTotalAmount : 0
     * lockAmount : 0
     * withdrawalStatus : 0
     * depositStatus : 0
     * tradingStatus : 0
     * consumAmount : 0
     */

    public double balance;
    public double afterConsumAmount;
    public double afterTotalAmount;
    public double lockAmount;
    public int withdrawalStatus;
    public int depositStatus;
    public int tradingStatus;
    public double consumAmount;
}
