/*
 * Loads the data of one contract-hall detail screen, with each request keyed by roomTypeId, and
 * hands the parsed result straight to TradeMarketDetailView. Every method issues one ApiService
 * call through addSubscription with an ApiCallback. Its onSuccess forwards model.getResult()
 * without looking at isSuccess(), and its onFailure only calls showErrorMessage. The three list
 * requests take a marker and a limit for paging, which the presenter passes through without
 * holding any paging state of its own.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.TradeBuyEntrustInfo;
import com.melvanix.as.entity.resp.TabMarketResp;
import com.melvanix.as.entity.resp.TradeBroadcastResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.TradeMarketDetailView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

/**
 * 合约大厅-详情
 *
 */
public class TradeMarketDetailPresenter extends BasePresenter<TradeMarketDetailView> {

    public TradeMarketDetailPresenter(TradeMarketDetailView view) {
        onCreate();
        attachView(view);
    }

    /**
     * Uses the tabLatest endpoint and delivers its TradeBuyEntrustInfo through onEntrustInfo.
     */
    public void entrustInfo(String roomTypeId) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .tabLatest(roomTypeId), new ApiCallback<ResponseInfo<TradeBuyEntrustInfo>>() {
                    @Override
                    public void onSuccess(ResponseInfo<TradeBuyEntrustInfo> model) {
                        view.onEntrustInfo(model.getResult());
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                    }

                    // onFinish is empty in all four callbacks, so this presenter clears no loading
                    // state.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 合约大厅-卖入成交
     *
     * @param roomTypeId
     * @param marker
     * @param limit
     */
    public void tabMarket(String roomTypeId, String marker, int limit) {
        // marker and limit go to tabMarket unchanged, and no page state is kept, so repeating a
        // call with the same marker sends the same request again.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .tabMarket(roomTypeId, marker, limit), new ApiCallback<ResponseInfo<TabMarketResp>>() {
                    @Override
                    public void onSuccess(ResponseInfo<TabMarketResp> model) {
                        view.onTabMarket(model.getResult());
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
     * 合约大厅-买入成交
     *
     * @param roomTypeId
     * @param marker
     * @param limit
     */
    public void tabFlowInto(String roomTypeId, String marker, final int limit) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .tabFlowInto(roomTypeId, marker, limit), new ApiCallback<ResponseInfo<TabMarketResp>>() {
                    @Override
                    public void onSuccess(ResponseInfo<TabMarketResp> model) {
                        // Buy-side trades arrive through onTabMarket, the same callback that
                        // tabMarket uses, so a view that issues both must know which request a
                        // result belongs to.
                        view.onTabMarket(model.getResult());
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
     * 交易所-广播
     *
     * @param roomTypeId
     * @param marker
     * @param limit
     */
    public void tabBroadcast(String roomTypeId, String marker, final int limit) {
        // Broadcast entries have their own response type, TradeBroadcastResp, and their own view
        // callback, onTabBroadcast.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .tabBroadcast(roomTypeId, marker, limit), new ApiCallback<ResponseInfo<TradeBroadcastResp>>() {
                    @Override
                    public void onSuccess(ResponseInfo<TradeBroadcastResp> model) {
                        view.onTabBroadcast(model.getResult());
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
