/*
 * Builds an order form for one commodity from a CommodityDetail and a buy count passed in the
 * launch intent, shows unit price, count and total, and submits the order through
 * CommodityPresenter. initView fills the views and picks pickup or delivery mode from the
 * commodity's distribution type. loadData then asks the presenter for the default address and the
 * wallet, whose results come back through the CommodityView callbacks. The post* fields hold what
 * the user chooses (pickup point, address, wallet amount, mode) and are read on submit, which
 * refuses to send until the chosen mode has a pickup point or an address. A created order opens
 * the payment screen and closes this one.
 */
package com.melvanix.as.ui.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.MerorderInfo;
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
import com.melvanix.as.entity.resp.PickupPointsModel;
import com.melvanix.as.ui.dialog.ChunYaSelectDialog;
import com.melvanix.as.ui.dialog.CommodityPickupPointDialog;
import com.melvanix.as.ui.presenter.CommodityPresenter;
import com.melvanix.as.ui.view.CommodityView;
import com.melvanix.as.utils.Utils;
import com.melvanix.as.widget.OrderTextView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CommodityMakingOrderActivity extends BaseActivity<CommodityPresenter> implements CommodityView, CompoundButton.OnCheckedChangeListener {

    /**
     * Puts the detail under "commodityDetail" and the count under "buyCount", the keys initView
     * reads back; the detail travels as a Serializable extra.
     */
    public static Intent getLaunchIntent(Context context,int count,CommodityDetail commodityDetail) {
        Intent intent = new Intent(context, CommodityMakingOrderActivity.class);
        intent.putExtra("commodityDetail",commodityDetail);
        intent.putExtra("buyCount",count);
        return intent;
    }

    @BindView(R.id.order_top_rl)
    RelativeLayout topLayout;
    @BindView(R.id.makingOrder)
    TextView makingOrder;
    @BindView(R.id.commodityImage)
    ImageView commodityImage;
    @BindView(R.id.orderSendAddressUser)
    TextView orderSendAddressUser;
    @BindView(R.id.walletSelectCount)
    TextView walletSelectCount;
    @BindView(R.id.selectAddressInfo)
    TextView selectAddressInfo;
    @BindView(R.id.selectAddressHint)
    TextView selectAddressHint;
    @BindView(R.id.commodityName)
    TextView commodityName;
    @BindView(R.id.commodityPrice)
    TextView commodityPrice;
    @BindView(R.id.ztAddressInfo)
    TextView ztAddressInfo;
    @BindView(R.id.commodityConut)
    TextView commodityConut;
    @BindView(R.id.commoditySpecification)
    TextView commoditySpecification;
    @BindView(R.id.walletView)
    OrderTextView walletView;
    @BindView(R.id.ztRadioButton)
    RadioButton ztRadioButton;
    @BindView(R.id.wlRadioButton)
    RadioButton wlRadioButton;
    @BindView(R.id.ztSelectLayout)
    RelativeLayout ztSelectLayout;
    @BindView(R.id.psSelectLayout)
    RelativeLayout psSelectLayout;
    @BindView(R.id.typeLayout)
    RadioGroup typeLayout;
    @BindView(R.id.orderTotalPrice)
    OrderTextView orderTotalPrice;
    @BindView(R.id.payWallet)
    OrderTextView payWallet;
    @BindView(R.id.payBank)
    OrderTextView payBank;

    /**
     * Created on the first wallet click and reused afterwards, so its callback and last selection
     * carry over between openings.
     */
    ChunYaSelectDialog cySelectDialog;
    /**
     * Built on the first pickup-point response rather than on the click, because it needs the
     * first page of points; while it is null a click requests data instead of showing a dialog.
     */
    CommodityPickupPointDialog saDialog;
    ArrayList<PickupPointsModel> pickupPointsData;
    /**
     * Page size for every pickup-point request, both the first one and each load-more.
     */
    private int limit = 10;

    /**
     * Starts at 1 and is replaced by the "buyCount" extra, which itself defaults to 1.
     */
    private int postBuyCount = 1;
    /**
     * Zero means no pickup point has been chosen yet; the submit check depends on that.
     */
    private int postPickupPointId;
    /**
     * Null until an address arrives through onUserAddressDefault; the submit check treats null and
     * empty alike.
     */
    private String postAddressId;
    /**
     * Wallet amount to apply; stays 0 unless the wallet dialog reports a choice.
     */
    private double postWallet = 0.0;
    /**
     * 1 for pickup, 2 for delivery, set in initView and by the radio button; stays 0 if the
     * distribution type is not 1, 2 or 3.
     */
    private int postType;
    /**
     * Unit price times buy count, kept as BigDecimal so the amount left to pay can be derived by
     * subtraction.
     */
    BigDecimal totalPrice;
    /**
     * Null until onUserWallet runs; the wallet click treats null the same as an empty balance.
     */
    private UserWalletModel wallet;

    private CommodityUserAddress address;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_order_makingl;
    }

    CommodityDetail mCommodityDetail;

    @Override
    protected CommodityPresenter createPresenter() {
        return new CommodityPresenter(this);
    }

    @Override
    protected void initView() {
        // Without a detail the screen stays blank: no view is filled and no listener is set.
        mCommodityDetail = (CommodityDetail) getIntent().getSerializableExtra("commodityDetail");
        if(mCommodityDetail == null) return;
        ImageLoaderFactory.createDefault().displayRoundedCorners(this,commodityImage,mCommodityDetail.commodityImageList,5, R.mipmap.default_banner, R.mipmap.default_banner);
        postBuyCount = getIntent().getIntExtra("buyCount",1);
        // Registered before the switch so that setChecked in case 3 already passes through
        // onCheckedChanged.
        ztRadioButton.setOnCheckedChangeListener(this);
        commodityName.setText(mCommodityDetail.commodityName);
        commoditySpecification.setText(mCommodityDetail.commoditySpecification);
        commodityPrice.setText(Utils.priceText(mCommodityDetail.commodityPrice));
        commodityConut.setText("× "+postBuyCount);
        payWallet.setValueText("0.00");
        // BigDecimal.valueOf goes through each double's decimal string, so a price of 0.1 with a
        // count of 3 gives exactly 0.3 rather than the 0.30000000000000004 of plain double
        // multiplication.
        totalPrice = BigDecimal.valueOf(mCommodityDetail.commodityPrice).multiply(BigDecimal.valueOf(postBuyCount));
        orderTotalPrice.setValueText(Utils.priceText(totalPrice.doubleValue()));
        // No wallet amount is chosen yet, so the whole total is shown as the part to pay.
        payBank.setValueText(Utils.priceText(totalPrice.doubleValue()));

        // Type 1 shows only the pickup row, type 2 only the delivery row, and type 3 adds the mode
        // radio group with pickup preselected; postType follows the visible row.
        switch (mCommodityDetail.commodityDistributionType) {
            case 1:
                ztSelectLayout.setVisibility(View.VISIBLE);
                psSelectLayout.setVisibility(View.GONE);
                typeLayout.setVisibility(View.GONE);
                postType = 1;
                break;
            case 2:
                ztSelectLayout.setVisibility(View.GONE);
                psSelectLayout.setVisibility(View.VISIBLE);
                typeLayout.setVisibility(View.GONE);
                postType = 2;
                break;
            case 3:
                ztRadioButton.setChecked(true);
                ztSelectLayout.setVisibility(View.VISIBLE);
                psSelectLayout.setVisibility(View.GONE);
                typeLayout.setVisibility(View.VISIBLE);
                postType = 1;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setTransparentForImageView(this, topLayout);
        StatusBarUtil.setDarkMode(this);
    }

    /**
     * One handler serves all six clickable views; each branch returns early on a failed check, so
     * nothing is submitted or shown.
     */
    @OnClick({R.id.goods_order_cancel, R.id.makingOrder, R.id.walletLayout, R.id.psSelectLayout, R.id.ztSelectLayout, R.id.order_back_iv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_order_cancel:
            case R.id.order_back_iv:
                finish();
                break;
            case R.id.makingOrder:
                // Each mode checks only its own destination, so a leftover address does not block
                // a pickup order and the reverse.
                if (postType == 1 && postPickupPointId == 0) {
                    Toast.makeText(CommodityMakingOrderActivity.this,"请选择自提点地址",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (postType == 2 && TextUtils.isEmpty(postAddressId)) {
                    Toast.makeText(CommodityMakingOrderActivity.this,"请选择收件地址",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends all the post* values; the answer arrives in onCommodityOrderMaking or
                // onError.
                mPresenter.makingCommodityOrder(mCommodityDetail.commodityId, postBuyCount, postWallet, postType, postPickupPointId,postAddressId);
                break;
            case R.id.walletLayout:
                // A wallet that has not loaded yet is treated as empty.
                if (wallet == null || wallet.balance == 0) {
                    ToastUtils.showShort("钱包余额不足");
                    return;
                }
                if (wallet.tradingStatus == 1) {
                    ToastUtils.showShort("钱包交易已冻结，无法使用");
                    return;
                }
                // The callback stores the chosen amount in postWallet and recomputes the amount to
                // pay, e.g. a total of 25 with 10 chosen shows 15.
                if (cySelectDialog == null) {
                    cySelectDialog = ChunYaSelectDialog.getInstance(cy -> {
                        postWallet = cy;
                        walletSelectCount.setText(String.format("使用%s元", Utils.priceText(postWallet)));
                        payWallet.setValueText(Utils.priceText(postWallet));
                        payBank.setValueText(Utils.priceText(totalPrice.subtract(BigDecimal.valueOf(postWallet)).doubleValue()));
                    });
                }
                // The cap given as second argument depends on the balance: with a total of 25 and
                // a balance of 30 the cap is the full 25; with a balance of 24.5 the shortfall 0.5
                // is under 1, so the cap becomes 25 - 1 = 24; with a balance of 10 the cap is the
                // balance, 10. The first argument is always the total and the third the amount
                // chosen before.
                if(wallet.balance >= BigDecimal.valueOf(postBuyCount).multiply(BigDecimal.valueOf(mCommodityDetail.commodityPrice)).doubleValue()) {
                    cySelectDialog.setAvailableCY(BigDecimal.valueOf(postBuyCount).multiply(BigDecimal.valueOf(mCommodityDetail.commodityPrice)).doubleValue(),
                            BigDecimal.valueOf(postBuyCount).multiply(BigDecimal.valueOf(mCommodityDetail.commodityPrice)).doubleValue(),
                            postWallet);
                } else {
                    if(BigDecimal.valueOf(postBuyCount).multiply(BigDecimal.valueOf(mCommodityDetail.commodityPrice)).subtract(BigDecimal.valueOf(wallet.balance)).doubleValue() < 1) {
                        cySelectDialog.setAvailableCY(BigDecimal.valueOf(postBuyCount).multiply(BigDecimal.valueOf(mCommodityDetail.commodityPrice)).doubleValue(),
                                BigDecimal.valueOf(postBuyCount).multiply(BigDecimal.valueOf(mCommodityDetail.commodityPrice)).subtract(BigDecimal.valueOf(1)).doubleValue(),
                                postWallet);
                    } else {
                        cySelectDialog.setAvailableCY(BigDecimal.valueOf(postBuyCount).multiply(BigDecimal.valueOf(mCommodityDetail.commodityPrice)).doubleValue(),
                                wallet.balance,
                                postWallet);
                    }
                }
                cySelectDialog.show(getSupportFragmentManager(), ChunYaSelectDialog.class.getName());
                break;
            case R.id.ztSelectLayout:
                // The first click only requests the first page; the dialog appears once
                // onPickupPoints builds it.
                if (saDialog == null) {
                    mPresenter.getCommodityPickupPoints("", limit);
                } else {
                    saDialog.show(getSupportFragmentManager(), CommodityPickupPointDialog.class.getSimpleName());
                }
                break;
            case R.id.psSelectLayout:
                // Request code 1001 is matched in onActivityResult.
                startActivityForResult(CommodityUserAddressListActivity.getLaunchIntent(this), 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the current address as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // The picked address goes through the same method as the server's default
                    // address, so both update the views and postAddressId the same way.
                    onUserAddressDefault((CommodityUserAddress) data.getSerializableExtra("CommodityUserAddress"));
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Only types that allow delivery need an address, while the wallet is fetched for every
        // type; mCommodityDetail here is the one set in initView.
        if(mCommodityDetail.commodityDistributionType == 3 || mCommodityDetail.commodityDistributionType == 2) {
            mPresenter.commodityUserAddresDefault();
        }
        mPresenter.getUserWallet();
    }

    /**
     * Reads ztRadioButton's state directly, so the flag argument and the button that fired do not
     * matter; pickup unchecked always means delivery.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (ztRadioButton.isChecked()) {
            ztSelectLayout.setVisibility(View.VISIBLE);
            psSelectLayout.setVisibility(View.GONE);
            postType = 1;
        } else {
            ztSelectLayout.setVisibility(View.GONE);
            psSelectLayout.setVisibility(View.VISIBLE);
            postType = 2;
        }
    }

    /**
     * This screen reacts only to order creation, address, wallet, pickup-point and error results;
     * the other CommodityView callbacks are left empty.
     */
    @Override
    public void onCommodityList(CommodityList list) {

    }

    @Override
    public void onCommodityTypeList(List<CommodityType> list) {

    }

    @Override
    public void onCommodityDetail(CommodityDetail bean) {

    }

    @Override
    public void onCommodityOrderList(CommodityOrderList list) {

    }

    @Override
    public void onCommodityOrderDetail(CommodityOrderDetail commodityOrderDetail) {

    }

    @Override
    public void onCommodityOrderMaking(String commodityOrderId) {
        // Finishing here means going back from the payment screen does not return to this form.
        startActivity(CommodityPayOrderActivity.getLaunchIntent(this,commodityOrderId, CommodityPayOrderActivity.AFTER_PAY));
        finish();
    }

    @Override
    public void onAddressSelectList(List<AddressSelectItemModel> addressSelectItemModels) {

    }

    @Override
    public void onUserAddresList(CommodityUserAddressList commodityUserAddressList) {

    }

    @Override
    public void onUserSaveAddress() {

    }

    @Override
    public void onUserAddressDefault(CommodityUserAddress address) {
        // An empty result keeps any earlier address and the select hint unchanged.
        if (address == null || TextUtils.isEmpty(address.userAddressId)) return;
        this.address = address;
        selectAddressHint.setVisibility(View.GONE);
        orderSendAddressUser.setVisibility(View.VISIBLE);
        selectAddressInfo.setVisibility(View.VISIBLE);
        orderSendAddressUser.setText(String.format("%s  %s", this.address.recipientName, this.address.recipientPhoneNumber));
        // Address parts are joined with no separator between them.
        selectAddressInfo.setText(String.format("%s%s%s%s%s", this.address.province, this.address.city, this.address.area, this.address.street, this.address.detailAddress));
        postAddressId = this.address.userAddressId;
    }

    @Override
    public void onUserAddressDelete() {

    }

    @Override
    public void onPaySMS(MerorderInfo merorderInfo) {

    }

    @Override
    public void onPay() {

    }

    @Override
    public void onCancelOrder() {

    }

    @Override
    public void onConfirmReceipt() {

    }

    @Override
    public void onUserWallet(UserWalletModel userWalletModel) {
        // Stored for the checks in the wallet click, while walletView shows the balance.
        this.wallet = userWalletModel;
        walletView.setValueText(Utils.priceText(wallet.balance));
    }

    @Override
    public void onPickupPoints(PickupPointsList pickupPointsList) {
        // The first response builds the dialog with its listener; load-more requests pass the
        // dialog's marker back to the presenter with the same page size.
        if(saDialog == null) {
            saDialog = new CommodityPickupPointDialog();
            saDialog.setCommoditySelfAddressListener(new CommodityPickupPointDialog.CommoditySelfAddressListener() {
                @Override
                public void onSelectPoint(PickupPointsModel pointsData) {
                    // A missing street becomes an empty string so the text does not contain
                    // "null".
                    ztAddressInfo.setText(String.format("%s %s %s %s %s", pointsData.province, pointsData.city, pointsData.area, TextUtils.isEmpty(pointsData.street) ? "" : pointsData.street, pointsData.address));
                    postPickupPointId = pointsData.commodityPickupPointId;
                }

                @Override
                public void needLoadMore(String marker) {
                    mPresenter.getCommodityPickupPoints(marker, limit);
                }
            });
            saDialog = CommodityPickupPointDialog.newInstance(new ArrayList<>(pickupPointsList.list), pickupPointsList.hasMore, pickupPointsList.marker, new CommodityPickupPointDialog.CommoditySelfAddressListener() {
                @Override
                public void onSelectPoint(PickupPointsModel pointsData) {
                    ztAddressInfo.setText(String.format("%s %s %s %s %s", pointsData.province, pointsData.city, pointsData.area, TextUtils.isEmpty(pointsData.street) ? "" : pointsData.street, pointsData.address));
                    postPickupPointId = pointsData.commodityPickupPointId;
                }

                @Override
                public void needLoadMore(String marker) {
                    mPresenter.getCommodityPickupPoints(marker, limit);
                }
            });
            saDialog.show(getSupportFragmentManager(), CommodityPickupPointDialog.class.getSimpleName());
        } else {
            // On later responses a dialog that still exists but is hidden is shown again.
            if (saDialog.getDialog() != null && !saDialog.getDialog().isShowing()) {
                saDialog.getDialog().show();
            }
        }
        // Every response, first or later, is handed to the dialog together with its marker and
        // hasMore flag.
        saDialog.loadMoreData(pickupPointsList.list, pickupPointsList.marker, pickupPointsList.hasMore);
    }

    @Override
    public void onError(int errorType, String errorMsg) {
        // Uses the application context, so the toast holds no reference to this activity.
        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayZeroOrder() {

    }
}
