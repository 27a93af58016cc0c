/*
 * Base view for a scrollable, zoomable chart of adapter points: it draws a grid, the visible slice
 * of points through a subclass-supplied IChartDraw, max and min value labels and the first and
 * last dates, and it handles horizontal drags, pinch zoom and long-press selection. Each draw
 * first runs calculateValue, which turns mScrollX and mScaleX into the canvas offset mTranslateX,
 * the visible index range and the value range used by getMainY. The IChartDraw then calls back
 * getX, getMainY and drawMainLine while the canvas is translated and scaled. Gestures only change
 * mScrollX, mScaleX or mSelectedIndex and then invalidate, so the next onDraw recomputes
 * everything.
 */
package com.melvanix.as.widget.kchartlib.chart;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.melvanix.as.widget.kchartlib.chart.base.IAdapter;
import com.melvanix.as.widget.kchartlib.chart.base.IChartDraw;
import com.melvanix.as.widget.kchartlib.chart.base.IValueFormatter;
import com.melvanix.as.widget.kchartlib.utils.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * K线图的基类：画网格、主图和坐标文字，管理 adapter，处理左右滑动、双指缩放和长按选中。
 * 第 i 个点在“数据坐标”里的 x 为 i * mPointWidth，画主图时画布先平移 mTranslateX 再横向缩放 mScaleX。
 */
public abstract class BaseKChartView extends View {

    /**
     * onSelectedChanged fires from selectAt only when the selected index changes; onPressUp fires
     * on the up or cancel that ends a long press.
     */
    public interface OnSelectedChangedListener {
        /**
         * 长按选中的点改变
         */
        void onSelectedChanged(BaseKChartView view, Object point, int index);

        /**
         * 长按后抬起手指
         */
        void onPressUp();
    }

    /**
     * Pinch-zoom limits for mScaleX: at 0.5 twice as many points fit the width, at 2 half as many.
     */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 2f;

