/*
 * Event carrying an intent code and the related TradeEntrust. The code is 0 for close, 1 for
 * detail and -1 for unknown.
 */
package com.melvanix.as.entity.event;

import com.melvanix.as.entity.TradeEntrust;
import com.melvanix.coremodule.bean.event.Event;

/**
 * 交易报价后续事件
 */
public class TradePriceAfterSuccessEvent extends Event {

    /**
     * 交易成功未知意图
     */
    public static final int SUCCESS_INTENT_UNKNOWN = -1;
    /**
     * 关闭意图
     */
    public static final int SUCCESS_INTENT_CLOSE = 0;

    /**
     * 查看订单详情
     */
    public static final int SUCCESS_INTENT_DETAIL = 1;

    /**
     * 记录后续流程意图码
     */
    private int intentCode = SUCCESS_INTENT_UNKNOWN;

    //报价业务对象
    TradeEntrust tradeEntrust;

    /**
     * This is the only constructor, so the -1 field default is always replaced. The code is stored
     * unchecked, so any other int passes through as it is.
     */
    public TradePriceAfterSuccessEvent(int intentCode, TradeEntrust tradeEntrust) {
        this.intentCode = intentCode;
        this.tradeEntrust = tradeEntrust;
    }

    public int getIntentCode() {
        return intentCode;
    }

    public void setIntentCode(int intentCode) {
        this.intentCode = intentCode;
    }

    /**
     * Returns the stored reference, which is null if null was passed in.
     */
    public TradeEntrust getTradeEntrust() {
        return tradeEntrust;
    }

    public void setTradeEntrust(TradeEntrust tradeEntrust) {
        this.tradeEntrust = tradeEntrust;
    }
}
