/*
 * Guides an admin through creating a sale team in two steps that share one fragment container.
 * First a user is chosen in UserSelectFragment, then a city in AddTeamCitySelectFragment, and
 * SaleTeamPresenter.adminAddTeam is then called with the city code and the user id. The single
 * nextClick button drives both steps, and its tag holds the current step, 1 or 2. The user
 * accepted in step one is kept in userDetail for step two, and onAddTeam ends the screen with
 * RESULT_OK.
 */
package com.melvanix.as.ui.saleteam.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.City;
import com.melvanix.as.entity.SaleMemberDetail;
import com.melvanix.as.entity.SaleScoreLog;
import com.melvanix.as.entity.SaleScoreLogOut;
import com.melvanix.as.entity.SaleTeam;
import com.melvanix.as.entity.SaleTeamMember;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.presenter.SaleTeamPresenter;
import com.melvanix.as.ui.saleteam.fragments.AddTeamCitySelectFragment;
import com.melvanix.as.ui.saleteam.fragments.UserSelectFragment;
import com.melvanix.as.ui.view.SaleTeamView;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.util.List;

public class AdminAddTeamActivity extends BaseActivity<SaleTeamPresenter> implements SaleTeamView {
    @BindView(R.id.nextClick)
    TextView nextClick;
    private UserDetail userDetail;
    /**
     * Both fragments are created once in initView and kept, so the button handler queries the same
     * instances the container shows.
     */
    private UserSelectFragment userSelectFragment;
    private AddTeamCitySelectFragment addTeamCitySelectFragment;
    private City city;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_add_team;
    }

    @Override
    protected SaleTeamPresenter createPresenter() {
        return new SaleTeamPresenter(this);
    }

    @Override
    protected void initView() {
        // The tag stores the step as an Integer and is read back with an int cast; 1 means user
        // selection.
        nextClick.setTag(1);
        setTitleText("新建团");
        StatusBarUtil.setTransparentForImageViewInFragment(this, getTopLayout());
        userSelectFragment = new UserSelectFragment();
        addTeamCitySelectFragment = new AddTeamCitySelectFragment();
        // Step one starts with the user selection fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentLayout, userSelectFragment).commit();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.nextClick)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextClick:
                // Step one goes on only with a selected user.
                if((int)nextClick.getTag()==1){
                    if(userSelectFragment.getUserDetail()==null){
                        ToastUtils.showLong("请选择团长");
                        return;
                    }
                    userDetail=userSelectFragment.getUserDetail();
                    // The user must have a certification and at least one bank account; a null
                    // list and an empty list are both refused.
                    if(userDetail.certification==null){
                        ToastUtils.showLong("用户未实名");
                        return;
                    }
                    if(userDetail.bankAccounts==null||userDetail.bankAccounts.size()==0){
                        ToastUtils.showLong("用户未绑卡");
                        return;
                    }
                    // commit() runs the swap later on the main thread, so setUserDetail reaches
                    // the city fragment before it is attached.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentLayout, addTeamCitySelectFragment).commit();
                    addTeamCitySelectFragment.setUserDetail(userDetail);
                    nextClick.setText("保存");
                    // Nothing sets the tag back to 1, so once it is 2 every tap goes to the city
                    // check.
                    nextClick.setTag(2);
                }else if((int)nextClick.getTag()==2){
                    if(addTeamCitySelectFragment.getCity()==null){
                        ToastUtils.showLong("请选择城市");
                        return;
                    }
                    city=addTeamCitySelectFragment.getCity();
                    // Sends the chosen city's code and the step-one user's id; the screen stays
                    // open until onAddTeam is called.
                    mPresenter.adminAddTeam(city.code,userDetail.user.id);
                }else{
                    ToastUtils.showLong("下一步");
                }
        }
    }

    /**
     * Left empty: this screen calls only adminAddTeam on the presenter and reacts only to
     * onAddTeam and onError.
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

    /**
     * The team was created: RESULT_OK is returned to a caller waiting on a result, and the screen
     * closes.
     */
    @Override
    public void onAddTeam() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAddMember() {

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
