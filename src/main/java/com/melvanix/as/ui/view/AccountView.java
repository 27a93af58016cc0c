/*
 * Declares what an implementing view must handle for account screens: a WalletInfo, a Commission,
 * two ListResp pages of AccountInfo, a PromotionSettings value, and a no-argument call when a
 * withdrawal succeeds.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.AccountInfo;
import com.melvanix.as.entity.Commission;
import com.melvanix.as.entity.PromotionSettings;
import com.melvanix.as.entity.WalletInfo;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface AccountView extends BaseView {
    void onWalletDetail(WalletInfo result);
    void onCommission(Commission result);
    /**
     * Shares its ListResp<AccountInfo> parameter type with onWalletTotalFlow, so a single list
     * renderer can serve both callbacks.
     */
    void onCommissionList(ListResp<AccountInfo> result);
    void onWalletTotalFlow(ListResp<AccountInfo> result);
    void onWithdrawSuccess();
    void onSettings(PromotionSettings result);
}
