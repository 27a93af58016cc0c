/*
 * Shows the order list as five tabs. Each tab is a RightProductOrderListFragment for one status
 * code, paged by a ViewPager that is linked to a TabLayout. initView styles the status bar, sets
 * the title and adds the listeners. loadData builds the fragments, attaches the adapter and links
 * the tabs to the pager.
 */
package com.melvanix.as.ui.rightproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.coremodule.adapter.TabLayoutAdapter;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RightProductOrderListActivity extends BaseActivity {

    @BindView(R.id.order_list_tb)
    TabLayout tabLayout;

    @BindView(R.id.order_list_vp)
    ViewPager viewPager;

    /**
     * The intent carries no extras; each tab's status is fixed in loadData.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, RightProductOrderListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_right_product_order_list;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, getTopLayout());
        setTitleText("订单列表", 0, 0);

        initTabLayout();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The titles come from a resource array and go to the adapter together with the fragments
        // built below, in the same order.
        String[] tabText = getResources().getStringArray(R.array.order_list_item);
        List<String> tabTitleList = new ArrayList<>(Arrays.asList(tabText));

        List<Fragment> fragmentList = new ArrayList<>();
        // Status 0 makes the fragment send an empty status filter; every other code is sent as its
        // decimal string.
        fragmentList.add(RightProductOrderListFragment.getInstance(0));
        fragmentList.add(RightProductOrderListFragment.getInstance(2));
        fragmentList.add(RightProductOrderListFragment.getInstance(3));
        fragmentList.add(RightProductOrderListFragment.getInstance(6));
        fragmentList.add(RightProductOrderListFragment.getInstance(7));

        TabLayoutAdapter tabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager());
        tabLayoutAdapter.setFragmentList(fragmentList, tabTitleList);

        // The limit equals the number of titles, so with five tabs every page stays alive once
        // created and is not rebuilt when swiping.
        viewPager.setOffscreenPageLimit(tabText.length);
        viewPager.setAdapter(tabLayoutAdapter);

        // Passing false jumps straight to the first page with no scroll animation.
        viewPager.setCurrentItem(0, false);

        // Builds the tabs from the adapter and keeps tab selection and page selection in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initTabLayout() {
        // Selecting a tab also moves the pager; the page-change listener below has empty
        // callbacks.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
