/*
 * Forwards messages to XLog at info level, always under the one fixed tag, so callers don't pass a
 * tag.
 */
package com.melvanix.as.utils;

import com.melvanix.coremodule.utils.XLog;

/**
 * Tag-less logging over XLog.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        XLog.i(TAG, msg);
    }
}
