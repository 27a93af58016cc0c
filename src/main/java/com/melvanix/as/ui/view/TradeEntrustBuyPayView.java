/*
 * Declares paired success and failure callbacks. Entrust-buy payment and wallet retrieval each
 * have a result method and a matching error method taking a String.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.UserWallet;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface TradeEntrustBuyPayView extends BaseView {

    void onEntrustBuyPay();

    void onEntrustBuyPayError(String msg);

    void onUserWallet(UserWallet result);

    void onUserWalletError(String msg);
}
