/*
 * Bundles search results as one paged coin list and one paged exchange list.
 */
package com.melvanix.as.entity.market;

import java.io.Serializable;

public class Search implements Serializable {

    public CoinList coins;
    public ExchangeList exchanges;
}
