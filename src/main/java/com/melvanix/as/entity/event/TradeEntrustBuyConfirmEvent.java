/*
 * Event carrying a buy entrust's settings together with the RoomType they apply to. Both come from
 * the constructor, and either can be swapped through its setter.
 */
package com.melvanix.as.entity.event;

import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.TradeEntrustSaveBuy;
import com.melvanix.coremodule.bean.event.Event;

/**
 * 委托买入确认（交易设置）
 */
public class TradeEntrustBuyConfirmEvent extends Event {

    /**
     * With no access modifier, classes in this package can read or write these fields directly,
     * bypassing the setters.
     */
    TradeEntrustSaveBuy tradeEntrustSaveBuy;
    RoomType roomType;

    public TradeEntrustBuyConfirmEvent(TradeEntrustSaveBuy tradeEntrustSaveBuy, RoomType roomType) {
        this.tradeEntrustSaveBuy = tradeEntrustSaveBuy;
        this.roomType = roomType;
    }

    public TradeEntrustSaveBuy getTradeEntrustSaveBuy() {
        return tradeEntrustSaveBuy;
    }

    public void setTradeEntrustSaveBuy(TradeEntrustSaveBuy tradeEntrustSaveBuy) {
        this.tradeEntrustSaveBuy = tradeEntrustSaveBuy;
    }

    public RoomType getRoomType() {
        return roomType;
    }

    public void setRoomType(RoomType roomType) {
        this.roomType = roomType;
    }
}
