/*
 * Callbacks for a pay flow: payment success or error, wallet data or its error, and a list of
 * fixed-buy prices. The fixed-buy failure carries no message.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.TradePrice;
import com.melvanix.as.entity.UserWallet;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.List;

public interface TradePriceBuyPayView extends BaseView {
    void onTradePriceBuyPay();

    void onTradePriceBuyPayError(String s);

    void onUserWallet(UserWallet data);

    void onUserWalletError(String s);

    void onTradeFixedBuyDetail(List<TradePrice> data);
    void onTradeFixedBuyDetailError();

}
