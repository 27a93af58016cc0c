/*
 * Shows the entrust-success screen and decides what happens when the user leaves it. initView
 * takes the entrust type from a sticky result event, and the saved-instance bundle keeps that type
 * across recreation. Leaving by back or by the close icon posts a close event for other screens to
 * react to. The entrust button forwards the type to TradeEntrustActivity as a sticky open event,
 * and both buttons then finish this screen.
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
import com.melvanix.as.entity.event.TradeEntrustAfterSuccessEvent;
import com.melvanix.as.entity.event.TradeEntrustOnResultEvent;
import com.melvanix.as.entity.event.TradeEntrustOpenEvent;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe：委托成功
 */
public class TradeEntrustSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_entrust)
    TextView tvEntrust;

    /**
     * Entrust type forwarded by the entrust button; it comes from the sticky result event or,
     * after recreation, from the saved bundle.
     */
    int tradeEntrustType;

    public static Intent getLaunchIntent(Context context) {
        Intent launchIntent = new Intent(context, TradeEntrustSuccessActivity.class);
        return launchIntent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_entrust_success;
    }

    @Override
    protected void initView() {

        // The sticky event is removed so a later launch cannot read a stale result. If none was
        // posted, the type is TRADE_ENTRUST_TYPE_UNKNOWN, which the entrust button forwards.
        TradeEntrustOnResultEvent remove = EventBus.getDefault().removeStickyEvent(TradeEntrustOnResultEvent.class);
        if (remove == null) {
            tradeEntrustType = TradeEntrustOnResultEvent.TRADE_ENTRUST_TYPE_UNKNOWN;
        } else {
            tradeEntrustType = remove.getTradeEntrustType();
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // On recreation the sticky event was already removed by the first creation, so the value
        // saved in onSaveInstanceState is the one to keep. If the key is missing, getInt falls
        // back to the current value.
        if (savedInstanceState != null) {
            tradeEntrustType = savedInstanceState.getInt("tradeEntrustType", tradeEntrustType);
        }


    }

    @OnClick({R.id.iv_close, R.id.tv_entrust, })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();

                break;
            case R.id.tv_entrust:
                // Posted as sticky rather than plain so the event stays on the bus for the next
                // screen to pick up after it starts.
                EventBus.getDefault().postSticky(new TradeEntrustOpenEvent(tradeEntrustType));
                startActivity(TradeEntrustActivity.getLaunchIntent(this));
                // The detail intent marks leaving through the entrust button. The back path posts
                // the close intent instead.
                EventBus.getDefault().post(new TradeEntrustAfterSuccessEvent(TradeEntrustAfterSuccessEvent.SUCCESS_INTENT_DETAIL));
                break;
            default:

                break;
        }
        // Every click ends here, including the close icon, which has already run onBackPressed and
        // posted the close event.
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in loadData, or the type falls back to the value found
        // in initView.
        outState.putInt("tradeEntrustType", tradeEntrustType);
    }

    @Override
    public void onBackPressed() {
        // The close event is posted after super.onBackPressed, and on every back press, including
        // the one triggered by the close icon.
        super.onBackPressed();
        // 委托成功 - 退出
        EventBus.getDefault().post(new TradeEntrustAfterSuccessEvent(TradeEntrustAfterSuccessEvent.SUCCESS_INTENT_CLOSE));
    }
}
