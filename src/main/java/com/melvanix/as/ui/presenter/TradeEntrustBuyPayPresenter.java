/*
 * Supports paying for an entrusted purchase and loading the user's wallet. It sends both requests
 * through ApiService and addSubscription, and each failure reaches the TradeEntrustBuyPayView
 * twice: once through showErrorMessage and once through a request-specific error method carrying
 * the same message.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.UserWallet;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.TradeEntrustBuyPayView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

public class TradeEntrustBuyPayPresenter extends BasePresenter<TradeEntrustBuyPayView> {

    public TradeEntrustBuyPayPresenter(TradeEntrustBuyPayView view) {
        onCreate();
        this.attachView(view);
    }

    public void entrustBuyPay(String buyId, String vCode) {
        // buyId is already a String, so String.valueOf resolves to the Object overload, which
        // returns it unchanged, or the text "null" if buyId is null.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).entrustBuyPay(String.valueOf(buyId), vCode), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo model) {
                view.onEntrustBuyPay();
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
                // The view receives both the general error display and the payment-specific error
                // callback with the same message.
                view.onEntrustBuyPayError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void userWallet() {
        // onBegin is not overridden and no loading view is used. The wallet result goes to
        // onUserWallet.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).userWallet(), new ApiCallback<ResponseInfo<UserWallet>>() {
            @Override
            public void onSuccess(ResponseInfo<UserWallet> model) {
                view.onUserWallet(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
                view.onUserWalletError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
