/*
 * Declares one callback through which an implementing view receives a RoomType.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.RoomType;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface BuildingRoomTypeView extends BaseView {

    void onRoomType(RoomType result);
}
