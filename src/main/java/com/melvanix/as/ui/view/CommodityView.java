/*
 * Declares the callbacks a commodity shopping screen implements, covering product lists, types and
 * detail, wallet and addresses, pickup points, payment and SMS steps, and order list and detail.
 * Most results arrive as one typed value. Several steps carry no argument at all: onPay,
 * onUserAddressDelete, onConfirmReceipt, onCancelOrder, onUserSaveAddress and onPayZeroOrder.
 * Failures come through onError as an int plus a message, so one handler can serve every request.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.MerorderInfo;
import com.melvanix.as.entity.UserWalletModel;
import com.melvanix.as.entity.resp.AddressSelectItemModel;
import com.melvanix.as.entity.resp.CommodityDetail;
import com.melvanix.as.entity.resp.CommodityList;
import com.melvanix.as.entity.resp.CommodityOrderDetail;
import com.melvanix.as.entity.resp.CommodityOrderList;
import com.melvanix.as.entity.resp.CommodityType;
import com.melvanix.as.entity.resp.CommodityUserAddress;
import com.melvanix.as.entity.resp.CommodityUserAddressList;
import com.melvanix.as.entity.resp.PickupPointsList;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.List;

public interface CommodityView extends BaseView{

    void onCommodityList(CommodityList result);

    /**
     * The int tells the implementation which request failed. This interface defines no constants
     * for it, so the codes are agreed with whichever code calls it.
     */
    void onError(int typeFindCommoditytypelist, String msg);

    void onCommodityTypeList(List<CommodityType> result);

    void onCommodityDetail(CommodityDetail result);

    void onPay();

    void onUserWallet(UserWalletModel result);

    void onUserAddresList(CommodityUserAddressList result);

    void onUserAddressDelete();

    void onUserAddressDefault(CommodityUserAddress result);

    void onPickupPoints(PickupPointsList result);

    /**
     * Address choices arrive as a bare List of AddressSelectItemModel and not as a wrapper type
     * like the other list callbacks.
     */
    void onAddressSelectList(List<AddressSelectItemModel> result);

    void onPaySMS(MerorderInfo result);

    void onCommodityOrderDetail(CommodityOrderDetail result);

    void onCommodityOrderList(CommodityOrderList result);

    void onConfirmReceipt();

    void onCancelOrder();

    void onUserSaveAddress();

    void onPayZeroOrder();

    /**
     * Unlike the other order callbacks, this one delivers its result as a plain String.
     */
    void onCommodityOrderMaking(String result);

}
