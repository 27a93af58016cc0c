/*
 * Shows one commodity order, fetched by the id in the launching intent, and lets the user pay,
 * cancel, confirm receipt, copy the order or logistics number, or dial the pickup contact.
 * loadData fills identity and bank-card rows from the cached UserDetail, then asks the presenter
 * for the order; onCommodityOrderDetail stores the result in detail and picks which rows and
 * buttons appear from the distribution type and order status. Until detail arrives, every click
 * except back is ignored. Bank payment runs commitButton → CommodityOrderPayDialog → fastPayGetSMS
 * → onPaySMS → dialog onConfirm → fastPayToPay → onPay, and openType decides whether success opens
 * the order list or returns RESULT_OK to the caller.
 */
package com.melvanix.as.ui.commodity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.BankInfo;
import com.melvanix.as.entity.CertificationInfo;
import com.melvanix.as.entity.MerorderInfo;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.UserWalletModel;
import com.melvanix.as.entity.resp.AddressSelectItemModel;
import com.melvanix.as.entity.resp.CommodityDetail;
import com.melvanix.as.entity.resp.CommodityList;
import com.melvanix.as.entity.resp.CommodityOrderDetail;
import com.melvanix.as.entity.resp.CommodityOrderList;
import com.melvanix.as.entity.resp.CommodityType;
import com.melvanix.as.entity.resp.CommodityUserAddress;
import com.melvanix.as.entity.resp.CommodityUserAddressList;
import com.melvanix.as.entity.resp.PickupPointsList;
import com.melvanix.as.ui.dialog.CommodityOrderPayDialog;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.PayFreeDialog;
import com.melvanix.as.ui.my.account.BankActivity;
import com.melvanix.as.ui.presenter.CommodityPresenter;
import com.melvanix.as.ui.view.CommodityView;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.as.utils.Utils;
import com.melvanix.as.widget.OrderTextView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.CommonUtil;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.math.BigDecimal;
import java.util.List;

/**
 * Implements the full CommodityView contract, but only the order-detail, payment, cancel, receipt
 * and error callbacks do anything here; the list, address, wallet and pickup callbacks are left
 * empty.
 */
public class CommodityPayOrderActivity extends BaseActivity<CommodityPresenter> implements CommodityView {

    @BindView(R.id.identityName)
    TextView identityName;
    @BindView(R.id.identityNumber)
    TextView identityNumber;
    @BindView(R.id.orderIdentityInfoLayout)
    RelativeLayout orderIdentityInfoLayout;
    @BindView(R.id.payChunya)
    OrderTextView payChunya;
    @BindView(R.id.payBank)
    OrderTextView payBank;
    @BindView(R.id.bankCardNumber)
    TextView bankCardNumber;
    @BindView(R.id.bankCardLayout)
    RelativeLayout bankCardLayout;

    @BindView(R.id.ztAddressInfo)
    RadioButton ztAddressInfo;
    @BindView(R.id.fzrInfo)
    TextView fzrInfo;
    @BindView(R.id.fzrPhone)
    TextView fzrPhone;
    @BindView(R.id.ztSelectLayout)
    RelativeLayout ztSelectLayout;
    @BindView(R.id.ztTime)
    TextView ztTime;


    @BindView(R.id.ztTimeTv)
    TextView ztTimeTv;
    @BindView(R.id.orderSendAddressUser)
    RadioButton orderSendAddressUser;
    @BindView(R.id.sendAddressInfo)
    TextView sendAddressInfo;
    @BindView(R.id.wlInfoLayout)
    LinearLayout wlInfoLayout;
    @BindView(R.id.wuNumber)
    TextView wuNumber;
    @BindView(R.id.wlCompany)
    TextView wlCompany;
    @BindView(R.id.wlSendTime)
    TextView wlSendTime;
    @BindView(R.id.wlSelectLayout)
    RelativeLayout wlSelectLayout;

