/*
 * Hosts a UserSelectFragment for picking a user by phone number. When the title-bar confirm action
 * is tapped, it returns the chosen UserDetail to the caller as the "user" extra with RESULT_OK.
 * The choice is accepted only if a user is selected, has a non-null certification and has at least
 * one bank account; otherwise a toast is shown and the screen stays open.
 */
package com.melvanix.as.ui.saleteam.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.ui.saleteam.fragments.UserSelectFragment;
import com.melvanix.coremodule.base.MVP.BaseActivity;

public class MemberSelectActivity extends BaseActivity {
    UserSelectFragment memberFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_select;
    }

    @Override
    protected void initView() {
        setTitleText("用户检索");
        setRightText("确认", Color.parseColor("#DB2C1F"));
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is read at tap time, so it only needs to be assigned by the end of
                // initView.
                UserDetail userDetail = memberFragment.getUserDetail();
                if (userDetail == null){
                    ToastUtils.showLong("请选择用户");
                    return;
                }
                if (userDetail.certification == null){
                    ToastUtils.showLong("此用户未实名");
                    return;
                }
                if (userDetail.bankAccounts == null || userDetail.bankAccounts.size() == 0){
                    ToastUtils.showLong("此用户未绑卡");
                    return;
                }
                if (userDetail != null){
                    Intent intent = new Intent();
                    intent.putExtra("user",userDetail);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }
        });
        StatusBarUtil.setTransparentForImageViewInFragment(this, getTopLayout());
        // The fragment comes from the layout, so it is looked up by id rather than added here.
        memberFragment = (UserSelectFragment)getSupportFragmentManager().findFragmentById(R.id.memberFragment);
        memberFragment.setSearchHint("请输入电话号码检索用户");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }
}
