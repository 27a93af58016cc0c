/*
 * Delegate with no title bar: getTitleView returns null, and setStatusBar swaps the white status
 * color for setTranslucent.
 */
package com.melvanix.coremodule.base.MVVM;

import android.view.View;
import android.view.ViewGroup;

public abstract class NoTitleBarDelegate extends WkAppDelegate{
    @Override
    protected View getTitleView(ViewGroup rootView) {
        return null;
    }

    @Override
    public void setStatusBar() {
        setTranslucent();
    }
}
