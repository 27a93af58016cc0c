/*
 * Serializable bank card record with owner details and a default flag.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class BankInfo implements Serializable {

    public int id;
    public long createAt;
    public int defaults;
    public String num;
    public String bankName;
    public String identity;
    public String name;
    public String mobile;
    /**
     * Sets only bankName and num; id, createAt and defaults stay 0, and the other strings stay
     * null.
     */
    public BankInfo(String bankName, String num) {
        this.bankName = bankName;
        this.num = num;
    }

    @Override
    public String toString() {
        // Starts with a newline so a printed list shows each card on its own line.
        return "\nBankInfo{" +
                "id=" + id +
                ", createAt=" + createAt +
                ", defaults=" + defaults +
                ", num='" + num + '\'' +
                ", bankName='" + bankName + '\'' +
                ", identity='" + identity + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
