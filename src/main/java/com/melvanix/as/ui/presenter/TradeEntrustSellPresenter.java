/*
 * Presenter for creating a sell entrust. entrustInfo loads a TradeBuyEntrustInfo for a room type,
 * estimatePrice asks for a Double price for a room type and year range, and saveSell submits a
 * SellEntrust and returns a TradeEntrustSaveSell. Each is one ApiService call registered via
 * addSubscription, whose callback passes the unwrapped result to the attached TradeEntrustSellView
 * and sends failures only to showErrorMessage. The three calls share no state and can be made in
 * any order.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.SellEntrust;
import com.melvanix.as.entity.TradeBuyEntrustInfo;
import com.melvanix.as.entity.TradeEntrustSaveSell;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.http.gson.IGson;
import com.melvanix.as.ui.view.TradeEntrustSellView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

public class TradeEntrustSellPresenter extends BasePresenter<TradeEntrustSellView>{

    public TradeEntrustSellPresenter(TradeEntrustSellView view) {
        onCreate();
        attachView(view);
    }

    /**
     * The SellEntrust is turned into a JSON string by IGson, and that string alone is the request
     * argument to saveSell.
     */
    public void saveSell(SellEntrust entrust){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .saveSell(IGson.getInstance().toJsonString(entrust)),
                new ApiCallback<ResponseInfo<TradeEntrustSaveSell>>() {
                    @Override
                    public void onSuccess(ResponseInfo<TradeEntrustSaveSell> model) {
                        view.onSaveSell(model.getResult());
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
     * roomTypeId is sent as given, and the TradeBuyEntrustInfo result reaches onEntrustInfo
     * unwrapped, null included.
     */
    public void entrustInfo(String roomTypeId){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .entrustInfo(roomTypeId),
                new ApiCallback<ResponseInfo<TradeBuyEntrustInfo>>() {
                    @Override
                    public void onSuccess(ResponseInfo<TradeBuyEntrustInfo> model) {
                        view.onEntrustInfo(model.getResult());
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
     * roomTypeId, the years and serial go to estimatePrice as given and are not checked here, for
     * example whether startYear comes after endYear; the Double result, which may be null, reaches
     * onEstimatePrice.
     */
    public void estimatePrice(String roomTypeId,int startYear,int endYear,int serial){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .estimatePrice(roomTypeId,startYear,endYear,serial),
                new ApiCallback<ResponseInfo<Double>>() {
                    @Override
                    public void onSuccess(ResponseInfo<Double> model) {
                        view.onEstimatePrice(model.getResult());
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
