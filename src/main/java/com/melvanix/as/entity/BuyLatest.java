/*
 * Serializable record of a recent purchase: price, year, room type and sell id.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class BuyLatest implements Serializable {

    public double price;
    public int year;
    public long roomType;
    public long sellId;
}
