/*
 * Plain View that stores the timeline type, redraws when it changes, and paints five evenly spaced
 * horizontal grid lines across its full width.
 */
package com.melvanix.as.widget.kchartlib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分时图。调用方目前只设置分时类型（如 "FSDK"），不传入分时数据，所以只画出网格。
 */
public class MinuteChartView extends View {

    private static final int GRID_ROWS = 4;

    private String mTimelineType;
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MinuteChartView(Context context) {
        this(context, null);
    }

    public MinuteChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinuteChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGridPaint.setColor(0xFFEFEFEF);
        mGridPaint.setStrokeWidth(1);
    }

    public void setTimelineType(String timelineType) {
        mTimelineType = timelineType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowSpace = getHeight() / (float) GRID_ROWS;
        for (int i = 0; i <= GRID_ROWS; i++) {
            // Lines sit at multiples of height/4, and the last one is pulled to height-1 so it
            // falls inside the view; for height 200 the y values are 0, 50, 100, 150 and 199.
            float y = Math.min(rowSpace * i, getHeight() - 1);
            canvas.drawLine(0, y, getWidth(), y, mGridPaint);
        }
    }
}
