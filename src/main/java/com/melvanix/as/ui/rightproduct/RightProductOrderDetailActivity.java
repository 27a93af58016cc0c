/*
 * Shows one right-product order, fetched by id, and runs the deposit payment or the follow-up
 * actions for it. loadData asks RightProductPresenter for the order and reads the cached
 * UserDetail. The presenter answers through the RightProductView callbacks: onOrderDetail stores
 * the model, then wkOrder fills the balance-remittance panel and orderInfo fills the rest of the
 * screen. The order status decides the texts, which sections are visible and what the two bottom
 * buttons do; the code's own comments read 2 as awaiting payment, 3 as deposit paid, 4 as balance
 * overdue, 6 as completed and 7 as closed. Paying goes through OrderPayDarkDialog: the dialog
 * first sends a verification code, then confirms, and each step's result comes back through a
 * presenter callback.
 */
package com.melvanix.as.ui.rightproduct;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.BankInfo;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.RightProductOrderDetailModel;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.entity.resp.RightProductModel;
import com.melvanix.as.entity.resp.RightProductOrderModel;
import com.melvanix.as.entity.resp.RightProductSaveOrderModel;
import com.melvanix.as.entity.resp.RightUserCenterProductModel;
import com.melvanix.as.entity.resp.RightUserProductDetailModel;
import com.melvanix.as.ui.dialog.OrderPayDarkDialog;
import com.melvanix.as.ui.login.ProtocolActivity;
import com.melvanix.as.ui.my.account.BankActivity;
import com.melvanix.as.ui.presenter.RightProductPresenter;
import com.melvanix.as.ui.view.RightProductView;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.as.widget.OrderTextView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.CommonUtil;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * Implements every RightProductView callback but acts only on order detail, verification code,
 * payment, close and error; the product and list callbacks are left empty here.
 */
