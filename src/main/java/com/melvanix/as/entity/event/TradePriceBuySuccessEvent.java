package com.melvanix.as.entity.event;

import com.melvanix.coremodule.bean.event.Event;

/**
 * 交易报价成功
 */
public class TradePriceBuySuccessEvent extends Event {

}
