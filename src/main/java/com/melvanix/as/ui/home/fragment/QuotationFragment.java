/*
 * Hosts a title bar over a two-page ViewPager whose tab strip is a MagicIndicator. initView only
 * hides the back arrow and lets the title bar sit under a transparent status bar. The pager, its
 * adapter and the tab navigator are all built in firstResume rather than initView. The title list
 * and the fragment list are parallel, so index 0 of each forms the first tab and page.
 * setCurrentItem lets a caller switch pages once that setup has run.
 */
package com.melvanix.as.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.ui.trade.fragment.TradeOptionalFragment;
import com.melvanix.as.ui.trade.fragment.TradeQuotationFragment;
import com.melvanix.as.widget.magicindicator.ScaleTransitionNavigatorAdapter;
import com.melvanix.coremodule.adapter.FixedFragmentPagerAdapter;
import com.melvanix.coremodule.base.MVP.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class QuotationFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_quotation;

    }

    @Override
    protected void initView(View view) {
        ivBack.setVisibility(View.GONE);
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), rlTitle);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void firstResume() {
        super.firstResume();
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        // Titles by position; the order must match the fragment list below.
        List<String> title = new ArrayList<>();
        title.add("行情");
        title.add("自选");


        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TradeQuotationFragment.getInstance());
        fragments.add(TradeOptionalFragment.getInstance());


        FixedFragmentPagerAdapter adapter = new FixedFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // With a limit equal to the page count (2), both pages stay attached while either one is
        // shown, so switching tabs does not recreate either page's view.
        int OFFSCREEN_PAGE_LIMIT = fragments.size();
        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        viewPager.setAdapter(adapter);


        // The navigator adapter gets the same pager that already has its adapter, so tabs and
        // pages share one position index.
        commonNavigator.setAdapter(new ScaleTransitionNavigatorAdapter(viewPager, title));
        magicIndicator.setNavigator(commonNavigator);
        // Binding adds a page-change listener so that swipes on the pager move the indicator along
        // with them.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }


    /**
     * ViewPager clamps pos into 0..1 here, and the call does nothing until firstResume has set the
     * adapter.
     */
    public void setCurrentItem(int pos){
        viewPager.setCurrentItem(pos);
    }

}
