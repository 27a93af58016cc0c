/*
 * Supplies the data for creating a buy entrust step by step: communities, then areas for a chosen
 * community id, then room types for a chosen area id. It also covers entrust info and a price
 * estimate for a room type, saving the entrust, and the user's wallet. Each method sends its
 * ApiService request through addSubscription and passes the typed result to the matching
 * TradeEntrustBuyView callback. Every method except estimatePrice also reports failures to a
 * request-specific error method alongside showErrorMessage. No method here touches the loading
 * view.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.Entrust;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.TradeBuyEntrustInfo;
import com.melvanix.as.entity.TradeEntrustSaveBuy;
import com.melvanix.as.entity.UserWallet;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.http.gson.IGson;
import com.melvanix.as.ui.view.TradeEntrustBuyView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.List;

public class TradeEntrustBuyPresenter extends BasePresenter<TradeEntrustBuyView> {

    public TradeEntrustBuyPresenter(TradeEntrustBuyView view) {
        onCreate();
        this.attachView(view);
    }

    public void cascadedCommunities() {
        // The list of CommunitiesInfo is passed on as returned. A failure calls both
        // showErrorMessage and onCommunityError with the same message.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).cascadedCommunities(), new ApiCallback<ResponseInfo<List<CommunitiesInfo>>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<List<CommunitiesInfo>> model) {
                view.onCommunity(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
                view.onCommunityError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void areaList(int communityId) {
        // communityId is converted with String.valueOf, so 42 is sent as "42", together with a
        // fixed true flag.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).areaList(String.valueOf(communityId), true), new ApiCallback<ResponseInfo<List<Area>>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<List<Area>> model) {
                view.onAreaList(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
                view.onAreaListError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void roomTypes(int areaId) {
        // areaId is converted to its decimal text in the same way; for example, 7 becomes "7".
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).roomTypes(String.valueOf(areaId)), new ApiCallback<ResponseInfo<List<RoomType>>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<List<RoomType>> model) {
                view.onRoomTypes(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
                view.onRoomTypesError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void entrustInfo(String roomTypeId) {
        // roomTypeId is already a String and is sent unchanged. onBegin is not overridden here, so
        // ApiCallback's own onBegin applies.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).entrustInfo(roomTypeId), new ApiCallback<ResponseInfo<TradeBuyEntrustInfo>>() {
            @Override
            public void onSuccess(ResponseInfo<TradeBuyEntrustInfo> model) {
                view.onEntrustInfo(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
                view.onEntrustInfoError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void estimatePrice(String roomTypeId, int startYear, int endYear, int serial) {
        // startYear, endYear and serial travel as ints. The Double result is handed over boxed,
        // and a failure only calls showErrorMessage, with no estimate-specific error method.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).estimatePrice(roomTypeId, startYear, endYear, serial), new ApiCallback<ResponseInfo<Double>>() {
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

    public void saveBuy(Entrust entrust) {
        // The Entrust object is serialized to JSON text with IGson before sending. The
        // TradeEntrustSaveBuy result goes to onSaveBuy.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).saveBuy(IGson.getInstance().toJsonString(entrust)), new ApiCallback<ResponseInfo<TradeEntrustSaveBuy>>() {
            @Override
            public void onSuccess(ResponseInfo<TradeEntrustSaveBuy> model) {
                view.onSaveBuy(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
                view.onSaveBuyError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void userWallet() {
        // Matches TradeEntrustBuyPayPresenter.userWallet: the wallet goes to onUserWallet, and a
        // failure reaches both showErrorMessage and onUserWalletError.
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
