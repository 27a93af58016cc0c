/*
 * Serializable record of one wallet transaction node, with a String id, an int transType code, a
 * timestamp and amounts as doubles.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class UserWalletNodeModel implements Serializable {

    /**
     * id : JD1120180928120744135
     * userId : 135
     * transType : 1
     * transTime : 1538105224480
     * transAmount : 0
     * afterAvailableDepositAmount : 0
     * afterConsumAmount : 0
     * afterTotalAmount : 0
     * withdrawalAfterLockAmount : 0
     * depositAfterLockAmount : 0
     * unlockAmount : 0
     */

    public String id;
    /**
     * Typed int here, while WalletInfo and UserWallet hold userId as a long, so moving a long
     * value in needs a cast.
     */
    public int userId;
    public int transType;
    public long transTime;
    public double transAmount;
    public double afterAvailableDepositAmount;
    public double afterConsumAmount;
    public double afterTotalAmount;
    public double withdrawalAfterLockAmount;
    public double depositAfterLockAmount;
    public double unlockAmount;
}
