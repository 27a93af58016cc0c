/*
 * One page of orders with marker and hasMore, declared here rather than inherited from ListInfo.
 */
package com.melvanix.as.entity.resp;

import java.io.Serializable;
import java.util.List;

public class CommodityOrderList implements Serializable {

    public List<CommodityOrderDetail> list;
    public String marker;
    public boolean hasMore;
}
