package com.umeng.socialize.bean;

/**
 * Stand-in for the unserved Umeng share SDK: the share targets the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
