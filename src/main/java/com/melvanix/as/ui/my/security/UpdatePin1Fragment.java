/*
 * Fragment that checks the user's phone with an SMS code before a transaction password change. One
 * SecurityView onSuccess callback answers both requests, so isFirstApi records which request was
 * sent last. The get-code button sends a code and starts a 60-second resend countdown. The confirm
 * button validates the typed code. Phone1Callback is called only when validation returns true.
 */
package com.melvanix.as.ui.my.security;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.ui.presenter.SecurityPresenter;
import com.melvanix.as.ui.view.SecurityView;
import com.melvanix.coremodule.base.MVP.BaseFragment;

import java.util.Locale;
import java.util.Objects;

public class UpdatePin1Fragment extends BaseFragment<SecurityPresenter> implements SecurityView {

    @BindView(R.id.phone_title_tv)
    TextView titleText;
    @BindView(R.id.phone_prompt_tv)
    TextView promptText;
    @BindView(R.id.phone_cur_number)
    TextView numberText;
    @BindView(R.id.code_et)
    EditText codeEdit;
    @BindView(R.id.phone_get_code_tv)
    TextView getCodeText;
    @BindView(R.id.phone_confirm_btn)
    Button confirmBtn;
    @BindView(R.id.phone_line)
    View lineView;
    private String phoneNumber;
    private String codeStr;
    /**
     * Set by getInstance for this instance only. It is not kept in the arguments bundle.
     */
    private Phone1Callback phone1Callback;
    /**
     * true after a code request and false after a validation request; this picks the branch in
     * onSuccess.
     */
    private boolean isFirstApi = true;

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
     * Runs for 60 seconds with one tick per second, e.g. millisUntilFinished 45300 shows "45s后重发".
     * onFinish re-enables the button for a resend.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeText.setText(String.format(Locale.CHINA, "%ds后重发", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            getCodeText.setText("重新发送");
            getCodeText.setEnabled(true);
            getCodeText.setTextColor(getResources().getColor(R.color.theme_color));
        }
    };

    /**
     * The callback is stored on the instance, while the phone number goes into the arguments and
     * is read back in onAttach.
     */
    public static UpdatePin1Fragment getInstance(String phoneNumber, Phone1Callback phone1Callback) {
        UpdatePin1Fragment fragment = new UpdatePin1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", phoneNumber);
        fragment.setArguments(bundle);
        fragment.phone1Callback = phone1Callback;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) phoneNumber = bundle.getString("phoneNumber");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone1;
    }

    @Override
    protected SecurityPresenter createPresenter() {
        return new SecurityPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        titleText.setText("修改交易密码");
        promptText.setText("为了您的账户安全，需要验证您的手机号");

        codeEdit.addTextChangedListener(codeWatcher);
        codeEdit.setOnFocusChangeListener((v, hasFocus) -> lineView.setBackgroundColor(hasFocus ? getResources().getColor(R.color.theme_color) : getResources().getColor(R.color.c_efefef)));

        getCodeText.setAllCaps(false);

        // codeStr is still null here, so the button starts dimmed and disabled until text is
        // typed.
        setConfirmBtnState();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The masking needs at least 7 characters after the prefix is removed; the length guard of
        // 11 ensures this.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
            // mask the middle four digits of the number
            // With the "86-" prefix, "86-13812345678" becomes "13812345678" and the masked
            // digits are "1234". The display is "138****5678".
            String number = phoneNumber.startsWith("86-") ? phoneNumber.substring(3) : phoneNumber;
            numberText.setText(number.substring(0, 3) + "****" + number.substring(7));
        }
    }

    /**
     * The button's enabled state follows codeStr alone: any non-empty text enables it, and empty
     * or null text disables it at 0.2 alpha.
     */
    private void setConfirmBtnState() {
        if (!TextUtils.isEmpty(codeStr)) {
            confirmBtn.setAlpha(1.0f);
            confirmBtn.setEnabled(true);
            confirmBtn.setClickable(true);
        } else {
            confirmBtn.setAlpha(0.2f);
            confirmBtn.setEnabled(false);
            confirmBtn.setClickable(false);
        }
    }

    @OnClick({R.id.phone_get_code_tv, R.id.phone_confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_get_code_tv:
                getCode();
                break;
            case R.id.phone_confirm_btn:
                // A six-character code is sent for validation; any other non-empty length only
                // shows a toast. isFirstApi is cleared first so that the reply is read as a
                // validation result.
                if (TextUtils.isEmpty(codeStr) || codeStr.length() == 6) {
                    isFirstApi = false;
                    mPresenter.validateCodeUpdatePin(codeStr);
                } else {
                    ToastUtils.showShort("验证码错误！");
                }
                break;
        }
    }

    /**
     * Does nothing without a phone number. requireNonNull throws if the fragment is not attached
     * to an activity.
     */
    private void getCode() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            KeyboardUtils.hideSoftInput(Objects.requireNonNull(getActivity()));

            isFirstApi = true;
            mPresenter.getCodeUpdatePin();
        }
    }

    @Override
    public void onUserDetail(UserDetail userDetail) {

    }

    /**
     * The first branch handles a sent code: it disables resending until the countdown ends. The
     * second branch handles validation.
     */
    @Override
    public void onSuccess(Object o) {
        if (isFirstApi) {
            ToastUtils.showShort("验证码发送成功！");
            isFirstApi = false;
            getCodeText.setEnabled(false);
            getCodeText.setTextColor(getResources().getColor(R.color.c_999999));
            timer.start();
        } else {
            // The validation reply is expected to be a Boolean; unboxing it throws if the
            // presenter passes null.
            Boolean isSuccess = (Boolean) o;
            if (isSuccess) {
                if (phone1Callback != null) {
                    phone1Callback.onPin1Confirm(codeStr);
                }
            } else {
                ToastUtils.showShort("验证码有误，请重新输入！");
            }
        }
    }

    @Override
    public void onFileUpload(AliResourceBean resourceBean) {

    }

    /**
     * Cancelling the countdown stops onTick and onFinish from updating getCodeText after the view
     * is destroyed.
     */
    @Override
    public void onDestroyView() {
        codeEdit.setOnFocusChangeListener(null);

        if (timer != null) timer.cancel();
        super.onDestroyView();
    }

    /**
     * Implemented by the host so that the screen that follows receives the verified code.
     */
    public interface Phone1Callback {
        void onPin1Confirm(String code);
    }
}
