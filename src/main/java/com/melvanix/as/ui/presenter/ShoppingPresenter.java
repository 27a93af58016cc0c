/*
 * Backs a shopping-cart screen by listing cart rooms, removing entries and creating an order from
 * the cart. Each method passes an ApiService request and an anonymous ApiCallback to
 * addSubscription. Success hands the result to the matching ShoppingView method, failure calls
 * showErrorMessage, and onFinish hides the loading view in all three methods.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.OrderDetail;
import com.melvanix.as.entity.resp.ShoppingResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.ShoppingView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

public class ShoppingPresenter extends BasePresenter<ShoppingView> {

    public ShoppingPresenter(ShoppingView view) {
        onCreate();
        this.attachView(view);
    }

    public void cartRooms(String marker, int limit) {
        // marker and limit are forwarded unchanged. onBegin shows nothing, but onFinish still
        // hides the loading view, so any indicator already showing is dismissed after either
        // outcome.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).cartRooms(marker, limit), new ApiCallback<ResponseInfo<ShoppingResp>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<ShoppingResp> model) {
                view.onCartRooms(model.getResult());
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

    public void remove(String cartRoomIds) {
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).remove(cartRoomIds), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo model) {
                // ResponseInfo is untyped here, so the result is cast to String; a non-String
                // result throws ClassCastException inside the callback, while a null result passes
                // through.
                view.onRemove((String) model.getResult());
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

    public void createOrder(String cartInput, String orderInput, byte ignoreSellOut) {
        // cartInput and orderInput are sent as prepared strings and ignoreSellOut as a byte flag.
        // The loading view covers the request from onBegin to onFinish.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).createOrder(cartInput, orderInput, ignoreSellOut), new ApiCallback<ResponseInfo<OrderDetail>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<OrderDetail> model) {
                view.onCreateOrder(model.getResult());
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