    private IAdapter mAdapter;
    private IChartDraw mMainDraw;
    /**
     * Cached adapter count, refreshed by setAdapter and by the data observer; all index clamping
     * uses it.
     */
    private int mItemCount;
    /**
     * Set in onSizeChanged; 0 before the first layout, which onDraw treats as nothing to draw.
     */
    private int mWidth;
    private int mGridRows = 4;
    private int mGridColumns = 4;
    private final int mTopPadding;
    private final int mBottomPadding;
    /**
     * Data-coordinate spacing between neighbouring points, before the zoom is applied.
     */
    private final float mPointWidth;
    private float mScaleX = 1;
    /**
     * 距离最新数据的滑动距离（数据坐标），0 时最新的点在最右边
     */
    private float mScrollX;
    /**
     * Canvas offset in data coordinates, derived by calculateValue from mScrollX; screen x = (data
     * x + mTranslateX) * mScaleX.
     */
    private float mTranslateX;
    /**
     * Inclusive range of visible point indices, recomputed on each draw.
     */
    private int mStartIndex;
    private int mStopIndex;
    private float mMainMaxValue;
    private float mMainMinValue;
    /**
     * Pixels per value unit in the main rect, used by getMainY.
     */
    private float mMainScaleY;
    /**
     * Full width between the top and bottom paddings, set in onSizeChanged; the bottom padding
     * strip holds the dates.
     */
    private final Rect mMainRect = new Rect();
    private boolean isLongPress;
    /**
     * -1 means no point is selected.
     */
    private int mSelectedIndex = -1;
    private OnSelectedChangedListener mOnSelectedChangedListener;

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    /**
     * Any data change goes back to the newest data and clears the selection.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mItemCount = mAdapter.getCount();
            mScrollX = 0;
            mSelectedIndex = -1;
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public BaseKChartView(Context context) {
        this(context, null);
    }

    public BaseKChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseKChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTopPadding = ViewUtil.Dp2Px(context, 10);
        mBottomPadding = ViewUtil.Dp2Px(context, 20);
        mPointWidth = ViewUtil.Dp2Px(context, 6);
        mGridPaint.setColor(0xFFEFEFEF);
        mGridPaint.setStrokeWidth(1);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextSize(ViewUtil.Dp2Px(context, 10));
        mSelectedLinePaint.setColor(0xFF999999);
        mSelectedLinePaint.setStrokeWidth(ViewUtil.Dp2Px(context, 1));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While a long press is active or two fingers are down, scrolling is ignored so
                // selection and zoom don't also move the chart.
                if (isLongPress || e2.getPointerCount() > 1) {
                    return false;
                }
                // A mostly horizontal drag stops the parent from taking the touch stream; a mostly
                // vertical one leaves the parent free to scroll.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is the old minus the new position in screen pixels, so dragging right
                // gives a positive dx that shows earlier points; dividing by mScaleX converts
                // pixels into data coordinates.
                scrollChart(-distanceX / mScaleX);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // With no points there is nothing to select, so long-press mode does not begin.
                if (mItemCount == 0) {
                    return;
                }
                isLongPress = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                selectAt(e.getX());
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplicative zoom clamped to 0.5–2: 1.8 × 1.25 = 2.25 is held at 2.
                // calculateValue clamps mScrollX again to the new range on the next draw.
                mScaleX = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScaleX * detector.getScaleFactor()));
                invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second finger means a pinch, so the parent is stopped from intercepting.
        if (event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Once a long press has begun, moving the finger moves the selection instead of
                // scrolling.
                if (isLongPress) {
                    selectAt(event.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isLongPress) {
                    isLongPress = false;
                    invalidate();
                    if (mOnSelectedChangedListener != null) {
                        mOnSelectedChangedListener.onPressUp();
                    }
                }
                // The parent is released at the end of every gesture, long press or not.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mMainRect.set(0, mTopPadding, w, h - mBottomPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is drawn even when there is no data.
        drawGrid(canvas);
        if (mAdapter == null || mMainDraw == null || mItemCount == 0 || mWidth == 0) {
            return;
        }
        // Must run first: the canvas transform, the visible range and getMainY all depend on its
        // results.
        calculateValue();
        canvas.save();
        // The translation is multiplied by mScaleX because it is applied before the scale, which
        // matches screen x = (data x + mTranslateX) * mScaleX.
        canvas.translate(mTranslateX * mScaleX, 0);
        canvas.scale(mScaleX, 1);
        for (int i = mStartIndex; i <= mStopIndex; i++) {
            Object curPoint = getItem(i);
            float curX = getX(i);
            // Point 0 has no predecessor, so it is paired with itself.
            Object lastPoint = i == 0 ? curPoint : getItem(i - 1);
            float lastX = i == 0 ? curX : getX(i - 1);
            mMainDraw.drawTranslated(lastPoint, curPoint, lastX, curX, canvas, this, i);
        }
        // Text and the selection line are drawn after restore, in screen pixels, so the zoom does
        // not stretch them.
        canvas.restore();
        drawText(canvas);
        if (isLongPress && mSelectedIndex >= 0) {
            float x = translateXtoX(getX(mSelectedIndex));
            canvas.drawLine(x, mMainRect.top, x, mMainRect.bottom, mSelectedLinePaint);
        }
        // The value legend shows the selected point during a long press, otherwise the right-most
        // visible point.
        mMainDraw.drawText(canvas, this, isLongPress ? mSelectedIndex : mStopIndex, 0, mTopPadding);
    }

    private void drawGrid(Canvas canvas) {
        if (mGridRows > 0) {
            // mGridRows rows need mGridRows + 1 lines; 4 rows over a 400 px rect give a line every
            // 100 px.
            float rowSpace = mMainRect.height() / (float) mGridRows;
            for (int i = 0; i <= mGridRows; i++) {
                float y = mMainRect.top + rowSpace * i;
                canvas.drawLine(0, y, mWidth, y, mGridPaint);
            }
        }
        if (mGridColumns > 0) {
            float columnSpace = mWidth / (float) mGridColumns;
            for (int i = 0; i <= mGridColumns; i++) {
                float x = columnSpace * i;
                canvas.drawLine(x, mMainRect.top, x, mMainRect.bottom, mGridPaint);
            }
        }
    }

    /**
     * 右侧画最高、最低值，底部画首尾时间
     */
    private void drawText(Canvas canvas) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        IValueFormatter formatter = mMainDraw.getValueFormatter();
        String max = formatter.format(mMainMaxValue);
        String min = formatter.format(mMainMinValue);
        // Ascent is negative, so top minus ascent puts the top of the max label on the rect's top
        // edge, and bottom minus descent puts the min label's descent on the bottom edge.
        canvas.drawText(max, mWidth - mTextPaint.measureText(max), mMainRect.top - fm.ascent, mTextPaint);
        canvas.drawText(min, mWidth - mTextPaint.measureText(min), mMainRect.bottom - fm.descent, mTextPaint);

