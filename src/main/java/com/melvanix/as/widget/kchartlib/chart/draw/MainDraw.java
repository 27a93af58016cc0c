/*
 * Draws the main pane of a K-line chart. drawTranslated handles one point at a time and picks its
 * style from the kType string: a candle, a close-price line, or, for the "RGW" and "QK" types, a
 * candle plus moving-average segments joining the previous point to the current one. getMinValue
 * and getMaxValue report the extremes for the same mode, so a range built from them also holds
 * those lines. Prices become screen Y through the view's getMainY, and candle geometry comes from
 * widths set by setters. The strategy paints keep their last chosen color from one call to the
 * next, so drawing order affects colors.
 */
package com.melvanix.as.widget.kchartlib.chart.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.melvanix.as.R;
import com.melvanix.as.widget.kchartlib.chart.BaseKChartView;
import com.melvanix.as.widget.kchartlib.chart.base.IChartDraw;
import com.melvanix.as.widget.kchartlib.chart.base.IValueFormatter;
import com.melvanix.as.widget.kchartlib.chart.entity.ICandle;
import com.melvanix.as.widget.kchartlib.chart.formatter.ValueFormatter;
import com.melvanix.as.widget.kchartlib.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主图的实现类
 */
public class MainDraw implements IChartDraw<ICandle> {

    private Context mContext;
    
    /**
     * Body width and wick width in pixels. Both stay 0 until setCandleWidth and setCandleLineWidth
     * are called, and drawCandle halves them to get offsets from the point's center x.
     */
    private float mCandleWidth = 0;
    private float mCandleLineWidth = 0;
    /**
     * Outline paint for "RGW" candles whose open and close straddle the MA; its color comes from
     * R.color.chart_hollow.
     */
    private Paint mHollowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    private Paint ma5Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ma10Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ma20Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Strategy line paints, recolored inside drawTranslated for each point. When a point's
     * comparison is neither above nor below, the paint keeps the color left by the previous point.
     */
    private Paint stMa5Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint stMa25Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fill for the per-point column in "QK" mode; the constructor sets it to Color.TRANSPARENT and
     * no setter here changes it.
     */
    private Paint mQkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint mSelectorTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mSelectorBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Read only by the seven-argument drawCandle, and only in the branch where the open Y exceeds
     * the close Y.
     */
    private boolean mCandleSolid = true;
    int redColor;
    int greenColor;
    int blueColor;
    int yellowColor;
    /**
     * Selects the drawing mode; the empty default gives plain candles and the MA20-based range. It
     * must not be null, because every draw and range call invokes equals on it.
     */
    private String kType = "";
    /**
     * Used by the "QK" branch, which takes the point width and main rect from this view rather
     * than from the view parameter.
     */
    BaseKChartView kChartView;

    /**
     * Resolves the four chart colors once from resources. Red and green also seed the candle
     * paints, while the strategy paints get their colors only as points are drawn.
     */
    public MainDraw(@NonNull BaseKChartView view) {
        Context context = view.getContext();
        kChartView = view;
        mContext = context;
        redColor = ContextCompat.getColor(mContext, R.color.coin_red);
        greenColor = ContextCompat.getColor(mContext, R.color.coin_green);
        blueColor = ContextCompat.getColor(mContext,R.color.chart_blue);
        yellowColor = ContextCompat.getColor(mContext,R.color.chart_yellow);
        mRedPaint.setColor(redColor);
        mGreenPaint.setColor(greenColor);
        mQkPaint.setColor(Color.TRANSPARENT);
        mHollowPaint.setColor(ContextCompat.getColor(mContext, R.color.chart_hollow));
    }

