/*
 * Fetches room listings for a building list screen: cascaded room numbers for an area and room
 * type, a filtered page of rooms, and recommended rooms for a range of years. Each method
 * registers one ApiService call with addSubscription and hands the result list or the error text
 * to BuildingsListView. Only rooms builds its own query parameters, as a map of strings.
 */
package com.melvanix.as.ui.presenter;

import android.text.TextUtils;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.RoomInfo;
import com.melvanix.as.entity.RoomnosInfo;
import com.melvanix.as.entity.resp.RoomsResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.BuildingsListView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.HashMap;
import java.util.List;

/**
 * Describe:列表页展示相关持有
 */

public class BuildingListPresenter extends BasePresenter<BuildingsListView> {

    public BuildingListPresenter(BuildingsListView view) {
        onCreate();
        this.attachView(view);
    }

    /**
     * Calls cascadedRoomnos; no loading view is shown, though onFinish hides one.
     */
    public void roomnos(String areaId, String roomTypeId) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .cascadedRoomnos(areaId, roomTypeId), new ApiCallback<ResponseInfo<List<RoomnosInfo>>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(ResponseInfo<List<RoomnosInfo>> model) {
                view.onRoomnos(model.getResult());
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

    public void rooms(String examContent, String last, String limit) {
        // filter and limit are put in unconditionally, null values included, since HashMap accepts
        // null values.
        HashMap<String, String> map = new HashMap<>();
        map.put("filter", examContent);
        // TextUtils.isEmpty is true for both null and "", so a call without a last marker sends
        // only filter and limit; last "r9" adds marker=r9.
        if(!TextUtils.isEmpty(last)){
            map.put("marker", last);
        }
        map.put("limit", limit);
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .rooms(map), new ApiCallback<ResponseInfo<RoomsResp>>() {
            @Override
            public void onSuccess(ResponseInfo<RoomsResp> model) {
                view.onRooms(model.getResult());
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
     * The year range is passed on unchecked, so a startYear greater than endYear is sent as given.
     */
    public void recommendedRooms(int areaId, long roomTypeId,int startYear,int endYear) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .recommendedRooms(areaId, roomTypeId, startYear, endYear), new ApiCallback<ResponseInfo<List<RoomInfo>>>() {
            @Override
            public void onSuccess(ResponseInfo<List<RoomInfo>> model) {
                view.onRecommendedRooms(model.getResult());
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
