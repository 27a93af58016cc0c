/*
 * Packs the target tab type and sub-tab position into an Event, so the receiver can select both
 * once the entrust screen is shown. Any type other than 1 means buy, so 0, 2 or -1 all open the
 * buy tab.
 */
package com.melvanix.as.entity.event;

import com.melvanix.coremodule.bean.event.Event;

/**
 * Sticky request to open the entrust screen on a tab (1 = sell, otherwise buy) and sub-tab
 * position.
 */
public class TradeEntrustOpenEvent extends Event {

    private int tradeEntrustType;

    private int position;

    /**
     * Delegates with position 0, so the first sub-tab of the chosen tab is selected.
     */
    public TradeEntrustOpenEvent(int tradeEntrustType) {
        this(tradeEntrustType, 0);
    }

    public TradeEntrustOpenEvent(int tradeEntrustType, int position) {
        this.tradeEntrustType = tradeEntrustType;
        this.position = position;
    }

    public int getTradeEntrustType() {
        return tradeEntrustType;
    }

    public void setTradeEntrustType(int tradeEntrustType) {
        this.tradeEntrustType = tradeEntrustType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
