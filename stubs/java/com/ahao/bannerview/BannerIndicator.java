package com.ahao.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the unserved com.ahao.bannerview: a row of dots. Its Adapter adds one view per page,
 * the selected view for the current page and the unselected view for the others.
 */
public class BannerIndicator extends LinearLayout implements Indicator {

    private Adapter adapter;
    private int selected;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        selected = 0;
        rebuild();
    }

    @Override
    public void onViewSelected(int position) {
        selected = position;
        rebuild();
    }

    @Override
    public void onScrolled(int position, float positionOffset) {
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (i == selected) {
                adapter.addSelectedView(this);
            } else {
                adapter.addUnselectedView(this);
            }
            View dot = getChildAt(getChildCount() - 1);
            if (dot != null && dot.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) dot.getLayoutParams();
                lp.leftMargin = gap;
                lp.rightMargin = gap;
            }
        }
    }

    public interface Adapter {

        int getItemCount();

        /** Adds the view of a page that is not the current one to the indicator. */
        void addUnselectedView(BannerIndicator indicator);

        /** Adds the view of the current page to the indicator. */
        void addSelectedView(BannerIndicator indicator);
    }
}
