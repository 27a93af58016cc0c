/*
 * Sell-side counterpart of the buy confirm event: it pairs a sell entrust's settings with the
 * RoomType they apply to. Both are set at construction and can be replaced by setters.
 */
package com.melvanix.as.entity.event;

import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.TradeEntrustSaveSell;
import com.melvanix.coremodule.bean.event.Event;

/**
 * 卖出操作（交易设置）
 */
public class TradeEntrustSellConfirmEvent extends Event {

    /**
     * Package-visible fields, so code in this package can bypass the getters and setters.
     */
    TradeEntrustSaveSell tradeEntrustSaveSell;

    RoomType roomType;

    public TradeEntrustSellConfirmEvent(TradeEntrustSaveSell tradeEntrustSaveSell, RoomType roomType) {
        this.tradeEntrustSaveSell = tradeEntrustSaveSell;
        this.roomType = roomType;
    }

    public TradeEntrustSaveSell getTradeEntrustSaveSell() {
        return tradeEntrustSaveSell;
    }

    public void setTradeEntrustSaveSell(TradeEntrustSaveSell tradeEntrustSaveSell) {
        this.tradeEntrustSaveSell = tradeEntrustSaveSell;
    }

    public RoomType getRoomType() {
        return roomType;
    }

    public void setRoomType(RoomType roomType) {
        this.roomType = roomType;
    }
}
