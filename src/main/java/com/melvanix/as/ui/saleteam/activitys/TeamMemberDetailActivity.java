/*
 * Shows one sales-team member's profile with two paged record lists that share a single
 * RecyclerView and pull-to-refresh layout: a score log of promotion records, and a second log of
 * point values with a status. loadData takes the member's userId from the launching intent and
 * asks the presenter for the profile and the first score-log page. Results come back through the
 * SaleTeamView callbacks, which fill the header, the adapters and the paging state. Tapping a tab
 * swaps the adapter on the list and fetches that log only if it is still empty. Each log keeps its
 * own marker cursor and hasMore flag, and an empty marker marks a reply as a first page, so it
 * replaces the list instead of being appended.
 */
package com.melvanix.as.ui.saleteam.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvanix.as.R;
import com.melvanix.as.entity.City;
import com.melvanix.as.entity.SaleMemberDetail;
import com.melvanix.as.entity.SaleScoreLog;
import com.melvanix.as.entity.SaleScoreLogOut;
import com.melvanix.as.entity.SaleTeam;
import com.melvanix.as.entity.SaleTeamMember;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.adapter.BaseLoadMoreAdapter;
import com.melvanix.as.ui.adapter.Holder;
import com.melvanix.as.ui.presenter.SaleTeamPresenter;
import com.melvanix.as.ui.view.SaleTeamView;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TeamMemberDetailActivity extends BaseActivity<SaleTeamPresenter> implements SaleTeamView {


    @BindView(R.id.logList)
    RecyclerView logList;
    @BindView(R.id.teamId)
    TextView teamId;
    @BindView(R.id.memberName)
    TextView memberName;
    @BindView(R.id.cityName)
    TextView cityName;
    @BindView(R.id.totalScore)
    TextView totalScore;
    @BindView(R.id.newCount)
    TextView newCount;
    @BindView(R.id.oldCount)
    TextView oldCount;
    @BindView(R.id.createAt)
    TextView createAt;
    @BindView(R.id.adminName)
    TextView adminName;
    @BindView(R.id.memberIcon)
    ImageView memberIcon;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noData)
    LinearLayout noData;
    /**
     * Paging cursor for the score log, sent with each request and replaced by the marker in each
     * reply; null or empty means the next reply is a first page. It starts null, so the reply to
     * the request from loadData replaces the list.
     */
    private String markerIn;

    /**
     * Same cursor for the second log; it is set to "" before that log's first request from a tab
     * click or a refresh.
     */
    private String markerOut;

    /**
     * Whether each log has further pages, so load-more follows the tab that is showing.
     */
    private boolean hasMoreIn = true;
    private boolean hasMoreOut = true;


    /**
     * Member that every request asks about; it is set once in loadData and stays 0 if neither
     * intent extra is present.
     */
    private int userId;

    // 列表项个数
    private final int limit = 10;

    @BindView(R.id.logIn)
    TextView logIn;
    @BindView(R.id.logOut)
    TextView logOut;

    /**
     * Handles both tab headers: it gives the tapped one the accent color and an underline
     * drawable, greys the other, points the list at that tab's adapter and restores that log's own
     * load-more state. A log is fetched only when its adapter holds nothing, so switching back and
     * forth keeps pages already loaded and their markers.
     */
    @OnClick({R.id.logIn, R.id.logOut})
    void onClick(View v) {
        Drawable haveRead = getResources().getDrawable(R.drawable.bar_db2c1f);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size here; with empty bounds the underline would not show.
        haveRead.setBounds(0, 0, haveRead.getMinimumWidth(), haveRead.getMinimumHeight());

        switch (v.getId()) {
            case R.id.logIn: {
                logIn.setTextColor(getResources().getColor(R.color.c_db2c1f));
                logOut.setTextColor(getResources().getColor(R.color.c_999999));

                logIn.setCompoundDrawables(null, null, null, haveRead);
                logOut.setCompoundDrawables(null, null, null, null);

                logList.setAdapter(logInAdapter);
                logInAdapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(hasMoreIn);
                if (logInAdapter.getData() == null || logInAdapter.getData().isEmpty()) {
                    // Clearing the marker makes onMemberScoreLog treat the reply as a first page
                    // and replace the data.
                    markerIn = "";
                    mPresenter.findMemberRecords(userId, markerIn, limit);
                }
                break;
            }
            case R.id.logOut: {
                logOut.setTextColor(getResources().getColor(R.color.c_db2c1f));
                logIn.setTextColor(getResources().getColor(R.color.c_999999));


                logIn.setCompoundDrawables(null, null, null, null);
                logOut.setCompoundDrawables(null, null, null, haveRead);


                logList.setAdapter(logOutAdapter);
                logOutAdapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(hasMoreOut);
                if (logOutAdapter.getData() == null || logOutAdapter.getData().isEmpty()) {
                    markerOut = "";
                    mPresenter.findMemberRecordsOut(userId, markerOut, limit);
                }
                break;
            }

        }

    }

    @Override
    protected SaleTeamPresenter createPresenter() {
        return new SaleTeamPresenter(this);
    }

    /**
     * Each launch variant stores a Serializable extra under the key that loadData reads back, so
     * the two keys must stay in step.
     */
    public static void launch(Context mContext, SaleTeamMember saleTeamMember) {
        Intent intent = new Intent(mContext, TeamMemberDetailActivity.class);
        intent.putExtra("member", saleTeamMember);
        mContext.startActivity(intent);
    }
    public static void launch(Context mContext, UserDetail userDetail) {
        Intent intent = new Intent(mContext, TeamMemberDetailActivity.class);
        intent.putExtra("userDetail",userDetail);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_team_member_detail;
    }


    /**
     * Only one of the two adapters is attached to logList at a time; the refresh and load-more
     * listeners tell which tab is showing by comparing the attached adapter with these references.
     */
    private BaseLoadMoreAdapter<SaleScoreLog, Holder> logInAdapter;

    private BaseLoadMoreAdapter<SaleScoreLogOut, Holder> logOutAdapter;

    @Override
    protected void initView() {
        setTitleText("团员详情");
        logList.setLayoutManager(new LinearLayoutManager(this));
        logList.setNestedScrollingEnabled(true);
        // Binds one score-log row. The new-user icon follows isNewUser == 1, and the row marks
        // which side of the promotion this member is on by comparing promotionUserId and then
        // promotedUserId with userId, showing that side's icon with darker text and greying the
        // other side.
        logInAdapter = new BaseLoadMoreAdapter<SaleScoreLog, Holder>(R.layout.item_team_member_log) {
            @Override
            protected void convert(Holder holder, SaleScoreLog o) {
                if (o.isNewUser == 1) {
                    holder.getView(R.id.newIcon).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.newIcon).setVisibility(View.GONE);
                }
                if (o.promotionUserId == userId) {
                    //显示积分增加
                    holder.getView(R.id.shangJiIcon).setVisibility(View.VISIBLE);
                    holder.getView(R.id.xiaJiIcon).setVisibility(View.INVISIBLE);
                    ((TextView) (holder.getView(R.id.shangJiInfo))).setTextColor(Color.parseColor("#ff4f4f4f"));
                    ((TextView) (holder.getView(R.id.xiaJiInfo))).setTextColor(Color.parseColor("#999999"));

                } else if (o.promotedUserId == userId) {
                    holder.getView(R.id.shangJiIcon).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.xiaJiIcon).setVisibility(View.VISIBLE);
                    ((TextView) (holder.getView(R.id.shangJiInfo))).setTextColor(Color.parseColor("#999999"));
                    ((TextView) (holder.getView(R.id.xiaJiInfo))).setTextColor(Color.parseColor("#ff4f4f4f"));

                }
                // Both scores and both names are shown on every row; only the highlighting depends
                // on which side matches.
                holder.setText(R.id.shangJiScore, String.valueOf(o.promotionUserAccumulationPoints).concat("积分"));
                holder.setText(R.id.xiaJiScore, String.valueOf(o.promotedUserAccumulationPoints).concat("积分"));

                holder.setText(R.id.shangJiInfo, "上级：".concat(o.promotionUserName).concat(" ").concat(o.promotionUserPhone));
                holder.setText(R.id.xiaJiInfo, "下级：".concat(o.promotedUserName).concat(" ").concat(o.promotedUserPhone));
                holder.setText(R.id.createAt, DateUtil.getDateStr(o.createAt, "yyyy-MM-dd HH:mm"));
            }

        };
        logList.setAdapter(logInAdapter);

        // Binds one row of the second log: the three point values go through setTagText, and the
        // status code 0, 1 or 2 picks the label and its color.
        logOutAdapter = new BaseLoadMoreAdapter<SaleScoreLogOut, Holder>(R.layout.item_team_member_log_out) {
            @Override
            protected void convert(Holder holder, SaleScoreLogOut o) {

                holder.setTagText(R.id.userPoints, o.userPoints);
                holder.setTagText(R.id.userSurplusPoints, o.userSurplusPoints);
                holder.setTagText(R.id.userDeductionPoints, o.userDeductionPoints);

                holder.setText(R.id.dateTimeTv, DateUtil.getDateStr(o.createAt, "yyyy-MM-dd HH:mm"));
                switch (o.status) {
                    case 0://待兑换
                        holder.setTextColorRes(R.id.status, R.color.c_E58A26);
                        holder.setText(R.id.status, "待兑换");
                        break;

                    case 1://已兑换
                        holder.setTextColorRes(R.id.status, R.color.c_db2c1f);
                        holder.setText(R.id.status, "已兑换");
                        break;

                    case 2://系统兑换
                        holder.setTextColorRes(R.id.status, R.color.c_db2c1f);
                        holder.setText(R.id.status,"系统兑换");
                        break;
                }

            }
        };

        // Pull-to-refresh reloads the profile and restarts paging of the attached log only,
        // leaving the hidden log's data and marker as they were.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //获取团信息
                mPresenter.findMemberDetail(userId);
                if (logList.getAdapter() == logInAdapter) {
                    markerIn = "";
                    mPresenter.findMemberRecords(userId, markerIn, limit);
                } else {
                    markerOut = "";
                    mPresenter.findMemberRecordsOut(userId, markerOut, limit);
                }
            }
        });
        // Load-more continues the attached log from its stored marker, which came from the
        // previous reply, so the new page is appended as long as that marker is non-empty.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (logList.getAdapter() == logInAdapter)
                    mPresenter.findMemberRecords(userId, markerIn, limit);
                else
                    mPresenter.findMemberRecordsOut(userId, markerOut, limit);
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Reads whichever extra launch stored; when both are present the userDetail id wins
        // because it is assigned last.
        SaleTeamMember member = (SaleTeamMember) getIntent().getSerializableExtra("member");
        UserDetail userDetail = (UserDetail) getIntent().getSerializableExtra("userDetail");

        if(member!=null){
            userId = member.userId;
        }
        if(userDetail!=null){
            userId = userDetail.user.id;
        }
        //获取团信息
        mPresenter.findMemberDetail(userId);
        // Only the score log is requested at start; the second log loads on its first tab click.
        mPresenter.findMemberRecords(userId, markerIn, limit);

    }

    @Override
    public void onError(int code, String msg) {
        // Any failed request shows the empty-state view and ends both the refresh and the
        // load-more spinners, whichever of them was running.
        noData.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showErrorMessage(msg);
    }

    /**
     * These callbacks carry data for other screens; this one leaves them empty.
     */
    @Override
    public void onFinish(int cmdCode) {

    }

    @Override
    public void onCity(List<City> cityList) {

    }

    @Override
    public void findUser(UserDetail userDetail) {

    }

    @Override
    public void onListTeamMember(ListResp<SaleTeamMember> saleTeams) {

    }

    @Override
    public void onAddTeam() {

    }

    @Override
    public void onAddMember() {

    }

    @Override
    public void onMemberDetail(SaleMemberDetail saleMemberDetail) {
        // A successful profile reply shows the list area and hides the empty-state view that
        // onError may have shown.
        refreshLayout.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        if (saleMemberDetail.userRole == 1) {
            memberIcon.setImageResource(R.mipmap.icon_team_master);
        } else {
            memberIcon.setImageResource(R.mipmap.icon_team_member);
        }
        // Each label's prefix is kept in the view's tag and the value is appended to it.
        teamId.setText(teamId.getTag().toString().concat(saleMemberDetail.groupNumber));
        memberName.setText(saleMemberDetail.userName);
        cityName.setText(saleMemberDetail.cityName);

        totalScore.setText(totalScore.getTag().toString().concat(String.valueOf(saleMemberDetail.userPoints)));
        newCount.setText(newCount.getTag().toString().concat(String.valueOf(saleMemberDetail.newNum)));
        oldCount.setText(oldCount.getTag().toString().concat(String.valueOf(saleMemberDetail.oldNum)));

        adminName.setText(adminName.getTag().toString().concat(String.valueOf(saleMemberDetail.createUserName)));
        // The label text is passed as part of the date format pattern.
        createAt.setText(DateUtil.getDateStr(saleMemberDetail.createAt, "参与时间：yyyy-MM-dd"));
    }

    @Override
    public void onMemberScoreLog(ListResp<SaleScoreLog> logListResp) {


        // An empty cursor means this reply answers loadData, a tab click or a refresh, so it
        // replaces the list and ends the refresh; otherwise it is a load-more page and is
        // appended.
        if (TextUtils.isEmpty(markerIn)) {
            logInAdapter.setNewData(logListResp.list);
            refreshLayout.finishRefresh();
        } else {
            logInAdapter.addData(logListResp.list);
            refreshLayout.finishLoadMore();
        }
        // The returned marker is the cursor for the next load-more. hasMore false turns load-more
        // off on the last page. The refresh layout is shared, so each log keeps its own flag and
        // applies it only while its tab is showing.
        markerIn = logListResp.marker;
        hasMoreIn = logListResp.hasMore;
        if (logList.getAdapter() == logInAdapter) refreshLayout.setEnableLoadMore(hasMoreIn);
    }

    @Override
    public void onMemberScoreLogOut(ListResp<SaleScoreLogOut> listListResp) {

        // Same first-page test and cursor handling as onMemberScoreLog, applied to the second log.
        if (TextUtils.isEmpty(markerOut)) {
            logOutAdapter.setNewData(listListResp.list);
            refreshLayout.finishRefresh();
        } else {
            logOutAdapter.addData(listListResp.list);
            refreshLayout.finishLoadMore();
        }
        markerOut = listListResp.marker;
        hasMoreOut = listListResp.hasMore;
        if (logList.getAdapter() == logOutAdapter) refreshLayout.setEnableLoadMore(hasMoreOut);
    }

    @Override
    public void onFindAdminTeam(ListResp<SaleTeam> saleTeams) {

    }

    @Override
    public void onExchangePoints() {

    }
}
