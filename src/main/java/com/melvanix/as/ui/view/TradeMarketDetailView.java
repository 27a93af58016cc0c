/*
 * Declares the callbacks a view gets for one market detail: entrust info, broadcast data and
 * market data. Each callback receives one response object.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.TradeBuyEntrustInfo;
import com.melvanix.as.entity.resp.TabMarketResp;
import com.melvanix.as.entity.resp.TradeBroadcastResp;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface TradeMarketDetailView extends BaseView {

    void onEntrustInfo(TradeBuyEntrustInfo data);

    void onTabBroadcast(TradeBroadcastResp resp);

    void onTabMarket(TabMarketResp resp);
}
