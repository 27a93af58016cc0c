/*
 * Saves a read record on the server through tradeSaveRead, which takes no arguments, and passes
 * the String result of the reply to TradeReadView.onSaveRead.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiService;
import com.melvanix.as.api.LcxCallback;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.TradeReadView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

/**
 * 交易阅读
 *
 */

public class TradeReadPresenter extends BasePresenter<TradeReadView> {

    public TradeReadPresenter(TradeReadView view) {
        onCreate();
        attachView(view);
    }

    /**
     * 保存阅读记录
     */
    public void tradeSaveRead() {

        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .tradeSaveRead(),
                new LcxCallback<ResponseInfo<String>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> resp) {

                        // Reaching onSuccess is enough: isSuccess() is not checked, and the result
                        // is forwarded even when it is null.
                        view.onSaveRead(resp.getResult());

                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure only shows the message, and there is no read-specific error
                        // callback.
                        view.showErrorMessage(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
