/*
 * Declares three callbacks that feed a listing screen: a list of RoomnosInfo, a RoomsResp page,
 * and a plain list of recommended RoomInfo.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.RoomInfo;
import com.melvanix.as.entity.RoomnosInfo;
import com.melvanix.as.entity.resp.RoomsResp;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.List;

/**
 * 楼盘列表
 */
public interface BuildingsListView extends BaseView {

    void onRoomnos(List<RoomnosInfo> roomnos);

    void onRooms(RoomsResp roomsResp);

    /**
     * Takes a bare List instead of a response wrapper like RoomsResp, so only the items arrive
     * here.
     */
    void onRecommendedRooms(List<RoomInfo> rooms);
}
