package com.melvanix.coremodule.widget;

import android.view.View;

/**
 * The load helper WkAppDelegate uses: it keeps the content view as it is.
 */
public class DefaultLoadHelper extends AbstractLoadHelper {
    public DefaultLoadHelper(View contentView) {
        super(contentView);
    }
}
