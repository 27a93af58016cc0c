package com.melvanix.as.entity.event;

import com.melvanix.coremodule.bean.event.Event;

/**
 * 登陆事件
 */
public class LoginEvent extends Event {

}
