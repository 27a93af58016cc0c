/*
 * Contract for one chart layer. drawTranslated draws one point from the previous point (which may
 * be null) and both x positions, drawText draws labels at a position, and getMinValue and
 * getMaxValue give a point's value range.
 */
package com.melvanix.as.widget.kchartlib.chart.base;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvanix.as.widget.kchartlib.chart.BaseKChartView;

public interface IChartDraw<T> {
    /**
     * 绘制子图
     */
    void drawTranslated(@Nullable T lastPoint, @NonNull T curPoint,
                        float lastX, float curX,
                        @NonNull Canvas canvas,
                        @NonNull BaseKChartView view,
                        int position);

    /**
     * 绘制文字
     */
    void drawText(@NonNull Canvas canvas,
                  @NonNull BaseKChartView view,
                  int position, float x, float y);

    /**
     * 获取最低值
     */
    float getMinValue(@NonNull T point);

    /**
     * 获取最高值
     */
    float getMaxValue(@NonNull T point);

    /**
     * Formatter that turns this layer's values into text.
     */
    IValueFormatter getValueFormatter();
}
