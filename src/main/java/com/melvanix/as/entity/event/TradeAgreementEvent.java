/*
 * Event object carrying one TradeAgreement. The constructor sets it and the setter can replace it
 * later, so readers see whichever value was set last.
 */
package com.melvanix.as.entity.event;

import com.melvanix.as.entity.TradeAgreement;
import com.melvanix.coremodule.bean.event.Event;

/**
 * 交易协议
 */
public class TradeAgreementEvent extends Event {

    private TradeAgreement tradeAgreement;

    public TradeAgreementEvent(TradeAgreement tradeAgreement) {
        this.tradeAgreement = tradeAgreement;
    }

    public TradeAgreement getTradeAgreement() {
        return tradeAgreement;
    }

    public void setTradeAgreement(TradeAgreement tradeAgreement) {
        this.tradeAgreement = tradeAgreement;
    }
}
