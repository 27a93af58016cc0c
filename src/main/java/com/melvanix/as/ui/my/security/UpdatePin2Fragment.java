/*
 * Collects a new transaction PIN twice on a code-entry view and, when both entries match, asks the
 * presenter to update it along with the verification code given at creation. getInstance puts that
 * code in the arguments, which onAttach reads back, and keeps the callback in a field. Each
 * finished entry is handled 200 ms later: the first is stored and the view is cleared for
 * confirmation, and the second either restarts the flow on a mismatch or submits. When the
 * presenter reports success, the stored PIN goes to the callback.
 */
package com.melvanix.as.ui.my.security;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melvanix.as.R;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.ui.presenter.SecurityPresenter;
import com.melvanix.as.ui.view.SecurityView;
import com.melvanix.as.widget.vcview.VerificationCodeView;
import com.melvanix.coremodule.base.MVP.BaseFragment;

public class UpdatePin2Fragment extends BaseFragment<SecurityPresenter> implements SecurityView, VerificationCodeView.OnCodeFinishListener {

    @BindView(R.id.trans_pwd_prompt)
    TextView promptText;
    @BindView(R.id.trans_pwd_vcv)
    VerificationCodeView codeView;
    private Handler mHandler = new Handler();
    /**
     * True while the next finished entry is the first of the pair; a mismatch sets it back so the
     * user starts over.
     */
    private boolean isFirst = true;
    private String vcode, pwd1;
    /**
     * Set by getInstance for this instance only.
     */
    private TransPwd2Callback transPwd2Callback;

    /**
     * The callback lives only in the field, not the bundle, so a fragment rebuilt by the system
     * from its arguments gets vcode but a null callback, which onSuccess guards against.
     */
    static UpdatePin2Fragment getInstance(TransPwd2Callback callback, String vcode) {
        UpdatePin2Fragment fragment = new UpdatePin2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("vcode", vcode);
        fragment.setArguments(bundle);
        fragment.transPwd2Callback = callback;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            vcode = bundle.getString("vcode", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trans_pwd2;
    }

    @Override
    protected SecurityPresenter createPresenter() {
        return new SecurityPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        codeView.setOnCodeFinishListener(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onTextChange(View view, String content) {

    }

    @Override
    public void onComplete(View view, String content) {
        mHandler.postDelayed(() -> {
            if (isFirst) {
                pwd1 = content;
                promptText.setText("请再次确认您的交易密码");
                isFirst = false;
                codeView.setEmpty();
            } else {
                if (!pwd1.equals(content)) {
                    codeView.setEmpty();
                    isFirst = true;
                    pwd1 = "";
                    promptText.setText("两次密码输入不一致，请重新设置密码！");
                } else {
                    // Reached only when both entries match, so pwd1 equals content and onSuccess
                    // can report pwd1.
                    mPresenter.updatePin(content, vcode);
                }
            }
        }, 200);
    }

    @Override
    public void onUserDetail(UserDetail userDetail) {

    }

    @Override
    public void onSuccess(Object object) {
        if (transPwd2Callback != null) {
            transPwd2Callback.onPin2Confirm(pwd1);
        }
    }

    @Override
    public void onFileUpload(AliResourceBean aliResourceBean) {

    }

    public interface TransPwd2Callback {
        void onPin2Confirm(String pwd);
    }
}
