/*
 * Draws a divider drawable after the items of a vertical or horizontal RecyclerView list and
 * reserves room for it. getItemOffsets adds the divider's intrinsic height below an item, or its
 * width to the right, and onDraw paints the drawable inside that strip. Both go through
 * hasDivider, so an item never gets space without a line or a line without space.
 */
package com.melvanix.as.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线，和 androidx DividerItemDecoration 一样画在 item 之间；showLastDivider 为 false 时最后一个
 * item 后面不画。
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Starts as the theme's listDivider; null turns off both the offsets and the drawing.
     */
    private Drawable mDivider;
    private final int mOrientation;
    private final boolean showLastDivider;
    private final Rect mBounds = new Rect();

    public MyDividerItemDecoration(Context context, int orientation, boolean showLastDivider) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        this.mOrientation = orientation;
        this.showLastDivider = showLastDivider;
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    /**
     * With showLastDivider off, only the adapter's last item is left out; with no adapter every
     * item keeps its divider.
     */
    private boolean hasDivider(View child, RecyclerView parent) {
        if (showLastDivider) {
            return true;
        }
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter == null || position < adapter.getItemCount() - 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || parent.getLayoutManager() == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            // These bounds include margins and decoration insets, so their bottom or right edge is
            // the outer edge of the strip that getItemOffsets reserved.
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation makes the line follow an item while it is being animated.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || !hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Space goes below the item only; for example, a 2 px divider leaves a 2 px gap under
            // each item and none above.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
