/*
 * Event carrying a buy id and an amount. amount has a getter but no setter, so it is fixed once
 * the event is built, while buyId can change.
 */
package com.melvanix.as.entity.event;

import com.melvanix.coremodule.bean.event.Event;

public class TradeEntrustBuyVCodeEvent extends Event {

    String buyId;
    double amount;

    public TradeEntrustBuyVCodeEvent(String buyId, double amount) {
        this.buyId = buyId;
        this.amount = amount;
    }

    public String getBuyId() {
        return buyId;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    public double getAmount() {
        return amount;
    }
}
