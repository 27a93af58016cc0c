package com.melvanix.as.entity.event;

import com.melvanix.coremodule.bean.event.Event;

/**
 * 取消委托
 */
public class TradeEntrustOnCancelEvent extends Event {

}
