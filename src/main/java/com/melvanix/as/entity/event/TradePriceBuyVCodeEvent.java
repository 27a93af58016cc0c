/*
 * Event carrying a buy id and an amount for a price quote. amount is fixed at construction because
 * it has no setter, while buyId can be changed.
 */
package com.melvanix.as.entity.event;

import com.melvanix.coremodule.bean.event.Event;

/**
 * 交易报价查询短信验证码事件
 */
public class TradePriceBuyVCodeEvent extends Event {

    String buyId;
    double amount;

    public TradePriceBuyVCodeEvent(String buyId, double amount) {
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
