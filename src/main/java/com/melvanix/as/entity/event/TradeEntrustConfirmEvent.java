/*
 * Event carrying a TradeEntrust and an int trade type. The class defines no constants for
 * tradeType, so any int is accepted and stored as given.
 */
package com.melvanix.as.entity.event;

import com.melvanix.as.entity.TradeEntrust;
import com.melvanix.coremodule.bean.event.Event;

public class TradeEntrustConfirmEvent extends Event {

    private TradeEntrust tradeEntrust;
    /**
     * Private, so it is read and changed only through getTradeType and setTradeType.
     */
    private int tradeType;

    public TradeEntrustConfirmEvent(TradeEntrust tradeEntrust, int tradeType) {
        this.tradeEntrust = tradeEntrust;
        this.tradeType = tradeType;
    }

    public TradeEntrust getTradeEntrust() {
        return tradeEntrust;
    }

    public void setTradeEntrust(TradeEntrust tradeEntrust) {
        this.tradeEntrust = tradeEntrust;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }
}
