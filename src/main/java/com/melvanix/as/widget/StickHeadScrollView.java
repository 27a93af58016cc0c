/*
 * A NestedScrollView that, during nested scrolling, keeps an upward swipe (dy > 0) for itself
 * until its content is scrolled to the end, then lets the inner scrolling child take it.
 * resetHeight sizes the ViewPager so that the pager and the tab bar together exactly fill this
 * view once it is scrolled to the bottom.
 */
package com.melvanix.as.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * 吸顶滚动：ViewPager 的高度设为本 View 高度减去 tab 的高度，滚到底时 tab 停在顶部；
 * 内层列表向上滑动时先滚动本 View，滚到底后再交给列表。
 */
public class StickHeadScrollView extends NestedScrollView {

    public StickHeadScrollView(Context context) {
        super(context);
    }

    public StickHeadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickHeadScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void resetHeight(final TabLayout tabLayout, final ViewPager viewPager) {
        // Posted so the heights are read after layout, when getHeight returns real sizes.
        post(() -> {
            ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
            lp.height = getHeight() - tabLayout.getHeight();
            viewPager.setLayoutParams(lp);
        });
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Furthest this view can scroll: its first child's height minus its own height.
        int maxScroll = getChildCount() > 0 ? getChildAt(0).getHeight() - getHeight() : 0;
        if (dy > 0 && getScrollY() < maxScroll) {
            // Takes only what remains: with 30 px left and dy 50, it scrolls 30 and reports 30
            // consumed, leaving 20 for the inner list.
            int scroll = Math.min(dy, maxScroll - getScrollY());
            scrollBy(0, scroll);
            consumed[1] = scroll;
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }
}
