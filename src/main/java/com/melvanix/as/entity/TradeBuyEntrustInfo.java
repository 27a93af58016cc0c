package com.melvanix.as.entity;

import java.util.List;

public class TradeBuyEntrustInfo {

    /**
     * Either list may be null; TradeBuyHistory.tradeBuyHistory treats null as empty.
     */
    public List<SellLatest> sellLatest;
    public List<BuyLatest> buyLatest;
    public double estimatePrice;
    //sellLatest	List<SellLatest>	List<最新销量>
    //buyLatest	List<BuyLatest>	List<最新买单>
}
