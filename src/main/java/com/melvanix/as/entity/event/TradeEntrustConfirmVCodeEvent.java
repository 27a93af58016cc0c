/*
 * Same shape as the buy verification event: buyId is settable, amount is set only by the
 * constructor, and both fields are package-visible.
 */
package com.melvanix.as.entity.event;

import com.melvanix.coremodule.bean.event.Event;

/**
 * 交易确认(查询短信验证码事件)
 */
public class TradeEntrustConfirmVCodeEvent extends Event {

    String buyId;
    double amount;

    public TradeEntrustConfirmVCodeEvent(String buyId, double amount) {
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
