/*
 * Declares callbacks for a ProductsOverall, per-room ProductDetails lists, an OwnRoomResp, and a
 * ContractUrl together with its display values.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.ContractUrl;
import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.ProductsOverall;
import com.melvanix.as.entity.resp.OwnRoomResp;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.List;

public interface PropertyView extends BaseView {

    void onProductsOverall(ProductsOverall result);
    /**
     * Passes roomId and position back with the details, so the implementation can attach them to
     * the row that asked for them.
     */
    void onProductDetails(List<ProductDetails> result, String roomId, int position);
    void onOwnRooms(OwnRoomResp result);
    /**
     * Passes the show flag, the two long counts and the int amount through unchanged alongside the
     * ContractUrl.
     */
    void onContractUrl(ContractUrl result, boolean show, long creditCountRights,long returnableCount, int amount);

}
