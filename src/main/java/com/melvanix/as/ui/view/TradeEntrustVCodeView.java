/*
 * Declares three no-argument calls, one for each kind of verification code sent: trade-price buy,
 * entrusted sell and entrusted buy.
 */
package com.melvanix.as.ui.view;

import com.melvanix.coremodule.base.MVP.BaseView;

public interface TradeEntrustVCodeView extends BaseView{

    void onTradePriceBuyVCode();

    void onEntrustSellVCode();

    void onEntrustBuyVCode();
}
