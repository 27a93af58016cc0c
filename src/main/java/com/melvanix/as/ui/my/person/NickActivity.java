/*
 * Lets the user edit a nickname. It prefills the current one from the launch intent, accepts only
 * letters and digits, and sends the trimmed text to NickPresenter.updateNick. On success it writes
 * the name into the cached UserInfo, sets status entry 0 to 2, and returns the name to the caller
 * as the "nick" result extra before finishing. The nickName field carries the submitted value from
 * onModify to onSuccess.
 */
package com.melvanix.as.ui.my.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.ui.presenter.NickPresenter;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.base.MVP.BaseView;
import com.melvanix.coremodule.utils.PreferencesHelper;

public class NickActivity extends BaseActivity<NickPresenter> implements BaseView {

    @BindView(R.id.nick_edit)
    EditText nickEdit;

    private String nickName;

    public static Intent getLaunchIntent(Context context, String nick) {
        Intent nickIntent = new Intent(context, NickActivity.class);
        nickIntent.putExtra("nick", nick);
        return nickIntent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick;
    }

    @Override
    protected NickPresenter createPresenter() {
        return new NickPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText("修改昵称", 0, 0);

//        限制输入文字为中英文和数字
        nickEdit.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            for (int index = start; index < end; index++) {
                if (!Character.isLetterOrDigit(source.charAt(index))) {
                    return "";
                }
            }
            return null;
        }});
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        nickName = getIntent().getStringExtra("nick");
        // An empty value, or one containing four asterisks, is not prefilled, so the field starts
        // empty.
        if (!TextUtils.isEmpty(nickName) && !nickName.contains("****")) {
            nickEdit.setText(nickName);
            // Puts the cursor after the last character.
            nickEdit.setSelection(nickName.length());
        }
    }

    /**
     * 修改昵称
     */
    public void onModify(View view) {
        // Trimming makes whitespace-only input count as empty, so it gets the toast instead of a
        // request.
        nickName = nickEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(nickName)) {
            mPresenter.updateNick(nickName);
        } else {
            ToastUtils.showShort("请设置一个昵称吧！");
        }
    }

    @Override
    public void onSuccess(Object object) {
        ToastUtils.showShort("修改成功");
        UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
        userInfo.nick = nickName;
        // Status entry 0 is set to 2 together with the nickname, so the cached list needs at least
        // one entry.
        userInfo.statusList.get(0).status = 2;
        PreferencesHelper.saveData(userInfo);
        Intent intent = new Intent();
        intent.putExtra("nick", nickName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
