/*
 * Screen for requesting a withdrawal from the wallet. The available amount comes from the launch
 * intent, and the default bank card and identity check status come from the stored UserDetail. A
 * bank picked in BankActivity replaces the card. A text watcher keeps the typed amount in
 * withdrawAmount, capped at the available amount. The confirm button is enabled only when the
 * agreement box is checked and the amount field is not empty. Confirming checks the amount, then
 * the card, then the identity status before calling the presenter. The walletWithdrawal callback
 * then finishes with RESULT_OK.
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
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.entity.BankInfo;
import com.melvanix.as.entity.CertificationInfo;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.UserWalletModel;
import com.melvanix.as.entity.UserWalletNodeModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.login.ProtocolActivity;
import com.melvanix.as.ui.my.security.SettingSuccessFragment;
import com.melvanix.as.ui.presenter.WalletPresenter;
import com.melvanix.as.ui.view.WalletView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.CommonUtil;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.util.List;

public class WalletWithdrawActivity extends BaseActivity<WalletPresenter>
        implements WalletView, SettingSuccessFragment.SettingSuccessCallback {

    @BindView(R.id.withdraw_name)
    TextView nameText;
    @BindView(R.id.withdraw_auth)
    TextView authText;
    @BindView(R.id.withdraw_identity)
    TextView identityText;
    @BindView(R.id.withdraw_bank)
    TextView bankText;
    @BindView(R.id.withdraw_remark)
    TextView remarkText;
    @BindView(R.id.withdraw_available_amount)
    TextView availableAmountText;
    @BindView(R.id.withdraw_amount_edit)
    EditText amountEdit;
    @BindView(R.id.withdraw_cb)
    AppCompatCheckBox checkBox;
    @BindView(R.id.withdraw_confirm)
    TextView confirmText;

    /**
     * Mirrors the agreement checkbox so the amount watcher can decide whether to enable confirm.
     */
    private boolean isSelected = false;
    private double availableAmount;
    /**
     * The last parsed amount from the field. It is zero until a number is typed and is never above
     * availableAmount.
     */
    private double withdrawAmount;
    private BankInfo bankInfo;
    /**
     * A status of 2 counts as verified. The value is overwritten from the stored certification in
     * loadData.
     */
    private int authStatus = 2;
    /**
     * Set only by a successful withdrawal, and read by finish() to choose the result code.
     */
    private boolean withDrawSuccess = false;

    /**
     * The extra key must match the one read in initView. A missing extra there gives 0.
     */
    public static Intent getLaunchIntent(Context context, double availableAmount) {
        Intent intent = new Intent(context, WalletWithdrawActivity.class);
        intent.putExtra("availableAmount", availableAmount);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText("取款申请");
        availableAmount = getIntent().getDoubleExtra("availableAmount", 0);
        availableAmountText.setText(CommonUtil.round(availableAmount, 2));
        amountEdit.addTextChangedListener(amountWatcher);
        // Confirm is enabled only when the box is checked and the trimmed amount text is
        // non-empty.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isSelected = isChecked;
            String amount = amountEdit.getText().toString().trim();
            if (isChecked && !TextUtils.isEmpty(amount)) {
                confirmText.setEnabled(true);
                confirmText.setAlpha(1f);
            } else {
                confirmText.setEnabled(false);
                confirmText.setAlpha(0.2f);
            }
        });
    }

    @OnClick({
            R.id.withdraw_amount_all,
            R.id.withdraw_way_ll,
            R.id.withdraw_confirm,
            R.id.withdraw_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_amount_all:
                setAvailableAmount(availableAmount);
                break;
            case R.id.withdraw_way_ll:
                // Request code 100 is the one onActivityResult accepts for a picked bank card.
                startActivityForResult(BankActivity.getLaunchIntent(this), 100);
                break;
            case R.id.withdraw_confirm:
                confirmWithdraw();
                break;
            case R.id.withdraw_protocol:
                ProtocolActivity.launch(this, "https://h5.wallet.example/withdrawalRulesAgreement.html");
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Expects stored user details with a non-null bank list and certification. The first card
        // whose defaults field is 1 is selected.
        UserDetail userDetail = PreferencesHelper.getData(UserDetail.class);
        List<BankInfo> bankList = userDetail.bankAccounts;
        for (BankInfo bank : bankList) {
            if (bank.defaults == 1) {
                bankInfo = bank;
                setBankInfo(bank);
                break;
            }
        }
        if (bankInfo == null) {
            bankText.setText("绑定银行卡");
        }
        CertificationInfo certification = userDetail.certification;
        authStatus = certification.status;
        if (authStatus != 2) {
            nameText.setText("未实名认证");
            authText.setVisibility(View.GONE);
        } else {
            nameText.setText(certification.name);
            String identity = certification.identity;
            if (!TextUtils.isEmpty(identity)) {
                // Masking keeps the first 2 and the last 2 characters and replaces the ones in
                // between. For example, "11AAAAAAAAAAAAAA34" becomes "11**************34".
                String midIdentity = identity.substring(2, identity.length() - 2);
                identityText.setText(identity.replace(midIdentity, "**************"));
            }
        }
    }

    private void setAvailableAmount(double availableAmount) {
        String amount = CommonUtil.round(availableAmount, 2);
        amountEdit.setText(amount);
        amountEdit.setSelection(amount.length());
    }

    private void setBankInfo(BankInfo bankInfo) {
        String num = bankInfo.num;
        // Shows the bank name and the last four digits of the card number, so num needs at least
        // four characters. For example, num "1234567890" shows "7890" in the brackets.
        bankText.setText(String.format("%s（%s）", bankInfo.bankName, num.substring(num.length() - 4)));
    }

    private void confirmWithdraw() {
        // Checks run in a fixed order and only the first failure is shown. For example, an amount
        // of 0.005 reports the minimum even when no card is bound.
        if (withdrawAmount < 0.01) {
            ToastUtils.showShort("提现金额需大于等于0.01元");
        } else if (bankInfo == null) {
            ToastUtils.showShort("请先绑定银行卡！");
        } else if (authStatus != 2) {
            ToastUtils.showShort("请先进行实名认证！");
        } else {
            mPresenter.walletWithdrawal(withdrawAmount, bankInfo.bankName, bankInfo.num);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only an OK result from the bank picker that carries data. Any other result keeps
        // the current card.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            bankInfo = (BankInfo) data.getSerializableExtra(BankInfo.class.getSimpleName());
            setBankInfo(bankInfo);
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void finish() {
        // Every exit, whether back, success or the system, goes through here, so the caller sees
        // RESULT_OK only after a successful request.
        setResult(withDrawSuccess ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }

    @Override
    public void onUserWallet(UserWalletModel wallet) {

    }

    @Override
    public void onUserWalletNode(ListResp<UserWalletNodeModel> resp) {

    }

    @Override
    public void walletWithdrawal() {
        Toast.makeText(this, "申请成功", Toast.LENGTH_LONG).show();
        withDrawSuccess = true;
        finish();
    }

    @Override
    public void onError(int type, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A leading "." is rewritten as "0." with the cursor after it. The setText call runs
            // the watcher again with "0.", and afterTextChanged for the old "." text returns
            // early.
            if (s.toString().startsWith(".")) {
                withdrawAmount = 0;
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
                return;
            }
            // An amount starting with "." is skipped because onTextChanged has already replaced it
            // with "0.".
            if (amount.startsWith(".")) {
                return;
            }
            withdrawAmount = Double.parseDouble(amount);
            // A compare result of 1 means the typed amount is above the limit. For example, typing
            // 80 with 50 available sets withdrawAmount to 50 and rewrites the field, which runs
            // this watcher again with the rounded limit.
            if (Double.compare(Double.parseDouble(amount), availableAmount) == 1) {
                withdrawAmount = availableAmount;
                setAvailableAmount(availableAmount);
                ToastUtils.showShort("超过了最大提现金额");
            }
            // A non-empty amount enables confirm only while the agreement box is checked.
            if (isSelected) {
                confirmText.setEnabled(true);
                confirmText.setAlpha(1f);
            } else {
                confirmText.setEnabled(false);
                confirmText.setAlpha(0.2f);
            }
        }
    };
}
