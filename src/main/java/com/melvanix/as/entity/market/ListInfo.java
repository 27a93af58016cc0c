/*
 * Shared paging base of marker and hasMore, extended by CoinList, ExchangeList and SymbolCoinList.
 */
package com.melvanix.as.entity.market;

import java.io.Serializable;

public class ListInfo implements Serializable {

    public String marker;
    public boolean hasMore;
}
