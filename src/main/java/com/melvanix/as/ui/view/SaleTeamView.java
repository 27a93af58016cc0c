/*
 * Declares callbacks for a sales-team screen: cities, the admin's teams, team members, member
 * detail, score logs in and out, user lookup, and no-argument notices for exchanging points and
 * adding teams or members. Unlike the other views in this package it does not extend BaseView. It
 * declares three int constants that name error and finish cases.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.City;
import com.melvanix.as.entity.SaleMemberDetail;
import com.melvanix.as.entity.SaleScoreLog;
import com.melvanix.as.entity.SaleScoreLogOut;
import com.melvanix.as.entity.SaleTeam;
import com.melvanix.as.entity.SaleTeamMember;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.resp.ListResp;

import java.util.List;

public interface SaleTeamView {

    /**
     *活动城市
     */
    int CITY_ERRO = 1;
    /**
     * 管理员所有战队
     */
    int FIND_ALL_TEAM_ERRO = 2;
    /**
     * 战队成员详情
     */
    int FIND_SALE_MEMEBER_DETAIL = 3;

    /**
     * The constants above are implicitly public static final ints (1, 2 and 3) that can be used
     * for this first parameter.
     */
    void onError(int typeFindAllTeam, String msg);

    void onCity(List<City> result);

    void onExchangePoints();

    void onFindAdminTeam(ListResp<SaleTeam> result);

    void onListTeamMember(ListResp<SaleTeamMember> result);

    void onMemberDetail(SaleMemberDetail result);

    /**
     * Takes an int like onError, so the same constants can show which request finished.
     */
    void onFinish(int typeFindSaleMemeberDetail);

    /**
     * Lacks the "on" prefix but is a callback like the rest; it receives a UserDetail.
     */
    void findUser(UserDetail result);

    void onAddTeam();

    void onAddMember();

    void onMemberScoreLog(ListResp<SaleScoreLog> returnInfo);

    void onMemberScoreLogOut(ListResp<SaleScoreLogOut> returnInfo);
}
