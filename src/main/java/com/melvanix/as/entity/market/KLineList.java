/*
 * Groups bars for one exchange and quote, without ListInfo's paging fields.
 */
package com.melvanix.as.entity.market;

import java.io.Serializable;
import java.util.List;

public class KLineList implements Serializable {

    public Exchange exchange;
    public String quote;
    public List<KLine> items;
}
