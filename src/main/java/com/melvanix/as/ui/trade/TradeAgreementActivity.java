/*
 * Shows a trade agreement page: initView takes the agreement from a sticky TradeAgreementEvent,
 * uses its title as the screen title and loads its URL in the layout's WebView. loadData does
 * nothing, so everything shown comes from that event.
 */
package com.melvanix.as.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.melvanix.as.R;
import com.melvanix.as.entity.TradeAgreement;
import com.melvanix.as.entity.event.TradeAgreementEvent;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class TradeAgreementActivity extends BaseActivity {

    private TradeAgreement tradeAgreement;


    /**
     * The intent carries no extras, so callers must post a sticky TradeAgreementEvent before
     * starting this screen.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, TradeAgreementActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_agreement;
    }

    @Override
    protected void initView() {

        // Removing the sticky event consumes it, so a later launch cannot reuse an old agreement.
        // If none was posted, the screen closes.
        TradeAgreementEvent tradeAgreementEvent = EventBus.getDefault().removeStickyEvent(TradeAgreementEvent.class);
        if (tradeAgreementEvent == null) {
            finish();
            return;
        }
        tradeAgreement = tradeAgreementEvent.getTradeAgreement();
        setTitleText(tradeAgreement.getTitle());

        WebView webView = findViewById(R.id.webView);
        // Only the agreement's URL is passed on; the page content itself is fetched by the
        // WebView.
        webView.loadUrl(tradeAgreement.getUrl());
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }
}
