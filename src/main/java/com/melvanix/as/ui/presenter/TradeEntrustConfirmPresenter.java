/*
 * Presenter for the entrust confirm screen. Each public method makes one ApiService request
 * obtained from ManagerFactory and registers it with addSubscription, together with an anonymous
 * callback. That callback forwards the outcome to the attached TradeEntrustConfirmView. Where the
 * result is typed, success hands the view the unwrapped value (an Integer for tradeOpen, a String
 * for confirmIncome, a list of TradeMatchedInfo for matchedInfo); otherwise it only signals
 * success. Every failure shows the message, and every method except confirmIncome also calls its
 * own error hook.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.api.LcxCallback;
import com.melvanix.as.entity.TradeMatchedInfo;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.TradeEntrustConfirmView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.List;

public class TradeEntrustConfirmPresenter extends BasePresenter<TradeEntrustConfirmView>{

    /**
     * Calls onCreate before attachView; the callbacks below reach this view through the inherited
     * view field.
     */
    public TradeEntrustConfirmPresenter(TradeEntrustConfirmView view) {
        onCreate();
        attachView(view);
    }

    /**
     * Asks the server for an Integer through tradeOpen and hands it unwrapped to onTradeOpen;
     * unlike the other requests here it uses LcxCallback instead of ApiCallback.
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
                        // The generic message is shown first and then the dedicated hook runs, so
                        // a view that displays text in both sees the same message twice, in that
                        // order.
                        view.showErrorMessage(msg);
                        view.onTradeOpenError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * String.valueOf on a String returns the same text, but a null buyId is sent as the text
     * "null".
     */
    public void tradeEntrustCancel(String buyId){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .cancelMatched(String.valueOf(buyId)),
                new ApiCallback<ResponseInfo>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo model) {
                        // The ResponseInfo body is ignored; only the fact of success reaches the
                        // view.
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
     * Sends buyId to matchAgain; the flow mirrors tradeEntrustCancel and differs only in the
     * endpoint and the view hooks.
     */
    public void tradeReEntrust(String buyId){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .matchAgain(String.valueOf(buyId)),
                new ApiCallback<ResponseInfo>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo model) {
                        view.onTradeReEntrust();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        view.onTradeReEntrustError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //确认买入
    public void tradeEntrustConfirm(String buyId,String vCode){
        // buyId and vCode are passed on unchecked, so an empty or null vCode goes to
        // confirmMatched as given.
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .confirmMatched(String.valueOf(buyId),vCode),
                new ApiCallback<ResponseInfo>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo model) {
                        view.onTradeEntrustConfirm();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        view.onTradeEntrustConfirmError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * sellId is passed as is, without the String.valueOf wrapping the other methods use, and
     * success delivers the String result to onTradeConfirmIncome.
     */
    public void confirmIncome(String sellId){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .confirmIncome(sellId),
                new ApiCallback<ResponseInfo<String>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> model) {
                        view.onTradeConfirmIncome(model.getResult());
                    }

                    @Override
                    public void onFailure(String msg) {
                        // There is no dedicated error hook here; the view only gets
                        // showErrorMessage.
                        view.showErrorMessage(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Whatever getResult returns for this buyId, including null or an empty list, is passed
     * straight to onMatchedInfo.
     */
    public void matchedInfo(String buyId){
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .matchedInfo(String.valueOf(buyId)),
                new ApiCallback<ResponseInfo<List<TradeMatchedInfo>>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<List<TradeMatchedInfo>> model) {
                        view.onMatchedInfo(model.getResult());
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        view.onMatchedInfoError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
