/*
 * Declares callbacks for cart contents as a ShoppingResp, an OrderDetail for a created order, and
 * a String result after an item is removed.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.OrderDetail;
import com.melvanix.as.entity.resp.ShoppingResp;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface ShoppingView extends BaseView {

    void onCartRooms(ShoppingResp result);
    void onCreateOrder(OrderDetail result);

    void onRemove(String success);
}
