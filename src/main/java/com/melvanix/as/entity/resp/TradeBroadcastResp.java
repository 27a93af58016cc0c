/*
 * A list of TradeBroadcastInfo items with a marker string and a hasMore flag.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.TradeBroadcastInfo;

import java.util.List;

public class TradeBroadcastResp {
    public String marker;
    public List<TradeBroadcastInfo> list;
    public boolean hasMore;

}
