/*
 * Action codes passed along with observer notifications: a base of 1000, user-profile updates at
 * 1001 through 1009, and token and logout events in a separate 5000 range.
 */
package com.melvanix.as.observer.base_observe;

public class ConstObserver {
    public static final int OBSERVER_ACTION_MY_CODE = 1000;
    /**
     * Each update code is the base plus an offset, so UPDATE_MY_AUTH is 1005.
     */
    public static final int UPDATE_MY_LOGIN = OBSERVER_ACTION_MY_CODE + 1;
    public static final int UPDATE_MY_AVATAR = OBSERVER_ACTION_MY_CODE + 2;
    public static final int UPDATE_MY_NICK = OBSERVER_ACTION_MY_CODE + 3;
    public static final int UPDATE_MY_INVITE_CODE = OBSERVER_ACTION_MY_CODE + 4;
    public static final int UPDATE_MY_AUTH = OBSERVER_ACTION_MY_CODE + 5;
    public static final int UPDATE_MY_MOBILE = OBSERVER_ACTION_MY_CODE + 6;
    public static final int UPDATE_MY_ADD_INFO = OBSERVER_ACTION_MY_CODE + 7;
    public static final int UPDATE_MY_USER_DETAIL = OBSERVER_ACTION_MY_CODE + 8;
    public static final int UPDATE_USER_DETAIL = OBSERVER_ACTION_MY_CODE + 9;
    public static final int INVAID_TOKEN = 5000;
    public static final int UPDATE_LOGOUT = 5001;

}
