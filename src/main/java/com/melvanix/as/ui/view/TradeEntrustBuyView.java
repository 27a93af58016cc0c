/*
 * Declares callbacks for an entrusted-buy form: an estimated price as a double, wallet, entrust
 * info, saving the buy, room types, areas and communities. Each result method has a matching error
 * method taking a String message, so every request has its own failure path.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.TradeBuyEntrustInfo;
import com.melvanix.as.entity.TradeEntrustSaveBuy;
import com.melvanix.as.entity.UserWallet;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.List;

public interface TradeEntrustBuyView extends BaseView {

    /**
     * This method has no error counterpart, unlike the other requests here.
     */
    void onEstimatePrice(double result);

    void onUserWallet(UserWallet result);

    void onUserWalletError(String msg);

    void onEntrustInfo(TradeBuyEntrustInfo result);

    void onEntrustInfoError(String msg);

    void onSaveBuy(TradeEntrustSaveBuy result);

    void onSaveBuyError(String msg);

    void onRoomTypes(List<RoomType> result);

    void onRoomTypesError(String msg);

    void onAreaList(List<Area> result);

    void onAreaListError(String msg);

    void onCommunity(List<CommunitiesInfo> result);

    void onCommunityError(String msg);
}
