/*
 * Presenter for browsing the user's own products with cascading filters. cascadedCommunities loads
 * communities, areaList loads the areas of a chosen community, and roomTypes loads the room types
 * of a chosen area. ownProducts then requests a page filtered by whichever of those ids are set.
 * Each method is one ApiService call registered with addSubscription, and its callback passes the
 * unwrapped result to the attached TradeEntrustSellListView, with every failure reaching
 * showErrorMessage. The presenter keeps no selection itself, so the view feeds each chosen id into
 * the next call.
 */
package com.melvanix.as.ui.presenter;

import android.text.TextUtils;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.api.LcxCallback;
import com.melvanix.as.entity.Area;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.resp.ProductResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.TradeEntrustSellListView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeEntrustSellListPresenter extends BasePresenter<TradeEntrustSellListView>{

    /**
     * Calls onCreate before attachView; the callbacks below reach this view through the inherited
     * view field.
     */
    public TradeEntrustSellListPresenter(TradeEntrustSellListView view){
        onCreate();
        attachView(view);
    }

    public void cascadedCommunities(){
        addSubscription(ManagerFactory.getFactory().
                getManager(ApiService.class)
                .cascadedCommunities(),
                new ApiCallback<ResponseInfo<List<CommunitiesInfo>>>() {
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
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * The int id is sent as text, so 7 becomes "7", together with the literal true as the second
     * argument of areaList.
     */
    public void areaList(int communityId){
        addSubscription(ManagerFactory.getFactory().
                getManager(ApiService.class)
                .areaList(String.valueOf(communityId),true),
                new ApiCallback<ResponseInfo<List<Area>>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<List<Area>> model) {
                        view.onAreaList(model.getResult());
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
     * areaId is turned into text the same way, and the result list goes unfiltered to onRoomTypes.
     */
    public void roomTypes(int areaId){
        addSubscription(ManagerFactory.getFactory().
                getManager(ApiService.class)
                .roomTypes(String.valueOf(areaId)),
                new ApiCallback<ResponseInfo<List<RoomType>>>() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<List<RoomType>> model) {
                        view.onRoomTypes(model.getResult());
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
     * Builds the query map by adding each optional filter only when TextUtils.isEmpty finds it
     * neither null nor empty. For example, cityCode "", communityId "12", areaId null, roomTypeId
     * null, marker null and limit "20" give {communityId=12, limit=20}.
     */
    public void ownProducts(String cityCode,String communityId,String areaId,String roomTypeId, String marker,String limit){
        Map<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(cityCode)){
            params.put("cityCode",cityCode);
        }
         if(!TextUtils.isEmpty(communityId)){
             params.put("communityId",communityId);
         }
         if(!TextUtils.isEmpty(areaId)){
            params.put("areaId",areaId);
        }
        if(!TextUtils.isEmpty(roomTypeId)){
            params.put("roomTypeId",roomTypeId);
        }
        if(!TextUtils.isEmpty(marker)){
            params.put("marker",marker);
        }

        // limit skips the emptiness check, so it is always a key in the map, even when it is null
        // or empty.
        params.put("limit",limit);

        // The request carries only the map, and the ProductResp arrives unwrapped at
        // onProductResp.
        addSubscription(ManagerFactory.getFactory()
                .getManager(ApiService.class)
                .ownProducts(params),
                new ApiCallback<ResponseInfo<ProductResp>>() {
                    @Override
                    public void onSuccess(ResponseInfo<ProductResp> model) {
                        view.onProductResp(model.getResult());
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
     * Same tradeOpen flow as the other presenters: an LcxCallback reports to onTradeOpen, or on
     * failure to showErrorMessage and then onTradeOpenError.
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
