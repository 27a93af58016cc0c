/*
 * One page of TradeMarketInfo items with marker and hasMore.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.TradeMarketInfo;

import java.util.List;

public class MarketResp {
    public String marker;
    public boolean hasMore;
    public List<TradeMarketInfo> list;
}
