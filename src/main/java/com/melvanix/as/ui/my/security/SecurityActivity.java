/*
 * Security centre screen showing whether a transaction PIN and an electronic signature are set.
 * loadData fills both labels and the signature fields from the cached UserDetail, and the two
 * click handlers start UpdatePinActivity and SignatureActivity for a result. A successful PIN
 * result only flips its label, while a successful signature result asks SecurityPresenter for
 * fresh details, which come back through onUserDetail to refresh the labels and fields.
 */
package com.melvanix.as.ui.my.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melvanix.as.R;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.ui.presenter.SecurityPresenter;
import com.melvanix.as.ui.view.SecurityView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

public class SecurityActivity extends BaseActivity<SecurityPresenter> implements SecurityView{

    @BindView(R.id.security_pwd_tv)
    TextView pwdText;
    @BindView(R.id.security_sign_tv)
    TextView signText;


    private UserInfo user;//登录用户信息
    /**
     * Current signature and its MD5, passed to SignatureActivity and replaced whenever
     * onUserDetail runs.
     */
    private String signature,signatureMD5;

    /**
     * 请求码 交易密码
     */
    private final int REQUEST_CODE_TRANS_PWD=0;
    /**
     * 请求码 电子签名
     */
    private final int REQUEST_CODE_SIGN =1;

    public static Intent getLaunchIntent(Context context){
        return new Intent(context,SecurityActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security;
    }

    @Override
    protected SecurityPresenter createPresenter() {
        return new SecurityPresenter(this);
    }


    @Override
    protected void initView() {
        setTitleText("安全中心",0,0);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Both values are read from local preferences, not the network; an empty signature is
        // shown as not set.
        user= PreferencesHelper.getData(UserInfo.class);
        UserDetail detail=PreferencesHelper.getData(UserDetail.class);
        pwdText.setText(detail.hasPin? getString(R.string.settinged):getString(R.string.not_setting));
        signature=detail.signature;
        signatureMD5=detail.signatureMD5;
        signText.setText(!TextUtils.isEmpty(signature)?getString(R.string.settinged):getString(R.string.not_setting));
    }

    /**
     * 用户详情接口返回
     * @param userDetail 用户详情
     */
    @Override
    public void onUserDetail(UserDetail userDetail) {
        // Performs the same update as loadData but from the server response, so it overwrites the
        // signature path set in onActivityResult.
        pwdText.setText(userDetail.hasPin? getString(R.string.settinged):getString(R.string.not_setting));
        signature=userDetail.signature;
        signatureMD5=userDetail.signatureMD5;
        signText.setText(!TextUtils.isEmpty(signature)?getString(R.string.settinged):getString(R.string.not_setting));
    }


    /**
     * 设置交易密码
     * @param view
     */
    public void onTransactionPwd(View view){
        // The mobile number comes from the UserInfo read in loadData, so this handler depends on
        // loadData having run first.
        startActivityForResult( UpdatePinActivity.getLaunchIntent(this,user.mobile), REQUEST_CODE_TRANS_PWD);
    }

    /**
     * 设置电子签名
     * @param view
     */
    public void onElectronSignature(View view){
        startActivityForResult(SignatureActivity.getLaunchIntent(this, signature, signatureMD5), REQUEST_CODE_SIGN);
    }


    @Override
    public void onFileUpload(AliResourceBean resource) {

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The PIN label is set directly from the result, with no server round trip.
        if (requestCode == REQUEST_CODE_TRANS_PWD&& resultCode==RESULT_OK) {
            pwdText.setText(getString(R.string.settinged));
        }
        if(requestCode==REQUEST_CODE_SIGN&&resultCode==RESULT_OK){
            if(data!=null){
                // Keeps the path returned by SignatureActivity until the detail request answers; a
                // null intent leaves the previous value in place.
                signature=data.getStringExtra("signature_path");
            }
            mPresenter.userDetail();

        }
    }
}
