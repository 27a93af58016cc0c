/*
 * Holds one String inside an Event subclass, passed on exactly as given; a null or empty code is
 * not checked here.
 */
package com.melvanix.as.entity.event;

import com.melvanix.coremodule.bean.event.Event;

/**
 * The verification code entered in TradeEntrustVerificationDialog.
 */
public class TradeEntrustVCodeOnResultEvent extends Event {

    private String vCode;

    public TradeEntrustVCodeOnResultEvent(String vCode) {
        this.vCode = vCode;
    }

    public String getvCode() {
        return vCode;
    }

    public void setvCode(String vCode) {
        this.vCode = vCode;
    }
}