    @Override
    public void drawTranslated(@Nullable ICandle lastPoint, @NonNull ICandle curPoint, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseKChartView view, int position) {
        // RGW: a candle colored by its position against the RGW MA, then that MA's segment from
        // the previous point.
        if (kType.equals("RGW")){
            drawCandle(view, canvas, curX, curPoint.getHighPrice(), curPoint.getLowPrice(), curPoint.getOpenPrice(), curPoint.getClosePrice(), curPoint.getRgwMAPrice());
            // A previous MA of 0 means no value yet, so no segment is drawn into this point.
            if (lastPoint.getRgwMAPrice() != 0) {
                // Compares raw prices: open and close both above the MA give red, both below give
                // green. A straddling candle (open 10, close 12, MA 11) keeps the color from the
                // previous point.
                if (curPoint.getOpenPrice() > curPoint.getRgwMAPrice() && curPoint.getClosePrice() > curPoint.getRgwMAPrice()) {
                    stMa25Paint.setColor(redColor);
                } else if (curPoint.getOpenPrice() < curPoint.getRgwMAPrice() && curPoint.getClosePrice() < curPoint.getRgwMAPrice()) {
                    stMa25Paint.setColor(greenColor);
                }
                view.drawMainLine(canvas, stMa25Paint, lastX, lastPoint.getRgwMAPrice(), curX, curPoint.getRgwMAPrice());
            }
        }else if (kType.equals("QK")){
            // 绘制背景色
            canvas.drawRect(curX-kChartView.getPointWidth()/2, kChartView.getMainRect().top, curX+kChartView.getPointWidth()/2, kChartView.getMainRect().bottom, mQkPaint);

            // 绘制K线
            drawCandle(view, canvas, curX, curPoint.getHighPrice(), curPoint.getLowPrice(), curPoint.getOpenPrice(), curPoint.getClosePrice());

            // The MA5 line is red while MA5 is above MA25 and blue while below; MA5 9.8 against
            // MA25 10.1 turns it blue.
            if (lastPoint.getQKMA5Price() != 0) {
                if (curPoint.getQKMA5Price() > curPoint.getQKMA25Price()) {
                    stMa5Paint.setColor(redColor);
                } else if (curPoint.getQKMA5Price() < curPoint.getQKMA25Price()) {
                    stMa5Paint.setColor(blueColor);
                }
                view.drawMainLine(canvas, stMa5Paint, lastX, lastPoint.getQKMA5Price(), curX, curPoint.getQKMA5Price());
            }
            // The MA25 line uses the same comparison with its own colors, yellow when MA5 leads
            // and green when it trails, so both lines change color at the same crossing.
            if (lastPoint.getQKMA25Price() != 0) {
                if (curPoint.getQKMA5Price() > curPoint.getQKMA25Price()) {
                    stMa25Paint.setColor(yellowColor);
                } else if (curPoint.getQKMA5Price() < curPoint.getQKMA25Price()) {
                    stMa25Paint.setColor(greenColor);
                }
                view.drawMainLine(canvas, stMa25Paint, lastX, lastPoint.getQKMA25Price(), curX, curPoint.getQKMA25Price());
            }

        }else if (kType.equals("L")){
            // Line mode draws only a close-price polyline with ma5Paint; a previous close of 0
            // skips the segment.
            if (lastPoint.getClosePrice() != 0) {
                view.drawMainLine(canvas, ma5Paint, lastX, lastPoint.getClosePrice(), curX, curPoint.getClosePrice());

            }
        }
        else {
            // Any other kType, including the empty default, draws a plain candle.
            drawCandle(view, canvas, curX, curPoint.getHighPrice(), curPoint.getLowPrice(), curPoint.getOpenPrice(), curPoint.getClosePrice());
        }

    }

    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseKChartView view, int position, float x, float y) {
        if (!view.isLongPress()) {
            return;
        }
        return;
    }

    @Override
    public float getMaxValue(ICandle point) {
        // Each mode adds the MA it draws, so a line above the highs still fits: high 10.5 with
        // MA20 11.2 gives 11.2. "L" and the default both use MA20 here.
        if (kType.equals("RGW")){
            return Math.max(point.getHighPrice(), point.getRgwMAPrice());
        }else if (kType.equals("QK")){
            return Math.max(point.getHighPrice(), point.getQKMA25Price());
        }else {
            return Math.max(point.getHighPrice(), point.getMA20Price());
        }


    }

    /**
     * An MA of 0 counts as not yet available, so only the low price is used then.
     */
    @Override
    public float getMinValue(ICandle point) {
        // Example: low 9.8 with an RGW MA of 9.5 gives 9.5; with an RGW MA of 0 it gives 9.8.
        if (kType.equals("RGW")){
            return point.getRgwMAPrice() == 0 ? point.getLowPrice() : Math.min(point.getRgwMAPrice(), point.getLowPrice());
        }else if (kType.equals("QK")){
            return point.getQKMA25Price() == 0 ? point.getLowPrice() : Math.min(point.getQKMA25Price(), point.getLowPrice());
        }else {
            return point.getMA20Price() == 0 ? point.getLowPrice() : Math.min(point.getMA20Price(), point.getLowPrice());
        }

    }

    @Override
    public IValueFormatter getValueFormatter() {
        // Returns a new ValueFormatter on every call.
        return new ValueFormatter();
    }

    /**
     * 画K线
     */
    private void drawCandle(@NonNull BaseKChartView view, @NonNull Canvas canvas, float curX, float high, float low, float open, float close) {
        // All four prices are converted to screen Y first, so the comparisons below work on pixel
        // positions, not prices.
        high = view.getMainY(high);
        low = view.getMainY(low);
        open = view.getMainY(open);
        close = view.getMainY(close);
        // Half widths: with a candle width of 12 and a line width of 2, the body spans curX-6 to
        // curX+6 and the wick spans curX-1 to curX+1.
        float r = mCandleWidth / 2;
        float lineR = mCandleLineWidth / 2;

        // An open Y greater than the close Y uses the red paint, with the smaller Y as the rect
        // top. An equal Y falls to the last branch, a red body one pixel tall (close + 1), so a
        // flat candle stays visible.
        if (open > close) {
            if (mCandleSolid) {
                //实心
                canvas.drawRect(curX - r, close, curX + r, open, mRedPaint);
                canvas.drawRect(curX - lineR, high, curX + lineR, low, mRedPaint);
            } else {
                //空心
                mRedPaint.setStrokeWidth(mCandleLineWidth);
                // Hollow style: the wick segments stop at the body edges, and the side lines are
                // inset by half a line width so their outer edges meet the body width. The top and
                // bottom edges use a stroke scaled by the view's scaleX.
                canvas.drawLine(curX, high, curX, close, mRedPaint);
                canvas.drawLine(curX, open, curX, low, mRedPaint);
                canvas.drawLine(curX - r + lineR, open, curX - r + lineR, close, mRedPaint);
                canvas.drawLine(curX + r - lineR, open, curX + r - lineR, close, mRedPaint);
                mRedPaint.setStrokeWidth(mCandleLineWidth * view.getScaleX());
                canvas.drawLine(curX - r, open, curX + r, open, mRedPaint);
                canvas.drawLine(curX - r, close, curX + r, close, mRedPaint);

            }

        } else if (open < close) {
            // An open Y below the close Y always gives a solid green body, whatever mCandleSolid
            // holds.
            canvas.drawRect(curX - r, open, curX + r, close, mGreenPaint);
            canvas.drawRect(curX - lineR, high, curX + lineR, low, mGreenPaint);

        } else {
            //实心
            canvas.drawRect(curX - r, open, curX + r, close + 1, mRedPaint);
            canvas.drawRect(curX - lineR, high, curX + lineR, low, mRedPaint);
        }
    }


    /**
     * Variant for "RGW": the color depends on where open and close sit against the MA, which is
     * converted to Y like the prices.
     */
    private void drawCandle(@NonNull BaseKChartView view, @NonNull Canvas canvas, float curX, float high, float low, float open, float close,float ma25) {
        high = view.getMainY(high);
        low = view.getMainY(low);
        open = view.getMainY(open);
        close = view.getMainY(close);
        ma25 = view.getMainY(ma25);

        float r = mCandleWidth / 2;
        float lineR = mCandleLineWidth / 2;


        // Open and close both on the greater-Y side of the MA give green. An open Y above the
        // close Y draws a hollow green outline; otherwise the body is solid green, given one extra
        // pixel when open equals close.
        if (close > ma25 && open > ma25) {
            if (open > close) {
                //绿肚
                mGreenPaint.setStrokeWidth(mCandleLineWidth);
                canvas.drawLine(curX, high, curX, close, mGreenPaint);
                canvas.drawLine(curX, open, curX, low, mGreenPaint);
                canvas.drawLine(curX - r + lineR, open, curX - r + lineR, close, mGreenPaint);
                canvas.drawLine(curX + r - lineR, open, curX + r - lineR, close, mGreenPaint);
                mGreenPaint.setStrokeWidth(mCandleLineWidth * view.getScaleX());
                canvas.drawLine(curX - r, open, curX + r, open, mGreenPaint);
                canvas.drawLine(curX - r, close, curX + r, close, mGreenPaint);
            }else {
                //绿肚实心
                canvas.drawRect(curX - r, open, curX + r, close == open ? close + 1 : close, mGreenPaint);
                canvas.drawRect(curX - lineR, high, curX + lineR, low, mGreenPaint);
            }



        }else if (close < ma25 && open < ma25) {
            // Open and close both on the smaller-Y side give red: hollow when the open Y is below
            // the close Y, otherwise solid, with the same one-pixel rule when open equals close.
            if (open < close) {
                //红头
                mRedPaint.setStrokeWidth(mCandleLineWidth);
                canvas.drawLine(curX, low, curX, close, mRedPaint);
                canvas.drawLine(curX, open, curX, high, mRedPaint);
                canvas.drawLine(curX - r + lineR, open, curX - r + lineR, close, mRedPaint);
                canvas.drawLine(curX + r - lineR, open, curX + r - lineR, close, mRedPaint);
                mRedPaint.setStrokeWidth(mCandleLineWidth * view.getScaleX());
                canvas.drawLine(curX - r, open, curX + r, open, mRedPaint);
                canvas.drawLine(curX - r, close, curX + r, close, mRedPaint);
            }else {
                //红头实心
                canvas.drawRect(curX - r, close, curX + r, open == close ? open + 1 : open, mRedPaint);
                canvas.drawRect(curX - lineR, high, curX + lineR, low, mRedPaint);
            }




        }else {
            // Open and close straddling the MA, or either one equal to it, give an outline in the
            // hollow paint. The two branches differ only in which wick end joins which body edge.
            if (open < close) {
                //空心
                mHollowPaint.setStrokeWidth(mCandleLineWidth);
                canvas.drawLine(curX, low, curX, close, mHollowPaint);
                canvas.drawLine(curX, open, curX, high, mHollowPaint);
                canvas.drawLine(curX - r + lineR, open, curX - r + lineR, close, mHollowPaint);
                canvas.drawLine(curX + r - lineR, open, curX + r - lineR, close, mHollowPaint);
            }else {
                //空心
                mHollowPaint.setStrokeWidth(mCandleLineWidth);
                canvas.drawLine(curX, high, curX, close, mHollowPaint);
                canvas.drawLine(curX, open, curX, low, mHollowPaint);
                canvas.drawLine(curX - r + lineR, open, curX - r + lineR, close, mHollowPaint);
                canvas.drawLine(curX + r - lineR, open, curX + r - lineR, close, mHollowPaint);
            }

            // The top and bottom edges are shared by both hollow cases and use the stroke scaled
            // by scaleX.
            mHollowPaint.setStrokeWidth(mCandleLineWidth * view.getScaleX());
            canvas.drawLine(curX - r, open, curX + r, open, mHollowPaint);
            canvas.drawLine(curX - r, close, curX + r, close, mHollowPaint);

        }


    }

    /**
     * Draws a rounded info box for the selected point, holding its time and its high, low, open
     * and close.
     */
    private void drawSelector(@NonNull BaseKChartView view, @NonNull Canvas canvas) {
        Paint.FontMetrics fm = mSelectorTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;

        int index = view.getSelectedIndex();
        float padding = ViewUtil.Dp2Px(mContext, 5);
        float margin = ViewUtil.Dp2Px(mContext, 5);
        float w1 = 0;
        float top = view.getTopPadding() + margin;
        // The height fits five text lines: two paddings above, four between the lines and two
        // below. With a padding of 10 px and a text height of 30 px that is 2*10 + 5*30 + 4*10 +
        // 2*10 = 230 px.
        float bottom = top + padding * 2 + textHeight * 5 + padding * 4 + padding * 2;

        ICandle point = (ICandle) view.getItem(index);
        List<String> strings = new ArrayList<>();
        strings.add(view.getTime(view.getAdapter().getDate(index)));
        strings.add("高:" + point.getHighPrice());
        strings.add("低:" + point.getLowPrice());
        strings.add("开:" + point.getOpenPrice());
        strings.add("收:" + point.getClosePrice());
        for (String s : strings) {
            w1 = Math.max(w1, mSelectorTextPaint.measureText(s));
        }
        // 选中点在右半边时画在左侧，否则画在右侧
        float width = w1 + padding * 2;
        // With a chart width of 1000, a box width of 200 and a margin of 15, a point in the left
        // half puts the box at x 785.
        float x = view.translateXtoX(view.getX(index)) > view.getChartWidth() / 2 ? margin : view.getChartWidth() - width - margin;
        RectF r = new RectF(x, top
                , x + width, bottom);
        canvas.drawRoundRect(r, padding, padding, mSelectorBackgroundPaint);
        x = x + padding;
        // The text block starts two paddings below top, and (textHeight - bottom - top)/2 places
        // the baseline within one line height. Each later line moves down one text height plus one
        // padding.
        float y = top + padding * 2 + (textHeight - fm.bottom - fm.top) / 2;
        for (String s : strings) {
            canvas.drawText(s, x, y, mSelectorTextPaint);
            y = y + textHeight + padding;
        }
    }

    public void setCandleWidth(float candleWidth) {
        this.mCandleWidth = candleWidth;
    }

    public void setCandleLineWidth(float candleLineWidth) {
        this.mCandleLineWidth = candleLineWidth;
    }

    public void setMa5Color(int color) {
        ma5Paint.setColor(color);
    }

    public void setMa10Color(int color) {
        ma10Paint.setColor(color);
    }

    public void setMa20Color(int color) {
        ma20Paint.setColor(color);
    }

    public void setSelectorTextColor(int color) {
        mSelectorTextPaint.setColor(color);
    }

    public void setSelectorTextSize(float textSize) {
        mSelectorTextPaint.setTextSize(textSize);
    }

    public void setSelectorBackgroundColor(int color) {
        mSelectorBackgroundPaint.setColor(color);
    }

    /**
     * Sets the stroke for the ma5, ma10 and ma20 paints; ma5Paint is the one drawTranslated uses,
     * for the "L" close line.
     */
    public void setLineWidth(float width) {
        ma20Paint.setStrokeWidth(width);
        ma10Paint.setStrokeWidth(width);
        ma5Paint.setStrokeWidth(width);
    }

    /**
     * Stroke for the two strategy paints that draw the "RGW" and "QK" MA lines.
     */
    public void setStrategyLineWidth(float width) {
        stMa5Paint.setStrokeWidth(width);
        stMa25Paint.setStrokeWidth(width);
    }

    public void setTextSize(float textSize) {
        ma20Paint.setTextSize(textSize);
        ma10Paint.setTextSize(textSize);
        ma5Paint.setTextSize(textSize);
    }

    public void setCandleSolid(boolean candleSolid) {
        this.mCandleSolid = candleSolid;
    }

    /**
     * Switches the mode read by drawTranslated, getMinValue and getMaxValue.
     */
    public void setkType(String kType){
        this.kType = kType;
    }
}
