/*
 * Callbacks that pair each result with an error variant: prices, recommended prices, room types,
 * trade-open status, communities and areas. Each success callback receives the response object or
 * list, and each error callback receives only a text message.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.resp.TradePriceResp;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.List;

public interface TradePriceView extends BaseView {
    void onTradePrice(TradePriceResp resp);
    void onTradePriceError(String s);

    void onTradePriceRecommend(TradePriceResp data);
    void onTradePriceRecommendError(String msg);

    void onRoomTypes(List<RoomType> data);
    void onRoomTypesError(String s);

    void onTradeOpen(int status);
    void onTradeOpenError(String s);

    void onCommunity(List<CommunitiesInfo> data);
    void onCommunityError(String msg);

    void onAreaList(List<Area> data);
    void onAreaListError(String s);
}
