/*
 * Drives the market screens: a filtered and ranked market list, daily, weekly or monthly K-line
 * data, the followed list, following and unfollowing a product, one product's detail, and the
 * trading switch. Each method sends one ApiService request through addSubscription and forwards
 * the parsed result to TradeMarketView, leaving onBegin and onFinish empty. Reaching onSuccess
 * counts as success with no isSuccess() check, and every failure calls showErrorMessage. Only
 * tradeOpen also calls a dedicated error callback. Products are addressed by a roomTypeId together
 * with a year.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.api.LcxCallback;
import com.melvanix.as.entity.TradeMarketFilter;
import com.melvanix.as.entity.TradeMarketInfo;
import com.melvanix.as.entity.market.KLine;
import com.melvanix.as.entity.resp.MarketResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.http.gson.IGson;
import com.melvanix.as.ui.view.TradeMarketView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.List;

/**
 * 行情详情
 *
 *
 */
public class TradeMarketPresenter extends BasePresenter<TradeMarketView> {

    public TradeMarketPresenter(TradeMarketView view) {
        onCreate();
        attachView(view);
    }

    /**
     * 搜索行情
     *
     * @param filter  筛选条件
     * @param type    1 最新动作， 2 涨幅榜，3跌幅榜，4成交量
     * @param marker  上一页最后一个id，第一次不传
     * @param limit   一页记录数
     */
    public void marketList(TradeMarketFilter filter, int type, String marker, int limit) {
        // IGson turns the filter object into a JSON string before the request is built, so the
        // server receives it as one text parameter next to type, marker and limit. type is not
        // range-checked here, so a value such as 5 is sent unchanged.
        String tradeMarkerFilterJson = IGson.getInstance().toJsonString(filter);
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .marketList(tradeMarkerFilterJson, type, marker, limit),
                new ApiCallback<ResponseInfo<MarketResp>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<MarketResp> model) {
                        // The whole MarketResp page is handed over, and the presenter does not
                        // merge it with earlier pages.
                        view.onMarketList(model.getResult());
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
     * 按产品查询K线
     *
     * @param roomTypeId
     * @param year
     * @param type       类型 1日K  2周K 3月K
     */
    public void marketK(String roomTypeId, String year, int type) {
        // Passes roomTypeId, year and the K-line type (1 day, 2 week, 3 month) through unchanged,
        // and onMarketKList receives the resulting list of KLine points.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .marketK(roomTypeId, year, type),
                new ApiCallback<ResponseInfo<List<KLine>>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<List<KLine>> model) {
                        view.onMarketKList(model.getResult());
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
     * 关注列表
     *
     * @param sort  false 关注排序 true 成交量排序
     * @param marker
     * @param limit
     */
    public void marketStarList(int type,String sort,final String marker,int limit) {
        // All four arguments reach marketStarList unchanged and in the same order. The followed
        // list comes back as the same MarketResp type as marketList but through onMarketStarList.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .marketStarList(type, sort, marker, limit),
                new ApiCallback<ResponseInfo<MarketResp>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<MarketResp> model) {
                        view.onMarketStarList(model.getResult());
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
     * 关注
     */
    public void marketStar(String roomTypeId, String year, final int position) {
        // position is not sent to the server. The callback captures it so that on success the view
        // learns which row the request was for, and the String result of the reply is ignored.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .marketStar(roomTypeId, year),
                new ApiCallback<ResponseInfo<String>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> model) {
                        view.onMarketStar(position);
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
     * 取消关注
     */
    public void cancelMarketStar(String roomTypeId, String year, final int position) {
        // Mirrors marketStar through cancelMarketStar, with the same arguments and the same
        // captured position, and reports through onCancelMarketStar.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .cancelMarketStar(roomTypeId, year),
                new ApiCallback<ResponseInfo<String>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> model) {
                        view.onCancelMarketStar(position);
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
     * 详情
     */
    public void marketDetail(String roomTypeId, String year) {
        // Fetches one product, identified by roomTypeId and year, and hands its TradeMarketInfo to
        // onMarket.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .marketDetail(roomTypeId, year),
                new ApiCallback<ResponseInfo<TradeMarketInfo>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<TradeMarketInfo> model) {
                        view.onMarket(model.getResult());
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
     * 交易开关
     */
    public void tradeOpen() {
        // Uses the same trading-switch request and handling as TradeOpenPresenter and
        // TradePricePresenter, forwarding the Integer status raw without comparing it with any
        // constant.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .tradeOpen(), new LcxCallback<ResponseInfo<Integer>>() {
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
                        // One failure fires two view callbacks in this order: the message is shown
                        // first, then onTradeOpenError receives the same text.
                        view.onTradeOpenError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
