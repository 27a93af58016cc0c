/*
 * Backs the fixed-price shopping screen: it loads the community, building and room cascade,
 * searches fixed-price products by filter and direction, fetches recommendations, and checks
 * whether trading is open. Each method sends one ApiService request through addSubscription and
 * forwards the parsed result to TradeViewPrice without an isSuccess() check. Every failure is
 * reported twice, first through showErrorMessage and then through an error callback specific to
 * that request. The cascade can be fetched whole through cascadedCommunities, or level by level
 * through areaList and roomTypes.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.api.LcxCallback;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.TradePriceFilter;
import com.melvanix.as.entity.resp.TradePriceResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.http.gson.IGson;
import com.melvanix.as.ui.view.TradePriceView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.List;

/**
 * 平价导购
 *
 *
 */

public class TradePricePresenter extends BasePresenter<TradePriceView> {

    public TradePricePresenter(TradePriceView view) {
        onCreate();
        attachView(view);
    }

    /**
     * 获取小区 ，楼号，房号的级联数据
     */
    public void cascadedCommunities() {
        // Fetches the whole community tree in one request, and onCommunity receives the resulting
        // List of CommunitiesInfo.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .cascadedCommunities(),
                new ApiCallback<ResponseInfo<List<CommunitiesInfo>>>() {
                    // onBegin and onFinish are empty in each request here, so the view gets no
                    // signal when a request starts or ends.
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<List<CommunitiesInfo>> model) {
                        view.onCommunity(model.getResult());
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        view.onCommunityError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     *
     * 获取楼号
     *
     * @param communityId
     *            小区id
     */
    public void areaList(int communityId) {

        // The int community id is sent as text, so 12 becomes "12", and this presenter always
        // passes true as the second argument to areaList.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .areaList(String.valueOf(communityId), true),
                new ApiCallback<ResponseInfo<List<Area>>>() {

                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<List<Area>> response) {
                        // The building list goes to onAreaList exactly as received.
                        view.onAreaList(response.getResult());
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        view.onAreaListError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     *
     * 获取房号
     *
     * @param areaId
     *            楼号id
     */
    public void roomTypes(int areaId) {

        // Uses the same int-to-text conversion as areaList, so an areaId of 7 is sent as "7".
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .roomTypes(String.valueOf(areaId)),
                new ApiCallback<ResponseInfo<List<RoomType>>>() {

                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<List<RoomType>> response) {
                        view.onRoomTypes(response.getResult());
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        view.onRoomTypesError(msg);

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 查询固定购产品
     *
     * @param filter         筛选条件
     * @param direction      1向下 2向上
     */
    public void productFixed(TradePriceFilter filter, int direction, String marker, int limit) {
        // IGson serializes the filter to JSON, which is sent as one parameter. direction (1 down,
        // 2 up) is not checked here, so any other int is passed on unchanged.
        String params = IGson.getInstance().toJsonString(filter);
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .productFixed(params, direction, marker, limit),
                new ApiCallback<ResponseInfo<TradePriceResp>>() {

                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<TradePriceResp> response) {
                        // Search results and recommendations share the TradePriceResp type but
                        // arrive through different callbacks, onTradePrice and
                        // onTradePriceRecommend.
                        view.onTradePrice(response.getResult());
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        view.onTradePriceError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取推荐数据
     */
    public void recommendList(String marker, int limit) {
        // Recommendations need only paging arguments, and marker and limit are passed through
        // without any page state kept here.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .recommendList(marker, limit),
                new ApiCallback<ResponseInfo<TradePriceResp>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<TradePriceResp> response) {
                        view.onTradePriceRecommend(response.getResult());

                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMessage(msg);
                        view.onTradePriceRecommendError(msg);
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
        // Uses the same trading-switch request as TradeOpenPresenter and TradeMarketPresenter,
        // handing the raw Integer result to onTradeOpen.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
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
                        // As in every failure path of this presenter, onTradeOpenError follows the
                        // shown message.
                        view.onTradeOpenError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
