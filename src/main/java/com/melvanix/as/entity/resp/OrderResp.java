/*
 * One page of OrderInfo items with marker and hasMore.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.OrderInfo;

import java.util.List;

public class OrderResp {

    public String marker;
    public boolean hasMore;
    public List<OrderInfo> list;
}
