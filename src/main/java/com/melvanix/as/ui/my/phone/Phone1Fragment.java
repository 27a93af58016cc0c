/*
 * Shows a stored phone number with its middle digits masked, lets the user request a verification
 * code with a 60-second resend countdown, and tells the host through Phone1Callback once a
 * six-character code is confirmed. The number comes in through the fragment arguments and is read
 * back in onAttach, which Android runs before the fragment's view exists. A text watcher copies
 * the code field into codeStr after every edit and re-evaluates the confirm button, so the button
 * follows the typed text. The countdown timer belongs to the fragment and is cancelled in
 * onDestroyView so its ticks stop updating the label once the view goes away.
 */
package com.melvanix.as.ui.my.phone;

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
import com.melvanix.coremodule.base.MVP.BaseFragment;

import java.util.Locale;
import java.util.Objects;

/**
 * @Description: 原手机验证
 */
public class Phone1Fragment extends BaseFragment {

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

    /**
     * Stays null when no arguments were set; every use checks for emptiness first.
     */
    private String phoneNumber;
    /**
     * Copy of the code field's text, kept current by codeWatcher; null until the first edit, which
     * setConfirmBtnState treats as empty.
     */
    private String codeStr;

    /**
     * Set directly by getInstance rather than through the argument bundle, so only instances built
     * by that factory carry it; a null callback is tolerated at confirm time.
     */
    private Phone1Callback phone1Callback;

    /**
     * The number goes into the arguments under "phoneNumber", the same key onAttach reads back.
     */
    public static Phone1Fragment getInstance(String phoneNumber, Phone1Callback phone1Callback) {
        Phone1Fragment phone1Fragment = new Phone1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", phoneNumber);
        phone1Fragment.setArguments(bundle);
        phone1Fragment.phone1Callback = phone1Callback;
        return phone1Fragment;
    }

    public interface Phone1Callback {
        void onConfirm();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            phoneNumber = bundle.getString("phoneNumber");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone1;
    }

    @Override
    protected void initView(View view) {
        codeEdit.addTextChangedListener(codeWatcher);
        // The underline takes the theme colour while the code field has focus and goes back to
        // c_efefef when it loses focus.
        codeEdit.setOnFocusChangeListener((v, hasFocus)
                -> lineView.setBackgroundColor(hasFocus ? getResources().getColor(R.color.theme_color) : getResources().getColor(R.color.c_efefef)));

        getCodeText.setAllCaps(false);
        // Runs while codeStr is still null, so the confirm button starts dimmed to 0.2 alpha and
        // disabled.
        setConfirmBtnState();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Masking needs exactly 11 characters, and any other length leaves the label as the layout
        // set it; for example "13812345678" becomes "138" + "****" + "5678" = "138****5678".
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
            // mask the middle four digits
            String maskedNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
            numberText.setText(maskedNumber);
        }
    }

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
     * The button is enabled by any non-empty text; the six-character rule is only checked on
     * click, so "123" enables the button but a click on it shows an error toast.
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
                // The callback fires only for exactly six characters and only if one was supplied;
                // anything else shows an error toast.
                if (!TextUtils.isEmpty(codeStr) && codeStr.length() == 6) {
                    if (phone1Callback != null) {
                        phone1Callback.onConfirm();
                    }
                } else {
                    ToastUtils.showShort("\u9a8c\u8bc1\u7801\u9519\u8bef\uff01");
                }
                break;
        }
    }

    /**
     * Does nothing when phoneNumber is empty. Otherwise it hides the keyboard, shows a toast,
     * greys out and disables the label, and starts the countdown; the label stays disabled until
     * the timer's onFinish enables it again. requireNonNull throws if the fragment has no
     * activity.
     */
    private void getCode() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            KeyboardUtils.hideSoftInput(Objects.requireNonNull(getActivity()));
            ToastUtils.showShort("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f\uff01");
            getCodeText.setEnabled(false);
            getCodeText.setTextColor(getResources().getColor(R.color.c_999999));
            timer.start();
        }
    }

    /**
     * Runs 60000 ms with a tick every 1000 ms; onTick shows whole seconds left using integer
     * division, so 45900 ms left is shown as 45.
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeText.setText(String.format(Locale.CHINA, "%ds\u540e\u91cd\u53d1", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            getCodeText.setText("\u91cd\u65b0\u53d1\u9001");
            getCodeText.setEnabled(true);
            getCodeText.setTextColor(getResources().getColor(R.color.theme_color));
        }
    };

    /**
     * Clears the focus listener and cancels the countdown before the base class tears down the
     * view, so no callback touches the view after that.
     */
    @Override
    public void onDestroyView() {
        codeEdit.setOnFocusChangeListener(null);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }
}
