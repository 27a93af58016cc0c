package com.melvanix.coremodule.base.MVVM.logic;

import android.os.Message;

/**
 * Single-method callback that hands an android.os.Message to the implementer.
 */
public interface LogicCallback {
    void call(Message msg);
}
