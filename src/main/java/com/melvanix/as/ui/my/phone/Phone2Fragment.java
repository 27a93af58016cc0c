/*
 * Collects a new phone number and a verification code, asks LoginPresenter to send a code, then
 * asks it to update the mobile using the pin from the arguments. On success it writes the number
 * into the cached UserInfo and tells the host through Phone2Callback. Two text watchers copy the
 * fields into numberStr and codeStr and re-evaluate the confirm button after every edit. The
 * presenter answers through LoginView methods: onCodeSuccess starts the 60-second resend countdown
 * and moves focus to the code field, and onSuccess completes the flow. The countdown is cancelled
 * in onDestroyView.
 */
package com.melvanix.as.ui.my.phone;

import android.app.Activity;
import android.content.Context;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.entity.LoginInfo;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.ui.presenter.LoginPresenter;
import com.melvanix.as.ui.view.LoginView;
import com.melvanix.as.utils.Utils;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.util.Locale;

/**
 * @Description: 填写新手机号
 */
public class Phone2Fragment extends BaseFragment<LoginPresenter> implements LoginView {

    @BindView(R.id.phone2_number_edit)
    EditText numberEdit;
    @BindView(R.id.phone2_code_edit)
    EditText codeEdit;
    @BindView(R.id.phone2_code_tv)
    TextView codeText;
    @BindView(R.id.phone2_confirm_btn)
    Button confirmBtn;
    @BindView(R.id.line_number)
    View lineNumber;
    @BindView(R.id.line_code)
    View lineCode;

    private String numberStr;
    private String codeStr;

    /**
     * Read from the arguments in onAttach, defaulting to "" when the key is absent, and passed
     * unchanged to updateMobile.
     */
    private String pin;

    /**
     * The host captured in onAttach; initView uses its window to force the soft keyboard visible.
     */
    private Activity activity;

    private Phone2Callback phone2Callback;

    public interface Phone2Callback {
        void onConfirm();
    }

