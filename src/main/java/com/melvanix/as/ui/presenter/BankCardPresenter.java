/*
 * Manages the user's saved bank accounts: deleting one, marking one as the default, and loading
 * the user's details. Requests go through the ApiService manager from ManagerFactory and are
 * registered with addSubscription. The two write calls show the loading view in onBegin and hide
 * it in onFinish, while userDetail runs without one.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.BankCardView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

public class BankCardPresenter extends BasePresenter<BankCardView> {

    public BankCardPresenter(BankCardView view) {
        onCreate();
        this.attachView(view);
    }

    public void deleteAccount(String id) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .deleteAccount(id), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo model) {
                // The raw result is cast to String; a result of any other type throws
                // ClassCastException here.
                view.onDelBank((String) model.getResult());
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

    /**
     * position is not sent to the server; it is captured by the callback and handed back with the
     * result, so the view gets the row index along with it.
     */
    public void updateDefault(String id,final int position) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .updateDefault(id), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo model) {
                view.onUpdateDefault((String) model.getResult(),position);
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

    /**
     * There is no loading view and no onBegin override, so this call runs without any visible
     * progress until its result or error arrives.
     */
    public void userDetail() {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .userDetail(), new ApiCallback<ResponseInfo<UserDetail>>() {
            @Override
            public void onSuccess(ResponseInfo<UserDetail> model) {
                view.onUserDetail(model.getResult());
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
