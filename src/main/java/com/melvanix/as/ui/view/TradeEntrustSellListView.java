/*
 * Declares callbacks for a sell listing: a ProductResp, an int trade-open status with its error,
 * room types, areas and communities.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.resp.ProductResp;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.List;

public interface TradeEntrustSellListView extends BaseView {

    void onProductResp(ProductResp result);

    void onTradeOpen(int result);

    void onTradeOpenError(String msg);

    /**
     * Unlike TradeEntrustBuyView, room types, areas and communities have no error counterparts
     * here.
     */
    void onRoomTypes(List<RoomType> result);

    void onAreaList(List<Area> result);

    void onCommunity(List<CommunitiesInfo> result);
}
