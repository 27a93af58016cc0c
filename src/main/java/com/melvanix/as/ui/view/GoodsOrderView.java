/*
 * Declares callbacks for a goods order flow: an inventory check, self-pickup addresses, wallet
 * detail, a payment code, order detail and a ListResp page of orders, plus int results for receipt
 * confirmation, fast pay and cancelling.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.GoodsOrderDetail;
import com.melvanix.as.entity.SelfAddressInfo;
import com.melvanix.as.entity.WalletInfo;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.ArrayList;

public interface GoodsOrderView extends BaseView {

    /**
     * Passes both a boolean and a message, so the implementation can show the message whether or
     * not the check passed.
     */
    void onInventoryStatus(boolean result, String msg);

    void onAllSelfAddress(ArrayList<SelfAddressInfo> result);

    void onWalletDetail(WalletInfo result);

    void onPayVcode(String result);

    void onOrderDetail(GoodsOrderDetail result);

    void onOrderList(ListResp<GoodsOrderDetail> result);

    void onConfirmReceipt(int result);

    void onFastPay(int result);

    /**
     * Takes Object, so the implementation must check or cast the value itself before using it.
     */
    void onSubmitWalletPay(Object result);

    void onCancelResult(int result);
}
