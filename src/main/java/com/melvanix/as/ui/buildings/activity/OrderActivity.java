/*
 * Shows one order, either a room order or an insurance order, and pays it through a quick-pay
 * dialog. A non-zero productId extra selects insurance mode: paymentInfo leads to onPayInfo, which
 * builds one display row. Otherwise order(orderId) leads to onOrderDetail, where setOrderStatus
 * sets the payable amount and locks the screen past the deposit stage. The pay button checks bank
 * card, certification, agreement and loaded data; a changed invite code is submitted first, then
 * OrderPayDialog calls back through onSendCode and onConfirm, and the presenter's onFastPayVcode
 * and onFastPay replies reach the dialog and the screen. bankInfo, authStatus, payAmount, detail
 * and product are the state these steps share.
 */
package com.melvanix.as.ui.buildings.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.BankAccount;
import com.melvanix.as.entity.BankInfo;
import com.melvanix.as.entity.CertificationInfo;
import com.melvanix.as.entity.MerorderInfo;
import com.melvanix.as.entity.OrderDetail;
import com.melvanix.as.entity.OrderInfo;
import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.resp.OrderResp;
import com.melvanix.as.ui.adapter.OrderAdapter;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.OrderPayDialog;
import com.melvanix.as.ui.login.ProtocolActivity;
import com.melvanix.as.ui.my.account.BankActivity;
import com.melvanix.as.ui.presenter.OrderPresenter;
import com.melvanix.as.ui.view.OrderView;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.as.widget.OrderTextView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.CommonUtil;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 房间订单（定金/尾款）确认与支付；start(Context, long) 打开保险订单（productId），支付成功后 RESULT_OK。
 */
public class OrderActivity extends BaseActivity<OrderPresenter> implements OrderView, OrderPayDialog.PayListener {

    @BindView(R.id.order_top_rl)
    RelativeLayout topLayout;
    @BindView(R.id.order_title)
    TextView titleText;
    @BindView(R.id.order_status)
    TextView statusText;
    @BindView(R.id.order_pay_expiration)
    TextView payExpirationText;
    @BindView(R.id.order_info_num)
    TextView orderNumText;
    @BindView(R.id.order_info_createAt)
    TextView createAtText;
    @BindView(R.id.order_invite_code_et)
    EditText codeEdit;
    @BindView(R.id.order_bottom_year)
    TextView bottomYearText;
    @BindView(R.id.order_pay_otv)
    OrderTextView payOrderText;
    @BindView(R.id.order_real_pay_otv)
    OrderTextView realPayOrderText;
    @BindView(R.id.order_deposit_ll)
    LinearLayout depositLayout;
    @BindView(R.id.order_balance_ll)
    LinearLayout balanceLayout;
    @BindView(R.id.order_deposit)
    TextView depositText;
    @BindView(R.id.order_deposit_status)
    TextView depositStatusText;
    @BindView(R.id.order_balance)
    TextView balanceText;
    @BindView(R.id.order_balance_status)
    TextView balanceStatusText;
    @BindView(R.id.order_pay)
    TextView payText;
    @BindView(R.id.add_bank_cb)
    AppCompatCheckBox checkBox;
    @BindView(R.id.order_invite_code_rl)
    RelativeLayout inviteLayout;
    @BindView(R.id.order_protocol_rl)
    LinearLayout protocolLayout;
    @BindView(R.id.order_identity_name)
    TextView nameText;
    @BindView(R.id.order_auth)
    TextView authText;
    @BindView(R.id.order_identity_num)
    TextView identityNumText;
    @BindView(R.id.order_pay_num)
    TextView bankText;
    @BindView(R.id.order_pay_rl)
    RelativeLayout bankLayout;
    @BindView(R.id.order_pay_iv)
    ImageView bankImage;
    @BindView(R.id.order_building_rv)
    RecyclerView recyclerView;

