/*
 * Sends the requests that ask the server for a verification code on an entrusted sell, buy,
 * fixed-price buy or matched order, and reports the outcome to the attached TradeEntrustVCodeView.
 * Each public method builds one ApiService call, hands it with an LcxCallback to addSubscription,
 * and lets the callback talk to the inherited view. A reply counts as success only when
 * isSuccess() holds; otherwise its errmsg is shown, and transport failures show their own message.
 * Only the sell request has its own success callback, while the other three all end in
 * onEntrustBuyVCode.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiService;
import com.melvanix.as.api.LcxCallback;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.TradeEntrustVCodeView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

/**
 * 已委托验证码
 */

public class TradeEntrustVCodePresenter extends BasePresenter<TradeEntrustVCodeView> {

    /**
     * Runs the base presenter's onCreate and then attachView with the given view, before any
     * request method of this instance can be called.
     */
    public TradeEntrustVCodePresenter(TradeEntrustVCodeView view) {
        onCreate();
        attachView(view);
    }

    /**
     * 发送卖入 短信验证码
     *
     * @param sellId 委托编号，卖入的uuid
     */
    public void sendSellVCode(final String sellId) {
        // A reply that reaches onSuccess counts as the code being sent only when isSuccess() holds,
        // as with the buy request.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .checkSell(sellId),
                new LcxCallback<ResponseInfo>() {
                    // onBegin and onFinish are left empty here and in the other three requests, so
                    // this presenter drives no loading indicator.
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo resp) {
                        if (resp.isSuccess()) {
                            view.onEntrustSellVCode();
                        } else {
                            view.showErrorMessage(resp.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure reaches the view only through showErrorMessage, and all four
                        // requests fail this way, so the view cannot tell a failed sell request
                        // from a failed buy one.
                        view.showErrorMessage(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 发送买入 短信验证码
     *
     * @param buyId 委托编号 买入的uuid
     */
    public void sendBuyVCode(final String buyId) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .checkBuy(buyId),
                new LcxCallback<ResponseInfo>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo resp) {
                        if (resp.isSuccess()) {
                            view.onEntrustBuyVCode();
                        } else {
                            view.showErrorMessage(resp.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 发送买入 固定购验证码
     *
     * @param sellId 委托编号-卖出的uuid
     */
    public void sendPriceBuyVCode(final String sellId) {
        // String.valueOf on a String returns it unchanged but turns null into the four-letter text
        // "null", whereas sendSellVCode and sendBuyVCode pass their id as given.
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .checkFixed(String.valueOf(sellId)),
                new LcxCallback<ResponseInfo>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo resp) {
                        if (resp.isSuccess()) {
                            // Success is reported through onEntrustBuyVCode, the same callback
                            // that sendBuyVCode and checkMatched use, so the view must track which
                            // request it issued.
                            view.onEntrustBuyVCode();
                        } else {
                            view.showErrorMessage(resp.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Sends buyId to checkMatched and, like the fixed-price request, wraps it in String.valueOf
     * before sending.
     */
    public void checkMatched(final String buyId) {
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .checkMatched(String.valueOf(buyId)),
                new LcxCallback<ResponseInfo>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo resp) {
                        if (resp.isSuccess()) {
                            view.onEntrustBuyVCode();
                        } else {
                            view.showErrorMessage(resp.getErrmsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
