/*
 * Declares callbacks for a product-rights flow: product pages and detail, the user's rights center
 * and detail lists, user orders, saving an order, an unpaid-order check, fast-pay code and
 * payment, order detail, closing an order, communities, and errors. Failures come through onError
 * as an int plus a message.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.RightProductOrderDetailModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.entity.resp.RightProductModel;
import com.melvanix.as.entity.resp.RightProductOrderModel;
import com.melvanix.as.entity.resp.RightProductSaveOrderModel;
import com.melvanix.as.entity.resp.RightUserCenterProductModel;
import com.melvanix.as.entity.resp.RightUserProductDetailModel;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.List;

public interface RightProductView extends BaseView {

    void onFindRightProduct(ListResp<RightProductModel> result);

    void onFindUserRightProduct(RightUserCenterProductModel result);

    /**
     * This and onUserRightProductDetail take the same List<RightUserProductDetailModel> type, so
     * they differ only by name.
     */
    void onFindUserRightProductDetail(List<RightUserProductDetailModel> result);

    void onUserRightProductDetail(List<RightUserProductDetailModel> result);

    void onFindRightProductDetail(RightProductModel result);

    void onFindUserRightProductOrders(ListResp<RightProductOrderModel> result);

    void onSaveRightProductOrder(RightProductSaveOrderModel result);

    /**
     * The boolean and message come before the list, so an implementation can decide from the flag
     * alone before it reads the orders.
     */
    void onOrderList(boolean isOccupyUnPaid, String msg, List<RightProductOrderModel> result);

    void onFastPayVcodeRightProduct(long result);

    void onFastPayRightProduct();

    void onOrderDetail(RightProductOrderDetailModel result);

    /**
     * closeOrder has no "on" prefix, but an implementer must provide it like every other abstract
     * method here.
     */
    void closeOrder();

    /**
     * The int names the request that failed. This interface declares no constants for it.
     */
    void onError(int typeBuy, String msg);

    void onCommunity(List<CommunitiesInfo> result);
}
