/*
 * Carries an int code through the shared Event base, telling receivers what to do after an entrust
 * succeeded. The field starts at SUCCESS_INTENT_UNKNOWN (-1), but the only constructor always
 * overwrites it with the given code.
 */
package com.melvanix.as.entity.event;

import com.melvanix.coremodule.bean.event.Event;

/**
 * 委托成功后续事件
 */
public class TradeEntrustAfterSuccessEvent extends Event {

    /**
     * 交易成功未知意图
     */
    public static final int SUCCESS_INTENT_UNKNOWN = -1;
    /**
     * 关闭意图
     */
    public static final int SUCCESS_INTENT_CLOSE = 0;

    /**
     * 查看委托列表
     */
    public static final int SUCCESS_INTENT_DETAIL = 1;

    /**
     * 记录后续流程意图码
     */
    private int intentCode = SUCCESS_INTENT_UNKNOWN;

    public TradeEntrustAfterSuccessEvent(int intentCode) {
        this.intentCode = intentCode;
    }

    public int getIntentCode() {
        return intentCode;
    }

    /**
     * Lets a receiver change the code on the same event object; no check limits it to the three
     * constants.
     */
    public void setIntentCode(int intentCode) {
        this.intentCode = intentCode;
    }
}
