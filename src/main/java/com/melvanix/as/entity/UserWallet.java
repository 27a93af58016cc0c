package com.melvanix.as.entity;

public class UserWallet {

    /**
     * id : 200
     * userId : 135
     * assetCertificate : ZC1120180928120744135
     * firstNodeId : JD1120180928120744135
     * currentNodeId : JD1120180928120821135
     * creationTime : 1538105224480
     * balance : 0
     * afterConsumAmount : 0
     * afterTotalAmount : 0
     * lockAmount : 0
     * withdrawalStatus : 0
     * depositStatus : 0
     * tradingStatus : 0
     */

    public long userId;
    public String assetCertificate;
    public String firstNodeId;
    public String currentNodeId;
    public long creationTime;
    public double balance;
    public double afterConsumAmount;
    public double afterTotalAmount;
    public double lockAmount;
    /**
     * These three statuses are strings here, while UserWalletModel holds the same names as ints;
     * convert when copying between them.
     */
    public String withdrawalStatus;
    public String depositStatus;
    public String tradingStatus;
}
