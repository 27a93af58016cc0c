/*
 * Supplies MagicIndicator's CommonNavigator with one title view per string in titles, and tapping
 * a title switches the ViewPager to the matching page. The navigator calls onSelected and
 * onDeselected on the views to restyle the current tab, so the adapter holds no selection state
 * itself. The titles list is kept by reference, so the count follows its current size.
 */
package com.melvanix.as.widget.magicindicator;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.melvanix.as.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

/**
 * MagicIndicator 的标题适配器：选中的标题放大并变深色，点击标题切换 ViewPager 页面。
 */
public class ScaleTransitionNavigatorAdapter extends CommonNavigatorAdapter {

    private final ViewPager viewPager;
    private final List<String> titles;

    public ScaleTransitionNavigatorAdapter(ViewPager viewPager, List<String> titles) {
        this.viewPager = viewPager;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null titles list yields zero tabs instead of an exception.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setText(titles.get(index));
        // The lambda captures this view's index, so each title switches to its own page.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }

    /**
     * 选中时字号放大到 1.2 倍、颜色 c_333333，未选中时恢复原大小、颜色 c_999999。
     */
    static class ScaleTransitionPagerTitleView extends TextView implements IPagerTitleView {

        private static final float SELECTED_SCALE = 1.2f;
        private final int selectedColor;
        private final int normalColor;

        ScaleTransitionPagerTitleView(Context context) {
            super(context);
            selectedColor = ContextCompat.getColor(context, R.color.c_333333);
            normalColor = ContextCompat.getColor(context, R.color.c_999999);
            // Converts 10dp to pixels by truncation, e.g. 27 px at density 2.75.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            setGravity(Gravity.CENTER);
            setPadding(padding, 0, padding, 0);
            setSingleLine();
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            setTextColor(normalColor);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setTextColor(selectedColor);
            // Scaling the view rather than the text size leaves its measured width and layout
            // untouched, so neighbouring titles do not shift; the scale applies around the view's
            // pivot.
            setScaleX(SELECTED_SCALE);
            setScaleY(SELECTED_SCALE);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setTextColor(normalColor);
            setScaleX(1f);
            setScaleY(1f);
        }
    }
}
