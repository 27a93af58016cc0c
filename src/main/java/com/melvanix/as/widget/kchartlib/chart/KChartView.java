/*
 * Sets up a candlestick chart view: the constructors build one MainDraw with dp-based widths and
 * text size, a theme colour for the first moving average and solid candles, then hand it to the
 * base view through setMainDraw. setkType switches what MainDraw renders and redraws. Reaching the
 * left edge raises one load-more request through the listener, and isRefreshing blocks further
 * requests until the caller reports completion with refreshEnd.
 */
package com.melvanix.as.widget.kchartlib.chart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.melvanix.as.R;
import com.melvanix.as.widget.kchartlib.chart.draw.MainDraw;
import com.melvanix.as.widget.kchartlib.utils.ViewUtil;

/**
 * K线图：主图由 MainDraw 绘制，滑到最早的数据时通知 KChartRefreshListener 加载更多。
 */
public class KChartView extends BaseKChartView {

    public interface KChartRefreshListener {
        /**
         * 开始加载更多
         */
        void onLoadMoreBegin(KChartView chart);
    }

    private MainDraw mMainDraw;
    private KChartRefreshListener mRefreshListener;
    /**
     * Set when a load-more notification goes out and cleared only by refreshEnd, so repeated
     * left-edge hits during one load produce a single callback.
     */
    private boolean isRefreshing;

    public KChartView(Context context) {
        this(context, null);
    }

    public KChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMainDraw = new MainDraw(this);
        mMainDraw.setCandleWidth(ViewUtil.Dp2Px(context, 4));
        mMainDraw.setCandleLineWidth(ViewUtil.Dp2Px(context, 1));
        mMainDraw.setLineWidth(ViewUtil.Dp2Px(context, 1));
        mMainDraw.setStrategyLineWidth(ViewUtil.Dp2Px(context, 1));
        mMainDraw.setTextSize(ViewUtil.Dp2Px(context, 10));
        mMainDraw.setMa5Color(ContextCompat.getColor(context, R.color.theme_color));
        mMainDraw.setCandleSolid(true);
        setMainDraw(mMainDraw);
    }

    /**
     * "" 蜡烛图，"L" 收盘价折线，"RGW"、"QK" 策略模式
     */
    public void setkType(String kType) {
        mMainDraw.setkType(kType);
        invalidate();
    }

    public void setRefreshListener(KChartRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    /**
     * 加载更多结束，之后再滑到最左边会再次通知
     */
    public void refreshEnd() {
        isRefreshing = false;
    }

    @Override
    protected void onLeftSide() {
        // With no listener the flag stays false, so a listener set later still gets the next
        // left-edge event.
        if (!isRefreshing && mRefreshListener != null) {
            isRefreshing = true;
            mRefreshListener.onLoadMoreBegin(this);
        }
    }
}
