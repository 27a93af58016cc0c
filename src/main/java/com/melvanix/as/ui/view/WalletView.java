/*
 * Wallet screen callbacks: a withdrawal notice with no arguments, wallet data, a node list, and
 * one shared error callback that tells failures apart by request code.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.UserWalletModel;
import com.melvanix.as.entity.UserWalletNodeModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface WalletView extends BaseView{

    void walletWithdrawal();

    void onUserWallet(UserWalletModel data);

    void onUserWalletNode(ListResp<UserWalletNodeModel> data);

    void onError(int requestCode, String msg);
}
