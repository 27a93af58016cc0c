/*
 * Presenter for confirming a sell entrust. entrustSell submits sellId with vCode, and userWallet
 * fetches a UserWallet; each is one ApiService call registered via addSubscription whose callback
 * reports to the attached TradeEntrustSellConfirmView. Both requests send failures only to
 * showErrorMessage.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.UserWallet;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.TradeEntrustSellConfirmView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

public class TradeEntrustSellConfirmPresenter extends BasePresenter<TradeEntrustSellConfirmView>{

    public TradeEntrustSellConfirmPresenter(TradeEntrustSellConfirmView view) {
        onCreate();
        attachView(view);
    }

    /**
     * sellId and vCode are passed on unchecked, and success carries no data; onEntrustSellConfirm
     * is only a signal.
     */
    public void entrustSell(String sellId,String vCode){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .entrustSell(sellId,vCode),
                new ApiCallback<ResponseInfo>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo model) {
                        view.onEntrustSellConfirm();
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
     * The wallet result goes unwrapped to onUserWallet, null included; this request is independent
     * of entrustSell and may run before or after it.
     */
    public void userWallet(){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .userWallet(),
                new ApiCallback<ResponseInfo<UserWallet>>() {
                    @Override
                    public void onSuccess(ResponseInfo<UserWallet> model) {
                        view.onUserWallet(model.getResult());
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
