package com.melvanix.coremodule.widget;

import android.view.View;

/**
 * Base of the loading/empty/error overlay helpers an MVVM delegate creates for its content view.
 */
public abstract class AbstractLoadHelper {
    protected final View contentView;

    public AbstractLoadHelper(View contentView) {
        this.contentView = contentView;
    }
}
