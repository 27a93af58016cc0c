/*
 * Screen for withdrawing money to the user's default bank card. The launch intent supplies the
 * withdrawable balance, and the stored UserDetail supplies the card and the real-name status. A
 * TextWatcher keeps withdrawAmount in sync with the typed text and caps it at the balance. The
 * confirm button is enabled only while the agreement checkbox is ticked and the amount is not
 * empty. confirmWithdraw checks the amount, the card and the verification, then asks the presenter
 * to submit. A success callback shows a success fragment, and finish then reports RESULT_OK to the
 * caller.
 */
package com.melvanix.as.ui.my.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.entity.AccountInfo;
import com.melvanix.as.entity.BankInfo;
import com.melvanix.as.entity.CertificationInfo;
import com.melvanix.as.entity.Commission;
import com.melvanix.as.entity.PromotionSettings;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.WalletInfo;
import com.melvanix.as.entity.WithdrawInfo;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.login.ProtocolActivity;
import com.melvanix.as.ui.my.security.SettingSuccessFragment;
import com.melvanix.as.ui.presenter.AccountPresenter;
import com.melvanix.as.ui.view.AccountView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.CommonUtil;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.util.List;

public class WithdrawActivity extends BaseActivity<AccountPresenter> implements AccountView, SettingSuccessFragment.SettingSuccessCallback {

    @BindView(R.id.withdraw_available_amount)
    TextView availableAmountText;
    @BindView(R.id.withdraw_amount_edit)
    EditText amountEdit;
    @BindView(R.id.withdraw_bank)
    TextView bankText;
    @BindView(R.id.withdraw_name)
    TextView nameText;
    @BindView(R.id.withdraw_auth)
    TextView authText;
    @BindView(R.id.withdraw_identity)
    TextView identityText;
    @BindView(R.id.withdraw_cb)
    AppCompatCheckBox checkBox;
    @BindView(R.id.withdraw_confirm)
    TextView confirmText;
    @BindView(R.id.withdraw_remark)
    TextView remarkText;

    private BankInfo bankInfo;

    /**
     * Read once from the launch intent and used as the upper limit for withdrawAmount; it is 0
     * when the extra is absent.
     */
    private double availableAmount;
    // 复选框是否勾选
    private boolean isSelected = false;
    // 实名认证结果标记
    private int authStatus = 2;
    // 提交提现状态标记
    private boolean withDrawSuccess = false;

    // 提现金额，默认0
    private double withdrawAmount;

    /**
     * The extra key must match the key that initView reads back.
     */
    public static Intent getLaunchIntent(Context context, double availableAmount) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("availableAmount", availableAmount);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText("账户管理");

        availableAmount = getIntent().getDoubleExtra("availableAmount", 0.00);
        availableAmountText.setText(CommonUtil.round(availableAmount, 2));

        amountEdit.addTextChangedListener(amountWatcher);

        // Enables confirm only if the box is ticked and the trimmed amount is not empty. Alpha 0.2
        // marks the button as disabled.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isSelected = isChecked;
            String amount = amountEdit.getText().toString().trim();
            if (isChecked && !TextUtils.isEmpty(amount)) {
                confirmText.setEnabled(true);
                confirmText.setAlpha(1.0f);
            } else {
                confirmText.setEnabled(false);
                confirmText.setAlpha(0.2f);
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // 获取提现规则
        mPresenter.promotionSettings();
        // 获取绑定银行卡
        UserDetail userDetail = PreferencesHelper.getData(UserDetail.class);
        List<BankInfo> bankList = userDetail.bankAccounts;
        // Takes the first card whose defaults is 1. If the list is empty or no card has that flag,
        // bankInfo stays null and the label asks the user to bind a card.
        for (BankInfo bank : bankList) {
            if (bank.defaults == 1) {
                bankInfo = bank;
                setBankInfo(bank);
                break;
            }
        }
        if (null == bankInfo) {
            bankText.setText("绑定银行卡");
        }
        // 获取实名认证信息
        CertificationInfo cert = userDetail.certification;
        authStatus = cert.status;
        // Only status 2 counts as verified, which is the same test confirmWithdraw applies.
        if (authStatus != 2) {
            nameText.setText("未实名认证");
            authText.setVisibility(View.GONE);
        } else {
            nameText.setText(cert.name);
            String identity = cert.identity;
            if (!TextUtils.isEmpty(identity)) {
                // Masks all but the first 2 and last 2 characters. For an 18-character identity,
                // 14 asterisks stand between them.
                String oddIdentity = identity.substring(2, identity.length() - 2);
                identityText.setText(identity.replace(oddIdentity, "**************"));
            }
        }
    }

    private void setBankInfo(BankInfo bankInfo) {
        String num = bankInfo.num;
        // Shows the bank name and the last four characters of num in full-width parentheses; for a
        // num ending in 1234 the label reads bankName（1234）.
        bankText.setText(String.format("%s（%s）", bankInfo.bankName, num.substring(num.length() - 4)));
    }

