/*
 * Shows one purchased right product: its HTML description in a web view above a list of the
 * individual cards, each with number, status and validity dates. getInstance starts the screen
 * with the product as the "data" extra. initView reads that extra into model, and loadData and
 * pull-to-refresh use model's userRightProductId to query the presenter. The presenter delivers
 * the card list to onUserRightProductDetail, which fills the adapter and stops the swipe spinner.
 * Rows take name, location and images from the shared parent model, and only number, status and
 * dates from each list item.
 */
package com.melvanix.as.ui.rightproduct;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvanix.as.R;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.RightProductOrderDetailModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.entity.resp.RightProductModel;
import com.melvanix.as.entity.resp.RightProductOrderModel;
import com.melvanix.as.entity.resp.RightProductSaveOrderModel;
import com.melvanix.as.entity.resp.RightUserCenterProductModel;
import com.melvanix.as.entity.resp.RightUserProductDetailModel;
import com.melvanix.as.entity.resp.RightUserProductModel;
import com.melvanix.as.ui.adapter.Holder;
import com.melvanix.as.ui.presenter.RightProductPresenter;
import com.melvanix.as.ui.view.RightProductView;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.as.utils.Utils;
import com.melvanix.as.widget.NoScrollWebView;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class UserRightProductDetailActivity extends BaseActivity<RightProductPresenter> implements RightProductView {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.webView)
    NoScrollWebView webView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * The product passed in by getInstance; every row reads its name, location and images from it.
     */
    private RightUserProductModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_right_product_detail;
    }

    @Override
    protected RightProductPresenter createPresenter() {
        return new RightProductPresenter(this);
    }

    /**
     * The extra key "data" must match the one read back in initView.
     */
    public static void getInstance(Context context, RightUserProductModel model) {
        Intent intent = new Intent(context, UserRightProductDetailActivity.class);
        intent.putExtra("data", model);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitleText("详情");
        setAndroidNativeLightStatusBar(true);
        // The listener is registered before model is assigned, but it only runs on a user pull, by
        // which time model has been set.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.findUserRightProductDetail(model.userRightProductId);
            }
        });
        // loadData reads model.userRightProductId, so model has to be assigned here before
        // loadData runs.
        model = (RightUserProductModel) getIntent().getSerializableExtra("data");
        try {
            // detailInfo is URL-decoded as UTF-8, then wrapped by Utils.getHtmlData and loaded
            // with no base URL. UTF-8 is always supported in Java, so the catch is not reached for
            // the encoding name.
            webView.loadDataWithBaseURL(null, Utils.getHtmlData(URLDecoder.decode(model.detailInfo, "UTF-8")), "text/html", "UTF-8", null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Turning nested scrolling off keeps the card list from scrolling on its own, separately
        // from the screen around it.
        listView.setNestedScrollingEnabled(false);
        adapter = new BaseQuickAdapter<RightUserProductDetailModel, Holder>(R.layout.item_user_right_product_card) {
            @Override
            protected void convert(Holder holder, RightUserProductDetailModel item) {
                // Reuses the center screen's card layout: the detail link and count are hidden,
                // and the card number is shown instead.
                holder.getView(R.id.findDetail).setVisibility(View.GONE);
                holder.setText(R.id.localName, TextUtils.isEmpty(model.cityName) ? "全部城市通用" : model.cityName.concat(TextUtils.isEmpty(model.communityName) ? "全部项目通用" : "·".concat(
                        model.communityName.concat(TextUtils.isEmpty(model.areaName) ? "全部园区" : "·".concat(model.areaName)
                        ))
                ));
                holder.getView(R.id.cardNumberTv).setVisibility(View.VISIBLE);
                holder.getView(R.id.haveCount).setVisibility(View.GONE);
                holder.setText(R.id.rightName, model.productName);
                holder.setTagText(R.id.cardNumberTv, item.number);
                // Statuses 0 and 2 hide the validity row. Statuses 1 and 3 show the start and end
                // dates, both formatted as yyyy-MM-dd. Other values leave the status views as they
                // were last bound.
                switch (item.status) {
                    case 0:
                        holder.setBackgroundResource(R.id.cardStatusIcon, R.drawable.shape_db2c1f_2);
                        holder.setText(R.id.cardStatus, "未激活", Color.parseColor("#ffdb2c1f"));
                        holder.getView(R.id.timeLayout).setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.setBackgroundResource(R.id.cardStatusIcon, R.drawable.shape_9f8965_2);
                        holder.setText(R.id.cardStatus, "已激活", Color.parseColor("#9F8965"));
                        holder.getView(R.id.timeLayout).setVisibility(View.VISIBLE);
                        holder.setTagText(R.id.startTimeTv, DateUtil.long2str(item.startDate, "yyyy-MM-dd"), DateUtil.long2str(item.endDate, "yyyy-MM-dd"));
                        break;
                    case 2:
                        holder.setBackgroundResource(R.id.cardStatusIcon, R.drawable.shape_999999_2);
                        holder.setText(R.id.cardStatus, "已停用", Color.parseColor("#999999"));
                        holder.getView(R.id.timeLayout).setVisibility(View.GONE);
                        break;
                    case 3:
                        holder.setBackgroundResource(R.id.cardStatusIcon, R.drawable.shape_999999_2);
                        holder.setText(R.id.cardStatus, "已过期", Color.parseColor("#999999"));
                        holder.getView(R.id.timeLayout).setVisibility(View.VISIBLE);
                        holder.setTagText(R.id.startTimeTv, DateUtil.long2str(item.startDate, "yyyy-MM-dd"), DateUtil.long2str(item.endDate, "yyyy-MM-dd"));
                        break;
                }
                // Uses smallBackground at a 690x230 request size. The target is not stored or
                // cleared on rebind, and when image is null the row keeps whatever background and
                // icon it already had.
                if (model.image != null) {
                    RequestBuilder<Drawable> bitmapRequestBuilder = Glide.with(UserRightProductDetailActivity.this).load(model.image.icon).error(R.mipmap.logo_right_product);
                    bitmapRequestBuilder.into(holder.getImageView(R.id.iconImage));
                    Glide.with(UserRightProductDetailActivity.this).load(model.image.smallBackground).placeholder(R.mipmap.image_right_product_card_def).error(R.mipmap.image_right_product_card_def).into(new CustomTarget<Drawable>(690, 230) {

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            holder.getView(R.id.cardBgIv).setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            holder.getView(R.id.cardBgIv).setBackground(placeholder);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            holder.getView(R.id.cardBgIv).setBackground(errorDrawable);
                        }
                    });
                }
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        mPresenter.findUserRightProductDetail(model.userRightProductId);
    }

    /**
     * Assigned in initView; onUserRightProductDetail replaces its data.
     */
    BaseQuickAdapter<RightUserProductDetailModel, Holder> adapter;

    /**
     * Results for this screen arrive only through onUserRightProductDetail; the other callbacks
     * are left empty.
     */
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

    }

    @Override
    public void onFastPayRightProduct() {

    }

    @Override
    public void onFindUserRightProductDetail(List<RightUserProductDetailModel> products) {

    }

    @Override
    public void onFindUserRightProductOrders(ListResp<RightProductOrderModel> listResp) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onCommunity(List<CommunitiesInfo> list) {

    }

    @Override
    public void onOrderList(boolean isFilter, String filtervalue, List<RightProductOrderModel> list) {

    }

    @Override
    public void onOrderDetail(RightProductOrderDetailModel model) {

    }

    @Override
    public void onUserRightProductDetail(List<RightUserProductDetailModel> products) {
        // Used for both the first load and pull-to-refresh, so the swipe spinner is stopped here
        // in both cases.
        adapter.setNewData(products);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void closeOrder() {

    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, and the null check skips this if the
        // view was never bound.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
