/*
 * Hosts buy and sell entrust lists as two pager pages under a tab indicator. initView consumes a
 * sticky TradeEntrustOpenEvent, loadData builds both list fragments with the event's position and
 * selects its page, and onNewIntent applies a newer event to pages already built. A type of 1
 * targets the sell page at index 1; any other type targets the buy page at index 0.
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
import com.melvanix.as.entity.event.TradeEntrustOpenEvent;
import com.melvanix.as.ui.trade.fragment.TradeEntrustFragment;
import com.melvanix.as.widget.magicindicator.ScaleTransitionNavigatorAdapter;
import com.melvanix.coremodule.adapter.FixedFragmentPagerAdapter;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

/**
 * 委托列表，分买入和卖出两页
 */
public class TradeEntrustActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Kept so onNewIntent can reach the built pages; both stay null until loadData runs.
     */
    TradeEntrustFragment buyEntrustFragment, sellEntrustFragment;
    /**
     * Latest consumed open request, or null when none was posted.
     */
    TradeEntrustOpenEvent tradeEntrustOpenEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_entrust;
    }

    /**
     * The intent has no extras; the starting page comes only from a sticky TradeEntrustOpenEvent
     * posted beforehand.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, TradeEntrustActivity.class);
        return intent;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucent(this);
        tradeEntrustOpenEvent = EventBus.getDefault().removeStickyEvent(TradeEntrustOpenEvent.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        tradeEntrustOpenEvent = EventBus.getDefault().removeStickyEvent(TradeEntrustOpenEvent.class);
        // When the pages are not built yet, the event has still been removed above and so is
        // dropped.
        if (tradeEntrustOpenEvent != null && buyEntrustFragment != null) {


            // For example, type 1 with position 3 shows the sell page and passes 3 to the sell
            // list.
            viewPager.setCurrentItem(tradeEntrustOpenEvent.getTradeEntrustType() == 1 ? 1 : 0);

            if (tradeEntrustOpenEvent.getTradeEntrustType() == 1) {
                sellEntrustFragment.setCurrentItem(tradeEntrustOpenEvent.getPosition());
            } else {
                buyEntrustFragment.setCurrentItem(tradeEntrustOpenEvent.getPosition());
            }

        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        List<String> title = new ArrayList<>();
        title.add("买入");
        title.add("卖出");

        // Only the list matching the event's type gets its position; the other starts at 0, as
        // both do without an event.
        int buyPosition = 0, sellPosition = 0;
        if (tradeEntrustOpenEvent != null) {
            if (tradeEntrustOpenEvent.getTradeEntrustType() == 1) {
                sellPosition = tradeEntrustOpenEvent.getPosition();
            } else {
                buyPosition = tradeEntrustOpenEvent.getPosition();
            }
        }

        List<Fragment> fragments = new ArrayList<>();
        // getInstance takes TRADE_TYPE_BUY or TRADE_TYPE_SELL, while the event uses 1 for sell; the
        // two codes are not interchangeable.
        buyEntrustFragment = TradeEntrustFragment.getInstance(TradeEntrustFragment.TRADE_TYPE_BUY, buyPosition);
        sellEntrustFragment = TradeEntrustFragment.getInstance(TradeEntrustFragment.TRADE_TYPE_SELL, sellPosition);
        fragments.add(buyEntrustFragment);
        fragments.add(sellEntrustFragment);
        FixedFragmentPagerAdapter adapter = new FixedFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 keeps both pages alive off screen, so switching tabs keeps each list's
        // state.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);

        commonNavigator.setAdapter(new ScaleTransitionNavigatorAdapter(viewPager, title));

        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with page scrolls and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // The page is selected only after the adapter is set, since an empty pager has nothing to
        // select.
        if (tradeEntrustOpenEvent != null) {
            viewPager.setCurrentItem(tradeEntrustOpenEvent.getTradeEntrustType() == 1 ? 1 : 0);
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
