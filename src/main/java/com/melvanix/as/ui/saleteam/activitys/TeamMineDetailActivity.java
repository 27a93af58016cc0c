/*
 * Shows the signed-in user's sales-team details along with two paged lists, score records and
 * exchange records, which share one RecyclerView and one SmartRefreshLayout, and offers a dialog
 * for exchanging points. loadData reads the user id from preferences and asks the presenter for
 * the member detail and the first page of score records. Results come back through the
 * SaleTeamView callbacks; of these, only onError, onMemberDetail, onMemberScoreLog,
 * onMemberScoreLogOut and onExchangePoints do anything here. Each list keeps its own paging marker
 * and has-more flag, and a null or empty marker means the result replaces the list instead of
 * being appended. The active list is found by comparing the RecyclerView's current adapter with
 * the two adapter fields.
 */
package com.melvanix.as.ui.saleteam.activitys;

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

import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.entity.City;
import com.melvanix.as.entity.SaleMemberDetail;
import com.melvanix.as.entity.SaleScoreLog;
import com.melvanix.as.entity.SaleScoreLogOut;
import com.melvanix.as.entity.SaleTeam;
import com.melvanix.as.entity.SaleTeamMember;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.adapter.BaseLoadMoreAdapter;
import com.melvanix.as.ui.adapter.Holder;
import com.melvanix.as.ui.dialog.ExchangePointDialog;
import com.melvanix.as.ui.presenter.SaleTeamPresenter;
import com.melvanix.as.ui.view.SaleTeamView;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TeamMineDetailActivity extends BaseActivity<SaleTeamPresenter> implements SaleTeamView {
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
    @BindView(R.id.logIn)
    TextView logIn;
    @BindView(R.id.logOut)
    TextView logOut;

    /**
     * Only one of the two adapters is attached to logList at a time, and refresh, load-more and
     * tab switching all act on whichever one is attached.
     */
    private BaseLoadMoreAdapter<SaleScoreLog, Holder> logInAdapter;
    private BaseLoadMoreAdapter<SaleScoreLogOut, Holder> logOutAdapter;
    /**
     * Set in loadData; every presenter request uses it, and the score row binder uses it to decide
     * which side of a record is the current user.
     */
    private int userId;
    /**
     * Page size sent with every records request for both lists.
     */
    private final int limit = 10;
    /**
     * Paging cursors taken from the last response of each list; null or empty requests the first
     * page and makes the matching callback replace the adapter data rather than append to it.
     */
    private String markerIn;
    private String markerOut;
    /**
     * Has-more flags from the last response of each list; they start true so load-more is enabled
     * before any page arrives, and each is reapplied when its tab is selected.
     */
    private boolean hasMoreIn = true;
    private boolean hasMoreOut = true;
    /**
     * Stays null until the first member detail arrives, so tapping the right text before then does
     * nothing.
     */
    private ExchangePointDialog exchangePointDialog;

    @Override
    protected SaleTeamPresenter createPresenter() {
        return new SaleTeamPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_mine_detail;
    }

    @Override
    protected void initView() {
        setTitleText("我的团信息");
        setRightText("积分兑换", Color.parseColor("#DB2C1F"));
        setRightTextClickListener((v) -> {
            if (exchangePointDialog == null) {
                return;
            }
            exchangePointDialog.show(getSupportFragmentManager(), "");
        });

        logList.setLayoutManager(new LinearLayoutManager(this));
        logList.setNestedScrollingEnabled(true);
        // A score record links an upper and a lower user; the side whose id equals userId gets its
        // icon shown and dark text, while the other side is greyed.
        logInAdapter = new BaseLoadMoreAdapter<SaleScoreLog, Holder>(R.layout.item_team_member_log) {
            @Override
            protected void convert(Holder holder, SaleScoreLog saleScoreLog) {
                if (saleScoreLog.isNewUser == 1) {
                    holder.getView(R.id.newIcon).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.newIcon).setVisibility(View.GONE);
                }
                if (saleScoreLog.promotionUserId == userId) {
                    holder.getView(R.id.shangJiIcon).setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the hidden icon's space in the row layout.
                    holder.getView(R.id.xiaJiIcon).setVisibility(View.INVISIBLE);
                    ((TextView) holder.getView(R.id.shangJiInfo)).setTextColor(Color.parseColor("#ff4f4f4f"));
                    ((TextView) holder.getView(R.id.xiaJiInfo)).setTextColor(Color.parseColor("#999999"));
                } else if (saleScoreLog.promotedUserId == userId) {
                    holder.getView(R.id.shangJiIcon).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.xiaJiIcon).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.shangJiInfo)).setTextColor(Color.parseColor("#999999"));
                    ((TextView) holder.getView(R.id.xiaJiInfo)).setTextColor(Color.parseColor("#ff4f4f4f"));
                }
                // The number is followed by the points label, so 30 is shown as "30积分".
                holder.setText(R.id.shangJiScore, String.valueOf(saleScoreLog.promotionUserAccumulationPoints).concat("积分"));
                holder.setText(R.id.xiaJiScore, String.valueOf(saleScoreLog.promotedUserAccumulationPoints).concat("积分"));
                // String.concat throws NullPointerException on a null argument, so names and
                // phones must be non-null here.
                holder.setText(R.id.shangJiInfo, "上级：".concat(saleScoreLog.promotionUserName).concat(" ").concat(saleScoreLog.promotionUserPhone));
                holder.setText(R.id.xiaJiInfo, "下级：".concat(saleScoreLog.promotedUserName).concat(" ").concat(saleScoreLog.promotedUserPhone));
                holder.setText(R.id.createAt, DateUtil.getDateStr(saleScoreLog.createAt, "yyyy-MM-dd HH:mm"));
            }
        };
        // Exchange record rows; status 0, 1 and 2 each choose a label and colour, and any other
        // status sets neither.
        logOutAdapter = new BaseLoadMoreAdapter<SaleScoreLogOut, Holder>(R.layout.item_team_member_log_out) {
            @Override
            protected void convert(Holder holder, SaleScoreLogOut saleScoreLogOut) {
                holder.setTagText(R.id.userPoints, saleScoreLogOut.userPoints);
                holder.setTagText(R.id.userSurplusPoints, saleScoreLogOut.userSurplusPoints);
                holder.setTagText(R.id.userDeductionPoints, saleScoreLogOut.userDeductionPoints);

                holder.setText(R.id.dateTimeTv, DateUtil.getDateStr(saleScoreLogOut.createAt, "yyyy-MM-dd HH:mm"));
                switch (saleScoreLogOut.status) {
                    case 0:
                        holder.setTextColorRes(R.id.status, R.color.c_E58A26);
                        holder.setText(R.id.status, "待兑换");
                        break;
                    case 1:
                        holder.setTextColorRes(R.id.status, R.color.c_db2c1f);
                        holder.setText(R.id.status, "已兑换");
                        break;
                    case 2:
                        holder.setTextColorRes(R.id.status, R.color.c_db2c1f);
                        holder.setText(R.id.status, "系统兑换");
                        break;
                }
            }
        };
        // The score list is attached first, which matches the score request that loadData sends.
        logList.setAdapter(logInAdapter);
        // Pull-to-refresh reloads the member detail and restarts only the visible list from its
        // first page, by clearing that list's marker.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.findMemberDetail(userId);
            if (logList.getAdapter() == logInAdapter) {
                markerIn = "";
                mPresenter.findMemberRecords(userId, markerIn, limit);
            } else {
                markerOut = "";
                mPresenter.findMemberRecordsOut(userId, markerOut, limit);
            }
        });
        // Load-more continues the visible list from the marker stored by its last response.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (logList.getAdapter() == logInAdapter) {
                mPresenter.findMemberRecords(userId, markerIn, limit);
            } else {
                mPresenter.findMemberRecordsOut(userId, markerOut, limit);
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The loading view is hidden again by onMemberDetail or onError.
        showLoadingView();
        // userId has to be set before the two requests below, since both send it.
        userId = PreferencesHelper.getData(UserInfo.class).id;
        mPresenter.findMemberDetail(userId);
        // markerIn is still null at this point, so onMemberScoreLog treats the result as a first
        // page.
        mPresenter.findMemberRecords(userId, markerIn, limit);

    }

    @Override
    public void onCity(List<City> city) {

    }

    @Override
    public void onError(int errorType, String errorDetails) {
        // Type 0 shows the message as a toast and type 3 shows the no-data view; any other type
        // only ends the refresh and loading states.
        switch (errorType) {
            case 0:
                ToastUtils.showLong(errorDetails);
                break;
            case 3:
                noData.setVisibility(View.VISIBLE);
                break;
        }
        // Both finish calls are made because the failed request could have come from either a
        // refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideLoadingView();
    }

    @Override
    public void onFinish(int type) {

    }

    @Override
    public void findUser(UserDetail userDetail) {

    }

    @Override
    public void onFindAdminTeam(ListResp<SaleTeam> listRespResultData) {

    }

    @Override
    public void onListTeamMember(ListResp<SaleTeamMember> listRespResultData) {

    }

    @Override
    public void onAddTeam() {

    }

    @Override
    public void onAddMember() {

    }

    @Override
    public void onMemberDetail(SaleMemberDetail detail) {
        // Each detail shows the content and hides the no-data view, which undoes an earlier type-3
        // error.
        refreshLayout.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        hideLoadingView();
        // userRole 1 gets the master icon, and every other value gets the member icon.
        if (detail.userRole == 1) {
            memberIcon.setImageResource(R.mipmap.icon_team_master);
        } else {
            memberIcon.setImageResource(R.mipmap.icon_team_member);
        }
        // The fixed prefix for each label comes from the view's tag, with the value appended, so
        // these views rely on a tag being present.
        teamId.setText(teamId.getTag().toString().concat(detail.groupNumber));
        memberName.setText(detail.userName);
        cityName.setText(detail.cityName);
        totalScore.setText(totalScore.getTag().toString().concat(String.valueOf(detail.userPoints)));
        adminName.setText(adminName.getTag().toString().concat(String.valueOf(detail.createUserName)));
        // The label text is part of the date pattern itself.
        createAt.setText(DateUtil.getDateStr(detail.createAt, "参与时间：yyyy-MM-dd"));


        //创建积分兑换对话框
        exchangePointDialog = new ExchangePointDialog()
                //可兑换积分
                .setMaxPoints(detail.userPoints)
                //兑换积分事件
                .setOnExchangePointListener(points -> {
                    // This loading view is hidden by onMemberDetail after the reload that
                    // onExchangePoints starts, or by onError.
                    showLoadingView();
                    mPresenter.exchangePoints(points);
                });
        hideLoadingView();
    }

    @Override
    public void onMemberScoreLog(ListResp<SaleScoreLog> listResp) {
        // An empty marker means a first-page request from the initial load, a refresh or a tab
        // switch, so the data is replaced and the refresh ends; otherwise the page is appended and
        // load-more ends.
        if (TextUtils.isEmpty(markerIn)) {
            logInAdapter.setNewData(listResp.list);
            refreshLayout.finishRefresh();
        } else {
            logInAdapter.addData(listResp.list);
            refreshLayout.finishLoadMore();
        }
        // The stored marker becomes the cursor for the next load-more on this list.
        markerIn = listResp.marker;
        // Both lists share one refresh layout, so each list keeps its own has-more state and only
        // the visible list decides whether load-more stays enabled.
        hasMoreIn = listResp.hasMore;
        if (logList.getAdapter() == logInAdapter) {
            refreshLayout.setEnableLoadMore(hasMoreIn);
        }
    }

    @Override
    public void onMemberScoreLogOut(ListResp<SaleScoreLogOut> listResp) {
        // Uses the same first-page-or-append rule as the score list, applied to the exchange
        // list's own marker.
        if (TextUtils.isEmpty(markerOut)) {
            logOutAdapter.setNewData(listResp.list);
            refreshLayout.finishRefresh();
        } else {
            logOutAdapter.addData(listResp.list);
            refreshLayout.finishLoadMore();
        }
        markerOut = listResp.marker;
        hasMoreOut = listResp.hasMore;
        if (logList.getAdapter() == logOutAdapter) {
            refreshLayout.setEnableLoadMore(hasMoreOut);
        }
    }

    @Override
    public void onExchangePoints() {
        // Reload the detail so the total score and the dialog's maximum reflect the exchange. The
        // exchange list is reloaded now if it is the one on screen, otherwise when it is next shown.
        mPresenter.findMemberDetail(userId);
        if (logList.getAdapter() == logOutAdapter) {
            // 兑换后刷新兑换积分流水
            markerOut = "";
            mPresenter.findMemberRecordsOut(userId, markerOut, limit);
        } else {
            // Clearing the list causes onClick's empty check to fetch a first page when the
            // exchange tab is next opened.
            logOutAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * 我的团积分流水和兑换积分流水列表切换
     */
    @OnClick({R.id.logIn, R.id.logOut})
    void onClick(View view) {
        // setCompoundDrawables uses the drawable's current bounds, so they are set from its
        // minimum size; without this the underline would not be drawn.
        Drawable underground = getResources().getDrawable(R.drawable.bar_db2c1f);
        underground.setBounds(0, 0, underground.getMinimumWidth(), underground.getMinimumHeight());
        switch (view.getId()) {
            case R.id.logIn:
                logIn.setTextColor(getResources().getColor(R.color.c_db2c1f));
                logOut.setTextColor(getResources().getColor(R.color.c_999999));

                logIn.setCompoundDrawables(null, null, null, underground);
                logOut.setCompoundDrawables(null, null, null, null);

                // Because the refresh layout is shared, load-more is reset to the has-more flag of
                // the list now shown.
                logList.setAdapter(logInAdapter);
                logInAdapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(hasMoreIn);
                // A list with no rows is fetched from its first page, while a list that already
                // has rows keeps its data and marker.
                if (logInAdapter.getData() == null || logInAdapter.getData().isEmpty()) {
                    markerIn = "";
                    mPresenter.findMemberRecords(userId, markerIn, limit);
                }
                break;
            case R.id.logOut:
                logOut.setTextColor(getResources().getColor(R.color.c_db2c1f));
                logIn.setTextColor(getResources().getColor(R.color.c_999999));

                logIn.setCompoundDrawables(null, null, null, null);
                logOut.setCompoundDrawables(null, null, null, underground);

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
