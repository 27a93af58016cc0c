/*
 * Shows a RecyclerView one snapped page at a time and moves it by itself. A posted runnable slides
 * to the next page every slideTimeGap. Past the last page it goes back to page 0 when loop is on;
 * otherwise it stops, and it also stops when the adapter is empty. Scrolling reports the
 * fractional offset to the indicator, and once scrolling stops, the snapped page. A touch pauses
 * the automatic slide until up or cancel, which starts the wait again.
 */
package com.ahao.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the unserved com.ahao.bannerview: a FrameLayout around a horizontal RecyclerView that
 * shows its adapter one page at a time, slides by itself per BannerSetting and tells its Indicator
 * the current page. Looping is done by the automatic slide going back to the first page.
 */
public class BannerView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private BannerLayoutManager layoutManager;
    private Indicator indicator;
    private BannerSetting setting = new BannerSetting();
    private int current;

    private final Runnable autoSlide = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            int next = current + 1;
            if (next >= count) {
                if (!setting.isLoop() || count == 0) {
                    return;
                }
                next = 0;
            }
            slideTo(next);
            postDelayed(this, setting.getSlideTimeGap());
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                View snap = layoutManager == null ? null : snapHelper.findSnapView(layoutManager);
                if (snap == null || indicator == null || snap.getWidth() == 0) {
                    return;
                }
                int position = layoutManager.getPosition(snap);
                int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snap);
                float offset = (float) distance[0] / snap.getWidth();
                if (offset > 0) {
                    indicator.onScrolled(position - 1, 1 - offset);
                } else {
                    indicator.onScrolled(position, -offset);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || layoutManager == null) {
                    return;
                }
                View snap = snapHelper.findSnapView(layoutManager);
                int position = snap == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(snap);
                if (position != RecyclerView.NO_POSITION && position != current) {
                    current = position;
                    if (indicator != null) {
                        indicator.onViewSelected(position);
                    }
                }
            }
        });
    }

    public void setLayoutManager(BannerLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setIndicator(Indicator indicator) {
        this.indicator = indicator;
    }

    public void setUp(BannerSetting setting, RecyclerView.Adapter<?> adapter) {
        this.setting = setting;
        if (layoutManager == null) {
            setLayoutManager(new BannerLayoutManager());
        }
        recyclerView.setAdapter(adapter);
        current = 0;
        if (indicator != null) {
            indicator.onViewSelected(0);
        }
        restartAutoSlide();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(autoSlide);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartAutoSlide();
        }
        // 不能手动滑动时不传递 MOVE：点击仍然有效，拖动不会开始
        if (!setting.isCanSlideByTouch() && action == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoSlide();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoSlide);
        super.onDetachedFromWindow();
    }

    private void restartAutoSlide() {
        removeCallbacks(autoSlide);
        if (setting.isCanAutoSlide()) {
            postDelayed(autoSlide, setting.getSlideTimeGap());
        }
    }

    private void slideTo(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView);
                int time = setting.getAutoSlideSpeed() > 0 ? setting.getAutoSlideSpeed()
                        : calculateTimeForDeceleration(Math.abs(distance[0]));
                action.update(distance[0], distance[1], time, mDecelerateInterpolator);
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }
}
