/*
 * A list of ShoppingInfo items with a marker string and a hasMore flag.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.ShoppingInfo;

import java.util.List;

public class ShoppingResp {
    public String marker;
    public List<ShoppingInfo> list;
    public boolean hasMore;
}