        // Centres the date baseline vertically in the bottom padding strip.
        float y = mMainRect.bottom + (mBottomPadding - fm.ascent - fm.descent) / 2;
        String start = getTime(mAdapter.getDate(mStartIndex));
        String stop = getTime(mAdapter.getDate(mStopIndex));
        canvas.drawText(start, 0, y, mTextPaint);
        // With one visible point the date is drawn only once.
        if (mStopIndex != mStartIndex) {
            canvas.drawText(stop, mWidth - mTextPaint.measureText(stop), y, mTextPaint);
        }
    }

    /**
     * 算出平移量、可见的点和主图的取值范围
     */
    private void calculateValue() {
        // minTranslateX puts the newest point half a point width from the right edge;
        // maxTranslateX puts point 0 half a point width from the left edge.
        float minTranslateX = -(mItemCount - 1) * mPointWidth + mWidth / mScaleX - mPointWidth / 2;
        float maxTranslateX = mPointWidth / 2;
        // Example with mPointWidth 18, width 900 and scale 1: 100 points give min -891 and max 9,
        // so mScrollX ranges over 0–900; 10 points give min 729, above max, so the chart starts at
        // the left.
        if (minTranslateX >= maxTranslateX) {
            // 数据不满一屏，从左边开始画
            mScrollX = 0;
            mTranslateX = maxTranslateX;
        } else {
            // Clamping here corrects mScrollX after a zoom or a size change has shrunk the range.
            mScrollX = Math.max(0, Math.min(mScrollX, maxTranslateX - minTranslateX));
            mTranslateX = minTranslateX + mScrollX;
        }
        // Screen edges are converted to indices: in the 100-point example with mScrollX 0, x 0
        // maps to 891 / 18 = 49.5, which rounds to 50, and x 900 maps to 99.5, which is clamped to
        // 99.
        mStartIndex = indexOfTranslateX(xToTranslateX(0));
        mStopIndex = indexOfTranslateX(xToTranslateX(mWidth));

        mMainMaxValue = -Float.MAX_VALUE;
        mMainMinValue = Float.MAX_VALUE;
        for (int i = mStartIndex; i <= mStopIndex; i++) {
            Object point = getItem(i);
            mMainMaxValue = Math.max(mMainMaxValue, mMainDraw.getMaxValue(point));
            mMainMinValue = Math.min(mMainMinValue, mMainDraw.getMinValue(point));
        }
        // A flat range would divide by zero below, so it is widened by one unit each way.
        if (mMainMaxValue == mMainMinValue) {
            mMainMaxValue += 1;
            mMainMinValue -= 1;
        }
        mMainScaleY = mMainRect.height() / (mMainMaxValue - mMainMinValue);
    }

    /**
     * 滑动 dx（数据坐标，向右为正，显示更早的数据），滑到最左边时调用 onLeftSide
     */
    private void scrollChart(float dx) {
        if (mItemCount == 0) {
            return;
        }
        // Equals maxTranslateX - minTranslateX from calculateValue; 0 or less means all points
        // fit, so nothing scrolls.
        float maxScrollX = (mItemCount - 1) * mPointWidth - mWidth / mScaleX + mPointWidth;
        if (maxScrollX <= 0) {
            return;
        }
        mScrollX = Math.max(0, Math.min(mScrollX + dx, maxScrollX));
        invalidate();
        // Each rightward drag that ends at the limit calls onLeftSide again, so it can fire
        // several times in one gesture.
        if (dx > 0 && mScrollX >= maxScrollX) {
            onLeftSide();
        }
    }

    /**
     * 滑到最早的数据时调用
     */
    protected void onLeftSide() {
    }

    /**
     * Redraws on every call so the line follows the finger, but notifies the listener only when
     * the index changes.
     */
    private void selectAt(float x) {
        int index = indexOfTranslateX(xToTranslateX(x));
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            if (mOnSelectedChangedListener != null) {
                mOnSelectedChangedListener.onSelectedChanged(this, getItem(index), index);
            }
        }
        invalidate();
    }

    private int indexOfTranslateX(float translateX) {
        // Rounds to the nearest point and clamps to 0..mItemCount-1, so a touch beyond either end
        // picks the first or last point.
        int index = Math.round(translateX / mPointWidth);
        return Math.max(0, Math.min(index, mItemCount - 1));
    }

    /**
     * 屏幕 x 转成数据坐标
     */
    private float xToTranslateX(float x) {
        // Inverse of translateXtoX.
        return -mTranslateX + x / mScaleX;
    }

    /**
     * 数据坐标转成屏幕 x
     */
    public float translateXtoX(float translateX) {
        return (translateX + mTranslateX) * mScaleX;
    }

    /**
     * 第 position 个点的 x（数据坐标）
     */
    public float getX(int position) {
        return position * mPointWidth;
    }

    /**
     * 值在主图中的 y
     */
    public float getMainY(float value) {
        // mMainMaxValue maps to the rect top and larger values sit higher; a range of 10–20 over
        // 300 px gives 30 px per unit, so 15 lands 150 px below the top.
        return (mMainMaxValue - value) * mMainScaleY + mMainRect.top;
    }

    /**
     * 在主图中画两个值之间的线（x 为数据坐标）
     */
    public void drawMainLine(Canvas canvas, Paint paint, float startX, float startValue, float stopX, float stopValue) {
        // x values are data coordinates, meant for use while onDraw has the canvas translated and
        // scaled.
        canvas.drawLine(startX, getMainY(startValue), stopX, getMainY(stopValue), paint);
    }

    public void setAdapter(IAdapter adapter) {
        // The old adapter is unregistered so its later changes stop reaching this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
            mItemCount = mAdapter.getCount();
        } else {
            mItemCount = 0;
        }
        invalidate();
    }

    public IAdapter getAdapter() {
        return mAdapter;
    }

    protected void setMainDraw(IChartDraw mainDraw) {
        mMainDraw = mainDraw;
    }

    /**
     * Within this class it is reached only when mItemCount > 0, which requires an adapter.
     */
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    public void setGridRows(int gridRows) {
        mGridRows = gridRows;
        invalidate();
    }

    public void setGridColumns(int gridColumns) {
        mGridColumns = gridColumns;
        invalidate();
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener l) {
        mOnSelectedChangedListener = l;
    }

    public String getTime(long date) {
        // Formats epoch milliseconds as a year-month-day date in the default locale.
        return mDateFormat.format(new Date(date));
    }

    /**
     * 横向缩放比例（MainDraw 用它调整横线的粗细）
     */
    @Override
    public float getScaleX() {
        // Returns the chart zoom, not the View's own scale property.
        return mScaleX;
    }

    public int getChartWidth() {
        return mWidth;
    }

    public Rect getMainRect() {
        return mMainRect;
    }

    public float getPointWidth() {
        return mPointWidth;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public int getTopPadding() {
        return mTopPadding;
    }

    public boolean isLongPress() {
        // True from the long press until the finger lifts or the gesture is cancelled.
        return isLongPress;
    }
}
