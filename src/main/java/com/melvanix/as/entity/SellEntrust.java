/*
 * Carries a sell entrust request: product id, validity in hours, and the estimated and limit
 * prices. The only constructor takes all four values, so no empty instance can be created.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class SellEntrust implements Serializable {
    public long productId;
    public int hours;
    public double estimatePrice;
    public double limitPrice;

    public SellEntrust(long productId, int hours, double estimatePrice, double limitPrice) {

        this.productId = productId;
        this.hours = hours;
        this.estimatePrice = estimatePrice;
        this.limitPrice = limitPrice;
    }
}
