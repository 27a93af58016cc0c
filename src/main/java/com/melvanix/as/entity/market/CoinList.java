/*
 * Adds a coin list to ListInfo's marker and hasMore paging fields.
 */
package com.melvanix.as.entity.market;

import java.io.Serializable;
import java.util.List;

public class CoinList extends ListInfo implements Serializable {

    public List<Coin> list;
}
