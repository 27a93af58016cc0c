/*
 * Shows market quotations and the user's optional list as two swipeable pages under a tab bar.
 * loadData builds the pager and the indicator, binds them together and selects the starting page
 * from the "selectId" extra. startActivity(context, selectId) sets that extra, while
 * getLaunchIntent leaves it out so the first page opens.
 */
package com.melvanix.as.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.ui.trade.fragment.TradeOptionalFragment;
import com.melvanix.as.ui.trade.fragment.TradeQuotationFragment;
import com.melvanix.as.widget.magicindicator.ScaleTransitionNavigatorAdapter;
import com.melvanix.coremodule.adapter.FixedFragmentPagerAdapter;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * @Describe：行情 - 自选
 */
public class TradeQuotationActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, TradeQuotationActivity.class);
    }

    /**
     * selectId is a page index in the order loadData adds pages: 0 is quotation and 1 is optional.
     */
    public static void startActivity(Context context, int selectId) {
        Intent intent = new Intent(context, TradeQuotationActivity.class);
        // 要选择的方式
        intent.putExtra("selectId", selectId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_quotation;
    }

    @Override
    protected void initView() {

        // Makes the status bar translucent so the layout draws under it.
        StatusBarUtil.setTranslucent(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);

        // Titles must be added in the same order as the fragments, because the indicator matches a
        // tab to a page by index.
        List<String> title = new ArrayList<>();
        title.add("行情");
        title.add("自选");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TradeQuotationFragment.getInstance());
        fragments.add(TradeOptionalFragment.getInstance());
        FixedFragmentPagerAdapter mFixedAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // The limit equals the page count (2), so neither fragment is destroyed while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(mFixedAdapter);

        commonNavigator.setAdapter(new ScaleTransitionNavigatorAdapter(viewPager, title));
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's highlight in step with pager swipes. The navigator adapter
        // is built with the pager, which lets a tab tap change the page.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Defaults to the first page when the activity was started without the extra.
        int selectId = getIntent().getIntExtra("selectId", 0);
        viewPager.setCurrentItem(selectId);


    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
