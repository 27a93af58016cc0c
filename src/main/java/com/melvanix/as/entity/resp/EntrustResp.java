/*
 * One page of TradeEntrust items with marker and hasMore.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.TradeEntrust;

import java.util.List;

public class EntrustResp {

    public String marker;
    public boolean hasMore;
    public List<TradeEntrust> list;
}
