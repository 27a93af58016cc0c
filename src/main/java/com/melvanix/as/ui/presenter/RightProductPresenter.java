/*
 * Connects the rights-product screens to ApiService: browsing products and communities, a user's
 * redeemable items, placing orders, paying with a verification code, and listing, viewing or
 * closing orders. Each method fires one request through addSubscription and answers on the
 * attached RightProductView. Most methods count a result as success only when isSuccess holds;
 * otherwise they forward the server's errcode and errmsg, and transport failures report code 1.
 * The presenter keeps no fields of its own, so ids such as an order id or prepay id must be passed
 * back in by the caller.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.RightProductOrderDetailModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.entity.resp.RightProductModel;
import com.melvanix.as.entity.resp.RightProductOrderModel;
import com.melvanix.as.entity.resp.RightProductSaveOrderModel;
import com.melvanix.as.entity.resp.RightUserCenterProductModel;
import com.melvanix.as.entity.resp.RightUserProductDetailModel;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.RightProductView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.List;

public class RightProductPresenter extends BasePresenter<RightProductView> {

    /**
     * onCreate precedes attachView, so view is set before any request method can run.
     */
    public RightProductPresenter(RightProductView view) {
        onCreate();
        attachView(view);
    }

    /**
     * 获取用户权益商品列表
     */
    public void findUserRightPorduct(){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findUserRightProduct(), new ApiCallback<ResponseInfo<RightUserCenterProductModel>>() {
            @Override
            public void onSuccess(ResponseInfo<RightUserCenterProductModel> model) {
                // On a server-side failure this call drops the server's message in favour of a
                // fixed text, and reports code 1, the same as a transport failure.
                if(model.isSuccess()) {
                    view.onFindUserRightProduct(model.getResult());
                }else {
                    view.onError(1, "获取数据失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取社区
     */
    public void cascadedCommunities(){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).cascadedCommunities(), new ApiCallback<ResponseInfo<List<CommunitiesInfo>>>() {
            // onBegin is overridden with an empty body, so nothing is shown while communities
            // load.
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<List<CommunitiesInfo>> model) {
                // There is no isSuccess check here: whatever getResult holds, even on a failed
                // response, goes to onCommunity. Transport errors use showErrorMessage rather than
                // the coded onError.
                view.onCommunity(model.getResult());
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
     * 获取可兑换商品详情
     * @param id
     */
    public void findUserRightProductDetail(int id){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findUserRightProductDetail(id), new ApiCallback<ResponseInfo<List<RightUserProductDetailModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<List<RightUserProductDetailModel>> model) {
                if(model.isSuccess()) {
                    // The detail arrives as a list for a single id and is forwarded whole.
                    view.onUserRightProductDetail(model.getResult());
                }else {
                    view.onError(model.getErrcode(), model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Every coded onError in this class uses 1 for a transport failure, while server
                // failures elsewhere pass model.getErrcode. A server errcode of 1 therefore reads
                // the same as a network failure.
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 查询权益商品
     * @param filter
     * @param marker
     * @param limit
     */
    public void findRightProduct(String filter, String marker, int limit){
        // Unlike findUserRightProductOrders, this call forwards the ListResp whole rather than
        // splitting it into fields.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findRightProduct(filter, marker, limit), new ApiCallback<ResponseInfo<ListResp<RightProductModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<RightProductModel>> model) {
                if(model.isSuccess()) {
                    view.onFindRightProduct(model.getResult());
                }else {
                    view.onError(model.getErrcode(), model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 查询权益商品详情
     * @param id
     */
    public void findRightProductDetail(int id){
        // Unlike findUserRightProductDetail, this lookup returns a single RightProductModel, the
        // same type as each entry of findRightProduct's list.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findRightProductDetail(id), new ApiCallback<ResponseInfo<RightProductModel>>() {
            @Override
            public void onSuccess(ResponseInfo<RightProductModel> model) {
                if(model.isSuccess()) {
                    view.onFindRightProductDetail(model.getResult());
                }else {
                    view.onError(model.getErrcode(), model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 保存权益订单
     */
    public void saveRightProductOrder(int productId, int purchaseCount){
        // purchaseCount is sent as given, with no lower bound checked here, so zero or negative
        // counts are left to the server.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).saveRightProductOrder(productId, purchaseCount), new ApiCallback<ResponseInfo<RightProductSaveOrderModel>>() {
            @Override
            public void onSuccess(ResponseInfo<RightProductSaveOrderModel> model) {
                if(model.isSuccess()) {
                    view.onSaveRightProductOrder(model.getResult());
                }else {
                    view.onError(model.getErrcode(), model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 权益商品下单后发送支付验证码
     * @param orderId
     * @param accountId
     */
    public void fastPayVcodeRightProduct(int orderId, int accountId){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).fastPayVcodeRightProduct(orderId, accountId), new ApiCallback<ResponseInfo<Long>>() {
            @Override
            public void onSuccess(ResponseInfo<Long> model) {
                if(model.isSuccess()) {
                    // The Long result goes to the view unchanged.
                    view.onFastPayVcodeRightProduct(model.getResult());
                }else {
                    view.onError(model.getErrcode(), model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 权益商品支付操作
     * @param prepayId
     * @param vcode
     */
    public void fastPayRightProduct(long prepayId, String vcode){
        // No onBegin or loading indicator is used for payment, so any progress display is left to
        // the view.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).fastPayRightProduct(prepayId, vcode), new ApiCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo model) {
                // Success carries no payload; the view learns only that payment went through, via
                // onFastPayRightProduct.
                if(model.isSuccess()) {
                    view.onFastPayRightProduct();
                }else {
                    view.onError(model.getErrcode(), model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取用户权益订单列表
     * @param status
     * @param marker
     * @param limit
     */
    public void findUserRightProductOrders(String status, String marker, int limit){
        // marker is a String here but an int in PushPresenter's detail list, so the two are not
        // interchangeable.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findUserRightProductOrders(status, marker, limit), new ApiCallback<ResponseInfo<ListResp<RightProductOrderModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<RightProductOrderModel>> model) {
                if(model.isSuccess()) {
                    // The ListResp is unpacked into its hasMore flag, marker and list, in that
                    // order, so the view method takes three arguments instead of the wrapper.
                    view.onOrderList(model.getResult().hasMore, model.getResult().marker,model.getResult().list);
                }else {
                    view.onError(model.getErrcode(), model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取权益订单详情
     * @param id
     */
    public void findRightProductOrderDetail(int id){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findRightProductOrderDetail(id), new ApiCallback<ResponseInfo<RightProductOrderDetailModel>>() {
            @Override
            public void onSuccess(ResponseInfo<RightProductOrderDetailModel> model) {
                if(model.isSuccess()) {
                    view.onOrderDetail(model.getResult());
                }else {
                    view.onError(model.getErrcode(), model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 取消权益订单
     * @param orderId
     */
    public void closeRightProductOrder(int orderId){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).closeRightProductOrder(orderId), new ApiCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo model) {
                // isSuccess governs closing too: a failed close only calls onError with the
                // server's errcode.
                if(model.isSuccess()) {
                    // closeOrder takes no arguments, so the view must itself track which order it
                    // asked to close.
                    view.closeOrder();
                }else {
                    view.onError(model.getErrcode(), model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
