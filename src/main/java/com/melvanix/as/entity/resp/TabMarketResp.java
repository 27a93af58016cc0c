/*
 * A list of TabMarket items with a marker string and a hasMore flag.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.TabMarket;

import java.util.List;

public class TabMarketResp {

    public String marker;
    public List<TabMarket> list;
    public boolean hasMore;
}
