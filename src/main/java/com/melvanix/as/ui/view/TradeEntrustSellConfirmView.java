/*
 * Declares a no-argument call when an entrusted sell is confirmed, and a callback that receives a
 * UserWallet.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.UserWallet;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface TradeEntrustSellConfirmView extends BaseView {

    void onEntrustSellConfirm();

    void onUserWallet(UserWallet result);
}
