/*
 * Holds one latest sell entry; TradeBuyHistory copies its four fields into the sell side of a row.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class SellLatest implements Serializable {
    public long sellId;
    public long roomType;
    public int year;


    public double price;
}
