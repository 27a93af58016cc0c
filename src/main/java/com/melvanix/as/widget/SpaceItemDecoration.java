/*
 * Gives every RecyclerView item the same inset on all four sides.
 */
package com.melvanix.as.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item 四周各留 space/2 像素，相邻 item 之间的间距为 space。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer half: an odd space loses a pixel, e.g. 9 gives 4 on each side and 8 between
        // neighbours.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
