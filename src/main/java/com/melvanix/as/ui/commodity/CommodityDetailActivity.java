/*
 * Displays one commodity with a banner, a list of detail images, name, price, remaining stock,
 * delivery options and a quantity picker, then opens order making for the chosen quantity. It
 * starts either from a full CommodityDetail in the intent or from just an id. With only an id, the
 * presenter fetches the detail and returns it through onCommodityDetail; both paths end in
 * setCommodityData, which fills the views and computes the stock limit. The quantity buyCount is
 * shared by the click handler, the total-price line and the order launch. Of the view callbacks,
 * only onCommodityDetail and onError act.
 */
package com.melvanix.as.ui.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ahao.bannerview.BannerSetting;
import com.ahao.bannerview.BannerView;
import com.ahao.bannerview.ScaleBannerLayoutManager;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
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
import com.melvanix.as.ui.adapter.CommodityDetailBannerAdapter;
import com.melvanix.as.ui.login.LoginActivity;
import com.melvanix.as.ui.presenter.CommodityPresenter;
import com.melvanix.as.ui.view.CommodityView;
import com.melvanix.as.utils.Utils;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;

public class CommodityDetailActivity extends BaseActivity<CommodityPresenter> implements CommodityView {

    /**
     * Carries the whole commodity, so the screen can render without asking the presenter.
     */
    public static Intent getLaunchIntent(Context ctx, CommodityDetail commodity) {
        Intent intent = new Intent(ctx, CommodityDetailActivity.class);
        intent.putExtra("commodityDetail", commodity);
        return intent;
    }

    /**
     * Carries only the id, so loadData asks the presenter for the detail.
     */
    public static Intent getLaunchIntent(Context ctx, String id) {
        Intent intent = new Intent(ctx, CommodityDetailActivity.class);
        intent.putExtra("commodityId", id);
        return intent;
    }

    @BindView(R.id.back_iv)
    ImageView backImage;

    @BindView(R.id.deleteCount)
    ImageView deleteCount;

    @BindView(R.id.addCount)
    ImageView addCount;

    @BindView(R.id.buildings_bv)
    BannerView bannerView;
    @BindView(R.id.buildings_bi)
    BannerTextIndicator indicator;

    @BindView(R.id.imageList)
    RecyclerView imageList;

    /**
     * List adapter for the detail images; created in initView and filled in setCommodityData.
     */
    BaseQuickAdapter detailAdapter;
    CommodityDetail mCommodityDetail;
    @BindView(R.id.commodityName)
    TextView commodityName;

    @BindView(R.id.buyInfo)
    TextView buyInfo;

    @BindView(R.id.commoditySpecification)
    TextView commoditySpecification;

    @BindView(R.id.commodityRestrictionType)
    TextView commodityRestrictionType;

    @BindView(R.id.commodityPrice)
    TextView commodityPrice;

    @BindView(R.id.stockCount)
    TextView stockCount;

    @BindView(R.id.selectCount)
    TextView selectCount;

    @BindView(R.id.typeZT)
    TextView typeZT;

    @BindView(R.id.typeWL)
    TextView typeWL;

    @BindView(R.id.buyCountLayout)
    LinearLayout buyCountLayout;

    private BannerSetting setting;
    private NumberFormat nf = new DecimalFormat("##,###.##");
    /**
     * Units that can still be bought, computed in setCommodityData and floored at 0; the plus
     * button cannot raise buyCount past it.
     */
    private int stockTotalCount;
    /**
     * Starts at 1. The minus button only lowers it while it is above 1, and the plus button only
     * raises it while the result stays within stockTotalCount; the order screen receives this
     * value.
     */
    private int buyCount = 1;

    String commodityId;

