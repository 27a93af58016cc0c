/*
 * Shows the banner's current page as a text counter such as "3/5", serving as the indicator the
 * banner view notifies when a page is selected. The total starts at 0 and must be set through
 * setTotalCount before selections arrive.
 */
package com.melvanix.as.ui.commodity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ahao.bannerview.Indicator;

public class BannerTextIndicator extends TextView implements Indicator {

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public BannerTextIndicator(Context context) {
        super(context);
    }

    public BannerTextIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerTextIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BannerTextIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private int totalCount;

    @Override
    public void onScrolled(int position, float positionOffset) {

    }

    /**
     * Clamps a negative position to 0 and shows it one-based, so position 2 of 5 reads "3/5" and
     * position -1 reads "1/5".
     */
    @Override
    public void onViewSelected(int position) {
        if (position < 0) {
            position = 0;
        }
        setText((position + 1) + "/" + totalCount);
    }
}
