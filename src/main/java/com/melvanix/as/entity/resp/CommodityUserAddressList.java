/*
 * Lists addresses with hasMore but, unlike the other list holders here, no marker field.
 */
package com.melvanix.as.entity.resp;

import java.io.Serializable;
import java.util.List;

public class CommodityUserAddressList implements Serializable {

    public List<CommodityUserAddress> list;
    public boolean hasMore;


}
