/*
 * Presenter behind the user's buy and sell entrust list. It loads pages of entrusts, cancels or
 * deletes single entries, loads product details for a chosen row and queries tradeOpen. Each of
 * these is one ApiService call registered with addSubscription, answered by an anonymous callback
 * that calls the attached TradeEntrustListView. Buy and sell requests share view hooks: both list
 * loads end in onTradeEntrustList, both cancels in onTradeEntrustCancel and both deletes in
 * onTradeEntrustDelete, so the view itself has to remember which kind it asked for. ownerProduct
 * and sellDetail hand the caller's TradeEntrust back unchanged with the product, which lets the
 * view match the answer to its row.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.api.LcxCallback;
import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.TradeEntrust;
import com.melvanix.as.entity.resp.EntrustResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.TradeEntrustListView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

public class TradeEntrustListPresenter extends BasePresenter<TradeEntrustListView>{

    /**
     * Calls onCreate before attachView; the callbacks below reach this view through the inherited
     * view field.
     */
    public TradeEntrustListPresenter(TradeEntrustListView view){
        onCreate();
        attachView(view);
    }

    /**
     * type, marker and limit go to userBuy unchanged, and the page arrives as one EntrustResp at
     * onTradeEntrustList.
     */
    public void userBuy(int type,String marker,int limit){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .userBuy(type,marker,limit),
                new ApiCallback<ResponseInfo<EntrustResp>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<EntrustResp> model) {
                        view.onTradeEntrustList(model.getResult());
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        view.onTradeEntrustListError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Same request shape as userBuy but sent to userSell; failure only calls showErrorMessage,
     * without onTradeEntrustListError.
     */
    public void userSell(int type,String marker,int limit){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .userSell(type,marker,limit),
                new ApiCallback<ResponseInfo<EntrustResp>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<EntrustResp> model) {
                        view.onTradeEntrustList(model.getResult());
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
     * The result is typed as EntrustResp, but onSuccess ignores it and only signals
     * onTradeEntrustCancel.
     */
    public void cancelBuy(String buyId){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .cancelBuy(String.valueOf(buyId)),
                new ApiCallback<ResponseInfo<EntrustResp>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<EntrustResp> model) {
                        view.onTradeEntrustCancel();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        view.onTradeEntrustCancelError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Deleting differs from cancelling only in the endpoint and in the onTradeEntrustDelete and
     * onTradeEntrustDeleteError hooks.
     */
    public void deleteBuy(String buyId){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .deleteBuy(String.valueOf(buyId)),
                new ApiCallback<ResponseInfo<EntrustResp>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<EntrustResp> model) {
                        view.onTradeEntrustDelete();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        view.onTradeEntrustDeleteError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * The parameter is named buyId but is sent to cancelSell; a null value becomes the text "null"
     * through String.valueOf.
     */
    public void cancelSell(String buyId){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .cancelSell(String.valueOf(buyId)),
                new ApiCallback<ResponseInfo<EntrustResp>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<EntrustResp> model) {
                        view.onTradeEntrustCancel();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        view.onTradeEntrustCancelError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void deleteSell(String buyId){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .deleteSell(String.valueOf(buyId)),
                new ApiCallback<ResponseInfo<EntrustResp>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<EntrustResp> model) {
                        view.onTradeEntrustDelete();

                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure goes only to onTradeEntrustDeleteError and showErrorMessage is
                        // not called, so any display of the message is left to that hook.
                        view.onTradeEntrustDeleteError(msg);

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * tradeEntrust is not sent to the server; the callback captures it and hands it back with the
     * ProductDetails result. Unlike the callbacks above, this one does not override onBegin.
     */
    public void ownerProduct(String productId,TradeEntrust tradeEntrust){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .ownerProduct(productId),
                new ApiCallback<ResponseInfo<ProductDetails>>() {
                    @Override
                    public void onSuccess(ResponseInfo<ProductDetails> model) {
                        view.onProduct(model.getResult(),tradeEntrust);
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
     * 我的挂卖详情
     *
     * @param sellId
     */
    public void sellDetail(String sellId,TradeEntrust tradeEntrust) {
        // Delivers through onProduct just as ownerProduct does, so the hook alone does not tell
        // the view which request answered; only the endpoint differs.
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .sellDetail(sellId),
                new ApiCallback<ResponseInfo<ProductDetails>>() {
                    @Override
                    public void onSuccess(ResponseInfo<ProductDetails> model) {
                        view.onProduct(model.getResult(),tradeEntrust);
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
     * Same flow as tradeOpen in the confirm presenter: the Integer result goes to onTradeOpen, and
     * a failure goes to showErrorMessage and then to onTradeOpenError.
     */
    public void tradeOpen(){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .tradeOpen(),
                new LcxCallback<ResponseInfo<Integer>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<Integer> resp) {
                        view.onTradeOpen(resp.getResult());
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        view.onTradeOpenError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
