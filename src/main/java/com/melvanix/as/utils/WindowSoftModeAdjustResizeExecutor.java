package com.melvanix.as.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Does what adjustResize would do where the window doesn't (translucent status bar): when the soft
 * keyboard opens, the activity's content ends above it; when it closes, the content gets its own
 * height back. The listener is told either way.
 */
public class WindowSoftModeAdjustResizeExecutor {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide();
    }

    private final View content;
    private final ViewGroup.LayoutParams params;
    private final int originalHeight;
    private final OnSoftKeyBoardChangeListener listener;
    private int keyboardHeight;

    public static void assistActivity(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new WindowSoftModeAdjustResizeExecutor(activity, listener);
    }

    private WindowSoftModeAdjustResizeExecutor(Activity activity, OnSoftKeyBoardChangeListener listener) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        this.content = frame.getChildAt(0);
        this.params = content.getLayoutParams();
        this.originalHeight = params.height;
        this.listener = listener;
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayout);
    }

    private void onLayout() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int screenHeight = content.getRootView().getHeight();
        int height = screenHeight - visible.bottom;
        // Less than a quarter of the screen is taken as the navigation bar, not a keyboard.
        if (height < screenHeight / 4) {
            height = 0;
        }
        if (height == keyboardHeight) {
            return;
        }
        keyboardHeight = height;
        if (height > 0) {
            int[] location = new int[2];
            content.getLocationOnScreen(location);
            params.height = visible.bottom - location[1];
            listener.keyBoardShow(height);
        } else {
            params.height = originalHeight;
            listener.keyBoardHide();
        }
        content.requestLayout();
    }
}
