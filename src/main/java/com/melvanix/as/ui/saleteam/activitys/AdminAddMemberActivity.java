/*
 * Lets an admin add a member to an existing sale team. The caller passes the team and its master
 * to launch, and loadData fills the header from the team. The user then picks a type, a shangji
 * and a xiaji, and the confirm button in the title bar sends them to
 * SaleTeamPresenter.saveTeamMemberPoints. The type dialog, the pickers and onActivityResult all
 * write the shared fields selectType, shangjiID and xiajiID, which confirm reads. A successful
 * save arrives through onAddMember, which closes the screen with RESULT_OK, and errors are shown
 * by onError.
 */
package com.melvanix.as.ui.saleteam.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.dialog.TeamMemberAddTypeDialog;
import com.melvanix.as.ui.presenter.SaleTeamPresenter;
import com.melvanix.as.ui.view.SaleTeamView;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.util.List;

public class AdminAddMemberActivity extends BaseActivity<SaleTeamPresenter> implements SaleTeamView {
    @BindView(R.id.typeSelect)
    TextView typeSelect;
    @BindView(R.id.typeResult)
    TextView typeResult;
    @BindView(R.id.shangJiSelect)
    TextView shangJiSelect;
    @BindView(R.id.shangJiResult)
    TextView shangJiResult;
    @BindView(R.id.xiaJiSelect)
    TextView xiaJiSelect;
    @BindView(R.id.teamId)
    TextView teamId;
    @BindView(R.id.xiaJiResult)
    TextView xiaJiResult;
    @BindView(R.id.masterName)
    TextView masterName;
    @BindView(R.id.cityName)
    TextView cityName;
    @BindView(R.id.totalMember)
    TextView totalMember;
    @BindView(R.id.createAt)
    TextView createAt;
    @BindView(R.id.adminName)
    TextView adminName;
    @BindView(R.id.scoreLayout)
    FrameLayout scoreLayout;
    @BindView(R.id.scoreInput)
    TextView scoreInput;

    /**
     * Read from the intent in loadData; for type 1 its userId, name and phone become the shangji.
     */
    private SaleTeamMember master;
    private SaleTeam team;
    /**
     * These stay null until chosen, and confirm sends nothing while selectType, shangjiID or
     * xiajiID is null; score is written only by the confirm handler.
     */
    private Integer xiajiID, shangjiID,selectType,score;
    /**
     * The logged-in user, read from preferences in initView; type 3 uses its certification name,
     * mobile and id as the shangji.
     */
    private UserDetail userDetail;

    /**
     * Both objects travel as Serializable extras under the keys "team" and "master" that loadData
     * reads back. The start carries no request code, so the RESULT_OK set in onAddMember is only
     * seen by callers that start this activity for a result themselves.
     */
    public static void launch(Context context, SaleTeam team, SaleTeamMember master) {
        Intent intent = new Intent(context, AdminAddMemberActivity.class);
        intent.putExtra("team", team);
        intent.putExtra("master", master);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_add_member;
    }

