/*
 * Event reporting an entrust result for the buy side (0) or the sell side (1), with -1 meaning
 * unknown.
 */
package com.melvanix.as.entity.event;

import com.melvanix.coremodule.bean.event.Event;

public class TradeEntrustOnResultEvent extends Event {

    /**
     * 委托未知
     */
    public static final int TRADE_ENTRUST_TYPE_UNKNOWN = -1;

    /**
     * 委托买入
     */
    public static final int TRADE_ENTRUST_TYPE_BUY = 0;


    /**
     * 委托卖出
     */
    public static final int TRADE_ENTRUST_TYPE_SELL = 1;

    /**
     * The only constructor always overwrites this default. Neither the constructor nor the setter
     * checks the value against the three constants.
     */
    private int tradeEntrustType = TRADE_ENTRUST_TYPE_UNKNOWN;

    public TradeEntrustOnResultEvent(int tradeEntrustType) {
        this.tradeEntrustType = tradeEntrustType;
    }

    public int getTradeEntrustType() {
        return tradeEntrustType;
    }

    public void setTradeEntrustType(int tradeEntrustType) {
        this.tradeEntrustType = tradeEntrustType;
    }
}
