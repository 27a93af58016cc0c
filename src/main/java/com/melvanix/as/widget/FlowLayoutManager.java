/*
 * Lays out every adapter item in a single pass into left-to-right rows for a RecyclerView,
 * wrapping when an item would pass the right padding edge. It offers no scrolling, so each layout
 * pass creates and attaches all items.
 */
package com.melvanix.as.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式 LayoutManager：item 从左到右排列，一行放不下时换行。所有 item 一次排完，不滚动。
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * true 时由 RecyclerView 按排好的 item 计算自身大小（可用于 wrap_content）。
     */
    private final boolean autoMeasure;

    public FlowLayoutManager(Context context, boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Detaching to scrap first lets the recycler hand the same views back from
        // getViewForPosition instead of binding new ones on every pass.
        detachAndScrapAttachedViews(recycler);
        int maxRight = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            // measureChildWithMargins adds decoration insets and margins to the spec, and the
            // decorated sizes read next include those insets.
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childWidth = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int childHeight = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // x past the left padding means the row already holds an item, so an oversized item
            // still gets a row of its own.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                // 换行
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The box passed here includes the margins; layoutDecoratedWithMargins subtracts them
            // again to place the view.
            layoutDecoratedWithMargins(child, x, y, x + childWidth, y + childHeight);
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
