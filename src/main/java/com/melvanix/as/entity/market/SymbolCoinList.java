package com.melvanix.as.entity.market;

import java.util.List;

/**
 * Paged trading pairs; Serializable only through ListInfo, which it extends.
 */
public class SymbolCoinList extends ListInfo {

    public List<SymbolCoin> list;
}
