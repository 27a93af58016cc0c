/*
 * Sends wallet requests (a withdrawal, a wallet lookup and a paged lookup of balance records)
 * through the ApiService obtained from ManagerFactory, and reports each outcome to the attached
 * WalletView. Every request is registered with addSubscription together with an ApiCallback. A
 * response whose code is 0 goes to the matching view method. Any other code, or a transport
 * failure, goes to view.onError with a numeric tag and a message. onFinish does nothing in all
 * three calls.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.UserWalletModel;
import com.melvanix.as.entity.UserWalletNodeModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.WalletView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

public class WalletPresenter extends BasePresenter<WalletView> {
    /**
     * onCreate runs before attachView. The callbacks below read view, so it must be attached
     * before any response arrives.
     */
    public WalletPresenter(WalletView view) {
        onCreate();
        attachView(view);
    }

    /**
     * 提现
     *
     * @param withdrawlAmount
     * @param bankName
     * @param bankCardNumber
     */
    public void walletWithdrawal(double withdrawlAmount, String bankName, String bankCardNumber) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).walletWithdrawal(withdrawlAmount, bankName, bankCardNumber), new ApiCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo model) {
                // Only code 0 counts as success. Otherwise the server's errmsg is passed on with
                // tag 12, the same tag this call uses for a transport failure.
                if (model.getCode() == 0) {
                    view.walletWithdrawal();
                } else {
                    view.onError(12, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(12, msg);
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * 钱包查询
     */
    public void getUserWallet() {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).getUserWallet(), new ApiCallback<ResponseInfo<UserWalletModel>>() {
            @Override
            public void onSuccess(ResponseInfo<UserWalletModel> model) {
                if (model.getCode() == 0) {
                    view.onUserWallet(model.getResult());
                } else {
                    // A non-zero code is tagged 12 here, while a transport failure below is tagged
                    // 1, so the two cases reach the view under different tags.
                    view.onError(12, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * 钱包余额记录查询
     *
     * @param marker
     * @param limit
     */
    public void getUserWalletNode(String marker, int limit) {
        // marker and limit are forwarded unchanged, and the view receives the whole ListResp, so
        // any paging state stays with the caller.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).getUserWalletNode(marker, limit), new ApiCallback<ResponseInfo<ListResp<UserWalletNodeModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<UserWalletNodeModel>> model) {
                if (model.getCode() == 0) {
                    view.onUserWalletNode(model.getResult());
                } else {
                    view.onError(12, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {
            }
        });

    }
}
