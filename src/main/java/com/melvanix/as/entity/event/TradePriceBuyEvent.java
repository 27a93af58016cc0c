/*
 * Event carrying one TradePrice row by reference, so changes made to that row elsewhere show
 * through getTradePrice.
 */
package com.melvanix.as.entity.event;

import com.melvanix.as.entity.TradePrice;
import com.melvanix.coremodule.bean.event.Event;

/**
 * 交易报价
 */
public class TradePriceBuyEvent extends Event {

    TradePrice tradePrice;

    public TradePriceBuyEvent(TradePrice tradePrice) {
        this.tradePrice = tradePrice;
    }

    public TradePrice getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(TradePrice tradePrice) {
        this.tradePrice = tradePrice;
    }
}
