/*
 * Shows the result after a fixed-price purchase and routes the user onward. It takes the
 * purchase's TradeEntrust from a sticky result event. Back, or the close icon, posts a close event
 * carrying that TradeEntrust, which TradePriceBuyPayActivity handles by finishing. The detail
 * button instead opens TradeEntrustActivity through a sticky open event and posts a detail event,
 * and every click finishes this screen.
 */
package com.melvanix.as.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvanix.as.R;
import com.melvanix.as.entity.TradeEntrust;
import com.melvanix.as.entity.event.TradeEntrustAfterSuccessEvent;
import com.melvanix.as.entity.event.TradeEntrustOpenEvent;
import com.melvanix.as.entity.event.TradePriceAfterSuccessEvent;
import com.melvanix.as.entity.event.TradePriceOnResultEvent;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe：委托一口价成功页面
 */
public class TradePriceSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    /**
     * Stays null when no sticky result event was posted; the close event then carries null.
     */
    TradeEntrust tradeEntrust;


    public static Intent getLaunchIntent(Context context) {
        Intent launchIntent = new Intent(context, TradePriceSuccessActivity.class);
        return launchIntent;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_price_success;
    }

    @Override
    protected void initView() {

        TradePriceOnResultEvent remove = EventBus.getDefault().removeStickyEvent(TradePriceOnResultEvent.class);
        if (remove != null) {
            tradeEntrust = remove.getTradeEntrust();
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {


    }

    @OnClick({R.id.iv_close, R.id.tv_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();

                break;
            case R.id.tv_detail:
                // 一口价合约
                EventBus.getDefault().postSticky(new TradeEntrustOpenEvent(0, 2));
                // The sticky open event posted just above is left on the bus for
                // TradeEntrustActivity to read.
                startActivity(TradeEntrustActivity.getLaunchIntent(this));
                EventBus.getDefault().post(new TradeEntrustAfterSuccessEvent(TradeEntrustAfterSuccessEvent.SUCCESS_INTENT_DETAIL));
                break;
            default:

                break;
        }
        // Runs for both buttons; for the close icon the close event has already been posted by
        // onBackPressed.
        finish();
    }

    @Override
    public void onBackPressed() {
        // The close event is posted after the parent handling, on every back press, including the
        // one from the close icon.
        super.onBackPressed();
        // 委托成功 - 退出
        EventBus.getDefault().post(new TradePriceAfterSuccessEvent(TradePriceAfterSuccessEvent.SUCCESS_INTENT_CLOSE, tradeEntrust));
    }

}
