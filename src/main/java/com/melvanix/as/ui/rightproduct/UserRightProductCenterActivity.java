/*
 * Shows the signed-in user's purchased right-product cards, a total purchase count and the user's
 * card number, with links to buy more, open the order list or place a phone call. loadData reads
 * the stored UserDetail and asks RightProductPresenter for the user's products. The presenter
 * answers through onFindUserRightProduct, which keeps the response in model and calls setData to
 * fill the adapter and toggle the empty-state layout, or through onError. Each row's convert binds
 * name, count, status and location, and loads the icon and card background with Glide. Tapping a
 * row opens UserRightProductDetailActivity with that row's model.
 */
package com.melvanix.as.ui.rightproduct;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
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
import com.melvanix.as.entity.resp.RightUserProductModel;
import com.melvanix.as.ui.adapter.BaseLoadMoreAdapter;
import com.melvanix.as.ui.adapter.Holder;
import com.melvanix.as.ui.presenter.RightProductPresenter;
import com.melvanix.as.ui.view.RightProductView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.PreferencesHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class UserRightProductCenterActivity extends BaseActivity<RightProductPresenter> implements RightProductView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.buyCountText)
    TextView buyCountText;
    @BindView(R.id.cardNumberText)
    TextView cardNumberText;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    /**
     * Created once in initView; setData swaps its whole list on every response.
     */
    private BaseLoadMoreAdapter<RightUserProductModel, Holder> mAdapter;
    private UserDetail userDetail;
    /**
     * Latest presenter response; null until the first one arrives, and setData treats null the
     * same as an empty product list.
     */
    private RightUserCenterProductModel model;

    @Override
    protected RightProductPresenter createPresenter() {
        return new RightProductPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_right_products_center;
    }

    @Override
    protected void initView() {
        listView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setPrimaryColorsId(R.color.colorDarkPrimary);
        // Pull-to-refresh runs the same query as loadData. The spinner stops in
        // onFindUserRightProduct once the new data is shown, or in onError.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.findUserRightPorduct();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {

        });
        // Every response replaces the full list through setNewData, so paging is turned off and
        // the empty load-more listener never runs.
        refreshLayout.setEnableLoadMore(false);
        mAdapter = new BaseLoadMoreAdapter<RightUserProductModel, Holder>(R.layout.item_user_right_product_card) {
            @Override
            protected void convert(Holder holder, RightUserProductModel model) {
                holder.setTagText(R.id.haveCount, model.rightProductCount);
                holder.setText(R.id.rightName, model.productName);
                model.makeJson();
                View cardBg = holder.getView(R.id.cardBgIv);
                // The Glide target from the last bind of this recycled view is kept in the view's
                // tag under the cardBgIv id. Clearing it cancels that load, so an image requested
                // for an earlier item cannot land on this row later.
                Object oldTarget = cardBg.getTag(R.id.cardBgIv);
                if (oldTarget instanceof CustomTarget) {
                    Glide.with(UserRightProductCenterActivity.this).clear((CustomTarget<?>) oldTarget);
                }
                // With no image, the row shows the default icon and card background.
                if (model.image != null) {
                    RequestBuilder<Drawable> bitmapRequestBuilder = Glide.with(UserRightProductCenterActivity.this).load(model.image.icon).error(R.mipmap.logo_right_product);
                    bitmapRequestBuilder.into(holder.getImageView(R.id.iconImage));
                    // The background is applied with setBackground, so a CustomTarget with a fixed
                    // 690x296 request size is used instead of an ImageView target. into returns
                    // that target, and it is stored in the tag so the next bind can clear it.
                    cardBg.setTag(R.id.cardBgIv, Glide.with(UserRightProductCenterActivity.this).load(model.image.bigBackground).placeholder(R.mipmap.image_right_product_card_def).error(R.mipmap.image_right_product_card_def).into(new CustomTarget<Drawable>(690, 296) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            holder.getView(R.id.cardBgIv).setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Runs when the target is cleared, for example by the clear call at
                            // the top of convert, and resets the background to the placeholder.
                            holder.getView(R.id.cardBgIv).setBackground(placeholder);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            holder.getView(R.id.cardBgIv).setBackground(errorDrawable);
                        }
                    }));
                } else {
                    // Clearing the icon view cancels any pending icon load from the previous item,
                    // so it cannot overwrite the default icon set next.
                    Glide.with(UserRightProductCenterActivity.this).clear(holder.getImageView(R.id.iconImage));
                    holder.getImageView(R.id.iconImage).setImageResource(R.mipmap.logo_right_product);
                    holder.getView(R.id.cardBgIv).setBackgroundResource(R.mipmap.image_right_product_card_def);
                }
                // Status codes 0 to 3 each set a colored marker and a label. Any other value has
                // no case, so the row keeps the status text and marker from its previous binding.
                switch (model.rightProductStatus) {
                    case 0:
                        holder.setBackgroundResource(R.id.cardStatusIcon, R.drawable.shape_db2c1f_2);
                        holder.setText(R.id.cardStatus, "未激活", Color.parseColor("#ffdb2c1f"));
                        break;
                    case 1:
                        holder.setBackgroundResource(R.id.cardStatusIcon, R.drawable.shape_9f8965_2);
                        holder.setText(R.id.cardStatus, "已激活", Color.parseColor("#9F8965"));
                        break;
                    case 2:
                        holder.setBackgroundResource(R.id.cardStatusIcon, R.drawable.shape_999999_2);
                        holder.setText(R.id.cardStatus, "已停用", Color.parseColor("#999999"));
                        break;
                    case 3:
                        holder.setBackgroundResource(R.id.cardStatusIcon, R.drawable.shape_999999_2);
                        holder.setText(R.id.cardStatus, "已过期", Color.parseColor("#999999"));
                        break;
                }
                // Builds the location label from city, community and area. City "X", community
                // "Y", area "Z" gives "X·Y·Z". An empty area appends the all-areas text straight
                // after "Y" with no separator. An empty community ignores the area and appends the
                // all-projects text after "X". An empty city shows only the all-cities text.
                holder.setText(R.id.localName, TextUtils.isEmpty(model.cityName) ? "全部城市通用" : model.cityName.concat(TextUtils.isEmpty(model.communityName) ? "全部项目通用" : "·".concat(
                        model.communityName.concat(TextUtils.isEmpty(model.areaName) ? "全部园区" : "·".concat(model.areaName)
                        ))
                ));
                holder.getView(R.id.findDetail).setVisibility(View.VISIBLE);
            }
        };
        listView.setAdapter(mAdapter);
        // The clicked row's model is handed to the detail screen, which passes it on as a
        // Serializable intent extra.
        mAdapter.setOnItemClickListener((adapter, view, position) -> UserRightProductDetailActivity.getInstance(UserRightProductCenterActivity.this, mAdapter.getData().get(position)));
    }

    @OnClick({R.id.backIcon, R.id.goRightProductNodata, R.id.goBuy, R.id.goOrder, R.id.callLcxBtn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIcon:
                finish();
                break;
            case R.id.goRightProductNodata:
            case R.id.goBuy:
                startActivity(new Intent(this, RightProductsActivity.class));
                break;
            case R.id.goOrder:
                startActivity(new Intent(this, RightProductOrderListActivity.class));
                break;
            case R.id.callLcxBtn:
                setCancelOperate();
                break;
        }
    }

    /**
     * Calls at once if CALL_PHONE is already granted. Otherwise it requests the phone permission
     * group and calls only from onGranted. A denial does nothing.
     */
    private void setCancelOperate() {
        if (!TextUtils.isEmpty("(0123)4567 8900")) {
            if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                PhoneUtils.call("(0123)4567 8900");
            } else {
                PermissionUtils.permission("android.permission-group.PHONE").callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        PhoneUtils.call("(0123)4567 8900");
                    }

                    @Override
                    public void onDenied() {

                    }
                }).request();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume, so the top layout's transparent status-bar treatment is set
        // again each time the screen returns to the foreground.
        StatusBarUtil.setTransparentForImageView(this, topLayout);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // A UserDetail with a non-null user must already be stored in preferences. The next line
        // reads its id without a null check.
        userDetail = PreferencesHelper.getData(UserDetail.class);
        // The view's tag holds a format pattern, and the user id is substituted into it.
        cardNumberText.setText(String.format(cardNumberText.getTag().toString(), userDetail.user.id));
        mPresenter.findUserRightPorduct();
    }

    private void setData() {
        if (model != null) {
            // buyCountText's tag is also a format pattern, filled with productCount. With a null
            // model the text is left unchanged.
            buyCountText.setText(String.format(buyCountText.getTag().toString(), model.productCount));
        }
        mAdapter.setNewData(model == null ? null : model.products);
        // The empty-state layout shows for a null response, a null product list or an empty one,
        // and hides otherwise.
        if (model == null || model.products == null || model.products.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFindUserRightProduct(RightUserCenterProductModel model) {
        this.model = model;
        setData();
        // Stops the pull-to-refresh spinner once the new data is bound.
        refreshLayout.finishRefresh();
    }

    /**
     * This screen uses only onFindUserRightProduct and onError; the other view callbacks are left
     * empty.
     */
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
    public void onFindUserRightProductDetail(List<RightUserProductDetailModel> models) {

    }

    @Override
    public void onFindUserRightProductOrders(ListResp<RightProductOrderModel> listResp) {

    }

    @Override
    public void onError(int code, String msg) {
        // Ends the refresh as failed so the spinner stops, and shows a toast only when the message
        // is non-empty.
        refreshLayout.finishRefresh(false);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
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

    }

    @Override
    public void closeOrder() {

    }

}
