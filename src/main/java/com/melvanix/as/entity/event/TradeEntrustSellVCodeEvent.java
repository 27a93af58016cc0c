/*
 * Event carrying a sell id and an amount. Unlike the buy verification events, amount here also has
 * a setter, so both fields can change after construction.
 */
package com.melvanix.as.entity.event;

import com.melvanix.coremodule.bean.event.Event;

public class TradeEntrustSellVCodeEvent extends Event {

    String sellId;
    double amount;

    public TradeEntrustSellVCodeEvent(String sellId, double amount) {
        this.sellId = sellId;
        this.amount = amount;
    }

    public String getSellId() {
        return sellId;
    }

    public void setSellId(String sellId) {
        this.sellId = sellId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
