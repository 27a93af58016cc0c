/*
 * Loads one room type by id and hands it to BuildingRoomTypeView through a single ApiService
 * request registered with addSubscription.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.BuildingRoomTypeView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

/**
 * Describe:选择房间类型持有
 */

public class BuildingRoomTypePresenter extends BasePresenter<BuildingRoomTypeView> {

    public BuildingRoomTypePresenter(BuildingRoomTypeView view) {
        onCreate();
        this.attachView(view);
    }

    public void roomType(String id) {
        // No loading view is shown or hidden for this request.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .roomType(id), new ApiCallback<ResponseInfo<RoomType>>() {
            @Override
            public void onSuccess(ResponseInfo<RoomType> model) {
                view.onRoomType(model.getResult());
            }

            // Failures are dropped here: the view gets no error message and no other callback.
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
