/*
 * Reads none of the library's xTab* XML attributes: the text colours, the 15sp text size, the
 * padding and the red underline are fixed here, where the library takes them from its attributes.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the unserved XTabLayout: a scrollable row of title tabs (from the ViewPager adapter's
 * page titles) with a line under the selected one. Tapping a tab moves the ViewPager, paging selects
 * the tab, and the listeners hear about it. setxTabDisplayNum(n) makes each tab 1/n of the width.
 */
public class XTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int displayNum;
    private int selected = -1;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        indicatorPaint.setColor(Color.parseColor("#DB2C1F"));
        setWillNotDraw(false);
    }

    public void setxTabDisplayNum(int displayNum) {
        this.displayNum = displayNum;
        applyTabWidths(getWidth());
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager == null) {
            // Only onPageSelected is followed and page-scroll offsets are ignored, so the
            // underline jumps once a page is selected instead of sliding along with the swipe as
            // the library's does.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (position != selected) {
                        selectTab(position);
                    }
                }
            });
        }
        this.viewPager = viewPager;
        strip.removeAllViews();
        tabs.clear();
        selected = -1;
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final Tab tab = new Tab(i, new TextView(getContext()));
            tab.view.setText(adapter.getPageTitle(i));
            tab.view.setGravity(Gravity.CENTER);
            tab.view.setTextSize(15);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.view.setPadding(padding, 0, padding, 0);
            tab.view.setOnClickListener(v -> selectTab(tab.position));
            tabs.add(tab);
            strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        applyTabWidths(getWidth());
        if (count > 0) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    private void selectTab(int position) {
        if (position == selected) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(tabs.get(position));
            }
            return;
        }
        int old = selected;
        selected = position;
        for (Tab tab : tabs) {
            boolean on = tab.position == position;
            tab.view.setTextColor(on ? COLOR_SELECTED : COLOR_NORMAL);
            tab.view.setTypeface(on ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (old >= 0) {
                l.onTabUnselected(tabs.get(old));
            }
            l.onTabSelected(tabs.get(position));
        }
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        TextView view = tabs.get(position).view;
        smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0);
        invalidate();
    }

    private void applyTabWidths(int width) {
        if (displayNum <= 0 || width <= 0) {
            return;
        }
        for (Tab tab : tabs) {
            tab.view.getLayoutParams().width = width / displayNum;
        }
        strip.requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(() -> applyTabWidths(w));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected < 0 || selected >= tabs.size()) {
            return;
        }
        TextView view = tabs.get(selected).view;
        float lineHeight = 2 * getResources().getDisplayMetrics().density;
        float lineWidth = Math.min(view.getWidth(), view.getPaint().measureText(String.valueOf(view.getText())));
        float left = view.getLeft() + (view.getWidth() - lineWidth) / 2;
        canvas.drawRect(left, getHeight() - lineHeight, left + lineWidth, getHeight(), indicatorPaint);
    }

    public static class Tab {

        private final int position;
        private final TextView view;

        Tab(int position, TextView view) {
            this.position = position;
            this.view = view;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
