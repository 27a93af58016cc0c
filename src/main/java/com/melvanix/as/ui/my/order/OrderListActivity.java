/*
 * Shows the user's orders as five swipeable tabs. Each tab is an OrderListFragment created with
 * its own status value: 0, 2, 3, 6 and 7. The setup matches GoodsOrderListActivity, but this class
 * uses its own layout ids and title array. initView sets the title and links tab taps to the
 * pager. loadData builds the fragments, hands them to a TabLayoutAdapter together with the titles,
 * and attaches the TabLayout.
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

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.order_list_tb)
    TabLayout tabLayout;
    @BindView(R.id.order_list_vp)
    ViewPager viewPager;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, OrderListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        setTitleText("订单列表", 0, 0);
        initTabLayout();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        String[] titles = getResources().getStringArray(R.array.order_list_item);
        // The titles are copied into a resizable ArrayList before being passed to the adapter,
        // which pairs them with the fragments by index.
        List<String> titleList = new ArrayList<>(Arrays.asList(titles));
        List<Fragment> fragments = new ArrayList<>();
        // The five status arguments match the title array by position, so reordering one requires
        // reordering the other.
        fragments.add(OrderListFragment.getInstance(0));
        fragments.add(OrderListFragment.getInstance(2));
        fragments.add(OrderListFragment.getInstance(3));
        fragments.add(OrderListFragment.getInstance(6));
        fragments.add(OrderListFragment.getInstance(7));

        TabLayoutAdapter adapter = new TabLayoutAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments, titleList);
        // With 5 titles the limit is 5, which covers all 4 other pages. No tab's fragment is
        // destroyed, and none reloads when the user swipes back to it.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(adapter);
        // Opens on the first tab, status 0, without animating.
        viewPager.setCurrentItem(0, false);
        // Tabs are generated from the adapter's page titles, so the TabLayout needs no tabs of its
        // own in the layout.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initTabLayout() {
        tabLayout.setSelectedTabIndicator(getResources().getDrawable(R.drawable.shape_theme_3));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps move the pager to the page with the same index as the tab.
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
