/*
 * A list of TradePrice items with a marker string and a hasMore flag.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.TradePrice;

import java.util.List;

public class TradePriceResp {
    public String marker;
    public List<TradePrice> list;
    public boolean hasMore;

}
