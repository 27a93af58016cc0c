/*
 * Turns the separate sell and buy lists of a TradeBuyEntrustInfo into rows, where each row holds
 * the sell entry and buy entry at the same index. The fields use boxed types so that a side with
 * no entry is null rather than 0. The static tradeBuyHistory builds the rows, and the constructor
 * fills each one.
 */
package com.melvanix.as.entity;

import java.util.ArrayList;
import java.util.List;

public class TradeBuyHistory {
    public Long sellIdSell;
    public Integer yearSell;
    public Double priceSell;
    public Long roomTypeSell;
    public Long sellIdBuy;
    public Integer yearBuy;
    public Double priceBuy;
    public Long roomTypeBuy;

    /**
     * Copies the four fields from each side. If an entry is null, all four fields for that side
     * are left null. Both arguments may be null.
     */
    public TradeBuyHistory(SellLatest sellLatest, BuyLatest buyLatest) {
        this.sellIdSell = sellLatest == null ? null : sellLatest.sellId;
        this.yearSell = sellLatest == null ? null : sellLatest.year;
        this.priceSell = sellLatest == null ? null : sellLatest.price;
        this.roomTypeSell = sellLatest == null ? null : sellLatest.roomType;

        this.sellIdBuy = buyLatest == null ? null : buyLatest.sellId;
        this.yearBuy = buyLatest == null ? null : buyLatest.year;
        this.priceBuy = buyLatest == null ? null : buyLatest.price;
        this.roomTypeBuy = buyLatest == null ? null : buyLatest.roomType;
    }

    /**
     * The argument itself must not be null, because it is dereferenced straight away. A null sell
     * or buy list counts as size 0, so two missing lists give an empty result.
     */
    public static final List<TradeBuyHistory> tradeBuyHistory(TradeBuyEntrustInfo tradeBuyEntrustInfo) {

        Integer sellSize = tradeBuyEntrustInfo.sellLatest == null ? 0 : tradeBuyEntrustInfo.sellLatest.size();
        Integer buySize = tradeBuyEntrustInfo.buyLatest == null ? 0 : tradeBuyEntrustInfo.buyLatest.size();
        List<TradeBuyHistory> result = new ArrayList<TradeBuyHistory>();

        // Takes the larger size. With 3 sell entries and 1 buy entry, maxSize is 3, so rows 1 and
        // 2 have a null buy side. When the sizes are equal, buySize is picked, which is the same
        // value.
        Integer maxSize = sellSize - buySize > 0 ? sellSize : buySize;

        // pair sell and buy entries row by row; the shorter list is padded with null
        for (Integer i = 0; i < maxSize; i++) {

            SellLatest sellLatest = null;
            if (i < sellSize) {
                sellLatest = tradeBuyEntrustInfo.sellLatest.get(i);
            }
            BuyLatest buyLatest = null;
            if (i < buySize) {
                buyLatest = tradeBuyEntrustInfo.buyLatest.get(i);
            }
            result.add(new TradeBuyHistory(sellLatest, buyLatest));
        }

        return result;
    }

}
