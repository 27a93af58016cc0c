/*
 * Shows one right product's details and lets the user pick a quantity and start an order. The
 * product arrives either as a serialized "data" extra or as an "id" extra that is fetched through
 * the presenter. initView reads the extras, loadData either renders at once or waits for
 * onFindRightProductDetail, and showView fills the grid, prices, HTML detail and card images from
 * the shared model field. The plus and minus buttons move requestBuyCount within the remaining
 * stock. createOrder checks the cached user detail, asks the presenter to save an order, and opens
 * the payment screen when the order comes back.
 */
package com.melvanix.as.ui.rightproduct;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.RightProductOrderDetailModel;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.entity.resp.RightProductModel;
import com.melvanix.as.entity.resp.RightProductOrderModel;
import com.melvanix.as.entity.resp.RightProductSaveOrderModel;
import com.melvanix.as.entity.resp.RightUserCenterProductModel;
import com.melvanix.as.entity.resp.RightUserProductDetailModel;
import com.melvanix.as.ui.presenter.RightProductPresenter;
import com.melvanix.as.ui.view.RightProductView;
import com.melvanix.as.utils.Utils;
import com.melvanix.as.widget.NoScrollWebView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;

public class RightProductDetailActivity extends BaseActivity<RightProductPresenter> implements RightProductView {
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.sellItemGrid)
    RecyclerView sellItemGrid;
    @BindView(R.id.rightName)
    TextView rightName;
    @BindView(R.id.localName)
    TextView localName;
    @BindView(R.id.sellPrice)
    TextView sellPrice;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.iconTehui)
    TextView iconTehui;
    @BindView(R.id.buyCountText)
    TextView buyCountText;
    @BindView(R.id.bottomBuyCount)
    TextView bottomBuyCount;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.buyCountLayout)
    FrameLayout buyCountLayout;
    @BindView(R.id.webView)
    NoScrollWebView webView;
    @BindView(R.id.addCount)
    ImageView addCount;
    @BindView(R.id.deleteCount)
    ImageView deleteCount;
    @BindView(R.id.cardBgIv)
    ImageView cardBgIv;
    @BindView(R.id.baseCardBgIv)
    ImageView baseCardBgIv;
    @BindView(R.id.iconImage)
    ImageView iconImage;
    /**
     * Built again on each showView call; it feeds the two-column grid of Item cells.
     */
    BaseQuickAdapter<Item, BaseViewHolder> adapter;
    /**
     * Stays 0 when the launch intent carries no "id" extra, and loadData treats 0 as "no id
     * given".
     */
    int productId;
    private RightProductModel model;
    /**
     * Starts at 1: the add branch never raises it above totalCount - sellCount, and the delete
     * branch never lowers it below 1.
     */
    private int requestBuyCount = 1;
    private UserDetail userDetail;
    /**
     * Groups thousands with commas and keeps at most two decimals, so 12345.678 prints as
     * "12,345.68" and 50 prints as "50".
     */
    private NumberFormat nf = new DecimalFormat("##,###.##");

    /**
     * Passes a fully loaded product, so loadData renders at once with no network fetch.
     */
    public static void getInstance(Context con, RightProductModel model) {
        Intent intent = new Intent(con, RightProductDetailActivity.class);
        intent.putExtra("data", model);
        con.startActivity(intent);
    }

    /**
     * Passes only the product id, so loadData must fetch the model before anything can be shown.
     */
    public static void getInstance(Context con, int id) {
        Intent intent = new Intent(con, RightProductDetailActivity.class);
        intent.putExtra("id", id);
        con.startActivity(intent);
    }

    @Override
    protected RightProductPresenter createPresenter() {
        return new RightProductPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_right_product_detail;
    }

    @Override
    protected void initView() {
        setAndroidNativeLightStatusBar(false);
        // Null when the screen was opened by id; loadData then relies on productId instead.
        model = (RightProductModel) getIntent().getSerializableExtra("data");
        productId = getIntent().getIntExtra("id", 0);
    }

    /**
     * Needs a non-null model; it is reached only from loadData or from the fetch callback once the
     * model has been set.
     */
    private void showView() {
        sellItemGrid.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_right_product_detail_sell) {
            @Override
            protected void convert(BaseViewHolder holder, Item s) {
                holder.setImageResource(R.id.iconImage, s.icon);
                holder.setText(R.id.title, s.title);
                holder.setText(R.id.value, s.value);
            }
        };
        // Builds six fixed cells; an empty city, community or area shows a no-limit label,
        // remaining stock is totalCount - sellCount, and buyCount 0 means no purchase limit.
        adapter.setNewData(Arrays.asList(
                new Item(R.mipmap.icon_right_product_time, "时效性", model.validityTerm + "年"),
                new Item(R.mipmap.icon_right_product_city, "适用城市", (TextUtils.isEmpty(model.cityName) ? "不限" : model.cityName)),
                new Item(R.mipmap.icon_right_product_prod, "适用项目", (TextUtils.isEmpty(model.communityName) ? "不限" : model.communityName)),
                new Item(R.mipmap.icon_right_product_build, "园区", !TextUtils.isEmpty(model.areaName) ? model.areaName : "不限"),
                new Item(R.mipmap.icon_right_product_kc, "产品剩余", String.valueOf(model.totalCount - model.sellCount)),
                new Item(R.mipmap.icon_right_product_xg, "限购类型", model.buyCount == 0 ? "不限购" : "限购")
        ));
        sellItemGrid.setAdapter(adapter);

        rightName.setText(model.productName);
        // Builds the location line in steps: an empty city gives the all-cities text; otherwise
        // the city is followed by the all-projects text with no separator, or by "·community" and
        // then "·area" or the all-parks text, e.g. city "X", community "Y", empty area gives
        // "X·Y全部园区".
        localName.setText(TextUtils.isEmpty(model.cityName) ? "全部城市通用" : (model.cityName.concat(TextUtils.isEmpty(model.communityName) ? "全部项目通用" : ("·".concat(model.communityName.concat(TextUtils.isEmpty(model.areaName) ? "全部园区" : "·".concat(model.areaName)))))));
        // Compares as doubles; the struck-through original price and the discount tag appear only
        // when the original price differs from the selling price.
        if (model.price.doubleValue() == model.sellPrice.doubleValue()) {
            price.setVisibility(View.GONE);
            iconTehui.setVisibility(View.GONE);
        } else {
            price.setVisibility(View.VISIBLE);
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            iconTehui.setVisibility(View.VISIBLE);
        }
        sellPrice.setText(String.format("¥ %s", nf.format(model.sellPrice)));
        price.setText("原价：".concat(nf.format(model.price)).concat("元"));

        // The quantity selector appears only for unlimited products (buyCount 0); when it is
        // hidden the count cannot be changed, so an order is for 1.
        if (model.buyCount == 0) {
            buyCountLayout.setVisibility(View.VISIBLE);
        } else {
            buyCountLayout.setVisibility(View.GONE);
        }
        // detailInfo is URL-encoded, so it is decoded as UTF-8 before Utils.getHtmlData wraps it;
        // the catch only covers an unsupported charset name.
        try {
            webView.loadDataWithBaseURL(null, Utils.getHtmlData(URLDecoder.decode(model.detailInfo, "UTF-8")), "text/html", "UTF-8", null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (model.image != null) {
            Glide.with(this).load(model.image.icon).error(R.mipmap.logo_right_product).into(iconImage);
            // Requests the background at 690x296 and applies the same drawable to both card views;
            // the clear and failure callbacks mirror this with the placeholder or error image.
            Glide.with(this).load(model.image.bigBackground).placeholder(R.mipmap.image_right_product_card_def).error(R.mipmap.image_right_product_card_def).into(new CustomTarget<Drawable>(690, 296) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    baseCardBgIv.setBackground(resource);
                    cardBgIv.setBackground(resource);
                }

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
            // With no image object, local defaults fill the icon and both card backgrounds.
            iconImage.setImageResource(R.mipmap.logo_right_product);
            baseCardBgIv.setBackgroundResource(R.mipmap.image_right_product_card_def);
            cardBgIv.setBackgroundResource(R.mipmap.image_right_product_card_def);
        }
        // Shows the starting count and the matching total on first render.
        buyCountText.setText(String.valueOf(requestBuyCount));
        updateOrderText();
    }

    @OnClick({R.id.backIv, R.id.createOrder, R.id.addCount, R.id.deleteCount})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.addCount:
                // Refuses to go past the remaining stock; with totalCount 10 and sellCount 7 (3
                // left), a tap at count 2 reaches 3, turns the add icon grey, and later taps
                // return here.
                if (requestBuyCount + 1 > model.totalCount - model.sellCount) {
                    return;
                }
                if (requestBuyCount + 1 == model.totalCount - model.sellCount) {
                    addCount.setImageResource(R.mipmap.icon_right_product_unclick_add);
                } else {
                    addCount.setImageResource(R.mipmap.icon_right_product_click_add);
                }
                requestBuyCount += 1;
                // After the increment the count is at least 2, so this always shows the enabled
                // delete icon.
                if (requestBuyCount > 1) {
                    deleteCount.setImageResource(R.mipmap.icon_right_product_click_del);
                } else {
                    deleteCount.setImageResource(R.mipmap.icon_right_product_unclick_del);
                }
                buyCountText.setText(String.valueOf(requestBuyCount));
                updateOrderText();
                break;
            case R.id.backIv:
                finish();
                break;
            case R.id.createOrder:
                // Ordering needs a cached user with certification and at least one bank account;
                // otherwise a toast explains the requirement and no request is sent.
                if (userDetail == null || userDetail.certification == null || userDetail.bankAccounts == null || userDetail.bankAccounts.size() <= 0) {
                    ToastUtils.showLong("请实名并绑定一张银行卡进行购买");
                    return;
                }
                // The loading view is hidden again by onSaveRightProductOrder or onError.
                showLoadingView();
                mPresenter.saveRightProductOrder(model.id, requestBuyCount);
                break;
            case R.id.deleteCount:
                // At 1 the count stays and the delete icon stays disabled; otherwise the icon is
                // chosen for the value after the decrement, so 2 becomes 1 with a disabled delete.
                if (requestBuyCount == 1) {
                    deleteCount.setImageResource(R.mipmap.icon_right_product_unclick_del);
                    return;
                } else if (requestBuyCount - 1 == 1) {
                    deleteCount.setImageResource(R.mipmap.icon_right_product_unclick_del);
                } else {
                    deleteCount.setImageResource(R.mipmap.icon_right_product_click_del);
                }
                requestBuyCount -= 1;
                // Re-enables add unless the new count is still at or above the remaining stock.
                if (requestBuyCount >= model.totalCount - model.sellCount) {
                    addCount.setImageResource(R.mipmap.icon_right_product_unclick_add);
                } else {
                    addCount.setImageResource(R.mipmap.icon_right_product_click_add);
                }
                buyCountText.setText(String.valueOf(requestBuyCount));
                updateOrderText();
                break;
        }
    }

    /**
     * Refreshes both bottom labels; the total is exact BigDecimal math, e.g. sellPrice 99.5 × 3
     * gives "总计 298.5元".
     */
    private void updateOrderText() {
        bottomBuyCount.setText(String.format("已选 %d 张", requestBuyCount));
        totalPrice.setText(String.format("总计 %s元", nf.format(model.sellPrice.multiply(BigDecimal.valueOf(requestBuyCount)))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the status bar stays transparent over topLayout.
        StatusBarUtil.setTransparentForImageView(this, topLayout);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Re-read from preferences whenever data loads; createOrder checks this copy.
        userDetail = PreferencesHelper.getData(UserDetail.class);
        // Fetches only when no model extra came in and a nonzero id did; in every other case
        // showView runs with whatever model initView read.
        if (model == null && productId != 0) {
            mPresenter.findRightProductDetail(productId);
        } else {
            showView();
        }
    }

    /**
     * This screen takes no action on this callback.
     */
    @Override
    public void onFindUserRightProduct(RightUserCenterProductModel model) {

    }

    @Override
    public void onFindRightProduct(ListResp<RightProductModel> model) {

    }

    @Override
    public void onFindRightProductDetail(RightProductModel model) {
        // Replaces the field with the fetched product before rendering, since showView reads only
        // this.model.
        this.model = model;
        showView();
    }

    @Override
    public void onSaveRightProductOrder(RightProductSaveOrderModel model) {
        hideLoadingView();
        // Passes the saved-order response together with this screen's product to the payment
        // screen.
        RightProductOrderPayActivity.getInstance(this, model, this.model);
    }

    @Override
    public void onFastPayVcodeRightProduct(long orderId) {

    }

    @Override
    public void onFastPayRightProduct() {

    }

    @Override
    public void onFindUserRightProductDetail(List<RightUserProductDetailModel> date) {

    }

    @Override
    public void onFindUserRightProductOrders(ListResp<RightProductOrderModel> resp) {

    }

    /**
     * Any presenter failure clears the loading view and shows the server message.
     */
    @Override
    public void onError(int code, String error) {
        hideLoadingView();
        ToastUtils.showLong(error);
    }

    @Override
    public void onCommunity(List<CommunitiesInfo> model) {

    }

    @Override
    public void onOrderList(boolean hasMore, String marker, List<RightProductOrderModel> list) {

    }

    @Override
    public void onOrderDetail(RightProductOrderDetailModel model) {

    }

    @Override
    public void closeOrder() {

    }

    @Override
    public void onUserRightProductDetail(List<RightUserProductDetailModel> list) {

    }

    /**
     * One grid cell: an icon resource, a label and a display value.
     */
    class Item {
        int icon;
        String title;
        String value;

        public Item(int icon, String title, String value) {
            this.icon = icon;
            this.title = title;
            this.value = value;
        }
    }

    /**
     * Destroys the WebView before the base class teardown; the null check skips it when the field
     * was never set.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
