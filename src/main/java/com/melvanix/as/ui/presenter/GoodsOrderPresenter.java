/*
 * Sends order, payment, wallet and pickup-point requests through ApiService and hands each result
 * to the GoodsOrderView attached in the constructor. Each public method either builds a JSON body
 * by string concatenation or passes an ID straight to the service call, then registers that call
 * with an LcxCallback through addSubscription. Every callback routes failures to showErrorMessage,
 * and most show the loading view on begin and hide it on finish. Quick pay takes two calls:
 * payVCode hands the view a merorderid, and orderPay sends a merorderid together with a vcode.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiService;
import com.melvanix.as.api.LcxCallback;
import com.melvanix.as.entity.GoodsOrderDetail;
import com.melvanix.as.entity.InventoryInfo;
import com.melvanix.as.entity.MerorderInfo;
import com.melvanix.as.entity.OrderDetail;
import com.melvanix.as.entity.SelfAddressInfo;
import com.melvanix.as.entity.WalletInfo;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.GoodsOrderView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsOrderPresenter extends BasePresenter<GoodsOrderView> {

    /**
     * Calls onCreate before attachView, so the inherited view field that every callback below
     * writes to is set once the constructor returns.
     */
    public GoodsOrderPresenter(GoodsOrderView view) {
        super();
        this.onCreate();
        attachView(view);
    }

    /**
     * 订单列表
     */
    public void orders(int orderStatus, long userId, int currentPage, int pageSize) {

        // The same UTF-8 JSON media type is parsed again in each method that sends a body.
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        // All four values are numbers, so they are concatenated without quoting; orderStatus 1,
        // userId 7, currentPage 1 and pageSize 10 give
        // {"orderStatus":1,"userId":7,"currentPage":1,"pageSize":10}.
        String params = "{\"orderStatus\":" + orderStatus + ",\"userId\":" + userId + ",\"currentPage\":" + currentPage + ",\"pageSize\":" + pageSize + "}";
        RequestBody body = RequestBody.create(json, params);

        // Both onBegin and onFinish are empty, so loading a page of orders never shows or hides
        // the loading view.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).orderList(body), new LcxCallback<ResponseInfo<ListResp<GoodsOrderDetail>>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(ResponseInfo<ListResp<GoodsOrderDetail>> data) {
                // The whole ListResp page goes to the view, and the view does its own paging.
                view.onOrderList(data.getData());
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
     * 获取订单详情
     */
    public void orderDetail(String orderNumber) {

        MediaType json = MediaType.parse("application/json; charset=utf-8");
        // JSONObject.quote wraps the order number in double quotes and escapes characters such as
        // quotes and backslashes, so the text stays one valid JSON string.
        String params = "{\"orderNumber\":" + JSONObject.quote(orderNumber) + "}";
        RequestBody body = RequestBody.create(json, params);

        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).orderDetail(body), new LcxCallback<ResponseInfo<GoodsOrderDetail>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<GoodsOrderDetail> data) {
                view.onOrderDetail(data.getData());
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
     * 快捷支付
     */
    public void payVCode(long orderId, long accountId) {

        MediaType json = MediaType.parse("application/json; charset=utf-8");
        // Both IDs are longs and go into the body as bare JSON numbers.
        String params = "{\"orderId\":" + orderId + ",\"accountId\":" + accountId + "}";
        RequestBody body = RequestBody.create(json, params);

        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).payVCode(body), new LcxCallback<ResponseInfo<MerorderInfo>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<MerorderInfo> data) {
                // The loading view is hidden here before the result is handed over, and hidden
                // again in onFinish.
                view.hideLoadingView();
                // Only the merorderid field of the returned MerorderInfo reaches the view.
                view.onPayVcode(data.getData().merorderid);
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
     * The position is not sent; the callback hands it back to the view so the view knows which row
     * the paid order belongs to.
     */
    public void orderPay(int position, String merorderid, String vcode) {

        MediaType json = MediaType.parse("application/json; charset=utf-8");
        // Both strings are quoted and escaped with JSONObject.quote.
        String params = "{\"merorderid\":" + JSONObject.quote(merorderid) + ",\"vcode\":" + JSONObject.quote(vcode) + "}";
        RequestBody body = RequestBody.create(json, params);

        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).orderPay(body), new LcxCallback<ResponseInfo>() {

            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo data) {
                view.hideLoadingView();
                // On success the view gets only the row position, because the response body is not
                // read.
                view.onFastPay(position);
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

    public void cancelOrder(int position, long orderId) {
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        String params = "{\"orderId\":" + orderId + "}";
        RequestBody body = RequestBody.create(json, params);

        // The order ID goes to the service call as a plain argument, and position is kept only for
        // the view callback.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).cancelOrder(orderId), new LcxCallback<ResponseInfo<OrderDetail>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<OrderDetail> data) {
                // Unlike most success handlers here, this one does not hide the loading view
                // itself and relies on onFinish.
                view.onCancelResult(position);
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
     * 所有自提点
     */
    public void allPoint() {

        // The request takes no parameters, and the full list of pickup points is passed through
        // unchanged.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).allPoint(), new LcxCallback<ResponseInfo<ArrayList<SelfAddressInfo>>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<ArrayList<SelfAddressInfo>> data) {
                view.hideLoadingView();
                view.onAllSelfAddress(data.getData());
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

    public void confirmReceiptById(int position, long orderId) {

        // The order ID is passed directly, and position is returned to the view through
        // onConfirmReceipt on success.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).confirmReceiptById(orderId), new LcxCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo data) {
                view.hideLoadingView();
                view.onConfirmReceipt(position);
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
     * 提交备注
     */
    public void saveReceivingRemarks(long orderId, int productPickupPointId, String selfAddress) {

        MediaType json = MediaType.parse("application/json; charset=utf-8");
        // selfAddress must not be null, because trim is called on it. Only the trimmed text is
        // sent: an input of "  Gate 3 " goes out as "Gate 3".
        String params = "{\"orderId\":" + orderId + ",\"productPickupPointId\":" + productPickupPointId + ",\"selfAddress\":" + JSONObject.quote(selfAddress.trim()) + "}";
        RequestBody body = RequestBody.create(json, params);

        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).saveReceivingRemarks(body), new LcxCallback<ResponseInfo<InventoryInfo>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<InventoryInfo> data) {
                // The view gets the original, untrimmed selfAddress together with the
                // inventoryStatus from the response.
                view.onInventoryStatus(data.getData().inventoryStatus, selfAddress);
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
     * 钱包详情
     */
    public void walletDetail(long userId) {

        MediaType json = MediaType.parse("application/json; charset=utf-8");
        String params = "{\"userId\":" + userId + "}";
        RequestBody body = RequestBody.create(json, params);

        // No loading view is shown in onBegin, but onFinish still calls hideLoadingView.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).walletDetail(body), new LcxCallback<ResponseInfo<WalletInfo>>() {

            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(ResponseInfo<WalletInfo> data) {
                view.onWalletDetail(data.getData());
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
     * 提交钱包支付信息
     *
     * @param orderId             订单号
     * @param walletPaymentAmount 使用的钱包余额
     */
    public void submitWalletPayment(long orderId, BigDecimal walletPaymentAmount) {

        MediaType json = MediaType.parse("application/json; charset=utf-8");
        // The BigDecimal is concatenated through its toString, which keeps its scale, so 12.50 is
        // sent as 12.50. A value with a negative scale comes out in exponent form, such as 1E+3,
        // which is still a valid JSON number.
        String params = "{\"orderId\":" + orderId + ",\"walletPaymentAmount\":" + walletPaymentAmount + "}";
        RequestBody body = RequestBody.create(json, params);

        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).submitWalletPayment(body), new LcxCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo data) {
                view.hideLoadingView();
                // The view receives the response message text, not a data object.
                view.onSubmitWalletPay(data.getMsg());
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

    public void payTheOrder(long orderId) {

        // The order ID is passed directly, and the WalletInfo in the response is forwarded to the
        // view's onSuccess.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).payTheOrder(orderId), new LcxCallback<ResponseInfo<WalletInfo>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<WalletInfo> data) {
                view.hideLoadingView();
                view.onSuccess(data.getData());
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
