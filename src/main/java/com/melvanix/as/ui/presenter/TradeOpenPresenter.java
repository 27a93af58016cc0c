/*
 * Asks the server whether trading is open and hands the Integer answer to TradeOpenView. It keeps
 * 0 and 1 as the closed and open status constants, but the presenter forwards the raw value
 * without comparing it to them.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiService;
import com.melvanix.as.api.LcxCallback;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.TradeOpenView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

/**
 * 交易开关
 *
 *
 */

public class TradeOpenPresenter extends BasePresenter<TradeOpenView> {

    /**
     * 交易关闭
     */
    public static final int TRADE_STATUS_CLOSEED = 0;

    /**
     * 交易正常
     */
    public static final int TRADE_STATUS_OPENING = 1;

    public TradeOpenPresenter(TradeOpenView view) {
        onCreate();
        attachView(view);
    }

    /**
     * 交易开关
     */
    public void tradeOpen() {

        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .tradeOpen(), new LcxCallback<ResponseInfo<Integer>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<Integer> resp) {
                        // Any reply that reaches onSuccess is forwarded through getResult() as is,
                        // and isSuccess() is not checked.
                        view.onTradeOpen(resp.getResult());
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        // A failed request reaches the view twice: first as a shown message, then
                        // through onTradeOpenError with the same text.
                        view.onTradeOpenError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
