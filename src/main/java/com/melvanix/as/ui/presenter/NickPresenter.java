/*
 * Sends a nickname change through ApiService and reports to a plain BaseView. It shows the loading
 * view when the request begins and hides it on success and in onFinish, while failures are shown
 * as error text.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.coremodule.base.MVP.BasePresenter;
import com.melvanix.coremodule.base.MVP.BaseView;

public class NickPresenter extends BasePresenter<BaseView>{

    public NickPresenter(BaseView view) {
        onCreate();
        attachView(view);
    }

    public void updateNick(String nickName){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).updateNick(nickName), new ApiCallback<ResponseInfo>() {

            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo model) {
                view.hideLoadingView();
                // ResponseInfo is used raw here, so getResult() is handed to onSuccess untyped, as
                // whatever the server returned.
                view.onSuccess(model.getResult());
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
