/*
 * Shows goods orders as five swipeable tabs. Each tab is a GoodsOrderFragment created with its own
 * status value: 1, 3, 4, 5 and 6. initView sets the page title and links tab taps to the pager.
 * loadData then builds the fragments and the pager adapter and attaches the TabLayout. The tab
 * titles come from a string array and are paired with the fragments by index.
 */
package com.melvanix.as.ui.my.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.melvanix.as.R;
import com.melvanix.coremodule.adapter.TabLayoutAdapter;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsOrderListActivity extends BaseActivity {
    @BindView(R.id.goods_order_tl)
    TabLayout tabLayout;
    @BindView(R.id.goods_order_vp)
    ViewPager viewPager;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, GoodsOrderListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_order_list;
    }

    @Override
    protected void initView() {
        setTitleText("商品订单列表");
        initTabLayout();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The titles are matched to fragments by position, so the array order must follow the
        // status order below.
        String[] titles = getResources().getStringArray(R.array.goods_order_item);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GoodsOrderFragment.getInstance(1));
        fragments.add(GoodsOrderFragment.getInstance(3));
        fragments.add(GoodsOrderFragment.getInstance(4));
        fragments.add(GoodsOrderFragment.getInstance(5));
        fragments.add(GoodsOrderFragment.getInstance(6));

        TabLayoutAdapter adapter = new TabLayoutAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments, Arrays.asList(titles));
        // The limit equals the title count, 5, which is enough to keep the other 4 pages alive.
        // Each tab's fragment keeps its loaded list and scroll position when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(adapter);
        // The second argument, false, jumps straight to the first tab without a scroll animation.
        viewPager.setCurrentItem(0, false);
        // Builds the tabs from the adapter's page titles and keeps the tab selection in step with
        // swipes.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initTabLayout() {
        // The selected tab indicator uses a drawable instead of the default underline.
        tabLayout.setSelectedTabIndicator(getResources().getDrawable(R.drawable.shape_theme_3));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tap on a tab moves the pager to that page, using the tab's index as the page
                // index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
