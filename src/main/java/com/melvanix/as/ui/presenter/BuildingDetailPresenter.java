/*
 * Loads a room's details for a building detail screen and turns the user's choice into an order or
 * a cart entry. Each method sends one ApiService request through addSubscription and passes the
 * outcome to BuildingsDetailView. createOrder is the only call that reads the body of a failed
 * response: it routes one error code, with the server's error data, to a separate sold-out
 * callback.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.OrderDetail;
import com.melvanix.as.entity.resp.RoomBeanResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.BuildingsDetailView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

/**
 * Describe:小区页展示相关持有
 */

public class BuildingDetailPresenter extends BasePresenter<BuildingsDetailView> {

    public BuildingDetailPresenter(BuildingsDetailView view) {
        onCreate();
        this.attachView(view);
    }

    public void room(String id) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .room(id), new ApiCallback<ResponseInfo<RoomBeanResp>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<RoomBeanResp> model) {
                // Reads the room field of the wrapper; a null result throws NullPointerException
                // before the view is called.
                view.onRoom(model.getResult().room);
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

    public void createOrder(String roomId, String lease, String phone) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .createOrder(roomId, lease, phone), new ApiCallback<ResponseInfo<OrderDetail>>() {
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

            // This overload receives the whole failed response. Only errcode 1100 is acted on: its
            // errdata is cast to OrderDetail and given to onSoldOut. Any other code does nothing
            // in this overload.
            @Override
            public void onFailure(ResponseInfo resp) {
                if (resp.getErrcode() == 1100) {
                    view.onSoldOut((OrderDetail) resp.getErrdata());
                }
            }

            @Override
            public void onFinish() {
                view.hideLoadingView();
            }
        });
    }

    public void addCart(String roomId, String lease) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .addCart(roomId, lease), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(ResponseInfo model) {
                view.onAddCart((String) model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            // A loading view is hidden here although this call's onBegin shows none.
            @Override
            public void onFinish() {
                view.hideLoadingView();
            }
        });
    }
}