    @Override
    protected void initView() {
        setRightText("确认", Color.parseColor("#DB2C1F"));
        userDetail= PreferencesHelper.getData(UserDetail.class);
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs all three choices; if any is still null the tap is dropped without
                // a message.
                if (selectType == null || shangjiID == null || xiajiID == null) {
                    return;
                }
                // Only type 3 takes a score from the input, and an empty field blocks the save,
                // while the other types always send 0. Example: type 3 with 25 typed sends score
                // 25, but type 1 sends 0 whatever the field holds.
                if(selectType==3){
                    if(TextUtils.isEmpty(scoreInput.getText().toString())){
                        return;
                    }
                    score=Integer.parseInt(scoreInput.getText().toString());
                }else{
                    score=0;
                }
                // team.id was set in loadData before any click could arrive; the loading view
                // shown next is hidden in onAddMember.
                mPresenter.saveTeamMemberPoints(selectType, team.id, shangjiID, xiajiID,score);
                showLoadingView();
            }
        });
        setTitleText("新增团员");
    }

    @Override
    protected SaleTeamPresenter createPresenter() {
        return new SaleTeamPresenter(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The header lines use String.concat, so a null groupNumber, createUserName or
        // groupUserNumber on the passed team throws NullPointerException here.
        master = (SaleTeamMember) getIntent().getSerializableExtra("master");
        team = (SaleTeam) getIntent().getSerializableExtra("team");

        teamId.setText("团编号  ".concat(team.groupNumber));
        masterName.setText(team.chiefName);
        adminName.setText("客户体验官：".concat(team.createUserName));
        cityName.setText(team.cityName);
        totalMember.setText("参与人数：".concat(team.groupUserNumber));
        createAt.setText(DateUtil.getDateStr(team.createAt, "参与时间：yyyy-MM-dd"));
    }

    @OnClick({R.id.typeSecectClick, R.id.shangJiClick, R.id.xiaJiClick})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.typeSecectClick:
                // The type the dialog returns decides where the shangji comes from and whether the
                // score field is shown.
                TeamMemberAddTypeDialog.newInstance(type -> {
                    typeResult.setVisibility(View.VISIBLE);
                    typeSelect.setVisibility(View.GONE);
                    selectType = type;
                    switch (type) {
                        case 1:
                            typeResult.setText("团长推荐");
                            shangJiResult.setText(master.userName.concat("  ").concat(master.userPhone));
                            shangJiResult.setVisibility(View.VISIBLE);
                            shangJiSelect.setVisibility(View.GONE);
                            // Type 1 fixes the shangji to the team master, and the shangji picker
                            // is then ignored for this type.
                            shangjiID = master.userId;
                            scoreLayout.setVisibility(View.GONE);
                            break;
                        case 2:
                            typeResult.setText("团员推荐");
                            // Switching to type 2 clears any earlier shangji, so confirm stays
                            // blocked until one is picked again.
                            shangjiID = null;
                            shangJiResult.setVisibility(View.GONE);
                            shangJiSelect.setVisibility(View.VISIBLE);
                            scoreLayout.setVisibility(View.GONE);
                            break;
                        case 3:
                            scoreLayout.setVisibility(View.VISIBLE);
                            typeResult.setText("销售推荐");
                            // Type 3 uses the logged-in user as shangji and empties any earlier
                            // score; the shangji picker can still replace this id afterwards.
                            shangJiResult.setText(userDetail.certification.name.concat("  ").concat(userDetail.user.mobile));
                            shangJiResult.setVisibility(View.VISIBLE);
                            shangJiSelect.setVisibility(View.GONE);
                            shangjiID=userDetail.user.id;
                            scoreInput.setText("");
                            break;

                    }
                }).show(getSupportFragmentManager(), "tag");
                break;
            case R.id.shangJiClick:
                // The shangji picker needs a type first, because type 1 has already fixed the
                // shangji.
                if (selectType == null) {
                    ToastUtils.showLong("请选择推广模式");
                    return;
                }
                if (selectType == 1) {
                    return;
                }
                 // Request code 1001 routes the picked user to the shangji fields in
                 // onActivityResult, and 1002 below routes it to xiaji.
                 startActivityForResult(new Intent(AdminAddMemberActivity.this, MemberSelectActivity.class), 1001);
                break;
            case R.id.xiaJiClick:
                // The xiaji pick does not depend on the type, so it can be made before or after
                // the type is chosen.
                startActivityForResult(new Intent(AdminAddMemberActivity.this, MemberSelectActivity.class), 1002);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode== RESULT_OK){
            // Reached only on RESULT_OK, so a cancelled pick keeps the earlier choice. This local
            // shadows the field, so the logged-in user stored in initView is not replaced.
            UserDetail userDetail= (UserDetail) data.getSerializableExtra("user");
            if(requestCode==1001){//上级
                shangjiID=userDetail.user.id;
                shangJiResult.setText(userDetail.certification.name.concat("  ").concat(userDetail.user.mobile));
                shangJiResult.setVisibility(View.VISIBLE);
                shangJiSelect.setVisibility(View.GONE);
            }
            if(requestCode==1002){//下级
                xiajiID=userDetail.user.id;
                xiaJiResult.setText(userDetail.certification.name.concat("  ").concat(userDetail.user.mobile));
                xiaJiResult.setVisibility(View.VISIBLE);
                xiaJiSelect.setVisibility(View.GONE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Left empty: this screen calls only saveTeamMemberPoints on the presenter and acts on no
     * other result.
     */
    @Override
    public void onCity(List<City> cityList) {

    }

    @Override
    public void onFindAdminTeam(ListResp<SaleTeam> allTeam) {

    }

    @Override
    public void onError(int code, String msg) {
        showErrorMessage(msg);
    }

    @Override
    public void onFinish(int code) {

    }

    @Override
    public void findUser(UserDetail userDetail) {

    }

    @Override
    public void onListTeamMember(ListResp<SaleTeamMember> listResp) {

    }

    @Override
    public void onAddTeam() {

    }

    /**
     * The save succeeded: the loading view from confirm is hidden, RESULT_OK is set for a caller
     * waiting on a result, and the screen closes.
     */
    @Override
    public void onAddMember() {
        hideLoadingView();
        setResult(RESULT_OK);
        ToastUtils.showLong("添加成功");
        finish();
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
}