    /**
     * Stays 0 when the screen was opened through start(Context, long).
     */
    private long orderId;
    /**
     * 非 0 时为保险订单
     */
    private long productId;
    private OrderDetail detail;
    private ProductDetails product;
    private BankInfo bankInfo;
    /**
     * 2 means certified; it stays 0 when no stored user or certification exists, which blocks
     * payment.
     */
    private int authStatus = 0;
    /**
     * The amount the pay dialog charges: set to the deposit for status 2, the remaining balance
     * for status 3, or the insurance amount in onPayInfo; otherwise 0.
     */
    private double payAmount;
    /**
     * Kept so the presenter's code and pay replies can be forwarded to the open dialog.
     */
    private OrderPayDialog payDialog;
    private OrderAdapter mAdapter;
    /**
     * Groups by thousands and keeps at most two decimals, so 1234567.891 shows as "1,234,567.89"
     * and 100.0 as "100".
     */
    private NumberFormat nf = new DecimalFormat("##,###.##");

    /**
     * Opens a room order; the productId extra is absent and reads as 0, which selects room mode.
     */
    public static Intent getLaunchIntent(Context context, long orderId) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    /**
     * 购买保险
     */
    public static Intent start(Context context, long productId) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("productId", productId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void initView() {
        titleText.setText("确认订单");
        mAdapter = new OrderAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume so the top layout keeps drawing behind a transparent status bar.
        StatusBarUtil.setTransparentForImageView(this, topLayout);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Both extras are read. productId alone decides the mode, so a non-zero productId means
        // insurance mode even if an orderId were set.
        orderId = getIntent().getLongExtra("orderId", 0);
        productId = getIntent().getLongExtra("productId", 0);

        // User data comes from local preferences, not from the server. With none stored, bankInfo
        // stays null and authStatus 0, so the pay checks refuse.
        UserDetail userDetail = PreferencesHelper.getData(UserDetail.class);
        if (userDetail != null) {
            setUserInfo(userDetail);
        }
        // Runs after setUserInfo, so the prompt appears only when no default card was found.
        if (bankInfo == null) {
            bankText.setText("绑定银行卡");
        }

        // Insurance orders have no invite code, deposit or balance, so those rows are hidden.
        if (productId != 0) {
            inviteLayout.setVisibility(View.GONE);
            depositLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            mPresenter.paymentInfo(productId);
        } else {
            mPresenter.order(orderId);
        }
    }

    private void setUserInfo(UserDetail userDetail) {
        CertificationInfo certification = userDetail.certification;
        if (certification != null) {
            authStatus = certification.status;
        }
        // A missing certification leaves authStatus at 0 and lands here as well.
        if (authStatus != 2) {
            nameText.setText("未实名认证");
            authText.setVisibility(View.GONE);
        } else {
            nameText.setText(certification.name);
            String identity = certification.identity;
            // Keeps the first two and last two characters of an 18-character ID, so
            // "110101199001011234" shows as "11**************34". Identities shorter than 16
            // characters leave the field untouched.
            if (!TextUtils.isEmpty(identity) && identity.length() >= 16) {
                identityNumText.setText(identity.replace(identity.substring(2, 16), "**************"));
            }
        }
        if (userDetail.bankAccounts != null) {
            for (BankInfo bank : userDetail.bankAccounts) {
                // Takes the first card flagged default; the break ignores any later card with the
                // same flag.
                if (bank.defaults == 1) {
                    bankInfo = bank;
                    setBankInfo(bank);
                    break;
                }
            }
        }
    }

    private void setBankInfo(BankInfo bank) {
        String num = bank.num;
        // Shows the bank name and the last four digits, e.g. "…（7890）" for a number ending in
        // 7890. num must be non-null and at least 4 characters long, or substring throws.
        bankText.setText(String.format("%s（%s）", bank.bankName, num.substring(num.length() - 4)));
    }

    @OnClick({R.id.order_pay, R.id.order_protocol_rl, R.id.order_pay_rl, R.id.order_back_iv, R.id.order_copy, R.id.order_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_back_iv:
            case R.id.order_cancel:
                finish();
                break;
            case R.id.order_copy:
                String orderNum = orderNumText.getText().toString().trim();
                if (!TextUtils.isEmpty(orderNum)) {
                    CommonUtil.copyContent(this, orderNum);
                }
                break;
            case R.id.order_pay_rl:
                // Request code 100 is matched in onActivityResult to take the chosen card.
                startActivityForResult(BankActivity.getLaunchIntent(this), 100);
                break;
            case R.id.order_protocol_rl:
                // Insurance and room orders link to different agreement texts.
                ProtocolActivity.launch(this, productId != 0 ? LcxConstant.PROTOCOL_PAY_GUARANTEED : LcxConstant.PROTOCOL_PAY);
                break;
            case R.id.order_pay:
                // The checks run in this order and only the first failure is toasted: card,
                // certification, agreement, then whether the order data has arrived.
                if (bankInfo == null) {
                    ToastUtils.showShort("请先绑定银行卡！");
                } else if (authStatus != 2) {
                    ToastUtils.showShort("请先进行实名认证！");
                } else if (!checkBox.isChecked()) {
                    ToastUtils.showShort("请先阅读并同意购买协议");
                } else if (productId == 0 && detail == null || productId != 0 && product == null) {
                    ToastUtils.showShort("订单加载中");
                } else {
                    String code = codeEdit.getText().toString().trim();
                    // 填写了新的邀请码时先提交，成功后（onSuccess）再支付
                    if (productId == 0 && !TextUtils.isEmpty(code) && !code.equals(detail.order.sponsorCode)) {
                        // The dialog is not opened here; onSuccess opens it after the server has
                        // accepted the code.
                        mPresenter.updateSponsor(orderId, code);
                    } else {
                        showPayDialog();
                    }
                }
                break;
        }
    }

    private void showPayDialog() {
        // A new dialog is created on every tap; the amount travels wrapped in an OrderInfo and the
        // card is the one shown on screen.
        payDialog = OrderPayDialog.getInstance(new OrderInfo(payAmount), bankInfo);
        payDialog.setPayListener(this);
        payDialog.show(getSupportFragmentManager(), OrderPayDialog.class.getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data keeps the earlier card; the extra is keyed by
        // BankInfo's simple class name.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            bankInfo = (BankInfo) data.getSerializableExtra(BankInfo.class.getSimpleName());
            setBankInfo(bankInfo);
        }
    }

    @Override
    public void onSendCode() {
        // bankInfo is non-null here, since the dialog only opens after the card check passed.
        if (productId != 0) {
            mPresenter.insuranceFastPayVCode(productId, bankInfo.id);
        } else {
            mPresenter.fastPayVCode(orderId, bankInfo.id);
        }
    }

    @Override
    public void onConfirm(long prepayId, String vcode) {
        // prepayId is the value the dialog received through onCodeCallback from one of the
        // onFastPayVcode methods.
        if (productId != 0) {
            mPresenter.insuranceFastPay(prepayId, vcode);
        } else {
            mPresenter.fastPay(prepayId, vcode);
        }
    }

    @Override
    public void onFastPayVcode(long result) {
        // Room mode answers with a long, which the dialog uses as its prepay id; the call is
        // dropped when no dialog was ever opened.
        if (payDialog != null) payDialog.onCodeCallback(result);
    }

    @Override
    public void onFastPayVcode(MerorderInfo result) {
        // Insurance mode answers with a MerorderInfo, whose flowId plays the same role as the
        // prepay id.
        if (payDialog != null) payDialog.onCodeCallback(result.flowId);
    }

    @Override
    public void onFastPay(OrderDetail result) {
        // For a room order the screen stays open and is refreshed, either from the returned detail
        // or by fetching the order again.
        paySuccess();
        if (result != null) {
            onOrderDetail(result);
        } else {
            mPresenter.order(orderId);
        }
    }

    @Override
    public void onFastPay(Double result) {
        // For an insurance order the screen closes; paySuccess has already set RESULT_OK for the
        // caller.
        paySuccess();
        finish();
    }

    private void paySuccess() {
        // isVisible keeps dismiss from running on a dialog that is not shown.
        if (payDialog != null && payDialog.isVisible()) {
            payDialog.dismiss();
        }
        ToastUtils.showShort("支付成功");
        setResult(RESULT_OK);
    }

    /**
     * 邀请码已更新
     */
    @Override
    public void onSuccess(Object object) {
        // detail is non-null here, because the pay check required it before updateSponsor. Storing
        // the accepted code makes the next tap's equals check true, so the code is not submitted
        // twice.
        detail.order.sponsorCode = codeEdit.getText().toString().trim();
        showPayDialog();
    }

    @Override
    public void onOrderDetail(OrderDetail result) {
        detail = result;
        OrderInfo order = result.order;
        orderNumText.setText(String.valueOf(order.id));
        createAtText.setText(DateUtil.long2str(order.createdAt, "yyyy-MM-dd HH:mm:ss"));
        payOrderText.setValueText(nf.format(order.amount));
        depositText.setText(nf.format(order.depositAmount));
        // Unpaid remainder after the deposit, e.g. amount 100000 and deposit 20000 give "80,000".
        balanceText.setText(nf.format(CommonUtil.sub(order.amount, order.depositAmount)));
        depositStatusText.setText(getDepositStatus(result.depositStatus));
        balanceStatusText.setText(getBalanceStatus(result.balanceStatus));
        // The year count comes from order.items, while the list shows order.voItems.
        int years = order.items == null ? 0 : order.items.size();
        bottomYearText.setText(String.format(Locale.CHINA, "共 %d 年产权", years));
        mAdapter.setNewInstance(order.voItems == null ? new ArrayList<>() : new ArrayList<>(order.voItems));

        // Once the order carries an invite code, the field shows it and can no longer be edited.
        if (!TextUtils.isEmpty(order.sponsorCode)) {
            codeEdit.setText(order.sponsorCode);
            codeEdit.setEnabled(false);
        }
        // Runs after detail was assigned at the top of this method, which lockPay depends on.
        setOrderStatus(result);
    }

    private void setOrderStatus(OrderDetail result) {
        OrderInfo order = result.order;
        // Cleared first, so statuses without a deadline (4, 6, 7, 8) show none. Statuses not
        // listed keep the earlier texts and payAmount.
        payExpirationText.setText("");
        switch (order.status) {
            case 2:
                statusText.setText("待付款");
                payAmount = order.depositAmount;
                realPayOrderText.setValueText(nf.format(payAmount));
                payText.setText("立即支付");
                payExpirationText.setText(String.format("请在%s前完成支付", DateUtil.long2str(order.payExpiration, "yyyy-MM-dd HH:mm:ss")));
                // A zero deadline is treated as unset; a past one marks the order expired and
                // disables the pay button.
                if (order.payExpiration > 0 && order.payExpiration < System.currentTimeMillis()) {
                    onPayTimeOut();
                }
                break;
            case 3:
                statusText.setText("补尾款");
                // Remaining balance, e.g. amount 100000 and paidAmount 20000 give 80000, which is
                // the value setRemittanceInfo below formats.
                payAmount = CommonUtil.sub(order.amount, order.paidAmount);
                realPayOrderText.setValueText(nf.format(payAmount));
                payExpirationText.setText(String.format("请在%s前完成尾款支付", DateUtil.long2str(order.balancePayExpiration, "yyyy-MM-dd HH:mm:ss")));
                setRemittanceInfo(result);
                lockPay();
                break;
            case 4:
                statusText.setText("尾款延期");
                lockPay();
                payText.setVisibility(View.GONE);
                break;
            case 6:
                statusText.setText("已完成");
                lockPay();
                payText.setVisibility(View.GONE);
                break;
            case 7:
                statusText.setText("已关闭");
                lockPay();
                payText.setVisibility(View.GONE);
                break;
            case 8:
                statusText.setText("已退款");
                lockPay();
                payText.setVisibility(View.GONE);
                break;
        }
        // For every status but 2 the shown amount becomes what was already paid. In status 3 the
        // 80,000 set above is replaced by 20,000, while payAmount keeps 80000.
        if (order.status != 2) {
            realPayOrderText.setValueText(nf.format(order.paidAmount));
            codeEdit.setEnabled(false);
        }
    }

    /**
     * 已支付定金后不再选卡、不再显示协议
     */
    private void lockPay() {
        // Uses detail.paymentBankAccount, the card the order was paid with, in place of the user's
        // own card.
        bankLayout.setClickable(false);
        bankImage.setVisibility(View.GONE);
        protocolLayout.setVisibility(View.GONE);
        if (detail.paymentBankAccount != null) {
            BankAccount account = detail.paymentBankAccount;
            // num falls back to accountNo; a null number or one shorter than four characters shows
            // only the bank name.
            String num = account.num != null ? account.num : account.accountNo;
            bankText.setText(num == null || num.length() < 4 ? account.bankName
                    : String.format("%s（%s）", account.bankName, num.substring(num.length() - 4)));
        }
    }

    /**
     * 补尾款：尾款线下汇款到平台账户，支付按钮改为查看汇款信息
     */
    private void setRemittanceInfo(OrderDetail result) {
        BankAccount account = result.platformBankAccount;
        // Without a platform account there is nothing to show, so the button is hidden.
        if (account == null) {
            payText.setVisibility(View.GONE);
            return;
        }
        payText.setText("汇款信息");
        // The pay button's click now opens the remittance info. The amount is formatted once,
        // here, from the payAmount set in case 3.
        payText.setOnClickListener(new RemittanceInfoClickListener(this, "汇款信息",
                nf.format(payAmount), account, String.valueOf(result.order.id)));
    }

    /**
     * Builds one text block from the account fields, the amount and the remark; the confirm button
     * copies that whole block and then closes the dialog.
     */
    void showRemittanceInfo(String title, String amount, BankAccount account, String remark, View view) {
        String info = String.format("户名：%s\n账号：%s\n开户行：%s\n金额：%s元\n备注：%s",
                account.accountName, account.accountNo, account.bankName, amount, remark);
        CommonDialog dialog = CommonDialog.getInstance(title, info);
        dialog.setConfirmText("复制");
        dialog.setDialogCallback(() -> {
            CommonUtil.copyContent(this, info);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "remittanceDialog");
    }

    /**
     * Any code outside 1 to 4, including 0, reads as unpaid and expired.
     */
    private String getDepositStatus(int status) {
        switch (status) {
            case 1:
                return "未支付";
            case 2:
                return "支付中";
            case 3:
                return "锁定完成";
            case 4:
                return "锁定失败";
            default:
                return "未支付(已失效)";
        }
    }

    /**
     * Any code outside 1 to 3, including 0, reads as unpaid and expired.
     */
    private String getBalanceStatus(int status) {
        switch (status) {
            case 1:
                return "未支付";
            case 2:
                return "支付中";
            case 3:
                return "支付完成";
            default:
                return "未支付(已失效)";
        }
    }

    /**
     * 保险订单
     */
    @Override
    public void onPayInfo(ProductDetails item) {
        // Setting product is what lets the pay check pass in insurance mode.
        product = item;
        statusText.setText("待付款");
        orderNumText.setText(item.productNo);
        createAtText.setText(DateUtil.long2str(item.orderTime, "yyyy-MM-dd HH:mm:ss"));
        payAmount = item.insuranceAmount;
        payOrderText.setValueText(nf.format(item.insuranceAmount));
        realPayOrderText.setValueText(nf.format(item.insuranceAmount));
        bottomYearText.setText(item.year);
        payText.setText("立即支付");

        // Wraps the product in a single VoItems holding one Items, so OrderAdapter can list it the
        // same way as a room order's rows.
        OrderInfo.Items info = new OrderInfo.Items();
        info.prdImg = item.prdImg;
        info.prdName = item.prdName;
        info.prdDesc = item.prdDesc;
        info.skuName = item.year;
        info.price = item.insuranceAmount;
        OrderInfo.VoItems voItems = new OrderInfo.VoItems();
        voItems.items = Collections.singletonList(info);
        List<OrderInfo.VoItems> list = new ArrayList<>();
        list.add(voItems);
        mAdapter.setNewInstance(list);
    }

    @Override
    public void onPayTimeOut() {
        // A disabled pay button ignores taps, so no payment can start after the deadline.
        statusText.setText("已失效");
        payText.setEnabled(false);
    }

    @Override
    public void onOrderList(OrderResp result) {

    }
}