    /**
     * The callback is assigned directly instead of through the bundle, so only this instance
     * carries it; the pin goes into the arguments under "pin".
     */
    public static Phone2Fragment getInstance(Phone2Callback phone2Callback, String pin) {
        Phone2Fragment phone2Fragment = new Phone2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("pin", pin);
        phone2Fragment.setArguments(bundle);
        phone2Fragment.phone2Callback = phone2Callback;
        return phone2Fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        Bundle bundle = getArguments();
        if (bundle != null) {
            pin = bundle.getString("pin", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone2;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView(View view) {
        // A single 15dp span (true makes the size density-independent) is applied to both hints,
        // so hint text is 15dp whatever the field's text size is.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(15, true);

        SpannableString ss = new SpannableString(getResources().getString(R.string.login_phone_hint));
        ss.setSpan(absoluteSizeSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        numberEdit.setHint(new SpannedString(ss));
        ss = new SpannableString(getResources().getString(R.string.login_code_hint));
        ss.setSpan(absoluteSizeSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        codeEdit.setHint(new SpannedString(ss));

        numberEdit.addTextChangedListener(numberWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
        codeText.setAllCaps(false);

        setConfirmBtnState();

        numberEdit.setFocusable(true);
        numberEdit.setFocusableInTouchMode(true);
        numberEdit.requestFocus();
        // Focus is placed on the number field and the keyboard is forced visible when the view is
        // set up.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // The code label starts enabled, in the theme colour, and showing the login_get_code text.
        codeText.setText(getString(R.string.login_get_code));
        codeText.setEnabled(true);
        codeText.setTextColor(getResources().getColor(R.color.theme_color));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        // Set before calling super.onResume, so any use of it there sees false.
        isExecuteSetBar = false;
        super.onResume();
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
            numberStr = s.toString();
            setConfirmBtnState();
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
            codeStr = s.toString();
            setConfirmBtnState();
        }
    };

    /**
     * Both fields must be non-empty to enable the button; lengths are checked later in getCode and
     * confirmJudge.
     */
    private void setConfirmBtnState() {
        if (!TextUtils.isEmpty(numberStr) && !TextUtils.isEmpty(codeStr)) {
            confirmBtn.setAlpha(1.0f);
            confirmBtn.setEnabled(true);
            confirmBtn.setClickable(true);
        } else {
            confirmBtn.setAlpha(0.2f);
            confirmBtn.setEnabled(false);
            confirmBtn.setClickable(false);
        }
    }

    /**
     * Acts only when a field gains focus, moving the theme colour to that field's underline;
     * losing focus leaves both colours as they were.
     */
    @OnFocusChange({R.id.phone2_number_edit, R.id.phone2_code_edit})
    void onFocusChange(View view, boolean b) {
        if (b) {
            if (view.getId() == R.id.phone2_number_edit) {
                lineNumber.setBackgroundColor(getResources().getColor(R.color.theme_color));
                lineCode.setBackgroundColor(getResources().getColor(R.color.c_efefef));
            } else if (view.getId() == R.id.phone2_code_edit) {
                lineNumber.setBackgroundColor(getResources().getColor(R.color.c_efefef));
                lineCode.setBackgroundColor(getResources().getColor(R.color.theme_color));
            } else {
                lineNumber.setBackgroundColor(getResources().getColor(R.color.c_efefef));
                lineCode.setBackgroundColor(getResources().getColor(R.color.c_efefef));
            }
        }
    }

    @OnClick({R.id.phone2_code_tv, R.id.phone2_confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone2_code_tv:
                getCode();
                break;
            case R.id.phone2_confirm_btn:
                confirmJudge();
                break;
        }
    }

    /**
     * Requires exactly 11 characters. The current time in milliseconds as a string, a device
     * identifier (getUniqueDeviceId on Android Q and later, the IMEI before that) and the number
     * are passed to Utils.getV, and its result goes along with them to sendCodeUpdateMobile. The
     * countdown is not started here; only onCodeSuccess starts it.
     */
    private void getCode() {
        if (!TextUtils.isEmpty(numberStr) && numberStr.length() == 11) {
            String curTime = String.valueOf(System.currentTimeMillis());
            String imei;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imei = DeviceUtils.getUniqueDeviceId();
            } else {
                imei = PhoneUtils.getIMEI();
            }
            mPresenter.sendCodeUpdateMobile(numberStr, curTime, imei, Utils.getV(curTime,imei, numberStr));
        } else {
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801\uff01");
        }
    }

    /**
     * The number must be exactly 11 characters. The code passes when it is empty or exactly six
     * characters, so "123456" calls updateMobile while "12345" shows an error toast.
     */
    private void confirmJudge() {
        if (!TextUtils.isEmpty(numberStr) && numberStr.length() == 11) {
            if (TextUtils.isEmpty(codeStr) || codeStr.length() == 6) {
                mPresenter.updateMobile(numberStr, codeStr, pin);
            } else {
                ToastUtils.showShort("\u9a8c\u8bc1\u7801\u9519\u8bef\uff01");
            }
        } else {
            ToastUtils.showShort("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801\uff01");
        }
    }

    /**
     * Same 60-second, one-second-tick countdown as the resend label's; for example, 45900 ms left
     * is shown as 45.
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeText.setText(String.format(Locale.CHINA, "%ds\u540e\u91cd\u53d1", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            codeText.setText("\u91cd\u65b0\u53d1\u9001");
            codeText.setEnabled(true);
            codeText.setTextColor(getResources().getColor(R.color.theme_color));
        }
    };

    /**
     * Called after the presenter has sent the code: disables and greys out the label, starts the
     * countdown, then moves focus and the keyboard to the code field.
     */
    @Override
    public void onCodeSuccess() {
        ToastUtils.showShort("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f\uff01");
        codeText.setEnabled(false);
        codeText.setTextColor(getResources().getColor(R.color.c_999999));
        if (timer != null) {
            timer.start();
        }
        codeEdit.setFocusable(true);
        codeEdit.setFocusableInTouchMode(true);
        codeEdit.requestFocus();
        KeyboardUtils.showSoftInput(codeEdit);
    }

    @Override
    public void onLoginSuccess(LoginInfo info) {

    }

    /**
     * Ignores o. If a cached UserInfo exists, its mobile is set with a "86-" prefix, so
     * "13812345678" is stored as "86-13812345678", and saved; the callback fires either way.
     */
    @Override
    public void onSuccess(Object o) {
        UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
        if (userInfo != null) {
            userInfo.mobile = "86-" + numberStr;
            PreferencesHelper.saveData(userInfo);
        }
        if (phone2Callback != null) {
            phone2Callback.onConfirm();
        }
    }

    @Override
    public void onSaveDeviceToken() {

    }

    /**
     * The countdown is cancelled before the base class tears down the view, so no tick updates the
     * label afterwards.
     */
    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }
}
