/*
 * Declares callbacks for entrusting a sale: entrust info, an estimated price as a double, and a
 * TradeEntrustSaveSell result.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.TradeBuyEntrustInfo;
import com.melvanix.as.entity.TradeEntrustSaveSell;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface TradeEntrustSellView extends BaseView {

    /**
     * Receives the same TradeBuyEntrustInfo type that TradeEntrustBuyView uses, so both sides
     * share one model.
     */
    void onEntrustInfo(TradeBuyEntrustInfo info);

    void onEstimatePrice(double result);

    void onSaveSell(TradeEntrustSaveSell result);
}
