/*
 * Holds a static helper that converts dp to pixels using the display density.
 */
package com.melvanix.as.widget.kchartlib.utils;

import android.content.Context;

public class ViewUtil {

    /**
     * dp 转 px
     */
    public static int Dp2Px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to nearest: 1dp at density 2.75
        // gives 3.
        return (int) (dp * scale + 0.5f);
    }
}
