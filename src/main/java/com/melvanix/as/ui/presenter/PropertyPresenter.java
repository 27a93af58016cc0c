/*
 * Loads holdings data for a PropertyView: an overall product summary, a paged list of owned rooms,
 * product details per room, and contract URLs. Every method gets ApiService from ManagerFactory
 * and registers the call with addSubscription. The result is forwarded to a view method, and
 * failures are shown through showErrorMessage. contractUrl and insuranceContractUrl share
 * onContractUrl and tell it, with a boolean flag, which lookup answered.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.ContractUrl;
import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.ProductsOverall;
import com.melvanix.as.entity.resp.OwnRoomResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.PropertyView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.List;

public class PropertyPresenter extends BasePresenter<PropertyView> {

    public PropertyPresenter(PropertyView view) {
        onCreate();
        attachView(view);
    }

    public void productsOverall() {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).productsOverall(), new ApiCallback<ResponseInfo<ProductsOverall>>() {
            @Override
            public void onSuccess(ResponseInfo<ProductsOverall> model) {
                view.onProductsOverall(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void ownRooms(String anchor, int limit) {
        // anchor and limit go to the API unchanged, and no loading view is shown or hidden.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).ownRooms(anchor, limit), new ApiCallback<ResponseInfo<OwnRoomResp>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<OwnRoomResp> model) {
                view.onOwnRooms(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void productDetail(String roomId, final int position) {
        // roomId and position are echoed back with the result. This ties each response to the
        // caller's room and list position even when several of these requests are outstanding.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).productDetail(roomId), new ApiCallback<ResponseInfo<List<ProductDetails>>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<List<ProductDetails>> model) {
                view.onProductDetails(model.getResult(), roomId, position);
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
                // onFinish hides the loading view although onBegin here never shows it, so a
                // loading view shown elsewhere is cleared when this request ends.
                view.hideLoadingView();
            }
        });
    }

    /**
     * 查询合约url
     * @param productId 产品id
     * @param orderId 订单id
     */
    public void contractUrl(long productId, long orderId, int type) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).contractUrl(productId, orderId, type), new ApiCallback<ResponseInfo<ContractUrl>>() {
            @Override
            public void onSuccess(ResponseInfo<ContractUrl> model) {
                // true marks the answer as coming from the order contract lookup, with orderId
                // passed as the fourth argument.
                view.onContractUrl(model.getResult(), true, productId, orderId, type);
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 查询履单的合约url
     */
    public void insuranceContractUrl(long productId, long insuranceId, int type) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).insuranceContractUrl(productId, insuranceId, type), new ApiCallback<ResponseInfo<ContractUrl>>() {
            @Override
            public void onSuccess(ResponseInfo<ContractUrl> model) {
                // false marks the insurance lookup, and insuranceId takes the slot that orderId
                // fills in contractUrl, so the view must read that id according to the flag.
                view.onContractUrl(model.getResult(), false, productId, insuranceId, type);
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
