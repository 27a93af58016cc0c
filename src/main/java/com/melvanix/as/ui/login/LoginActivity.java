/*
 * Runs a phone-number and SMS-code sign-in screen: view events call a LoginPresenter, and its
 * LoginView callbacks bring back the results. Two text watchers copy the number and the code into
 * fields and switch the login button on or off. The code link calls getCode, which asks the
 * presenter for a code, and onCodeSuccess then starts a 60-second resend countdown. The login
 * button checks the lengths, then onLogin sends the number, the code and a JSON device description
 * to signIn. onLoginSuccess stores the user and token, notifies observers, sets RESULT_OK and
 * closes the screen, either at once or after the push device token is saved.
 */
package com.melvanix.as.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.LcxApplication;
import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.LoginInfo;
import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.UserInfoStatus;
import com.melvanix.as.observer.base_observe.ConstObserver;
import com.melvanix.as.observer.my_observe.MyObserverService;
import com.melvanix.as.ui.presenter.LoginPresenter;
import com.melvanix.as.ui.view.LoginView;
import com.melvanix.as.utils.Utils;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {


    @BindView(R.id.login_number_et)
    EditText numberEdit;
    @BindView(R.id.login_code_et)
    EditText codeEdit;
    @BindView(R.id.line_number)
    View lineNumber;
    @BindView(R.id.line_code)
    View lineCode;

    @BindView(R.id.login_code_tv)
    TextView codeBtn;
    @BindView(R.id.login_btn)
    Button loginBtn;

    /**
     * Latest raw number text; it is null until the first edit and is never trimmed.
     */
    private String numberStr;
    /**
     * Latest code text, trimmed, so a code made only of spaces counts as empty.
     */
    private String codeStr;


    /**
     * Called from an Activity, it starts the screen with request code 1 so the caller receives the
     * RESULT_OK set after sign-in, and plays a slide-in-from-bottom transition. Any other context
     * gets a plain start with no result and no custom animation.
     */
    public static void launch(Context context) {

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(context, LoginActivity.class);
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.activity_in_bottom, R.anim.activity_slient_bottom);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        // With dip set to true the span means 15 dip, and it sizes only the hint text of both
        // fields, not the typed text.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        SpannableString numberSS = new SpannableString(getResources().getString(R.string.login_phone_hint));
        numberSS.setSpan(ass, 0, numberSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        numberEdit.setHint(new SpannedString(numberSS));

        SpannableString codeSS = new SpannableString(getResources().getString(R.string.login_code_hint));
        codeSS.setSpan(ass, 0, codeSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        codeEdit.setHint(new SpannedString(codeSS));

        numberEdit.addTextChangedListener(numberWatcher);
        codeEdit.addTextChangedListener(codeWatcher);

        codeBtn.setAllCaps(false);

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    /**
     * Paints the underline of the focused field in the theme colour and the other one light grey;
     * losing focus changes nothing, because the event for the field gaining focus repaints both
     * lines.
     */
    @OnFocusChange({R.id.login_number_et, R.id.login_code_et})
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (view.getId() == R.id.login_number_et) {
                lineNumber.setBackgroundColor(getResources().getColor(R.color.theme_color));
                lineCode.setBackgroundColor(getResources().getColor(R.color.c_efefef));
            } else if (view.getId() == R.id.login_code_et) {
                lineNumber.setBackgroundColor(getResources().getColor(R.color.c_efefef));
                lineCode.setBackgroundColor(getResources().getColor(R.color.theme_color));
            } else{
                lineNumber.setBackgroundColor(getResources().getColor(R.color.c_efefef));
                lineCode.setBackgroundColor(getResources().getColor(R.color.c_efefef));
            }
        }
    }

    private TextWatcher numberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Kept untrimmed, so the length checks in getCode and loginJudge count any spaces.
            numberStr = s.toString();
            setLoginBtnState();
        }
    };

    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            codeStr = s.toString().trim();
            setLoginBtnState();
        }
    };

    /**
     * Enables the login button at full opacity only when both fields are non-empty; otherwise it
     * is dimmed to 20 percent and disabled. Lengths are checked later, in loginJudge.
     */
    private void setLoginBtnState() {
        if (TextUtils.isEmpty(numberStr) || TextUtils.isEmpty(codeStr)) {
            loginBtn.setAlpha(0.2f);
            loginBtn.setEnabled(false);
        } else {
            loginBtn.setAlpha(1.0f);
            loginBtn.setEnabled(true);
        }

    }

    @OnClick({R.id.login_back, R.id.login_code_tv, R.id.login_btn,R.id.login_private_tv,R.id.login_protocol_tv})
    public void onClick(View view) {

        // Back closes through the overridden finish; the two text links open ProtocolActivity in
        // web mode.
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.login_code_tv:
                getCode();
                break;
            case R.id.login_btn:
                loginJudge();
                break;
            case R.id.login_private_tv:
                ProtocolActivity.launch(this,"https://h5.legal-site.example/privacyAgreement.html");
                break;
            case R.id.login_protocol_tv:
                ProtocolActivity.launch(this,"https://h5.legal-site.example/agreement.html");
                break;

        }

    }


    /**
     * Requests an SMS code only for an 11-character number; a 10-character entry, for example,
     * shows the toast and sends nothing.
     */
    private void getCode() {
        if (!TextUtils.isEmpty(numberStr) && numberStr.length() == 11) {
            /**
             * 隐藏键盘
             */
            KeyboardUtils.hideSoftInput(this);
            // The timestamp and the device id go both as plain arguments and into Utils.getV, so
            // each is computed once and shared.
            String curTime = String.valueOf(System.currentTimeMillis());

            String iMei;
            // On API 29 and above a generated unique device id replaces the IMEI.
            if (Build.VERSION.SDK_INT>=29){
                iMei= DeviceUtils.getUniqueDeviceId();

            }else{
                iMei= PhoneUtils.getIMEI();

            }
            mPresenter.getVCode(numberStr, curTime, iMei, Utils.getV(curTime, iMei, numberStr));

        } else {
            ToastUtils.showShort("请输入正确的手机号码！");
        }
    }

    /**
     * Requires exactly 11 characters for the number and 6 for the code, and reports the first
     * failure by toast.
     */
    private void loginJudge() {
        if (numberStr.length() != 11) {
            ToastUtils.showShort("请输入正确的手机号码！");
        } else if (codeStr.length() != 6) {
            ToastUtils.showShort("验证码错误！");
        } else {
            onLogin();
        }
    }

    private void onLogin() {

        // Describes the client as a flat string map, which fastjson serializes for the third
        // signIn argument; locale is the bare language code, such as en.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("name", android.os.Build.BRAND);
        map.put("version", "2.2.10");
        map.put("pushToken", "");
        map.put("timezone", "8");
        map.put("locale", Locale.getDefault().getLanguage());
        map.put("osVersion", android.os.Build.VERSION.RELEASE);

        mPresenter.signIn(numberStr, codeStr, JSON.toJSONString(map));

    }

    /**
     * Counts down 60 seconds, ticking each second; this single instance is started by
     * onCodeSuccess and cancelled in onDestroy.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 59400 ms shows 59.
            codeBtn.setText(String.format(Locale.CHINA, "%ds后重发", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            codeBtn.setText("重新发送");
            codeBtn.setEnabled(true);
            /**
             * 设置计时完成之后倒计时按钮的颜色
             */
            codeBtn.setTextColor(getResources().getColor(R.color.theme_color));
        }
    };

    /**
     * Disables and greys the code button until the countdown's onFinish re-enables it, blocking
     * repeat requests for 60 seconds.
     */
    @Override
    public void onCodeSuccess() {
        ToastUtils.showShort("验证码发送成功！");

        codeBtn.setEnabled(false);
        codeBtn.setTextColor(getResources().getColor(R.color.c_999999));
        timer.start();
    }

    @Override
    public void onLoginSuccess(LoginInfo loginInfo) {


        ToastUtils.showShort("登录成功");

        UserInfo userInfo = loginInfo.getUser();
        TokenInfo tokenInfo = loginInfo.getToken();

        // Rebuilds the status list from the my_add_info string array, one entry per string with
        // its index; the code below needs at least three entries.
        userInfo.statusList = new ArrayList<>();
        String[] arrays = getResources().getStringArray(R.array.my_add_info);
        for (int i = 0; i < arrays.length; i++) {
            userInfo.statusList.add(new UserInfoStatus(i, arrays[i]));
        }
        // Status 2 is set when a nickname or avatar is present.
        if (!TextUtils.isEmpty(userInfo.nick)) {
            userInfo.statusList.get(0).status = 2;
        }
        if (!TextUtils.isEmpty(userInfo.avatar)) {
            userInfo.statusList.get(1).status = 2;
        }
        // Certification is copied as it is, except 3, which becomes 0; for example 1 stays 1 and 3
        // becomes 0.
        userInfo.statusList.get(2).status = userInfo.certification == 3 ? 0 : userInfo.certification;


        // Stores the mobile under the login key, then the user and token objects, and only then
        // notifies UPDATE_MY_LOGIN observers and asks the presenter for rights.
        PreferencesHelper.saveData(LcxConstant.SP_KEY_ISLOGIN, userInfo.mobile);
        PreferencesHelper.saveData(userInfo);
        PreferencesHelper.saveData(tokenInfo);
        MyObserverService.getInstance().notifyDataChanged(ConstObserver.UPDATE_MY_LOGIN);
        mPresenter.getRight();

        // The result is set before either finish path, so the caller gets RESULT_OK either way;
        // with a stored device token the screen stays open until onSaveDeviceToken.
        setResult(RESULT_OK);
        if (!TextUtils.isEmpty(PreferencesHelper.getData(LcxConstant.DEVICE_TOKEN))) {
            mPresenter.savePushDeviceToken(PreferencesHelper.getData(LcxConstant.DEVICE_TOKEN));
        } else {
            finish();
        }


    }

    /**
     * Second half of the token path: it turns push on in the application, then closes the screen.
     */
    @Override
    public void onSaveDeviceToken() {
        ((LcxApplication) getApplication()).enablePush();
        finish();
    }

    /**
     * Every finish() call plays the slide-down exit that mirrors the slide-in from
     * launch.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_slient_bottom, R.anim.activity_out_bottom);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the button after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
