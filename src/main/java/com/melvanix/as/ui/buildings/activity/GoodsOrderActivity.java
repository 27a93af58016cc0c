/*
 * Shows a goods order for confirmation and drives its payment, cancellation, pickup-point choice
 * and wallet deduction. loadData fills identity and the default bank card from stored user data,
 * then asks the presenter for the order and the wallet. The presenter answers through the
 * GoodsOrderView callbacks, which store the order in the order field and refresh the views. Most
 * later actions read that field, so they depend on onOrderDetail having run. Card payment runs
 * through GoodsOrderPayDialog: the dialog asks for a code, the activity requests it, and the
 * returned merorderid and the entered code go back to the presenter.
 */
package com.melvanix.as.ui.buildings.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.BankInfo;
import com.melvanix.as.entity.CertificationInfo;
import com.melvanix.as.entity.GoodsOrderDetail;
import com.melvanix.as.entity.SelfAddressInfo;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.UserInfoStatus;
import com.melvanix.as.entity.WalletInfo;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.dialog.ChunYaDialog;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.GoodsOrderPayDialog;
import com.melvanix.as.ui.dialog.OrderPayDialog;
import com.melvanix.as.ui.dialog.PayFreeDialog;
import com.melvanix.as.ui.dialog.SelfAddressDialog;
import com.melvanix.as.ui.my.account.BankActivity;
import com.melvanix.as.ui.presenter.GoodsOrderPresenter;
import com.melvanix.as.ui.view.GoodsOrderView;
import com.melvanix.as.widget.OrderTextView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.CommonUtil;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GoodsOrderActivity extends BaseActivity<GoodsOrderPresenter> implements GoodsOrderView,
        GoodsOrderPayDialog.PayListener, SelfAddressDialog.SelfAddressListener, ChunYaDialog.DialogCallback {

    @BindView(R.id.order_top_rl)
    RelativeLayout topLayout;
    @BindView(R.id.order_title)
    TextView titleText;

    @BindView(R.id.order_identity_num)
    TextView identityNumText;
    @BindView(R.id.order_status)
    TextView statusText;
    @BindView(R.id.order_pay_num)
    TextView bankText;
    @BindView(R.id.order_identity_name)
    TextView nameText;
    @BindView(R.id.order_wallet_num)
    TextView walletNumText;
    @BindView(R.id.order_wallet_selected)
    TextView chunYaText;
    @BindView(R.id.order_goods_name)
    TextView goodsNameText;
    @BindView(R.id.order_goods_count)
    TextView countText;
    @BindView(R.id.order_goods_desc)
    TextView goodsDescText;
    @BindView(R.id.order_goods_price)
    TextView goodsPriceText;
    @BindView(R.id.order_picture)
    ImageView picImage;
    @BindView(R.id.order_num)
    TextView orderNumText;
    @BindView(R.id.order_info_createAt)
    TextView createAtText;
    @BindView(R.id.order_goods_self_addr)
    TextView selfAddrText;

    @BindView(R.id.orderTotalPrice)
    OrderTextView totalPriceText;
    @BindView(R.id.payBank)
    OrderTextView actualText;
    @BindView(R.id.order_pay_rl)
    RelativeLayout bankLayout;
    @BindView(R.id.order_pay_iv)
    ImageView bankImage;
    @BindView(R.id.order_wallet_rl)
    RelativeLayout walletLayout;
    @BindView(R.id.order_auth)
    TextView authText;
    @BindView(R.id.goods_order_pay)
    TextView payText;

    /**
     * Read as verified only when equal to 2; loadData overwrites this from the stored
     * certification, and the pay button checks it again.
     */
    private int authStatus = 2;
    /**
     * Starts as the first stored account flagged as default, and is replaced by the card returned
     * from BankActivity; a null value blocks payment.
     */
    private BankInfo bankInfo;
    /**
     * Whole wallet units only, filled by onWalletDetail; ChunYaDialog receives it as the upper
     * bound for selection.
     */
    private int availableBalance = 0;
    /**
     * Null until onOrderDetail runs; the wallet path changes walletPaymentAmount and
     * orderActualPaymentAmount in place, so later dialogs see the adjusted figures.
     */
    private GoodsOrderDetail order;
    private int pendingWalletAmount;

    /**
     * Kept so that onPayVcode can pass the merorderid back to the open dialog and onFastPay can
     * dismiss it.
     */
    private GoodsOrderPayDialog orderDialog;
    /**
     * Kept so that onSubmitWalletPay can close the dialog once the deduction is accepted.
     */
    private ChunYaDialog chunYaDialog;
    /**
     * Groups thousands and drops trailing decimal zeros, keeping at most two decimals: 1234.5
     * becomes "1,234.5" and 1000 becomes "1,000".
     */
    private NumberFormat nf = new DecimalFormat("##,###.##");

    /**
     * The "orderNumber" extra is read back in loadData and passed to the order-detail request.
     */
    public static Intent getLaunchIntent(Context context, String orderNumber) {
        Intent intent = new Intent(context, GoodsOrderActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_order;
    }

    @Override
    protected GoodsOrderPresenter createPresenter() {
        return new GoodsOrderPresenter(this);
    }

    @Override
    protected void initView() {
        titleText.setText("确认订单");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on each resume, so the top layout stays under a transparent status bar after
        // returning from BankActivity or from another screen.
        StatusBarUtil.setTransparentForImageView(this, topLayout);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        UserDetail userDetail = PreferencesHelper.getData(UserDetail.class);
        String orderNumber = getIntent().getStringExtra("orderNumber");
        // Sent before the local views are filled; the order arrives later through onOrderDetail.
        mPresenter.orderDetail(orderNumber);

        // The grey hint is visible only while selfAddrText holds no text, which is also the test
        // setPayOperate uses to demand a pickup point.
        SpannableString ss = new SpannableString("请选择自提网点");
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_999999)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        selfAddrText.setHint(new SpannedString(ss));

        CertificationInfo certification = userDetail.certification;
        authStatus = certification.status;

        if (authStatus != 2) {
            nameText.setText("未实名认证");
            authText.setVisibility(View.GONE);
        } else {
            nameText.setText(certification.name);
            String identity = certification.identity;
            if (!TextUtils.isEmpty(identity)) {
                // Keeps the first two characters and everything from index 16 on; an 18-character
                // number shows its first two and last two characters with fourteen asterisks
                // between them.
                String midIdentity = identity.substring(2, 16);
                identityNumText.setText(identity.replace(midIdentity, "**************"));
            }
        }

        List<BankInfo> bankList = userDetail.bankAccounts;
        // The first account with defaults equal to 1 wins, and later accounts are ignored; with no
        // such account, bankInfo stays null and the row prompts the user to bind a card.
        for (BankInfo bankInfo : bankList) {
            if (bankInfo.defaults == 1) {
                this.bankInfo = bankInfo;
                setBankInfo(bankInfo);
                break;
            }
        }

        if (this.bankInfo == null) {
            bankText.setText("绑定银行卡");
        }

        UserInfo user = PreferencesHelper.getData(UserInfo.class);
        // The wallet balance arrives through onWalletDetail and sets the upper bound that
        // ChunYaDialog receives.
        mPresenter.walletDetail(user.id);
    }

    @OnClick({R.id.order_back_iv, R.id.order_copy, R.id.order_goods_self_addr, R.id.order_pay_rl,
            R.id.goods_order_pay, R.id.goods_order_cancel, R.id.order_wallet_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_back_iv:
                finish();
                break;
            case R.id.order_copy:
                String orderNum = orderNumText.getText().toString().trim();
                if (!TextUtils.isEmpty(orderNum)) {
                    CommonUtil.copyContent(this, orderNum);
                }
                break;
            case R.id.order_goods_self_addr:
                mPresenter.allPoint();
                break;
            case R.id.order_pay_rl:
                // Request code 100 is the only one onActivityResult acts on.
                startActivityForResult(BankActivity.getLaunchIntent(GoodsOrderActivity.this), 100);
                break;

            case R.id.goods_order_pay:
                // Checks run in a fixed order: a bound card first, then verified identity, and
                // only then setPayOperate.
                if (this.bankInfo == null) {
                    ToastUtils.showShort("请先绑定银行卡！");
                } else {
                    if (authStatus != 2) {
                        ToastUtils.showShort("请先进行实名认证！");
                    } else {
                        setPayOperate();
                    }
                }
                break;
            case R.id.goods_order_cancel:
                setCancelOperate();
                break;
            case R.id.order_wallet_rl:
                chunYaDialog = ChunYaDialog.getInstance(availableBalance, this);
                chunYaDialog.show(getSupportFragmentManager(), "ChunYaDialog");
                break;
        }
    }

    private void setCancelOperate() {
        CommonDialog cancelDialog = CommonDialog.getInstance("取消订单",
                "请确认，是否取消订单？");
        cancelDialog.setCancelText("暂不取消");
        cancelDialog.setConfirmText("确认取消");
        cancelDialog.setDialogCallback(() -> {
            // The first argument is a position, which onCancelResult receives back.
            mPresenter.cancelOrder(0, order.orderId);
            cancelDialog.dismiss();
        });
        cancelDialog.show(getSupportFragmentManager(), "cancelDialog");
    }

    private void setPayOperate() {
        String selfAddress = selfAddrText.getText().toString().trim();
        // With no pickup point chosen, payment is not offered; fetching the points leads to
        // onAllSelfAddress, which opens the selection dialog.
        if (TextUtils.isEmpty(selfAddress)) {
            mPresenter.allPoint();
        } else {
            // An order fully covered by the wallet skips the card dialog; PayFreeDialog shows the
            // wallet amount and pays the order on confirmation.
            if (order.orderActualPaymentAmount == 0) {
                PayFreeDialog freeDialog = PayFreeDialog.getInstance(order.walletPaymentAmount, () -> mPresenter.payTheOrder(order.orderId));
                freeDialog.show(getSupportFragmentManager(), "PayFreeDialog");
            } else {
                UserInfo user = PreferencesHelper.getData(UserInfo.class);

                // Any entry in statusList other than 2 blocks card payment; a missing user or
                // missing list leaves the flag true.
                boolean isCreate = true;
                if (user != null && user.statusList != null) {
                    for (UserInfoStatus infoStatus : user.statusList) {
                        if (infoStatus.status != 2) {
                            isCreate = false;
                            break;
                        }
                    }
                }
                if (!isCreate) {
                    ToastUtils.showShort("发起交易前，需要完成实名认证、绑定银行卡、电子签名等步骤");
                } else {
                    orderDialog = GoodsOrderPayDialog.getInstance(order, bankInfo, order.walletPaymentAmount);
                    orderDialog.setPayListener(this);
                    orderDialog.show(getSupportFragmentManager(), OrderPayDialog.class.getSimpleName());
                }
            }

        }
    }

    private void setBankInfo(BankInfo bankInfo) {
        String num = bankInfo.num;
        // Shows the bank name with the last four digits of the card number, so a number ending in
        // 1234 appears as "Name（1234）".
        bankText.setText(String.format("%s（%s）", bankInfo.bankName, num.substring(num.length() - 4)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // The chosen card is read from the extra keyed by BankInfo's simple class name and
            // replaces the default card for the rest of this screen.
            bankInfo = (BankInfo) data.getSerializableExtra(BankInfo.class.getSimpleName());
            setBankInfo(bankInfo);
        }

    }

    @Override
    public void onSendCode() {
        // Requests a verification code for the current order and card; onPayVcode then hands the
        // resulting merorderid back to the open pay dialog.
        mPresenter.payVCode(order.orderId, bankInfo.id);
    }

    @Override
    public void onPayVcode(String merorderid) {
        orderDialog.onCodeCallback(merorderid);
    }

    @Override
    public void onConfirm(String merorderid, String vcode) {
        // The merorderid from the code request and the code the user entered are sent together.
        mPresenter.orderPay(0, merorderid, vcode);
    }

    @Override
    public void onFastPay(int position) {
        if (orderDialog != null && orderDialog.isVisible()) {
            orderDialog.dismiss();
        }
        ToastUtils.showShort("支付成功");
        // A plain string event is posted on the default EventBus before the screen closes.
        EventBus.getDefault().post("支付成功");
        finish();
    }

    @Override
    public void onCancelResult(int position) {
        ToastUtils.showShort("订单已取消");
        EventBus.getDefault().post("取消订单");
        finish();
    }

    @Override
    public void onAllSelfAddress(ArrayList<SelfAddressInfo> list) {
        // The dialog reports the chosen point back through onSelectPoint.
        SelfAddressDialog saDialog = SelfAddressDialog.newInstance(list, this);
        saDialog.show(getSupportFragmentManager(), SelfAddressDialog.class.getSimpleName());
    }

    @Override
    public void onSelectPoint(SelfAddressInfo saInfo) {
        // Province, city, area and street are joined with single spaces. The point is saved on the
        // server first, and the address only appears after onInventoryStatus.
        String address = String.format("%s %s %s %s", saInfo.province, saInfo.city, saInfo.area, saInfo.address);
        mPresenter.saveReceivingRemarks(order.orderId, saInfo.productPickupPointId, address);
    }

    @Override
    public void onInventoryStatus(boolean inventoryStatus, String address) {
        // A false flag means the order can go ahead, so the address is shown. A true flag means
        // the goods are sold out, and the screen closes when the notice is dismissed.
        if (!inventoryStatus) {
            selfAddrText.setText(address);
        } else {
            CommonDialog cancelDialog = CommonDialog.getInstance("商品售罄",
                    "商品已售罄，订单自动取消", false, true);
            cancelDialog.setConfirmText("确定");
            cancelDialog.setDialogDismissCallback(() -> {
                cancelDialog.dismiss();
                finish();
            });
            cancelDialog.show(getSupportFragmentManager(), "cancelDialog");
        }
    }

    @Override
    public void onWalletDetail(WalletInfo wallet) {
        // The cast drops any fraction, so a balance of 12.7 shows and allows 12.
        availableBalance = (int) wallet.availableBalance;
        walletNumText.setText(String.format(Locale.CHINA, "可用椿芽(个)：%d", availableBalance));
    }

    @Override
    public void onSubmitWalletPay(Object obj) {
        String msg = (String) obj;
        // Only the exact reply "成功" commits the pending amount; any other text is shown as a toast
        // and the order stays unchanged.
        if ("成功".equals(msg)) {
            chunYaDialog.dismiss();
            order.walletPaymentAmount = pendingWalletAmount;
            // The balance shown is reduced locally rather than fetched again. With 50 available
            // and 30 used, it shows 20 available, "使用：30", and an actual payment of the total
            // minus 30.
            walletNumText.setText(String.format(Locale.CHINA, "可用椿芽(个)：%d", availableBalance - order.walletPaymentAmount));
            chunYaText.setText(String.format(Locale.CHINA, "使用：%d", order.walletPaymentAmount));
            chunYaText.setTextColor(getResources().getColor(R.color.c_4f4f4f));
            order.orderActualPaymentAmount = CommonUtil.sub(order.orderTotalPrice, order.walletPaymentAmount);
            actualText.setValueText(nf.format(order.orderActualPaymentAmount));
            chunYaText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Disabling the row stops a second deduction from the same order.
            walletLayout.setEnabled(false);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onOrderDetail(GoodsOrderDetail orderDetail) {
        order = orderDetail;
        // Status is applied before the details, and both read the same object that is now stored
        // in order.
        setOrderStatus(orderDetail);
        setOrderInfo(orderDetail);
    }

    @Override
    public void onSuccess(Object object) {
        ToastUtils.showShort("支付成功");
        EventBus.getDefault().post("支付成功");
        finish();
    }

    private void setOrderStatus(GoodsOrderDetail order) {
        statusText.setText(order.orderStatusName);
        // Only status 1 labels the button as an immediate payment.
        if (order.orderStatus == 1) { //待支付

            payText.setText("立即支付");

        } else if (order.orderStatus == 2) {

            // Statuses 2, 4, 5 and 6 lock the card row and hide its arrow, so the card can no
            // longer be changed; other values leave the row as laid out.
            bankLayout.setClickable(false);
            bankImage.setVisibility(View.GONE);

        } else if (order.orderStatus == 4) {

            // For status 4 this fixed text replaces orderStatusName, which the first line set.
            statusText.setText("已备货");

            bankLayout.setClickable(false);
            bankImage.setVisibility(View.GONE);

        } else if (order.orderStatus == 5) {

            bankLayout.setClickable(false);
            bankImage.setVisibility(View.GONE);

        } else if (order.orderStatus == 6) {

            bankLayout.setClickable(false);
            bankImage.setVisibility(View.GONE);

        }
    }

    @Override
    public void onOrderList(ListResp data) {

    }

    @Override
    public void onConfirmReceipt(int position) {

    }

    private void setOrderInfo(GoodsOrderDetail order) {
        ImageLoaderFactory.createDefault().displayRoundedCorners(this, picImage, order.commodityImage,
                ConvertUtils.dp2px(4f), R.mipmap.default_building, R.mipmap.default_building);
        goodsNameText.setText(order.commodityName);
        // The price is prefixed with the yen/yuan sign and a no-break space, then formatted with
        // nf.
        goodsPriceText.setText(String.format("\u00A5 %s", nf.format(order.commodityPrice)));
        goodsDescText.setText(order.commoditySpecification);
        countText.setText(String.format("x %s", order.commodityPurchaseCount));
        selfAddrText.setText(order.selfAddress);
        orderNumText.setText(order.orderNumber);
        createAtText.setText(order.orderTime);
        totalPriceText.setValueText(nf.format(order.orderTotalPrice));
        actualText.setValueText(nf.format(order.orderActualPaymentAmount));

        // A non-zero wallet amount means a deduction was already applied, so the row is locked the
        // same way as after a successful submission.
        if (order.walletPaymentAmount != 0) {
            chunYaText.setText(String.format(Locale.CHINA, "使用：%d", order.walletPaymentAmount));
            chunYaText.setTextColor(getResources().getColor(R.color.c_4f4f4f));
            chunYaText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            walletLayout.setEnabled(false);
        }
    }

    @Override
    public void onChunYaPay(int selectAmount) {

        // Kept as pending until the server accepts it, so a rejected or zero amount never reaches
        // the order.
        pendingWalletAmount = selectAmount;

        if (pendingWalletAmount > 0) {

            // An amount over the total is only announced with the cap, never submitted. For
            // example, a total of 88.6 with 100 selected shows "最多使用88个椿芽", and the user must pick
            // again.
            if (pendingWalletAmount > order.orderTotalPrice) {
                // The cap rounds the total down to whole units, since wallet amounts are whole
                // numbers.
                ToastUtils.showShort("最多使用" + (int) Math.floor(order.orderTotalPrice) + "个椿芽");
            } else {
                // The order and screen update only when onSubmitWalletPay reports "成功".
                mPresenter.submitWalletPayment(order.orderId, new BigDecimal(selectAmount));
            }
        }
    }
}
