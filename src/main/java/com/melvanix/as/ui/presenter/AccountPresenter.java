/*
 * Requests wallet, flow, commission, withdrawal and promotion data from the server for an account
 * screen, and hands each result or error message back to the attached view. Each public method
 * gets the ApiService manager from ManagerFactory and registers the call with addSubscription
 * along with an anonymous callback. The method then returns without waiting for the response. The
 * two wallet calls post hand-built JSON bodies and read results through getData, while the other
 * calls pass plain arguments and read through getResult. Only withdraw and promotionSettings wrap
 * the request in the loading view.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.api.LcxCallback;
import com.melvanix.as.entity.AccountInfo;
import com.melvanix.as.entity.Commission;
import com.melvanix.as.entity.PromotionSettings;
import com.melvanix.as.entity.WalletInfo;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.AccountView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AccountPresenter extends BasePresenter<AccountView> {

    /**
     * The view is attached here, so every callback below uses view without a null check.
     */
    public AccountPresenter(AccountView view) {
        onCreate();
        this.attachView(view);
    }

    public void walletDetail(long userId) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The body is built by string concatenation; a long prints as a bare number, so no quoting
        // is needed, e.g. userId 42 gives {"userId":42}.
        String jsonStr = "{\"userId\":" + userId + "}";
        RequestBody body = RequestBody.create(JSON, jsonStr);
        // Uses LcxCallback rather than ApiCallback, and the result is read with getData, not
        // getResult.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).walletDetail(body), new LcxCallback<ResponseInfo<WalletInfo>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(ResponseInfo<WalletInfo> model) {
                view.onWalletDetail(model.getData());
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

    public void walletTotalFlow(long userId, int currentPage, int pageSize) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Example: userId 42, page 1, size 20 yields {"userId":42,"currentPage":1,"pageSize":20};
        // the paging values are not checked, so zero or negative numbers reach the server as
        // given.
        String jsonStr = "{\"userId\":" + userId + ",\"currentPage\":" + currentPage + ",\"pageSize\":" + pageSize + "}";
        RequestBody body = RequestBody.create(JSON, jsonStr);
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).walletTotalFlow(body),
                new LcxCallback<ResponseInfo<ListResp<AccountInfo>>>() {
                    @Override
                    public void onSuccess(ResponseInfo<ListResp<AccountInfo>> model) {
                        view.onWalletTotalFlow(model.getData());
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

    public void commission() {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .commission(), new ApiCallback<ResponseInfo<Commission>>() {
            @Override
            public void onBegin() {
                super.onBegin();
            }

            @Override
            public void onSuccess(ResponseInfo<Commission> model) {
                view.onCommission(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            // Only this call in the class overrides onNetError, so a network error code reaches
            // the view through showNetWorkError instead of as a text message.
            @Override
            public void onNetError(int errcode) {
                view.showNetWorkError(errcode);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * marker and limit go straight to the service; the result goes to onCommissionList, not
     * onWalletTotalFlow, although both carry a ListResp of AccountInfo.
     */
    public void commissionBill(String marker, int limit) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .commissionBill(marker, limit), new ApiCallback<ResponseInfo<ListResp<AccountInfo>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<AccountInfo>> model) {
                view.onCommissionList(model.getResult());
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


    public void withdraw(double amount, String bank) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .withdraw(amount, bank), new ApiCallback<ResponseInfo>() {
            // The loading view shown here is hidden in onFinish, not in onSuccess or onFailure.
            @Override
            public void onBegin() {
                super.onBegin();
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo model) {
                // The response body is ignored; the view is only told that the call succeeded.
                view.onWithdrawSuccess();
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
                view.hideLoadingView();
            }
        });
    }

    public void promotionSettings() {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .promotionSettings(), new ApiCallback<ResponseInfo<PromotionSettings>>() {
            @Override
            public void onBegin() {
                super.onBegin();
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<PromotionSettings> model) {
                view.onSettings(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
                view.hideLoadingView();
            }
        });
    }
}