    @OnClick({R.id.withdraw_amount_all, R.id.withdraw_way_ll, R.id.withdraw_protocol, R.id.withdraw_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_amount_all:
                setAvailableAmount(availableAmount);
                break;
            case R.id.withdraw_way_ll:
                // Request code 100 is the value onActivityResult checks for the chosen card.
                startActivityForResult(com.melvanix.as.ui.my.account.BankActivity.getLaunchIntent(this), 100);
                break;
            case R.id.withdraw_protocol:
                ProtocolActivity.launch(this, "https://h5.example/withdrawalRulesAgreement.html");
                break;
            case R.id.withdraw_confirm:
                confirmWithdraw();
                break;
        }
    }

    /**
     * 设置提现金额
     *
     * @param amount
     */
    private void setAvailableAmount(double amount) {
        String availableAmount = CommonUtil.round(amount, 2);
        // setText runs amountWatcher again, so withdrawAmount is updated from the new text. The
        // cursor is then placed at the end.
        amountEdit.setText(availableAmount);
        amountEdit.setSelection(availableAmount.length());
    }

    /**
     * 申请提现
     */
    private void confirmWithdraw() {
        // The checks run in a fixed order, and the first one that fails shows its toast and stops.
        if (withdrawAmount < 0.01) {
            ToastUtils.showShort("提现金额需大于等于0.01元");
            return;
        }
        if (null == bankInfo) {
            ToastUtils.showShort("请先绑定银行卡！");
            return;
        }
        if (authStatus != 2) {
            ToastUtils.showShort("请先进行实名认证！");
            return;
        }
        // The card details go to the presenter as a JSON string, together with the amount that
        // amountWatcher last set.
        WithdrawInfo info = new WithdrawInfo(
                bankInfo.name,
                bankInfo.num,
                bankInfo.bankName,
                bankInfo.identity,
                bankInfo.mobile
        );
        mPresenter.withdraw(withdrawAmount, JSONObject.toJSONString(info));
    }

    @Override
    public void onWithdrawSuccess() {
        // The flag is set before the fragment appears, so any later finish, whether through onBack
        // or otherwise, returns RESULT_OK.
        withDrawSuccess = true;
        SettingSuccessFragment fragment = SettingSuccessFragment.getInstance(this, "申请成功", true);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.withdraw_container, fragment, SettingSuccessFragment.class.getSimpleName())
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commit();
    }

    @Override
    public void onSettings(PromotionSettings data) {
        // Answers the promotionSettings request made in loadData.
        remarkText.setText(data.remark);
    }

    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Replaces text that begins with "." with "0." and puts the cursor after it. The
            // nested setText re-enters this watcher, but "0." does not start with ".", so it does
            // not repeat.
            if (s.toString().startsWith(".")) {
                withdrawAmount = 0.00;
                amountEdit.setText("0.");
                amountEdit.setSelection(2);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String amount = s.toString();
            if (TextUtils.isEmpty(amount)) {
                confirmText.setEnabled(false);
                confirmText.setAlpha(0.2f);
            } else {
                // Skips text that still starts with "."; the "0." rewrite made in onTextChanged
                // reaches this method on its own pass. "0." parses to 0.0.
                if (!amount.startsWith(".")) {
                    withdrawAmount = Double.parseDouble(amount);
                    // If the balance is 100 and the user types 150, the compare returns 1, so
                    // withdrawAmount becomes 100. The field is rewritten with the balance, which
                    // runs this watcher again, and a toast reports the limit.
                    if (Double.compare(Double.parseDouble(amount), availableAmount) == 1) {
                        withdrawAmount = availableAmount;
                        setAvailableAmount(availableAmount);
                        ToastUtils.showShort("超过了最大提现金额");
                    }
                    // Confirm follows the checkbox state saved by the listener in initView.
                    if (isSelected) {
                        confirmText.setEnabled(true);
                        confirmText.setAlpha(1.0f);
                    } else {
                        confirmText.setEnabled(false);
                        confirmText.setAlpha(0.2f);
                    }
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // A cancelled pick or a missing result intent keeps the card that was shown before.
            // The chosen card is read under BankInfo's simple class name.
            if (resultCode == RESULT_OK && null != data) {
                bankInfo = (BankInfo) data.getSerializableExtra(BankInfo.class.getSimpleName());
                setBankInfo(bankInfo);
            }
        }
    }

    @Override
    public void onBack() {
        // Called by SettingSuccessFragment once the success page is dismissed.
        finish();
    }

    @Override
    public void finish() {
        // Every way of closing the screen passes through here, so the caller learns whether a
        // withdrawal was submitted.
        setResult(withDrawSuccess ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }

    /* -------- AccountView接口空实现 -------- */
    @Override
    public void onWalletDetail(WalletInfo data) {
    }

    @Override
    public void onWalletTotalFlow(ListResp<AccountInfo> data) {
    }

    @Override
    public void onCommission(Commission data) {
    }

    @Override
    public void onCommissionList(ListResp<AccountInfo> data) {
    }
}
