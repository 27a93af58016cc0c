/*
 * Event carrying one TradeEntrust, held privately behind a getter and setter. The constructor
 * stores the reference as passed, without copying it.
 */
package com.melvanix.as.entity.event;

import com.melvanix.as.entity.TradeEntrust;
import com.melvanix.coremodule.bean.event.Event;

/**
 * 重新挂牌
 */
public class TradeEntrustOnReEntrustEvent extends Event {

    private TradeEntrust tradeEntrust;

    public TradeEntrustOnReEntrustEvent(TradeEntrust tradeEntrust) {
        this.tradeEntrust = tradeEntrust;
    }

    public TradeEntrust getTradeEntrust() {
        return tradeEntrust;
    }

    public void setTradeEntrust(TradeEntrust tradeEntrust) {
        this.tradeEntrust = tradeEntrust;
    }
}
