/*
 * Holds commission totals: the available amount, the total commission and the amount withdrawn.
 */
package com.melvanix.as.entity;

public class Commission {

    public double available;
    public double commission;
    public double withdraw;

}
