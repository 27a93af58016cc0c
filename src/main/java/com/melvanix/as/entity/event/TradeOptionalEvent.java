/*
 * Event with a single public int type, set at construction and freely changeable afterwards.
 */
package com.melvanix.as.entity.event;

import com.melvanix.coremodule.bean.event.Event;

/**
 * 添加自选
 */
public class TradeOptionalEvent extends Event {

    public int type;

    public TradeOptionalEvent(int type){
        this.type=type;
    }

}
