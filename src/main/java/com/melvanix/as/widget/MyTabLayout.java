/*
 * Extends TabLayout so that, once a tab number n is set, each tab's view gets a minimum width of
 * the measured width divided by n before the normal measure runs.
 */
package com.melvanix.as.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout，setTabNumber(n) 后每个 tab 至少占宽度的 1/n，n 个 tab 正好铺满一屏。
 */
public class MyTabLayout extends TabLayout {

    private int tabNumber;

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabNumber(int tabNumber) {
        this.tabNumber = tabNumber;
        // requestLayout makes onMeasure run again so the new minimum widths take effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (tabNumber > 0) {
            // Integer division: 1080 px and 4 tabs give 270 px per tab. A tabNumber of 0 or less
            // leaves the tabs' minimum widths as they were.
            int tabWidth = MeasureSpec.getSize(widthMeasureSpec) / tabNumber;
            for (int i = 0; i < getTabCount(); i++) {
                Tab tab = getTabAt(i);
                if (tab != null && tab.view != null) {
                    tab.view.setMinimumWidth(tabWidth);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
