/*
 * Holds a contract URL together with an integer waitTime.
 */
package com.melvanix.as.entity;

public class ContractUrl {

    public String url;

    public int waitTime;


}
