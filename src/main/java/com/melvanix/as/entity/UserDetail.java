/*
 * Serializable bundle of a User, certification data, signature strings and bank accounts;
 * bankAccounts stays null until it is assigned.
 */
package com.melvanix.as.entity;

import java.io.Serializable;
import java.util.List;

public class UserDetail implements Serializable {

    public boolean hasPin;
    public User user;
    public CertificationInfo certification;
    public String signature;
    public String signatureMD5;
    public List<BankInfo> bankAccounts;
}