public class RightProductOrderDetailActivity extends BaseActivity<RightProductPresenter> implements RightProductView {

    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.orderNumberText)
    TextView orderNumberText;
    @BindView(R.id.orderTimeText)
    TextView orderTimeText;
    @BindView(R.id.iconImage)
    ImageView iconImage;
    @BindView(R.id.productNameText)
    TextView productNameText;
    @BindView(R.id.productLocationTv)
    TextView productLocationTv;
    @BindView(R.id.baseCardBgIv)
    ImageView baseCardBgIv;
    @BindView(R.id.cardBgIv)
    ImageView cardBgIv;
    @BindView(R.id.djPay)
    TextView djPay;
    @BindView(R.id.prePayStatusTv)
    TextView prePayStatusTv;
    @BindView(R.id.widthWKIcon)
    View widthWKIcon;
    @BindView(R.id.wkPay)
    TextView wkPay;
    @BindView(R.id.finalPayStatusTv)
    TextView finalPayStatusTv;
    @BindView(R.id.countText)
    TextView countText;
    @BindView(R.id.totlePriceText)
    OrderTextView totlePriceText;
    @BindView(R.id.orderStatusInfoTv)
    TextView orderStatusInfoTv;
    @BindView(R.id.buyerNameText)
    TextView buyerNameText;
    @BindView(R.id.identityText)
    TextView identityText;
    @BindView(R.id.bankCardInfo)
    TextView bankCardInfo;
    @BindView(R.id.leftButton)
    TextView leftButton;
    @BindView(R.id.rightButton)
    TextView rightButton;
    @BindView(R.id.bankLayout)
    LinearLayout bankLayout;
    @BindView(R.id.payWKLayout)
    LinearLayout payWKLayout;
    @BindView(R.id.payWKBankNumberText)
    TextView payWKBankNumberText;
    @BindView(R.id.payWKBankNameText)
    TextView payWKBankNameText;
    @BindView(R.id.payWKBankUserText)
    TextView payWKBankUserText;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.payWKPriceText)
    TextView payWKPriceText;
    @BindView(R.id.payWKInfoText)
    TextView payWKInfoText;
    /**
     * Stays null until onOrderDetail runs; onClick checks it before touching the order.
     */
    private RightProductOrderDetailModel model;
    /**
     * Groups thousands and keeps at most two decimals, dropping trailing zeros; 12345.5 becomes
     * "12,345.5" and 1000 becomes "1,000".
     */
    private NumberFormat nf = new DecimalFormat("##,###.##");
    /**
     * A new dialog is created on each pay tap; onFastPayVcodeRightProduct hands the prepay id to
     * the most recent one.
     */
    private OrderPayDarkDialog payDarkDialog;
    /**
     * The card used to pay the deposit; orderInfo picks it from the user's cards for status 2, and
     * a BankActivity result replaces it.
     */
    private BankInfo bankInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_right_product_order_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, topLayout);
    }

    /**
     * Read from preferences in loadData; orderInfo uses its bank accounts only for status 2.
     */
    private UserDetail userDetail;

    /**
     * Stores the order id under extra "id", which loadData reads back, falling back to 0 when the
     * extra is absent.
     */
    public static void getInstance(Context context, int orderId) {
        Intent intent = new Intent(context, RightProductOrderDetailActivity.class);
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected RightProductPresenter createPresenter() {
        return new RightProductPresenter(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The answer arrives in onOrderDetail, or in onError when the request fails.
        mPresenter.findRightProductOrderDetail(getIntent().getIntExtra("id", 0));
        userDetail = PreferencesHelper.getData(UserDetail.class);
    }

    /**
     * Shows the remittance panel only for status 3 or 4. The amount to remit is amount minus
     * paidAmount, shown as plain BigDecimal text without nf; for example, amount 10000 and
     * paidAmount 2000 give "汇款金额：8000".
     */
    private void wkOrder() {
        //尾款支付
        if (model.order.status == 3 || model.order.status == 4) {
            payWKLayout.setVisibility(View.VISIBLE);
            String desc = "请在 " + TimeUtils.millis2String(model.order.balancePayExpiration, "yyyy-MM-dd HH:mm") + " 前汇款至以下指定账户，超过截止时间未打款将导致订单失败，同时定金将不会退还。";
            SpannableString descSS = new SpannableString(desc);
            // Colours everything from index 2, the space after "请在", up to the first "前". That
            // covers the formatted deadline and the spaces around it. The date holds only digits
            // and separators, so that first "前" is the one after the date.
            descSS.setSpan(new ForegroundColorSpan(Color.parseColor("#F7D297")), 2, desc.indexOf("前"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            payWKInfoText.setText(descSS);
            payWKPriceText.setText("汇款金额：".concat(model.order.amount.subtract(model.order.paidAmount).toString()));
            // With no platform account, the three bank lines keep whatever text the layout gives
            // them; a null field shows as an empty value after its label.
            if(null!=model.platformBankAccount){
                payWKBankNumberText.setText("收款卡号：".concat(model.platformBankAccount.accountNo==null?"":model.platformBankAccount.accountNo));
                payWKBankUserText.setText("收款户名：".concat( model.platformBankAccount.accountName==null?"":model.platformBankAccount.accountName));
                payWKBankNameText.setText("开户银行：".concat(model.platformBankAccount.bankName==null?"":model.platformBankAccount.bankName));
            }
        } else {
            payWKLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the remittance panel whatever the order status is.
     */
    private void finishOrder() {
        payWKLayout.setVisibility(View.GONE);
    }

    /**
     * Reads model.order and its product, items and user.certificationInfo without null checks, so
     * all of these must be present when the detail arrives.
     */
    private void orderInfo() {

        model.order.product.makeJson();

        // With no image data, all three views get the bundled default art; otherwise Glide loads
        // the icon and both card backgrounds.
        if (model.order.product.image == null) {
            iconImage.setImageResource(R.mipmap.logo_right_product);
            baseCardBgIv.setBackgroundResource(R.mipmap.image_right_product_card_def);
            cardBgIv.setBackgroundResource(R.mipmap.image_right_product_card_def);
        } else {
            Glide.with(this).load(model.order.product.image.icon).error(R.mipmap.logo_right_product).into(iconImage);
            // A CustomTarget is used because the drawable is set as the view background, not as
            // its image. The placeholder, cleared and error cases also write the background, so
            // the view never keeps a drawable that Glide has released. The request is sized 690 by
            // 296.
            Glide.with(this).load(model.order.product.image.bigBackground).placeholder(R.mipmap.image_right_product_card_def).error(R.mipmap.image_right_product_card_def).into(new CustomTarget<Drawable>(690, 296) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    baseCardBgIv.setBackground(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    baseCardBgIv.setBackground(placeholder);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    baseCardBgIv.setBackground(errorDrawable);
                }
            });
            // Same pattern for the smaller card background in cardBgIv, sized 690 by 230.
            Glide.with(this).load(model.order.product.image.smallBackground).placeholder(R.mipmap.image_right_product_card_def).error(R.mipmap.image_right_product_card_def).into(new CustomTarget<Drawable>(690, 230) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    cardBgIv.setBackground(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    cardBgIv.setBackground(placeholder);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    cardBgIv.setBackground(errorDrawable);
                }
            });
        }

        orderNumberText.setText("订单编号：".concat(String.valueOf(model.order.id)));
        orderTimeText.setText("下单时间：".concat(TimeUtils.millis2String(model.order.createAt, "yyyy-MM-dd HH:mm")));
        productNameText.setText(
                model.order.product.productName
        );

        // Builds the scope text step by step. An empty city gives "全部城市通用". A city with an empty
        // community gives the city name followed by "全部项目通用" with no separator. A city and
        // community with an empty area give "city·community全部园区". All three present give
        // "city·community·area".
        productLocationTv.setText(
                TextUtils.isEmpty(model.order.items.cityName) ? "全部城市通用" :
                        model.order.items.cityName.concat(TextUtils.isEmpty(model.order.items.communityName) ? "全部项目通用" : "·".concat(model.order.items.communityName.concat(TextUtils.isEmpty(model.order.items.areaName) ? "全部园区" : "·".concat(model.order.items.areaName))))
        );

        buyerNameText.setText(model.order.user.certificationInfo.name);
        // Takes the 14 characters at indexes 2 to 15; for an 18-character ID number, the first two
        // and last two characters stay visible. The identity must have at least 16 characters.
        // replace swaps every occurrence of that middle part.
        String midIdentity = model.order.user.certificationInfo.identity.substring(2, 16);
        identityText.setText(model.order.user.certificationInfo.identity.replace(midIdentity, " **** ******** ** "));

        countText.setText("购买产品数量 ×".concat(model.order.purchaseCount.toString()));
        totlePriceText.setValueText(nf.format(model.order.amount));
        djPay.setText(String.format("定金：%s 元", nf.format(model.order.depositAmount)));
        // The balance here is amount minus depositAmount; amount 10000 and deposit 2000 show
        // "尾款：8,000 元".
        wkPay.setText(String.format("尾款：%s 元", nf.format(model.order.amount.subtract(model.order.depositAmount))));

        // Status 7 sets only the info line, leaving both payment labels as the layout defines
        // them; a status not listed changes none of the three texts.
        switch (model.order.status) {
            case 2:
                prePayStatusTv.setText("待支付");
                finalPayStatusTv.setText("未开始");
                // This deadline is formatted with seconds through DateUtil, while the remittance
                // panel uses TimeUtils without seconds.
                orderStatusInfoTv.setText(String.format("请在%s前完成线上支付", DateUtil.long2str(model.order.payExpiration, "yyyy-MM-dd HH:mm:ss")));
                break;
            case 3:
                prePayStatusTv.setText("已支付");
                finalPayStatusTv.setText("待支付");
                orderStatusInfoTv.setText(String.format("请在%s前完成尾款支付", DateUtil.long2str(model.order.balancePayExpiration, "yyyy-MM-dd HH:mm:ss")));
                break;
            case 4:
                prePayStatusTv.setText("已支付");
                finalPayStatusTv.setText("尾款逾期");
                orderStatusInfoTv.setText("尾款支付已逾期");
                break;
            case 6:
                prePayStatusTv.setText("已支付");
                finalPayStatusTv.setText("已支付");
                orderStatusInfoTv.setText("交易完成");
                break;
            case 7:
                orderStatusInfoTv.setText("订单已关闭");
                break;
        }

        switch (model.order.status) {
            case 2://待支付
                // bankInfo takes each card in turn, and the loop stops at the first card with
                // defaults == 1. So the default card wins; without one, the last card in the list
                // is used. With no cards, bankInfo keeps its earlier value.
                if (userDetail.bankAccounts != null && userDetail.bankAccounts.size() > 0) {
                    for (BankInfo item : userDetail.bankAccounts) {
                        bankInfo = item;
                        if (item.defaults == 1) {
                            bankInfo = item;
                            break;
                        }
                    }
                }
                if (bankInfo != null) {
                    // Shows the bank name and the last four digits of the card number, e.g. a
                    // number ending in 1234 shows "name（1234）". The number must have at least four
                    // characters.
                    bankCardInfo.setText(String.format("%s（%s）", bankInfo.bankName, bankInfo.num.substring(bankInfo.num.length() - 4)));
                }
                leftButton.setText("取消订单");
                rightButton.setText("立即支付");
                bankLayout.setVisibility(View.VISIBLE);
                break;
            case 3://定金已支付
            case 4://尾款已逾期
            case 6://订单已完成
            case 7://已关闭
                // Removes the card row's drawables, since onClick opens the card picker only in
                // status 2.
                bankCardInfo.setCompoundDrawables(null, null, null, null);
                // After payment, the row shows the card the order was actually paid with, taken
                // from the order detail rather than from the user's saved cards.
                if (model.paymentBankAccount == null) {
                    bankLayout.setVisibility(View.GONE);
                } else {
                    bankLayout.setVisibility(View.VISIBLE);
                    bankCardInfo.setText(String.format("%s（%s）", model.paymentBankAccount.bankName, model.paymentBankAccount.num.substring(model.paymentBankAccount.num.length() - 4)));
                }
                leftButton.setText("联系客服");
                rightButton.setText("再次购买");
                break;
        }

        //是否显示尾款
        if (model.order.amount.doubleValue() == model.order.depositAmount.doubleValue()) {
            widthWKIcon.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            wkPay.setVisibility(View.GONE);
            finalPayStatusTv.setVisibility(View.GONE);
        } else {
            widthWKIcon.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            wkPay.setVisibility(View.VISIBLE);
            finalPayStatusTv.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.copyOrderNumber, R.id.back, R.id.rightButton, R.id.leftButton, R.id.bankCardInfo, R.id.showWebViewBtn, R.id.copyHK})
    void onClick(View view) {
        // Until the detail has loaded, only back and the agreement button respond; every other tap
        // is ignored.
        if (model == null && view.getId() != R.id.back && view.getId() != R.id.showWebViewBtn) {
            return;
        }
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.copyOrderNumber://复制订单号
                CommonUtil.copyContent(this, model.order.id.toString());
                break;
            case R.id.copyHK:
                if (model.platformBankAccount == null) {
                    break;
                }
                // The copied amount is amount minus depositAmount formatted with nf, while the
                // panel shows amount minus paidAmount unformatted; the two match only when
                // paidAmount equals the deposit.
                String copyStr = "汇款金额：" + nf.format(model.order.amount.subtract(model.order.depositAmount)) + "元\n收款卡号：" + model.platformBankAccount.accountNo + "\n收款户名：" + model.platformBankAccount.accountName+ "\n开户银行：" + model.platformBankAccount.bankName;
                CommonUtil.copyContent(this, copyStr);
                break;
            case R.id.showWebViewBtn://展示协议
                ProtocolActivity.launch(this, LcxConstant.RIGHT_PRODUCT);
                break;
            case R.id.bankCardInfo://选择银行卡
                // Request code 100 is the one onActivityResult matches to take the chosen card.
                if (model.order.status == 2) {
                    this.startActivityForResult(BankActivity.getLaunchIntent(this), 100);
                }
                break;
            case R.id.leftButton://联系客服/取消订单
                // In status 2 this closes the order through the presenter, which answers in
                // closeOrder or onError; in every other status it dials customer service.
                if (model.order.status == 2) {
                    mPresenter.closeRightProductOrder(model.order.id);
                } else {
                    setCancelOperate();
                }
                break;
            case R.id.rightButton://再次购买/立即支付
                if (model.order.status == 2) {
                    // Paying needs a card, which orderInfo or the card picker supplies.
                    if (bankInfo == null) {
                        ToastUtils.showShort("请先绑定银行卡！");
                        break;
                    }
                    payDarkDialog = OrderPayDarkDialog.getInstance(model, bankInfo);
                    payDarkDialog.show(getSupportFragmentManager(), OrderPayDarkDialog.class.getSimpleName());
                    // The listener is attached right after show; both callbacks read the current
                    // bankInfo and presenter.
                    payDarkDialog.setPayListener(new OrderPayDarkDialog.PayListener() {
                        @Override
                        public void onSendCode() {
                            //发送验证码
                            mPresenter.fastPayVcodeRightProduct(model.order.id, bankInfo.id);
                        }

                        @Override
                        public void onConfirm(long content, String vcode) {
                            // The loading view is hidden again in onFastPayRightProduct on
                            // success, or in onError on failure; the long from the dialog is
                            // passed on unchanged with the code.
                            showLoadingView();
                            //支付
                            mPresenter.fastPayRightProduct(content, vcode);
                        }
                    });
                } else {
                    // For statuses other than 2, this opens the product detail so the same product
                    // can be bought again.
                    RightProductDetailActivity.getInstance(this, model.order.productId);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for request 100 changes the card. The card comes back as a
        // Serializable extra keyed by BankInfo's simple class name, and the label is rebuilt in
        // the same "name（last four）" form.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            bankInfo = (BankInfo) data.getSerializableExtra(BankInfo.class.getSimpleName());
            bankCardInfo.setText(String.format("%s（%s）", bankInfo.bankName, bankInfo.num.substring(bankInfo.num.length() - 4)));
        }
    }

    /**
     * Dials a fixed number. If CALL_PHONE is already granted, it calls at once; otherwise it
     * requests the phone permission group and calls only after a grant. A denial does nothing.
     */
    private void setCancelOperate() {
        String phone ="(0000)0000 0000";
        if (!TextUtils.isEmpty(phone)) {
            if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                PhoneUtils.call(phone);
            } else {
                PermissionUtils.permission(Manifest.permission_group.PHONE)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                PhoneUtils.call(phone);
                            }

                            @Override
                            public void onDenied() {

                            }
                        })
                        .request();
            }
        }
    }

    @Override
    public void onFindUserRightProduct(RightUserCenterProductModel model) {

    }

    @Override
    public void onFindRightProduct(ListResp<RightProductModel> model) {

    }

    @Override
    public void onFindRightProductDetail(RightProductModel model) {

    }

    @Override
    public void onSaveRightProductOrder(RightProductSaveOrderModel model) {

    }

    @Override
    public void onFastPayVcodeRightProduct(long prepayId) {
        // Passes the prepay id to the dialog created in onClick, so this callback depends on a pay
        // tap having happened first.
        payDarkDialog.onCodeCallback(prepayId);
    }

    @Override
    public void onFastPayRightProduct() {
        // A successful payment hides the loading view, shows a toast and closes the screen, so the
        // order is not shown again in its unpaid state.
        hideLoadingView();
        ToastUtils.showShort("支付成功");
        finish();
    }

    @Override
    public void onFindUserRightProductDetail(List<RightUserProductDetailModel> models) {

    }

    @Override
    public void onFindUserRightProductOrders(ListResp<RightProductOrderModel> listResp) {

    }

    /**
     * Errors from any presenter request end up here: the message is shown as a long toast and the
     * loading view is hidden.
     */
    @Override
    public void onError(int code, String msg) {
        ToastUtils.showLong(msg);
        hideLoadingView();
    }

    @Override
    public void onCommunity(List<CommunitiesInfo> models) {

    }

    @Override
    public void onOrderList(boolean hasMore, String maker, List<RightProductOrderModel> models) {

    }

    @Override
    public void onOrderDetail(RightProductOrderDetailModel model) {
        // The model is stored first because wkOrder and orderInfo both read this field; wkOrder
        // only toggles the remittance panel, so the two calls can run in either order.
        this.model = model;
        wkOrder();
        orderInfo();
    }

    @Override
    public void onUserRightProductDetail(List<RightUserProductDetailModel> models) {

    }

    @Override
    public void closeOrder() {
        // Called after the presenter closes the order; the screen shows a toast and then finishes.
        hideLoadingView();
        ToastUtils.showShort("订单已关闭");
        finish();
    }
}
