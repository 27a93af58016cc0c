/*
 * Shows a paged list of sales teams for administration, with a search box that either filters
 * teams by a six-character team number or looks up one member by an eleven-character phone number.
 * Each list request goes through SaleTeamPresenter.findAdminTeam with the current keyword, a
 * paging marker and a page size of 10, and the reply comes back in onFindAdminTeam. The refresh,
 * load-more, search, clear and activity-result paths all share the marker and keyword fields. An
 * empty marker means the next reply replaces the list, and a non-empty one means it is appended.
 * Team creation is started for a result, so a successful return reloads the first page.
 */
package com.melvanix.as.ui.saleteam.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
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

import java.util.List;

public class AdminTeamActivity extends BaseActivity<SaleTeamPresenter> implements SaleTeamView{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.teamList)
    RecyclerView teamList;
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.cleanInputText)
    ImageView cleanInputText;
    private BaseLoadMoreAdapter<SaleTeam, BaseViewHolder> mAdapter;
    /**
     * Paging cursor taken from the last reply; when it is empty or null, the next reply is treated
     * as a first page and replaces the adapter data.
     */
    private String marker;
    /**
     * Keyword of the current search, reused by load-more so that later pages stay within the same
     * search; it is reset to empty whenever the list is reloaded from scratch.
     */
    private String keyword = "";
    @BindView(R.id.noTeamLayout)
    LinearLayout noTeamLayout;
    /**
     * Page size sent with every findAdminTeam call.
     */
    private int limit = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_team;
    }

    @Override
    protected void initView() {
        setTitleText("团管理");
        setRightText("新建", Color.parseColor("#DB2C1F"));
        // Request code 10001 is also used by the empty-state button, and onActivityResult checks
        // it to decide whether to reload the list.
        setRightTextClickListener(view -> startActivityForResult(new Intent(this, AdminAddTeamActivity.class),10001));
        teamList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseLoadMoreAdapter<SaleTeam, BaseViewHolder>(R.layout.item_sale_team) {
            @Override
            protected void convert(BaseViewHolder helper, SaleTeam item) {
                helper.setText(R.id.teamNumber, item.groupNumber);
                helper.setText(R.id.masterName, item.chiefName);
                helper.setText(R.id.cityName, item.cityName);
                helper.setText(R.id.memberCount, "参与人数：".concat(item.groupUserNumber));
                helper.setText(R.id.adminName, "客户体验官：".concat(item.createUserName));
                helper.setText(R.id.createAt, "发起时间："
                        .concat(DateUtil.getDateStr(item.createAt,"yyyy-MM-dd HH:mm")));
            }
        };
        // Pull-to-refresh drops both the cursor and the keyword, so it always returns to the
        // unfiltered first page, even if the search box still holds text.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            marker = "";
            keyword = "";
            mPresenter.findAdminTeam("",marker, limit);
        });
        // Load-more sends the marker stored from the previous reply together with the current
        // keyword.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.findAdminTeam(keyword,marker, limit));
        teamList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                TeamDetailActivity.launch(AdminTeamActivity.this,mAdapter.getData().get(position)));

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box holds text.
                if (s.length() > 0){
                    cleanInputText.setVisibility(View.VISIBLE);
                }else {
                    cleanInputText.setVisibility(View.GONE);
                }
            }
        });
        // 6 digits search by team number, 11 digits search by phone number
        searchEditText.setOnKeyListener((view, keyCode, keyEvent) -> {
            // Only the key-down half of Enter is handled, so one press starts a single search
            // rather than two.
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                // Only the length of the entry is checked: 6 characters restarts paging from the
                // first page, with the text as the keyword.
                if (searchEditText.getText().length() == 6){
                    marker = "";
                    keyword = searchEditText.getText().toString();
                    mPresenter.findAdminTeam(keyword, marker, limit);
                    KeyboardUtils.hideSoftInput(searchEditText);
                }else if (searchEditText.getText().length() == 11){
                    // An 11-character entry is sent to findMember as a phone number, and the team
                    // list and paging state are left untouched.
                    mPresenter.findMember(searchEditText.getText().toString());
                    KeyboardUtils.hideSoftInput(searchEditText);
                }else{
                    ToastUtils.showLong("请输入6位团号或11位手机号进行检索");
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still gets its
            // normal handling.
            return false;
        });
    }

    @Override
    protected SaleTeamPresenter createPresenter() {
        return new SaleTeamPresenter(this);
    }

    @OnClick({R.id.cleanInputText, R.id.newTeamClick})
    void onClick(View view){
        switch (view.getId()){
            case R.id.cleanInputText:
                // Clearing the box also resets the cursor and keyword and reloads the unfiltered
                // first page.
                searchEditText.setText("");
                cleanInputText.setVisibility(View.GONE);
                marker = "";
                keyword = "";
                mPresenter.findAdminTeam("",marker, limit);
                break;
            case R.id.newTeamClick:
                startActivityForResult(new Intent(this, AdminAddTeamActivity.class),10001);
                break;
        }
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {
        mPresenter.findAdminTeam("",marker, limit);
    }

    @Override
    public void onCity(List<City> cityList) {

    }

    @Override
    public void onFindAdminTeam(ListResp<SaleTeam> allTeam) {
        // While the marker is still empty, this reply is a first page: it replaces the data and
        // ends a pull-to-refresh. Otherwise it is appended and ends a load-more. For example, the
        // first call shows up to 10 teams, and the stored reply marker then makes the next call
        // append.
        if (TextUtils.isEmpty(marker)){
            mAdapter.setNewData(allTeam.list);
            refreshLayout.finishRefresh();
        }else{
            mAdapter.addData(allTeam.list);
            refreshLayout.finishLoadMore();
        }
        // The empty-state layout depends on the whole adapter contents, not just this page.
        if (mAdapter.getData().size() == 0){
            noTeamLayout.setVisibility(View.VISIBLE);
        }else {
            noTeamLayout.setVisibility(View.GONE);
        }
        // The marker must be stored after the branch above, because that branch reads the old
        // value to tell a first page from later ones.
        marker = allTeam.marker;
        // Both the adapter and the refresh layout follow hasMore, so load-more stops once the
        // reply reports no further pages.
        mAdapter.setEnableLoadMore(this,teamList,allTeam.hasMore);
        refreshLayout.setEnableLoadMore(allTeam.hasMore);
    }

    @Override
    public void onError(int requestCode, String msg) {
        showErrorMessage(msg);
        // Both animations are ended as failed, since the callback does not say whether a refresh
        // or a load-more was running.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onFinish(int requestCode) {

    }

    @Override
    public void onAddTeam() {

    }

    /**
     * Opens the detail screen for the user found by phone and empties the search box, which also
     * hides the clear button through the text watcher.
     */
    @Override
    public void findUser(UserDetail userDetail) {
        TeamMemberDetailActivity.launch(this,userDetail);
        searchEditText.setText("");
    }

    @Override
    public void onAddMember() {

    }

    @Override
    public void onListTeamMember(ListResp<SaleTeamMember> listResp) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the team creation screen reloads the first page, so the
        // new team appears.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK){
            marker = "";
            keyword = "";
            mPresenter.findAdminTeam("",marker, limit);
        }
        super.onActivityResult(requestCode, resultCode, data);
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

    public static void launch(Context context){
        context.startActivity(new Intent(context,AdminTeamActivity.class));
    }

}
