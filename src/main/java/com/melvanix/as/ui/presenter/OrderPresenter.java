/*
 * Drives order listing, order detail, sponsor update and two payment paths for an OrderView. Each
 * method builds one ApiService request and registers it with addSubscription. An anonymous
 * ApiCallback forwards the result to the matching view method and sends failure text to
 * showErrorMessage. Each payment path has a code-request method, fastPayVCode or
 * insuranceFastPayVCode, and a pay method, fastPay or insuranceFastPay. Requests that block the
 * screen show the loading view in onBegin and hide it in onFinish, while the list and sponsor
 * calls show none.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.MerorderInfo;
import com.melvanix.as.entity.OrderDetail;
import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.resp.OrderResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.OrderView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

public class OrderPresenter extends BasePresenter<OrderView> {

    public OrderPresenter(OrderView view) {
        onCreate();
        attachView(view);
    }

    /**
     * anchor is passed in both branches, and only state chooses which orders overload is called.
     */
    public void orders(int state, String anchor) {
        ApiService apiService = ManagerFactory.getFactory().getManager(ApiService.class);
        // state 0 queries orders of every state
        addSubscription(state == 0 ? apiService.orders(anchor) : apiService.orders(state, anchor), new ApiCallback<ResponseInfo<OrderResp>>() {
            @Override
            public void onBegin() {

            }

            // The list request toggles no loading view, so results arrive without any busy
            // indicator.
            @Override
            public void onSuccess(ResponseInfo<OrderResp> model) {
                view.onOrderList(model.getResult());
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
     * The loading view is shown at the start and hidden only by onFinish, since onSuccess here
     * does not hide it.
     */
    public void order(long orderId) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).order(orderId), new ApiCallback<ResponseInfo<OrderDetail>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<OrderDetail> model) {
                view.onOrderDetail(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
                view.hideLoadingView();
            }
        });
    }

    public void updateSponsor(long orderId, String sponsorCode) {
        // No loading view is shown, and the returned string is handed to the view's generic
        // onSuccess.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).updateSponsor(orderId, sponsorCode), new ApiCallback<ResponseInfo<String>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> model) {
                view.onSuccess(model.getResult());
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

    public void fastPayVCode(long id, long payId) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).fastPayVCode(id, payId), new ApiCallback<ResponseInfo<Long>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<Long> model) {
                // longValue() unboxes the result, so a response whose result is null throws here
                // instead of reaching the view.
                view.onFastPayVcode(model.getResult().longValue());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
                view.hideLoadingView();
            }
        });
    }

    public void fastPay(long id, String vCode) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).fastPay(id, vCode), new ApiCallback<ResponseInfo<OrderDetail>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<OrderDetail> model) {
                // Loading is hidden before the order detail is delivered and hidden again in
                // onFinish.
                view.hideLoadingView();
                view.onFastPay(model.getResult());
            }

            // This overload receives a failure as a ResponseInfo and only hides the loading view;
            // error text is shown by the String overload below.
            @Override
            public void onFailure(ResponseInfo resp) {
                view.hideLoadingView();
                resp.getErrcode();
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
                view.hideLoadingView();
            }
        });
    }

    public void paymentInfo(long productId) {
        // Product payment info uses the same pattern as order: show the loading view in onBegin,
        // hide it in onFinish.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).paymentInfo(productId), new ApiCallback<ResponseInfo<ProductDetails>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<ProductDetails> resp) {
                view.onPayInfo(resp.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
                view.hideLoadingView();
            }
        });
    }

    /**
     * 获取加入合约短信验证
     * @param productId
     */
    public void insuranceFastPayVCode(long productId, long buynum ) {
        // fastpayVcode takes the product id and the quantity. The resulting MerorderInfo goes to
        // the onFastPayVcode form taking that type, not the long one used by fastPayVCode.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).fastpayVcode(productId, buynum), new ApiCallback<ResponseInfo<MerorderInfo>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<MerorderInfo> resp) {
                view.onFastPayVcode(resp.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
                view.hideLoadingView();
            }
        });
    }

    /**
     * 履单，订单唯一号获取
     * @param insuranceId
     * @param payId
     */
    public void insuranceFastPay(long insuranceId, String payId) {
        // The caller's payId string is sent with the insurance id. The Double result goes to
        // onFastPay, separate from the OrderDetail form that fastPay uses.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).fastpay(insuranceId, payId), new ApiCallback<ResponseInfo<Double>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<Double> resp) {
                view.onFastPay(resp.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
                view.hideLoadingView();
            }
        });
    }

}