    @BindView(R.id.commodityImage)
    ImageView commodityImage;
    @BindView(R.id.commodityPrice)
    TextView commodityPrice;
    @BindView(R.id.commodityName)
    TextView commodityName;
    @BindView(R.id.commoditySpecification)
    TextView commoditySpecification;
    @BindView(R.id.commodityConut)
    TextView commodityConut;

    @BindView(R.id.orderTotalPrice)
    OrderTextView orderTotalPrice;
    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.orderCreateAt)
    TextView orderCreateAt;
    @BindView(R.id.orderInfoLayout)
    LinearLayout orderInfoLayout;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.orderPayTime)
    TextView orderPayTime;
    @BindView(R.id.cancelButton)
    TextView cancelButton;
    @BindView(R.id.commitButton)
    TextView commitButton;
    @BindView(R.id.bottomButtonLayout)
    LinearLayout bottomButtonLayout;

    /**
     * Read from PreferencesHelper in loadData; onClick later checks its certification status
     * before opening the bank payment dialog.
     */
    UserDetail userDetail;
    private String orderId;

    /**
     * Null until the first onCommodityOrderDetail; the guard at the top of onClick relies on this
     * to ignore clicks made before the order loads.
     */
    CommodityOrderDetail detail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_order_pay;
    }

    @Override
    protected void initView() {
        // The extra keys must match those written by getLaunchIntent; when openType is missing it
        // falls back to AFTER_PAY.
        orderId = getIntent().getStringExtra("orderId");
        openType = getIntent().getIntExtra("openType", AFTER_PAY);
    }

    @Override
    protected CommodityPresenter createPresenter() {
        return new CommodityPresenter(this);
    }

    /**
     * Callers pass AFTER_PAY or AFTER_ORDER as openType; the value only changes what onPay,
     * onPayZeroOrder and onCancelOrder do on success.
     */
    public static Intent getLaunchIntent(Context context, String orderId, int openType) {
        Intent intent = new Intent(context, CommodityPayOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("openType", openType);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // topLayout is the view bound to order_top_rl near the end of the class; the status bar is
        // made transparent over it and switched to dark mode on each resume.
        StatusBarUtil.setTransparentForImageView(this, topLayout);
        StatusBarUtil.setDarkMode(this);
    }


    @OnClick({R.id.activityBack,
            R.id.bankCardLayout,
            R.id.cancelButton,
            R.id.copyNumber,
            R.id.commitButton,
            R.id.commodityImage,
            R.id.fzrCall,
            R.id.orderCopy})
    void onClick(View view) {
        // Back must still work while the order is loading, so it is the only id let through while
        // detail is null.
        if (detail == null && view.getId() != R.id.activityBack) {
            return;
        }
        switch (view.getId()) {
            case R.id.activityBack:
                finish();
                break;
            case R.id.fzrCall:
                // ACTION_DIAL opens the dialer with the pickup principal's number filled in; the
                // user still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + detail.pickupPoints.principalPhone);
                intent.setData(data);
                startActivity(intent);

                break;
            case R.id.bankCardLayout:
                //银行卡信息，已付款情况下不可操作
                if (detail.orderStatus == 1) {
                    startActivityForResult(BankActivity.getLaunchIntent(this), 100);
                }
                break;
            case R.id.copyNumber:
                CommonUtil.copyContent(this, detail.logisticsNumber);
                break;
            case R.id.orderCopy:
                CommonUtil.copyContent(this, detail.orderNumber);
                break;
            case R.id.cancelButton:
                //取消订单 （1待付款）
                CommonDialog cancel = CommonDialog.getInstance("取消订单", "请确认是否取消该订单？");
                // The presenter call runs only if the user confirms the dialog; success comes back
                // through onCancelOrder.
                cancel.setDialogCallback(() -> {
                    mPresenter.commodityCancelOrde(detail.orderId);
                });
                cancel.show(getSupportFragmentManager(), "cancel");
                break;
            case R.id.commitButton:
                //(待付款 确认付款, 已配送：确认收货)
                if (detail.orderStatus == 1) {


                    // When the wallet covers the whole total, no bank card or SMS code is needed
                    // and the zero-amount payment path is used, e.g. total 50.00 with wallet 50.00
                    // takes this branch, while wallet 30.00 goes to the bank branch.
                    if (detail.walletPaymentAmount >= detail.orderTotalPrice) {
                        PayFreeDialog freePay = PayFreeDialog.getInstance(detail.walletPaymentAmount, () -> {

                            mPresenter.payZeroOrder(String.valueOf(detail.orderId));
                        });
                        freePay.show(getSupportFragmentManager(), PayFreeDialog.class.getName());
                    } else {

                        //确认付款
                        //检测银行卡
                        if (selectBankInfo == null) {
                            return;
                        }
                        //检测实名认证
                        if (userDetail.certification.status != 2) {
                            return;
                        }
                        // Kept in a field so onPaySMS can pass the SMS order id back into this
                        // same dialog.
                        fastPay = CommodityOrderPayDialog.getInstance();
                        // The bank amount is total minus wallet, computed with BigDecimal.valueOf,
                        // which works from each double's shortest decimal form, so 0.3 minus 0.1
                        // gives 0.2 instead of the plain double result 0.19999999999999998.
                        fastPay.setDataInfo(Utils.priceText(BigDecimal.valueOf(detail.orderTotalPrice).subtract(BigDecimal.valueOf(detail.walletPaymentAmount)).doubleValue()), detail.walletPaymentAmount, selectBankInfo, new CommodityOrderPayDialog.PayListener() {
                            @Override
                            public void onSendCode() {
                                // The SMS request carries the order id and the selected card's id;
                                // the reply reaches onPaySMS, whose merorderid the dialog later
                                // returns through onConfirm together with the typed code.
                                mPresenter.fastPayGetSMS(String.valueOf(detail.orderId), String.valueOf(selectBankInfo.id));
                            }

                            @Override
                            public void onConfirm(String merorderid, String vcode) {

                                mPresenter.fastPayToPay(merorderid, vcode);
                            }
                        });
                        fastPay.show(getSupportFragmentManager(), CommodityOrderPayDialog.class.getName());
                    }
                } else {
                    //确认收货
                    CommonDialog confirm = CommonDialog.getInstance("确认收货", "请确认是否已经收到商品？");
                    confirm.setDialogCallback(() -> {
                        mPresenter.commodityConfirmReceipt(detail.orderId);
                    });
                    confirm.show(getSupportFragmentManager(), "confirm");
                }

                break;
            case R.id.commodityImage:
                startActivity(CommodityDetailActivity.getLaunchIntent(this, detail.commodityId));
                break;
        }
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Assumes a UserDetail with a non-null certification and bankAccounts has already been
        // cached.
        userDetail = PreferencesHelper.getData(UserDetail.class);
        //身份信息
        CertificationInfo certification = userDetail.certification;
        if (certification.status != 2) {
            identityName.setText("未实名认证");
            identityNumber.setVisibility(View.GONE);
        } else {
            identityName.setText(userDetail.certification.name);
            String identity = certification.identity;
            if (!TextUtils.isEmpty(identity)) {
                // Needs an identity of at least 16 characters; for an 18-character number the 14
                // characters from index 2 to 15 become asterisks, leaving the first two and last
                // two visible.
                String midIdentity = identity.substring(2, 16);
                identityNumber.setText(identity.replace(midIdentity, "**************"));
            }
        }
        //银行卡
        List<BankInfo> bankAccounts = userDetail.bankAccounts;
        // Stops at the first card with defaults == 1; with no default card the loop runs to the
        // end, so the last card stays selected. An empty list leaves selectBankInfo null, which
        // later blocks bank payment.
        for (BankInfo b : bankAccounts) {
            if (b.defaults == 1) {
                // Shows the bank name with the last four digits of the card number, so num must
                // have at least four characters.
                bankCardNumber.setText(String.format("%s（%s）", b.bankName, b.num.substring(b.num.length() - 4)));
                selectBankInfo = b;
                break;
            } else {
                bankCardNumber.setText(String.format("%s（%s）", b.bankName, b.num.substring(b.num.length() - 4)));
                selectBankInfo = b;
            }
        }
        // Requested after the card and identity rows are filled; the result arrives asynchronously
        // in onCommodityOrderDetail.
        mPresenter.commodityOrderDetail(orderId);


    }

    @Override
    public void onCommodityList(CommodityList list) {

    }

    @Override
    public void onCommodityTypeList(List<CommodityType> list) {

    }

    @Override
    public void onCommodityDetail(CommodityDetail detail) {

    }

    @Override
    public void onCommodityOrderList(CommodityOrderList list) {

    }

    @Override
    public void onCommodityOrderDetail(CommodityOrderDetail detail) {
        // Stored before anything else so that click handlers, timeLoop and onConfirmReceipt can
        // all read the loaded order.
        this.detail = detail;
        //商品信息
        ImageLoaderFactory.createDefault().displayRoundedCorners(this, commodityImage, detail.commodityImageList, 5, R.mipmap.default_banner, R.mipmap.default_banner);

        orderTotalPrice.setValueText(Utils.priceText(detail.orderTotalPrice));

        payChunya.setValueText(Utils.priceText(detail.walletPaymentAmount));
        // This bank figure holds until the status switch below; for unpaid orders it is recomputed
        // as total minus wallet.
        payBank.setValueText(Utils.priceText(detail.bankCardPaymentAmount));

        // Type 1 shows the pickupPoints block and type 2 the commodityUserAddress block; any other
        // value hides both. Only the pickup street is replaced with an empty string when empty.
        if (detail.orderDistributionType == 1) {
            ztSelectLayout.setVisibility(View.VISIBLE);
            wlSelectLayout.setVisibility(View.GONE);
            ztAddressInfo.setText(String.format("%s%s%s%s%s",
                    detail.pickupPoints.province,
                    detail.pickupPoints.city,
                    detail.pickupPoints.area,
                    TextUtils.isEmpty(detail.pickupPoints.street) ? "" : detail.pickupPoints.street,
                    detail.pickupPoints.address));
            fzrInfo.setText(detail.pickupPoints.principal);
            fzrPhone.setText(detail.pickupPoints.principalPhone);
        } else if (detail.orderDistributionType == 2) {
            ztSelectLayout.setVisibility(View.GONE);
            wlSelectLayout.setVisibility(View.VISIBLE);
            orderSendAddressUser.setText(String.format("%s    %s", detail.commodityUserAddress.recipientName, detail.commodityUserAddress.recipientPhoneNumber));
            sendAddressInfo.setText(String.format("%s%s%s%s%s",
                    detail.commodityUserAddress.province,
                    detail.commodityUserAddress.city,
                    detail.commodityUserAddress.area,
                    detail.commodityUserAddress.street,
                    detail.commodityUserAddress.detailAddress));
        } else {
            ztSelectLayout.setVisibility(View.GONE);
            wlSelectLayout.setVisibility(View.GONE);
        }

        orderNumber.setText(detail.orderNumber);
        orderCreateAt.setText(DateUtil.formateLocalData(detail.orderTime, "yyyy-MM-dd HH:mm:ss"));

        commodityName.setText(detail.commodityName);
        commodityPrice.setText(Utils.priceText(detail.commodityPrice));
        commoditySpecification.setText(detail.commoditySpecification);
        commodityConut.setText("×" + detail.commodityPurchaseCount);

        //orderStatus
        //(1待付款, 2待发货, 3待收货, 4备货中, 5待取货, 6已完成, 7已取消)
        switch (detail.orderStatus) {
            case 1:
                //待付款
                orderStatus.setText("待付款");
                // Bank row and card picker appear only when the wallet leaves something to pay,
                // matching the branch commitButton takes at payment time.
                if (detail.orderTotalPrice > detail.walletPaymentAmount) {
                    payBank.setVisibility(View.VISIBLE);
                    bankCardLayout.setVisibility(View.VISIBLE);
                    payBank.setValueText(Utils.priceText(BigDecimal.valueOf(detail.orderTotalPrice).subtract(BigDecimal.valueOf(detail.walletPaymentAmount)).doubleValue()));
                } else {
                    payBank.setVisibility(View.GONE);
                    bankCardLayout.setVisibility(View.GONE);
                }
                // Starts the once-a-second countdown toward cancelOrderTime shown in orderPayTime.
                timeLoop();
                bottomButtonLayout.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                orderPayTime.setVisibility(View.VISIBLE);
                commitButton.setText("确认付款");
                break;
            case 7:
                //已取消
                orderStatus.setText("已取消");
                bankCardLayout.setVisibility(View.GONE);
                bottomButtonLayout.setVisibility(View.GONE);
                orderPayTime.setVisibility(View.GONE);
                break;
            // Covers statuses 2 to 6 and any unlisted value: the cancel button and countdown are
            // hidden and the commit button becomes confirm receipt.
            default:
                bottomButtonLayout.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                orderPayTime.setVisibility(View.GONE);
                commitButton.setText("确认收货");
                // The card row is shown from the order's own payment bank and card number, not
                // from the user's selected card, and only when both are non-empty.
                if (TextUtils.isEmpty(detail.orderPaymentBank) || TextUtils.isEmpty(detail.orderPaymentCardNumber)) {
                    bankCardLayout.setVisibility(View.GONE);
                } else {
                    bankCardNumber.setText(String.format("%s（%s）", detail.orderPaymentBank, detail.orderPaymentCardNumber.substring(detail.orderPaymentCardNumber.length() - 4)));
                    bankCardLayout.setVisibility(View.VISIBLE);
                }
                // The outer switch has already set the shared buttons; this inner switch only sets
                // the status label and the status-specific rows.
                switch (detail.orderStatus) {
                    case 2:
                        //待发货
                        orderStatus.setText("待发货");
                        break;
                    case 3:
                        //待收货
                        orderStatus.setText("待收货");
                        wlInfoLayout.setVisibility(View.VISIBLE);

                        wuNumber.setText(detail.logisticsNumber);
                        wlCompany.setText(detail.logisticsCompany);
                        wlSendTime.setText(DateUtil.formateLocalData(detail.logisticsSendOutTime, "yyyy-MM-dd HH:mm:ss"));
                        break;
                    case 4:
                        //备货中
                        orderStatus.setText("备货中");
                        // A value of zero or less is treated as unset, so the expected date rows
                        // stay in their layout-defined state.
                        if (detail.expectedArrivalTime > 0) {
                            ztTime.setVisibility(View.VISIBLE);
                            ztTimeTv.setVisibility(View.VISIBLE);
                            ztTime.setText(DateUtil.formateLocalData(detail.expectedArrivalTime, "yyyy-MM-dd"));
                        }
                        break;
                    case 5:
                        orderStatus.setText("待取货");
                        break;
                    case 6:
                        //已完成
                        orderStatus.setText("已完成");
                        // Completed orders need no action, so the bottom bar shown a few lines
                        // above is hidden again.
                        bottomButtonLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                break;
        }


    }

    /**
     * Reschedules itself every second on a new Handler for the calling thread's looper while the
     * current time is before cancelOrderTime; each tick recomputes what is left, e.g. 125000 ms
     * shows 02 minutes 05 seconds. Minutes are taken modulo 60, so 3725000 ms also shows 02
     * minutes 05 seconds.
     */
    private void timeLoop() {
        if (System.currentTimeMillis() < detail.cancelOrderTime) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    long time = detail.cancelOrderTime - System.currentTimeMillis();
                    // The text view is checked for null before use, and the tick ends without
                    // rescheduling if it is null.
                    if (orderPayTime == null) {
                        return;
                    }
                    orderPayTime.setText(String.format("请在%02d分%02d秒内完成支付", (time / 1000 / 60) % 60, time / 1000 % 60));
                    timeLoop();
                }
            }, 1000);
        } else {
            // Once the deadline has passed, the auto-cancel notice replaces the countdown and no
            // further tick is scheduled.
            orderPayTime.setText("订单因长时间未支付系统自动取消该订单");
        }

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onCommodityOrderMaking(String orderId) {

    }

    @Override
    public void onUserAddresList(CommodityUserAddressList list) {

    }

    @Override
    public void onUserSaveAddress() {

    }

    @Override
    public void onUserAddressDefault(CommodityUserAddress defaultAddress) {

    }

    @Override
    public void onUserAddressDelete() {

    }

    @Override
    public void onPaySMS(MerorderInfo info) {
        fastPay.onCodeCallback(info.merorderid);
    }

    @Override
    public void onPay() {
        // Opened after placing an order (AFTER_PAY), success moves on to the order list; otherwise
        // the caller receives RESULT_OK, presumably to refresh its list, and this screen closes
        // either way.
        if (openType == AFTER_PAY) {
            startActivity(CommodityOrderListActivity.getLaunchIntent(this));
        } else {
            setResult(RESULT_OK);
        }
        Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCancelOrder() {
        if (openType == AFTER_PAY) {
            startActivity(CommodityOrderListActivity.getLaunchIntent(this));
        } else {
            setResult(RESULT_OK);
        }
        Toast.makeText(this,"订单已关闭",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onConfirmReceipt() {
        // Reloads the order so the status and buttons reflect the confirmed receipt; RESULT_OK is
        // set without finishing so the caller learns of the change when the user leaves.
        mPresenter.commodityOrderDetail(String.valueOf(detail.orderId));
        setResult(RESULT_OK);
    }

    @Override
    public void onUserWallet(UserWalletModel wallet) {

    }

    @Override
    public void onPickupPoints(PickupPointsList list) {

    }

    @Override
    public void onError(int type, String message) {
        // Uses the application context so the toast does not hold this activity.
        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddressSelectList(List<AddressSelectItemModel> list) {

    }

    @Override
    public void onPayZeroOrder() {
        if (openType == AFTER_PAY) {
            startActivity(CommodityOrderListActivity.getLaunchIntent(this));
        } else {
            setResult(RESULT_OK);
        }
        Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Overwritten in initView from the intent extra; the default here only applies before that
     * runs.
     */
    private int openType = AFTER_PAY;
    /**
     * Both are sent as openType; only AFTER_PAY is tested directly, so any other value behaves
     * like AFTER_ORDER.
     */
    public static final int AFTER_PAY = 1001;
    public static final int AFTER_ORDER = 1002;

    /**
     * Set in loadData from the user's cards and replaced when BankActivity returns a card; null
     * means bank payment cannot start.
     */
    private BankInfo selectBankInfo;

    CommodityOrderPayDialog fastPay;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code used by the bankCardLayout click; the card comes back as a
        // Serializable extra keyed by BankInfo's simple class name.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                selectBankInfo = (BankInfo) data.getSerializableExtra(BankInfo.class.getSimpleName());
                bankCardNumber.setText(String.format("%s（%s）", selectBankInfo.bankName, selectBankInfo.num.substring(selectBankInfo.num.length() - 4)));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bound late in the class but used in onResume, which runs after ButterKnife has bound all
     * views.
     */
    @BindView(R.id.order_top_rl)
    RelativeLayout topLayout;


}
