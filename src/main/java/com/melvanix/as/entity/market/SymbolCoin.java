/*
 * Describes one base and quote entry on an exchange, with the base coin's details and price, real
 * price, turnover, volumes and change rate as doubles.
 */
package com.melvanix.as.entity.market;

import java.io.Serializable;

public class SymbolCoin implements Serializable {

    /**
     * 行情ID
     */
    public String id;
    public Exchange exchange;
    public String base;
    public String quote;
    public Coin baseCoin;
    public double price;
    public double realPrice;
    public double turnover;
    public double volume;
    public double changeRate;
    public double quoteVolume;
}
