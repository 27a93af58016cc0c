/*
 * Shows the members of one sales team as a paged list. The team arrives as the "team" extra set by
 * launch, members are loaded through SaleTeamPresenter.listTeamMember, and replies are delivered
 * back in onListTeamMember. The marker field is the paging cursor: when it is empty, a reply
 * replaces the list; otherwise it is appended. When a first page arrives, the member with role 1
 * is kept as the leader and passed, with the team, to the add-member screen opened from the title
 * bar. Tapping a row opens that member's detail screen.
 */
package com.melvanix.as.ui.saleteam.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import com.melvanix.as.ui.presenter.SaleTeamPresenter;
import com.melvanix.as.ui.view.SaleTeamView;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TeamDetailActivity extends BaseActivity<SaleTeamPresenter> implements SaleTeamView{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.memberList)
    RecyclerView memberList;
    private SaleTeam team;
    private BaseLoadMoreAdapter<SaleTeamMember, BaseViewHolder> mAdapter;
    /**
     * Paging cursor from the last reply; it starts empty, so the first load replaces the list.
     */
    private String marker = "";
    private final int limit = 10;
    /**
     * Leader of the team, found on a first page of members. It is null until such a page arrives,
     * and it keeps its old value if a first page holds no role-1 member.
     */
    SaleTeamMember master;

    @Override
    protected SaleTeamPresenter createPresenter() {
        return new SaleTeamPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_team_detail;
    }

    @Override
    protected void initView() {
        // Null if the activity was started without the extra; the title and the initial load are
        // then skipped.
        team = (SaleTeam)getIntent().getSerializableExtra("team");
        if (team != null) {
            setTitleText(team.chiefName.concat("的团(").concat(String.valueOf(team.groupUserNumber).concat(")")));
        }
        setRightText("新增团员", Color.parseColor("#DB2C1F"));
        // master may still be null here if the member list has not loaded yet.
        setRightTextClickListener(view -> AdminAddMemberActivity.launch(this,team,master));
        memberList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseLoadMoreAdapter<SaleTeamMember, BaseViewHolder>(R.layout.item_sale_team_member) {
            @Override
            protected void convert(BaseViewHolder helper, SaleTeamMember item) {
                // Role 1 marks the leader, who is shown with an icon and the leader score view;
                // other roles use the member score view. Each branch sets all three visibilities
                // because row views are recycled and would otherwise keep the previous row's
                // state.
                if (item.userRole == 1){
                    helper.getView(R.id.memberIcon).setVisibility(View.VISIBLE);
                    helper.getView(R.id.masterScore).setVisibility(View.VISIBLE);
                    helper.getView(R.id.memberScore).setVisibility(View.GONE);
                    helper.setText(R.id.masterScore,String.valueOf(item.userPoints).concat("积分"));
                } else {
                    helper.getView(R.id.memberIcon).setVisibility(View.GONE);
                    helper.getView(R.id.memberScore).setVisibility(View.VISIBLE);
                    helper.getView(R.id.masterScore).setVisibility(View.GONE);
                    helper.setText(R.id.memberScore,String.valueOf(item.userPoints).concat("积分"));
                }
                helper.setText(R.id.memberName, item.userName);
                helper.setText(R.id.memberPhone, item.userPhone);
                helper.setText(R.id.createAt, DateUtil.getDateStr(item.createAt,"加入时间：yyyy-MM-dd"));
            }
        };
        memberList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                TeamMemberDetailActivity.launch(TeamDetailActivity.this,mAdapter.getData().get(position)));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears the cursor, so the reply replaces the list and the leader is
                // found again. The page size here is the literal 10, which matches limit.
                marker = "";
                mPresenter.listTeamMember(team.id, marker,10);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from the marker of the previous reply.
                mPresenter.listTeamMember(team.id, marker,10);
            }
        });

    }




    @Override
    protected void loadData(Bundle savedInstanceState) {
        if (team != null) {
            mPresenter.listTeamMember(team.id, marker, limit);
        }
    }

    @Override
    public void onCity(List<City> cityList) {

    }

    @Override
    public void onFindAdminTeam(ListResp<SaleTeam> allTeam) {

    }

    @Override
    public void onError(int requestCode, String msg) {
        showErrorMessage(msg);
        // Both refresh and load-more are ended as failed, since the callback does not say which
        // request was running.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onFinish(int requestCode) {

    }

    @Override
    public void onListTeamMember(ListResp<SaleTeamMember> listResp) {
        // An empty marker means this reply is a first page, from either the initial load or a
        // refresh.
        if (TextUtils.isEmpty(marker)){
            mAdapter.setNewData(listResp.list);
            refreshLayout.finishRefresh();
            // the team leader is the member with role 1
            for (SaleTeamMember member : listResp.list){
                // Stops at the first role-1 member; later pages are never searched, so the leader
                // is found only if listed on a first page.
                if (member.userRole == 1){
                    master = member;
                    break;
                }
            }
        }else{
            mAdapter.addData(listResp.list);
            refreshLayout.finishLoadMore();
        }
        // Stored only after the branch above, which needs the old value to choose between
        // replacing and appending.
        marker = listResp.marker;
        mAdapter.setEnableLoadMore(this,memberList,listResp.hasMore);
        // Load-more is switched off in both the adapter and the layout once hasMore is false.
        refreshLayout.setEnableLoadMore(listResp.hasMore);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAddTeam() {

    }

    @Override
    public void onAddMember() {

    }

    @Override
    public void findUser(UserDetail userDetail) {

    }

    @Override
    public void onMemberDetail(SaleMemberDetail detail) {

    }

    @Override
    public void onMemberScoreLog(ListResp<SaleScoreLog> listResp) {

    }

    @Override
    public void onMemberScoreLogOut(ListResp<SaleScoreLogOut> listResp) {

    }

    @Override
    public void onExchangePoints() {

    }

    /**
     * The team is stored under the key "team", which initView reads back with
     * getSerializableExtra.
     */
    public static void launch(Context context,SaleTeam team){
        Intent intent = new Intent(context,TeamDetailActivity.class);
        intent.putExtra("team",team);
        context.startActivity(intent);
    }
}
