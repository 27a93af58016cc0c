/*
 * Serializable bank account record with the bank, holder name and account numbers.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class BankAccount implements Serializable {

    public String bankName;

    public String accountName;

    public String accountNo;

    public String num;
}
