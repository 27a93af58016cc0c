/*
 * Handles the payment step of a fixed-price purchase: loading fixed-price details for a sellIds
 * string, reading the user's wallet, and submitting the payment with a start year, an end year and
 * a verification code. Each request goes through addSubscription with an ApiCallback, and results
 * reach TradePriceBuyPayView without an isSuccess() check.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.TradePrice;
import com.melvanix.as.entity.UserWallet;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.TradePriceBuyPayView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.List;

public class TradePriceBuyPayPresenter extends BasePresenter<TradePriceBuyPayView> {

    public TradePriceBuyPayPresenter(TradePriceBuyPayView view) {
        onCreate();
        attachView(view);
    }

    /**
     * 固定价购-确认支付
     * @param buyId     委托编号
     * @param startYear 起始年份
     * @param endYear   结束年份
     * @param vCode     验证码
     */
    public void tradePriceBuyPay(String buyId, int startYear,int endYear, String vCode) {
        // buyId is wrapped in String.valueOf, which turns null into the text "null", while the two
        // years and vCode are passed as given.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .fixedBuy(String.valueOf(buyId),startYear,endYear,vCode),
                new ApiCallback<ResponseInfo>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo model) {
                        // The reply body is not read, so reaching onSuccess alone is what the view
                        // receives as a completed payment.
                        view.onTradePriceBuyPay();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        // Failure both shows the message and passes it to onTradePriceBuyPayError,
                        // in that order.
                        view.onTradePriceBuyPayError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 查询固定购的信息
     * @param sellIds 卖出委托编号
     */
    public void fixedBuyDetail(String sellIds) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .fixedBuyDetail(sellIds),
                new ApiCallback<ResponseInfo<List<TradePrice>>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<List<TradePrice>> model) {
                        view.onTradeFixedBuyDetail(model.getResult());
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        // Unlike the payment error, this error callback receives no message, and
                        // the text is only shown.
                        view.onTradeFixedBuyDetailError();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * The wallet lookup takes no arguments, and its failure only shows the message, with no
     * dedicated error callback.
     */
    public void userWallet() {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .userWallet(),
                new ApiCallback<ResponseInfo<UserWallet>>() {
                    @Override
                    public void onSuccess(ResponseInfo<UserWallet> model) {
                        view.onUserWallet(model.getResult());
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
