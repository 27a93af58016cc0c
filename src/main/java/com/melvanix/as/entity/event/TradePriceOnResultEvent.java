/*
 * Event carrying one TradeEntrust by reference, set at construction and replaceable through
 * setTradeEntrust; the getter returns whichever value was set last.
 */
package com.melvanix.as.entity.event;

import com.melvanix.as.entity.TradeEntrust;
import com.melvanix.coremodule.bean.event.Event;

/**
 * 交易报价操作结果事件
 */
public class TradePriceOnResultEvent extends Event {

    TradeEntrust tradeEntrust;

    public TradePriceOnResultEvent(TradeEntrust tradeEntrust) {
        this.tradeEntrust = tradeEntrust;
    }

    public TradeEntrust getTradeEntrust() {
        return tradeEntrust;
    }

    public void setTradeEntrust(TradeEntrust tradeEntrust) {
        this.tradeEntrust = tradeEntrust;
    }
}
