/*
 * Declares callbacks for a String from adding to the cart, a RoomBean, and two outcomes that both
 * carry an OrderDetail: order created and sold out.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.OrderDetail;
import com.melvanix.as.entity.RoomBean;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface BuildingsDetailView extends BaseView {

    void onAddCart(String result);

    void onRoom(RoomBean result);

    void onCreateOrder(OrderDetail result);

    void onSoldOut(OrderDetail result);
}
