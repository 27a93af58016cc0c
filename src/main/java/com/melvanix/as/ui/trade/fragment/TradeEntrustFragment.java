/*
 * Shows the entrust records for one trade direction, buy or sell, as a swipeable pager of list
 * pages with a matching tab strip. The factory methods put the direction and an optional starting
 * tab index into the argument bundle, and onAttach reads them back into fields. initView adds a
 * listener that moves the pager when a tab is tapped. loadData builds one TradeEntrustListFragment
 * per entrust type (current, history, deal), each with the same direction, and binds them to the
 * pager and tabs.
 */
package com.melvanix.as.ui.trade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.melvanix.as.R;
import com.melvanix.coremodule.adapter.TabLayoutAdapter;
import com.melvanix.coremodule.base.MVP.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TradeEntrustFragment extends BaseFragment
{
    /**
     * TradeEntrustListFragment reads this same key from its own arguments.
     */
    public static final String BUNDLE_KEY_TRADE_TYPE = "KEY_TRADE_TYPE";

    public static final int TRADE_TYPE_BUY = 1;                 //买入
    public static final int TRADE_TYPE_SELL = 2;                //卖出


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled from the arguments in onAttach. If there are no arguments they stay 0, and 0 matches
     * neither trade type constant.
     */
    int tradeType;
    int position;

    /**
     * No "position" is stored, so onAttach falls back to tab 0.
     */
    public static TradeEntrustFragment getInstance(int status)
    {
        TradeEntrustFragment fragment = new TradeEntrustFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_TRADE_TYPE, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * position is the tab index to open first. For example, 2 opens the deal list, because of the
     * order in which loadData adds the pages.
     */
    public static TradeEntrustFragment getInstance(int status,int position)
    {
        TradeEntrustFragment fragment = new TradeEntrustFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_TRADE_TYPE, status);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // A missing key falls back to buy.
            tradeType = bundle.getInt(BUNDLE_KEY_TRADE_TYPE, TRADE_TYPE_BUY);
            position = bundle.getInt("position", 0);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_trade_entrust;
    }

    @Override
    protected void initView(View view)
    {
        initTabLayout();
    }

    @Override
    protected void loadData(Bundle savedInstanceState)
    {
        // Titles are paired by index with the pages added below: index 0 is current, 1 is history,
        // 2 is deal.
        String[] titles = getResources().getStringArray(R.array.entrust_item);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TradeEntrustListFragment.getInstance(tradeType, TradeEntrustListFragment.TRADE_ENTRUST_TYPE_CURRENT));
        fragments.add(TradeEntrustListFragment.getInstance(tradeType, TradeEntrustListFragment.TRADE_ENTRUST_TYPE_HISTORY));
        fragments.add(TradeEntrustListFragment.getInstance(tradeType, TradeEntrustListFragment.TRADE_ENTRUST_TYPE_DEAL));
        // The child fragment manager makes the pages owned by this fragment rather than by the
        // activity.
        TabLayoutAdapter adapter = new TabLayoutAdapter(getChildFragmentManager());
        adapter.setFragmentList(fragments,Arrays.asList(titles));
        // The limit is set to the title count, so with three titles every page stays alive while
        // the user swipes and none is rebuilt.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(adapter);
        // This jumps without animation, and it runs before setupWithViewPager so the tab strip
        // selects the tab matching the pager's current item.
        viewPager.setCurrentItem(position, false);
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * This needs the view to be bound already, because it uses the viewPager field directly.
     */
    public void setCurrentItem(int position)
    {
        viewPager.setCurrentItem(position, false);
    }


    private void initTabLayout()
    {
        tabLayout.setSelectedTabIndicator(getResources().getDrawable(R.drawable.shape_theme_3));
        // Tapping a tab scrolls the pager to the same index with animation.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }
}
