/*
 * Serves the sales-team admin screens: cities and teams, looking up a member by phone number,
 * adding teams and members with points, member details, point-in and point-out logs, and
 * exchanging points. Each method issues one ApiService request through addSubscription and reports
 * to the attached SaleTeamView. Errors go to onError with an int tag fixed per method instead of
 * the server's errcode: 1 for the city and team lists, 3 for member detail, and 0 for the rest.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.City;
import com.melvanix.as.entity.SaleMemberDetail;
import com.melvanix.as.entity.SaleScoreLog;
import com.melvanix.as.entity.SaleScoreLogOut;
import com.melvanix.as.entity.SaleTeam;
import com.melvanix.as.entity.SaleTeamMember;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.SaleTeamView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.List;

public class SaleTeamPresenter extends BasePresenter<SaleTeamView> {

    /**
     * onCreate runs first, then attachView, so view is available to every callback below.
     */
    public SaleTeamPresenter(SaleTeamView view) {
        onCreate();
        attachView(view);
    }

    /**
     * 获取所有城市
     */
    public void getAllCity(){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).getAllCity(), new ApiCallback<ResponseInfo<List<City>>>() {
            @Override
            public void onSuccess(ResponseInfo<List<City>> model) {
                // isSuccess is the success test here, unlike PushPresenter's code == 0 check, and
                // the city list goes to onCity unchanged.
                if(model.isSuccess()) {
                    view.onCity(model.getResult());
                }else {
                    view.onError(1, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {
                // onFinish(1) matches this call's error tag. getAllCity and findAdminTeam are the
                // only methods here that notify the view on finish, and both use 1.
                view.onFinish(1);
            }
        });
    }

    /**
     * 获取所有组队伍列表
     * @param groupNumber
     * @param marker
     * @param limit
     */
    public void findAdminTeam(String groupNumber, String marker, int limit){
        // groupNumber, marker and limit are forwarded untouched, and the whole ListResp reaches
        // onFindAdminTeam.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findAdminTeam(groupNumber, marker, limit), new ApiCallback<ResponseInfo<ListResp<SaleTeam>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<SaleTeam>> model) {
                if(model.isSuccess()) {
                    view.onFindAdminTeam(model.getResult());
                }else {
                    // Server errors and transport failures here both report 1, so the view sees
                    // one code from this one call.
                    view.onError(1, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(1, msg);
            }

            @Override
            public void onFinish() {
                view.onFinish(1);
            }
        });
    }

    /**
     * 查询用户信息
     * @param phoneNumber
     */
    public void findMember(String phoneNumber){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findMember(phoneNumber), new ApiCallback<ResponseInfo<UserDetail>>() {
            @Override
            public void onSuccess(ResponseInfo<UserDetail> model) {
                if(model.isSuccess()) {
                    // The matching user comes back as a UserDetail through findUser.
                    view.findUser(model.getResult());
                }else {
                    // This lookup shares tag 0 with the add-team and add-member calls, so a failed
                    // lookup and a failed save look alike to the view.
                    view.onError(0, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(0, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 添加团队
     *
     * @param cityId
     * @param chiefId
     */
    public void adminAddTeam(String cityId, int chiefId){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).adminAddTeam(cityId, chiefId), new ApiCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo model) {
                if(model.isSuccess()) {
                    // Success yields no payload; the view gets no team data back, only the
                    // onAddTeam signal.
                    view.onAddTeam();
                }else {
                    view.onError(0, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(0, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 列出团队成员
     * @param id
     * @param marker
     * @param limit
     */
    public void listTeamMember(int id, String marker, int limit){
        // Uses the same String marker and int limit paging pair as findAdminTeam, keyed by an int
        // id; the ListResp goes to the view whole.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).listTeamMember(id, marker, limit), new ApiCallback<ResponseInfo<ListResp<SaleTeamMember>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<SaleTeamMember>> model) {
                if(model.isSuccess()) {
                    view.onListTeamMember(model.getResult());
                }else {
                    view.onError(0, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(0, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 添加销售成员
     * @param type
     * @param teamId
     * @param promotionUserId
     * @param promotedUserId
     * @param score
     */
    public void saveTeamMemberPoints(int type, int teamId, int promotionUserId, int promotedUserId, int score){
        // All five ints are forwarded in the order type, teamId, promotionUserId, promotedUserId,
        // score. Swapping the two user ids would still compile, so callers must keep this order.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).saveTeamMemberPoints(type, teamId, promotionUserId, promotedUserId, score), new ApiCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo model) {
                if(model.isSuccess()) {
                    view.onAddMember();
                }else {
                    view.onError(0, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(0, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取成员信息
     *
     * @param userId
     */
    public void findMemberDetail(int userId){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findMemberDetail(userId), new ApiCallback<ResponseInfo<SaleMemberDetail>>() {
            @Override
            public void onSuccess(ResponseInfo<SaleMemberDetail> model) {
                if(model.isSuccess()) {
                    view.onMemberDetail(model.getResult());
                }else {
                    // Tag 3 lets the view tell a failed detail load from a failed record-log load,
                    // which uses 0.
                    view.onError(3, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(3, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 查询成员入账记录
     * @param userId
     * @param marker
     * @param limit
     */
    public void findMemberRecords(int userId, String marker, int limit){
        // findMemberRecords and findMemberRecordsOut take the same arguments but differ in API
        // call, entity type (SaleScoreLog versus SaleScoreLogOut) and view method, so in and out
        // records are fetched separately.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findMemberRecords(userId, marker, limit), new ApiCallback<ResponseInfo<ListResp<SaleScoreLog>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<SaleScoreLog>> model) {
                if(model.isSuccess()) {
                    view.onMemberScoreLog(model.getResult());
                }else {
                    view.onError(0, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(0, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 查询成员兑换积分记录
     * @param userId
     * @param marker
     * @param limit
     */
    public void findMemberRecordsOut(int userId, String marker, int limit){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findMemberRecordsOut(userId, marker, limit), new ApiCallback<ResponseInfo<ListResp<SaleScoreLogOut>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<SaleScoreLogOut>> model) {
                if(model.isSuccess()) {
                    // Out records reach onMemberScoreLogOut, so the view keeps in and out pages
                    // apart by which method it receives.
                    view.onMemberScoreLogOut(model.getResult());
                }else {
                    view.onError(0, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(0, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 兑换平台积分
     * @param userDeductionPoints
     */
    public void exchangePoints(int userDeductionPoints){
        // userDeductionPoints is sent unchecked, so zero, negative or excess values are left to
        // the server, and success returns no new balance.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).exchangePoints(userDeductionPoints), new ApiCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo model) {
                if(model.isSuccess()) {
                    view.onExchangePoints();
                }else {
                    view.onError(0, model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(0, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
