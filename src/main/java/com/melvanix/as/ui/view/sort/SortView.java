package com.melvanix.as.ui.view.sort;

import android.content.Context;
import android.widget.TextView;

import com.melvanix.as.R;

/**
 * One sort item of SortLayout: the title with an arrow icon on its right that shows the sort state.
 */
public class SortView extends TextView {

    public enum STATUS {NORMAL, DOWN, UP}

    public SortView(Context context) {
        super(context);
        setTextColor(0xff777777);
    }

    /**
     * Icon beside the text.
     */
    public void setImageResource(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void changeView(STATUS status) {
        switch (status) {
            case DOWN:
                setImageResource(R.mipmap.icon_sort_down);
                setTextColor(0xff1890ff);
                break;
            case UP:
                setImageResource(R.mipmap.icon_sort_up);
                setTextColor(0xff1890ff);
                break;
            default:
                setImageResource(R.mipmap.icon_sort_normal);
                setTextColor(0xff777777);
                break;
        }
    }
}