    /**
     * Handles the four views bound to this method. Buying requires, in this order, a non-empty
     * login flag in preferences, a stored user whose certification status is 2 and at least one
     * bank account. The first failed check stops the purchase, either by opening the login screen
     * or by showing a toast.
     */
    @OnClick({R.id.back_iv, R.id.buyBtn, R.id.deleteCount, R.id.addCount})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.buyBtn:
                if (TextUtils.isEmpty(PreferencesHelper.getData(LcxConstant.SP_KEY_ISLOGIN))) {
                    LoginActivity.launch(this);
                    return;
                }
                UserDetail userDetail = PreferencesHelper.getData(UserDetail.class);
                if (userDetail == null || userDetail.certification == null || userDetail.certification.status != 2) {
                    ToastUtils.showShort("请先实名后再购买商品");
                } else {
                    if (userDetail == null || userDetail.bankAccounts == null || userDetail.bankAccounts.size() == 0) {
                        ToastUtils.showShort("请先绑定银行卡后再购买商品");
                        return;
                    }
                    // Passes the current quantity and the loaded detail to the order-making
                    // screen.
                    startActivity(CommodityMakingOrderActivity.getLaunchIntent(CommodityDetailActivity.this, buyCount, mCommodityDetail));
                }
                break;
            case R.id.deleteCount:
                // Decrements only above 1. The minus icon is then grayed at 1 and the plus icon
                // when the count equals the stock, so both icons match the new count.
                if (buyCount > 1) {
                    buyCount -= 1;
                }
                if (buyCount == 1) {
                    deleteCount.setImageResource(R.mipmap.ic_cut_un);
                } else {
                    deleteCount.setImageResource(R.mipmap.ic_cut);
                }
                if (buyCount == stockTotalCount) {
                    addCount.setImageResource(R.mipmap.ic_add_un);
                } else {
                    addCount.setImageResource(R.mipmap.ic_add);
                }
                selectCount.setText(String.valueOf(buyCount));
                // For a fractional price, multiplying through BigDecimal avoids binary rounding;
                // for example, 9.9 × 3 gives 29.7 rather than the double result
                // 29.700000000000003.
                buyInfo.setText("共 " + buyCount + " 份，总计 " + Utils.priceText(BigDecimal.valueOf(mCommodityDetail.commodityPrice).multiply(BigDecimal.valueOf(buyCount)).doubleValue()) + " 元");
                break;
            case R.id.addCount:
                // The bound is checked before incrementing, so with stock 3 and count 3 a click
                // leaves the count at 3.
                if (buyCount + 1 <= stockTotalCount) {
                    buyCount += 1;
                }
                if (buyCount == stockTotalCount) {
                    addCount.setImageResource(R.mipmap.ic_add_un);
                } else {
                    addCount.setImageResource(R.mipmap.ic_add);
                }
                if (buyCount == 1) {
                    deleteCount.setImageResource(R.mipmap.ic_cut_un);
                } else {
                    deleteCount.setImageResource(R.mipmap.ic_cut);
                }
                selectCount.setText(String.valueOf(buyCount));
                buyInfo.setText("共 " + buyCount + " 份，总计 " + Utils.priceText(BigDecimal.valueOf(mCommodityDetail.commodityPrice).multiply(BigDecimal.valueOf(buyCount)).doubleValue()) + " 元");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    protected CommodityPresenter createPresenter() {
        return new CommodityPresenter(this);
    }

