package com.melvanix.as.entity.event;

import com.melvanix.coremodule.bean.event.Event;

/**
 * 打开交易详情事件
 */
public class TradeDetailOpenEvent extends Event {

}
