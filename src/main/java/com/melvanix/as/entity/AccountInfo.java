/*
 * Carries one account or wallet record, with balance totals, a transaction and its user, and
 * prints a short form with a readable creation time.
 */
package com.melvanix.as.entity;

import com.blankj.utilcode.util.TimeUtils;

public class AccountInfo {

    /*{

        "availableBalance": 0,
            "consumptionAmount": 0,
            "id": 0,
            "level": 0,
            "lockedAmount": 0,
            "status": 0,
            "totalAmount": 0,
            "transactionAmount": 0,
            "transactionId": 0,
            "transactionTime": "",
            "transactionType": 0,
            "transactionTypeName": "",
            "userId": 0,
            "userName": "",
            "userPhone": "",
            "userPurseFlowId": 0,
            "userWalletId": 0
    }*/

    public long id;
    /**
     * Added to toString by string concatenation, so a missing user prints as null.
     */
    public UserInfo user;
    public double amount;
    public int level;
    public int type;
    public int first;
    public long userId;
    public int status;
    /**
     * Treated as epoch milliseconds, since toString formats it as a date.
     */
    public long createdAt;
    public long orderId;
    public double availableBalance;
    public double consumptionAmount;
    public double lockedAmount;
    public double totalAmount;
    public double transactionAmount;
    public String transactionTime;
    public long transactionId;
    public int transactionType;
    public String transactionTypeName;
    public int userWalletId;
    public String userName;
    public String userPhone;
    public int userPurseFlowId;

    /**
     * type arrives as a byte and widens to int, so 3 is stored as 3; every field not passed here
     * stays 0 or null.
     */
    public AccountInfo(byte type, double amount, long createdAt) {
        this.type = type;
        this.amount = amount;
        this.createdAt = createdAt;
    }

    @Override
    public String toString() {
        // Formats createdAt with the pattern yyyy-MM-dd HH:mm; the wallet and transaction fields
        // are left out of the output.
        return "AccountInfo{" +
                "id=" + id +
                ", createdAt=" + TimeUtils.millis2String(createdAt, "yyyy-MM-dd HH:mm") +
                ", user=" + user +
                ", amount=" + amount +
                ", level=" + level +
                ", orderId=" + orderId +
                ", type=" + type +
                ", first=" + first +
                ", userId=" + userId +
                ", status=" + status +
                '}';
    }
}
