/*
 * Shows a saved right-product order with the buyer's identity, the bank card to pay from and the
 * product card, and drives payment or cancellation of that order. getInstance packs the order and
 * product into the Intent; loadData reads them back with the cached UserDetail, picks a card, then
 * fills the order section (setOrderView) and the product section (setProductView). Button clicks
 * call the RightProductPresenter, whose results come back through the RightProductView callbacks:
 * a verification id goes to the SMS dialog, and a successful payment or a closed order leads to
 * the order list. The loading view shown before cancel or confirm is hidden on success, close or
 * error.
 */
package com.melvanix.as.ui.rightproduct;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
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

public class RightProductOrderPayActivity extends BaseActivity<RightProductPresenter> implements RightProductView {

    /**
     * Cached profile from PreferencesHelper; loadData reads certification and bankAccounts from it
     * without a null check on userDetail itself.
     */
    private UserDetail userDetail;
    /**
     * Card used for payment: chosen in loadData, replaced by onActivityResult; while null, the
     * commit button only shows a toast.
     */
    private BankInfo bankInfo;

    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.bankCardInfoTv)
    TextView bankCardInfoTv;
    @BindView(R.id.realNameTv)
    TextView realNameTv;
    @BindView(R.id.idNumberTv)
    TextView idNumberTv;
    @BindView(R.id.productNameTv)
    TextView productNameTv;
    @BindView(R.id.productLocationTv)
    TextView productLocationTv;
    @BindView(R.id.sellPriceTv)
    TextView sellPriceTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.iconTehui)
    TextView iconTehui;
    @BindView(R.id.orderStatusInfoTv)
    TextView orderStatusInfoTv;
    @BindView(R.id.orderNumberTv)
    TextView orderNumberTv;
    @BindView(R.id.createAtTv)
    TextView createAtTv;
    @BindView(R.id.orderBuyCountTv)
    TextView orderBuyCountTv;
    @BindView(R.id.prePayAomountTv)
    TextView prePayAomountTv;
    @BindView(R.id.prePayStatusTv)
    TextView prePayStatusTv;
    @BindView(R.id.finalPayAmountTv)
    TextView finalPayAmountTv;
    @BindView(R.id.finalPayStatusTv)
    TextView finalPayStatusTv;
    @BindView(R.id.payPriceView)
    OrderTextView payPriceView;
    @BindView(R.id.cardBgIv)
    ImageView cardBgIv;
    @BindView(R.id.baseCardBgIv)
    ImageView baseCardBgIv;
    @BindView(R.id.iconImage)
    ImageView iconImage;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.widthWKIcon)
    ImageView widthWKIcon;

    /**
     * Created anew on every commit click; onFastPayVcodeRightProduct relies on a commit click
     * having set it before any code is requested.
     */
    OrderPayDarkDialog smsDialog;

    /**
     * Groups by thousands and keeps at most two decimals, e.g. 12345.678 becomes "12,345.68" and
     * 200.50 becomes "200.5".
     */
    private NumberFormat nf = new DecimalFormat("##,###.##");

    private RightProductSaveOrderModel orderModel;
    private RightProductModel productModel;


    /**
     * The "order" and "product" keys must match the ones loadData reads; both models travel as
     * Serializable extras.
     */
    public static void getInstance(Activity context, RightProductSaveOrderModel model, RightProductModel productModel) {
        Intent intent = new Intent(context, RightProductOrderPayActivity.class);
        intent.putExtra("order", model);
        intent.putExtra("product", productModel);
        context.startActivity(intent);
    }

    @Override
    protected RightProductPresenter createPresenter() {
        return new RightProductPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_right_product_order_pay;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, topLayout);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Both extras are required: setOrderView and setProductView dereference these models
        // without null checks.
        orderModel = (RightProductSaveOrderModel) getIntent().getSerializableExtra("order");
        productModel = (RightProductModel) getIntent().getSerializableExtra("product");

        userDetail = PreferencesHelper.getData(UserDetail.class);
        if (userDetail.certification != null) {
            realNameTv.setText(userDetail.certification.name);
            // Masks characters 2 to 15, so identity needs at least 16 characters; an 18-character
            // ID keeps its first two and last two characters around the fixed mask.
            String replace = userDetail.certification.identity.substring(2, 16);
            idNumberTv.setText(userDetail.certification.identity.replace(replace, "**** ******** **"));
        }
        // Use the default card, otherwise the last one in the list
        if (userDetail.bankAccounts != null && userDetail.bankAccounts.size() > 0) {
            // Each card overwrites bankInfo until one has defaults == 1; e.g. cards A(0), B(1),
            // C(0) give B, while A(0), C(0) give C.
            for (BankInfo bankInfo : userDetail.bankAccounts) {
                this.bankInfo = bankInfo;
                if (bankInfo.defaults == 1) {
                    this.bankInfo = bankInfo;
                    break;
                }
            }
        }

        if (bankInfo != null) {
            // The TextView's tag holds the format string; it gets the bank name and the last four
            // characters of num, e.g. "...5678", so num needs at least four characters.
            bankCardInfoTv.setText(String.format(bankCardInfoTv.getTag().toString(), bankInfo.bankName, bankInfo.num.substring((bankInfo.num.length() - 4), bankInfo.num.length())));
        }

        // Order and product sections are independent; each reads only its own model.
        setOrderView();
        setProductView();
    }

    private void setOrderView() {
        createAtTv.setText(DateUtil.long2str(orderModel.order.createAt, "yyyy-MM-dd HH:mm:ss"));
        orderNumberTv.setText(String.valueOf(orderModel.order.id));
        // Like the other amount labels, the format pattern comes from the view's tag, so the
        // layout decides the wording.
        orderBuyCountTv.setText(String.format(orderBuyCountTv.getTag().toString(), orderModel.order.purchaseCount));
        payPriceView.setValueText(nf.format(orderModel.order.amount));

        prePayAomountTv.setText(String.format(prePayAomountTv.getTag().toString(), nf.format(orderModel.order.depositAmount)));
        // The balance shown is the total minus the deposit, e.g. amount 1000 and depositAmount 200
        // display "800".
        finalPayAmountTv.setText(String.format(finalPayAmountTv.getTag().toString(), nf.format(orderModel.order.amount.subtract(orderModel.order.depositAmount))));

        // Status codes 2, 3, 4, 6 and 7 are handled; any other value leaves all three status texts
        // as the layout set them.
        switch (orderModel.order.status) {
            // 待支付
            case 2:
                prePayStatusTv.setText("待支付");
                finalPayStatusTv.setText("未开始");
                orderStatusInfoTv.setText(String.format("请在%s前完成线上支付", DateUtil.long2str(orderModel.order.payExpiration, "yyyy-MM-dd HH:mm:ss")));
                break;
            // 待付清
            case 3:
                prePayStatusTv.setText("已支付");
                finalPayStatusTv.setText("待支付");
                orderStatusInfoTv.setText(String.format("请在%s前完成尾款支付", DateUtil.long2str(orderModel.order.balancePayExpiration, "yyyy-MM-dd HH:mm:ss")));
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
            // A closed order only updates the summary line; the deposit and balance status texts
            // stay as the layout set them.
            case 7:
                orderStatusInfoTv.setText("订单已关闭");
                break;
        }

        // When the deposit covers the whole amount (e.g. both 500) there is no balance stage, so
        // its icon, divider, amount and status are hidden.
        if (orderModel.order.amount.doubleValue() == orderModel.order.depositAmount.doubleValue()) {
            widthWKIcon.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            finalPayAmountTv.setVisibility(View.GONE);
            finalPayStatusTv.setVisibility(View.GONE);
        } else {
            widthWKIcon.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            finalPayAmountTv.setVisibility(View.VISIBLE);
            finalPayStatusTv.setVisibility(View.VISIBLE);
        }
    }

    private void setProductView() {
        // Without image data, the bundled logo and default card image are used instead of loading
        // anything.
        if (productModel.image != null) {
            Glide.with(this).load(productModel.image.icon).error(R.mipmap.logo_right_product).into(iconImage);
            // The target asks Glide for a fixed 690x296 drawable and sets it as the background of
            // both card views, so both always show the same image.
            Glide.with(this).load(productModel.image.bigBackground).placeholder(R.mipmap.image_right_product_card_def).error(R.mipmap.image_right_product_card_def).into(new CustomTarget<Drawable>(690, 296) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    baseCardBgIv.setBackground(resource);
                    cardBgIv.setBackground(resource);
                }

                // When Glide clears the request the views switch to the placeholder, so they stop
                // holding the released drawable.
                @Override
                public void onLoadCleared(Drawable placeholder) {
                    baseCardBgIv.setBackground(placeholder);
                    cardBgIv.setBackground(placeholder);
                }


                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    baseCardBgIv.setBackground(errorDrawable);
                    cardBgIv.setBackground(errorDrawable);
                }
            });

        } else {
            iconImage.setImageResource(R.mipmap.logo_right_product);
            baseCardBgIv.setBackgroundResource(R.mipmap.image_right_product_card_def);
            cardBgIv.setBackgroundResource(R.mipmap.image_right_product_card_def);
        }

        productNameTv.setText(productModel.productName);
        // Builds the scope text: empty city gives "全部城市通用"; city A with empty community gives
        // "A全部项目通用"; city A, community B, empty area gives "A·B全部园区"; all three give "A·B·C".
        String location = TextUtils.isEmpty(productModel.cityName) ? "全部城市通用"
                : productModel.cityName + (TextUtils.isEmpty(productModel.communityName) ? "全部项目通用"
                : ("·" + productModel.communityName + (TextUtils.isEmpty(productModel.areaName) ? "全部园区" : ("·" + productModel.areaName))));
        productLocationTv.setText(location);

        // Equal list and selling prices mean no discount, so the original price and the discount
        // badge are hidden; otherwise the original price is struck through.
        if (productModel.price.doubleValue() == productModel.sellPrice.doubleValue()) {
            priceTv.setVisibility(View.GONE);
            iconTehui.setVisibility(View.GONE);
        } else {
            priceTv.setVisibility(View.VISIBLE);
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            iconTehui.setVisibility(View.VISIBLE);
        }
        // Both price texts are set whatever the visibility above, so a hidden priceTv still holds
        // the formatted original price.
        sellPriceTv.setText(String.format("¥ %s", nf.format(productModel.sellPrice)));
        priceTv.setText("原价：" + nf.format(productModel.price) + "元");

    }

    /**
     * This screen only reacts to the code, payment, close and error callbacks; the other
     * RightProductView methods are left empty.
     */
    @Override
    public void onFindUserRightProduct(RightUserCenterProductModel model) {

    }

    @Override
    public void onFindRightProduct(ListResp<RightProductModel> model) {

    }

    @Override
    public void onFindRightProductDetail(RightProductModel productModel) {

    }

    @Override
    public void onSaveRightProductOrder(RightProductSaveOrderModel model) {

    }


    @Override
    public void onFastPayVcodeRightProduct(long id) {
        // Passes the id from the code request to the dialog opened by the last commit click.
        smsDialog.onCodeCallback(id);
    }

    @Override
    public void onFastPayRightProduct() {
        // After payment the pay screen closes and the order list opens in its place.
        ToastUtils.showLong("支付成功");
        hideLoadingView();
        finish();
        startActivity(new Intent(this, RightProductOrderListActivity.class));
    }

    @Override
    public void onFindUserRightProductDetail(List<RightUserProductDetailModel> models) {

    }


    @Override
    public void onFindUserRightProductOrders(ListResp<RightProductOrderModel> listResp) {

    }

    /**
     * Hides the loading view shown by cancel or confirm so a failed request doesn't leave the
     * screen blocked.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        ToastUtils.showLong(errorMsg);
        hideLoadingView();
    }

    @Override
    public void onCommunity(List<CommunitiesInfo> communitiesInfos) {

    }


    @Override
    public void onOrderList(boolean hasNext, String marker, List<RightProductOrderModel> list) {

    }

    @Override
    public void onOrderDetail(RightProductOrderDetailModel model) {

    }

    @Override
    public void onUserRightProductDetail(List<RightUserProductDetailModel> model) {

    }

    @Override
    public void closeOrder() {
        // Reached after the cancel button's close request succeeds; the list replaces this screen.
        startActivity(RightProductOrderListActivity.getLaunchIntent(this));
        finish();
        hideLoadingView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when the card row opens BankActivity; the picked card
        // arrives under the BankInfo simple class name.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            bankInfo = (BankInfo) data.getSerializableExtra(BankInfo.class.getSimpleName());
            // Same label as in loadData; the one-argument substring also yields the last four
            // characters of num.
            bankCardInfoTv.setText(String.format(bankCardInfoTv.getTag().toString(), bankInfo.bankName, bankInfo.num.substring((bankInfo.num.length() - 4))));
        }
    }

    /**
     * The ids listed here are the ones the ViewBinding class wires to this method.
     */
    @OnClick({R.id.back, R.id.cancelOrderBtn, R.id.commitOrderBtn, R.id.showWebViewBtn, R.id.bankCardInfoTv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Leaving keeps the order unpaid; the toast points the user to the order list to
                // pay later.
                ToastUtils.showLong("订单未支付，可在产品订单中完成支付操作");
                finish();
                break;
            case R.id.bankCardInfoTv:
                startActivityForResult(BankActivity.getLaunchIntent(this), 100);
                break;
            case R.id.cancelOrderBtn:
                // The loading view stays until closeOrder or onError hides it.
                mPresenter.closeRightProductOrder(orderModel.order.id);
                showLoadingView();
                break;
            case R.id.commitOrderBtn:
                // Without a card no dialog is opened and no request is sent.
                if (bankInfo == null) {
                    ToastUtils.showShort("请先绑定银行卡！");
                    break;
                }
                // The dialog gets the current order and card; its listener reads orderModel and
                // bankInfo when each event fires, not when it is created.
                smsDialog = OrderPayDarkDialog.getInstance(orderModel, bankInfo);
                smsDialog.setPayListener(new OrderPayDarkDialog.PayListener() {
                    @Override
                    public void onSendCode() {
                        // Requests an SMS code for this order and card; the reply comes back
                        // through onFastPayVcodeRightProduct.
                        mPresenter.fastPayVcodeRightProduct(orderModel.order.id, bankInfo.id);
                    }

                    @Override
                    public void onConfirm(long id, String code) {
                        showLoadingView();
                        // The id is the one the dialog supplies with the entered code; success
                        // comes back through onFastPayRightProduct, failure through onError.
                        mPresenter.fastPayRightProduct(id, code);
                    }
                });

                smsDialog.show(getSupportFragmentManager(), OrderPayDarkDialog.class.getSimpleName());
                break;
            case R.id.showWebViewBtn:
                // Opens the product agreement page in the in-app web screen.
                ProtocolActivity.launch(this, "https://h5.shop.example/rightProduct.html");
                break;
            case R.id.copyOrderNumber:
                // Copies the order id as text.
                CommonUtil.copyContent(this, orderModel.order.id.toString());
                break;
        }
    }
}