    @Override
    protected void initView() {
        // Reads both possible extras; loadData uses the detail when present and otherwise falls
        // back to the id.
        mCommodityDetail = (CommodityDetail) getIntent().getSerializableExtra("commodityDetail");
        commodityId = getIntent().getStringExtra("commodityId");
        initBanner();
        imageList.setLayoutManager(new LinearLayoutManager(this));
        // Each item is one image URL, loaded into the row with the default banner image as
        // placeholder and error image.
        detailAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_commodity_image) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView = helper.getView(R.id.commodityImage);
                ImageLoaderFactory.createDefault().display(CommodityDetailActivity.this, imageView, item, R.mipmap.default_banner, R.mipmap.default_banner);
            }
        };
        imageList.setAdapter(detailAdapter);
    }

    /**
     * Sets up the scaling layout and the text indicator, plus a setting that loops without
     * auto-sliding. The setting is only applied in setUp once the image URLs are known.
     */
    private void initBanner() {
        bannerView.setLayoutManager(new ScaleBannerLayoutManager());
        bannerView.setIndicator(indicator);
        setting = new BannerSetting();
        setting.setLoop(true);
        setting.setCanAutoSlide(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume: makes the status bar transparent over the top image, offsets
        // the back button, and switches to light-mode status-bar styling.
        StatusBarUtil.setTransparentForImageView(this, backImage);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Renders at once from the intent's detail; otherwise requests it by id, and the result
        // arrives in onCommodityDetail.
        if (mCommodityDetail != null) {
            setCommodityData();
        } else {
            mPresenter.getCommodityDetail(commodityId);
        }
    }

    @BindView(R.id.buyBtn)
    TextView buyBtn;

    /**
     * Fills every view from mCommodityDetail and derives the purchasable stock. The banner and
     * detail fields are split on commas into URL lists; an empty string splits into one empty
     * entry, so the counter reads "1/1".
     */
    private void setCommodityData() {
        List<String> listUrls = Arrays.asList(mCommodityDetail.commodityImageBanner.split(","));
        bannerView.setUp(setting, new CommodityDetailBannerAdapter(getApplicationContext(), listUrls));
        List<String> detailUrls = Arrays.asList(mCommodityDetail.commodityImageDetail.split(","));
        detailAdapter.setNewData(detailUrls);
        // The indicator needs the count for later selections, and its first text is written here
        // directly so it shows "1/N" at once.
        indicator.setTotalCount(listUrls.size());
        indicator.setText("1/" + listUrls.size());
        commodityName.setText(mCommodityDetail.commodityName);
        commodityPrice.setText("¥ " + Utils.priceText(mCommodityDetail.commodityPrice));

        // Stock is total minus locked minus sold, floored at 0; for example, 10 total, 3 locked
        // and 8 sold gives -1, which is shown as 0.
        stockTotalCount = mCommodityDetail.commodityTotalCount - mCommodityDetail.commodityLockCount - mCommodityDetail.commoditySoldCount;
        stockTotalCount = stockTotalCount <= 0 ? 0 : stockTotalCount;
        stockCount.setText("剩余: " + stockTotalCount);
        // Sets the icons for the starting count using the same rules as the click handler.
        if (buyCount == stockTotalCount) {
            addCount.setImageResource(R.mipmap.ic_add_un);
        } else {
            addCount.setImageResource(R.mipmap.ic_add);
        }
        if (buyCount == 1) {
            deleteCount.setImageResource(R.mipmap.ic_cut_un);
        } else {
            deleteCount.setImageResource(R.mipmap.ic_cut);
        }
        commoditySpecification.setText(mCommodityDetail.commoditySpecification);
        if (mCommodityDetail.commodityRestrictionType == 1) {  // 1 = 限购
            buyCountLayout.setVisibility(View.GONE);
            commodityRestrictionType.setVisibility(View.VISIBLE);
            // The name is indented with leading spaces while the restriction label is visible and
            // the quantity picker is hidden.
            commodityName.setText("                 " + mCommodityDetail.commodityName);
        } else {
            buyCountLayout.setVisibility(View.VISIBLE);
            commodityRestrictionType.setVisibility(View.GONE);
            commodityName.setText(mCommodityDetail.commodityName);
        }
        // The sold-out, deleted and off-shelf checks run in order, and each overwrites the button
        // label. An item that is both deleted and off the shelf therefore shows the off-shelf
        // label. All three make the button unclickable and dim it to 20% opacity.
        if (stockTotalCount == 0) {
            buyBtn.setText("已售罄");
            buyBtn.setClickable(false);
            buyBtn.setAlpha(0.2f);
            buyCountLayout.setVisibility(View.GONE);
        }
        if (mCommodityDetail.commodityDeleteStatus == 2) {
            buyBtn.setText("已删除") ;
            buyBtn.setClickable(false);
            buyBtn.setAlpha(0.2f);
        }
        if (mCommodityDetail.commodityShelfStatus == 2) {
            buyBtn.setText("已下架") ;
            buyBtn.setClickable(false);
            buyBtn.setAlpha(0.2f);
        }
        // Type 1 shows only typeZT, 2 only typeWL and 3 both; any other value leaves both views as
        // the layout set them.
        switch (mCommodityDetail.commodityDistributionType) {
            case 1:
                typeZT.setVisibility(View.VISIBLE);
                typeWL.setVisibility(View.GONE);
                break;
            case 2:
                typeZT.setVisibility(View.GONE);
                typeWL.setVisibility(View.VISIBLE);
                break;
            case 3:
                typeZT.setVisibility(View.VISIBLE);
                typeWL.setVisibility(View.VISIBLE);
                break;
        }
        // Initial total line for the starting quantity, computed the same way as in onClick.
        buyInfo.setText("共 " + buyCount + " 份，总计 " + Utils.priceText(BigDecimal.valueOf(mCommodityDetail.commodityPrice).multiply(BigDecimal.valueOf(buyCount)).doubleValue()) + " 元");

    }

    @Override
    public void onCommodityList(CommodityList list) {

    }

    @Override
    public void onCommodityTypeList(List<CommodityType> list) {

    }

    /**
     * Presenter result for the id path; stores the detail so the buy and quantity handlers can use
     * it, then renders.
     */
    @Override
    public void onCommodityDetail(CommodityDetail commodityDetail) {
        mCommodityDetail = commodityDetail;
        setCommodityData();
    }


    @Override
    public void onCommodityOrderList(CommodityOrderList list) {

    }

    @Override
    public void onCommodityOrderDetail(CommodityOrderDetail detail) {

    }

    @Override
    public void onAddressSelectList(List<AddressSelectItemModel> list) {

    }

    @Override
    public void onPayZeroOrder() {

    }

    @Override
    public void onCommodityOrderMaking(String detail) {

    }

    @Override
    public void onUserAddresList(CommodityUserAddressList commodityUserAddressList) {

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
    public void onUserWallet(UserWalletModel detail) {

    }

    @Override
    public void onPickupPoints(PickupPointsList list) {

    }

    /**
     * Every error closes the screen, whatever its code or message.
     */
    @Override
    public void onError(int code, String msg) {
        finish();
    }
}
