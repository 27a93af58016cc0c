/*
 * Declares callbacks for order detail, an order list, a pay-info ProductDetails and a payment
 * timeout. It has two overloaded pairs, onFastPayVcode and onFastPay, and the parameter's static
 * type decides which one runs.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.MerorderInfo;
import com.melvanix.as.entity.OrderDetail;
import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.resp.OrderResp;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface OrderView extends BaseView {

    void onOrderDetail(OrderDetail result);
    void onOrderList(OrderResp result);
    /**
     * This long overload and the MerorderInfo overload share a name. An int argument widens to
     * this one, and a null literal can only match MerorderInfo.
     */
    void onFastPayVcode(long result);
    void onFastPay(OrderDetail result);
    void onFastPayVcode(MerorderInfo result);
    /**
     * A null literal passed to onFastPay matches both OrderDetail and Double and will not compile,
     * so cast it to choose an overload.
     */
    void onFastPay(Double result);

    void onPayInfo(ProductDetails item);

    void onPayTimeOut();
}
