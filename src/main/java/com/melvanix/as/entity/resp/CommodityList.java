/*
 * One page of commodities with marker and hasMore, declared here rather than inherited from
 * ListInfo.
 */
package com.melvanix.as.entity.resp;

import java.io.Serializable;
import java.util.List;

public class CommodityList implements Serializable {

    public List<CommodityDetail> list;
    public String marker;
    public boolean hasMore;

}
