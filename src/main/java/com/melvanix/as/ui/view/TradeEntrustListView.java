/*
 * Declares callbacks for an entrust list: an EntrustResp page, cancel and delete results, and an
 * int trade-open status, each paired with an error method taking a String.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.TradeEntrust;
import com.melvanix.as.entity.resp.EntrustResp;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface TradeEntrustListView extends BaseView {

    void onTradeEntrustList(EntrustResp result);

    void onTradeEntrustListError(String msg);

    void onTradeEntrustCancel();

    void onTradeEntrustCancelError(String msg);

    void onTradeEntrustDelete();

    void onTradeEntrustDeleteError(String msg);

    void onTradeOpen(int result);

    void onTradeOpenError(String msg);

    /**
     * Passes a ProductDetails together with the TradeEntrust it was requested for, so the
     * implementation knows which list item the details belong to.
     */
    void onProduct(ProductDetails productDetails, TradeEntrust item);
}
