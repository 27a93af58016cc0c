package com.melvanix.coremodule.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. The one-argument form logs under the tag "XLog".
 */
public class XLog {
    private static final String TAG = "XLog";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
