/*
 * Adds an exchange list to ListInfo's paging fields and inherits Serializable from ListInfo.
 */
package com.melvanix.as.entity.market;

import java.util.List;

public class ExchangeList extends ListInfo {

    public List<Exchange> list;
}
