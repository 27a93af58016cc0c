/*
 * Shows a paged list of member products that can be bought, filtered by a chosen city and
 * community, and lets the user open a product or change the location. The filter goes to
 * RightProductPresenter as JSON, along with a marker cursor and a page size. onFindRightProduct
 * replaces the list when the marker was empty and appends to it otherwise, then stores the next
 * marker. The presenter also loads a city-to-community tree through onCommunity, and the city and
 * project labels need it before they open LocationSelectActivity. A picked location comes back
 * through onActivityResult and restarts paging from the first page.
 */
package com.melvanix.as.ui.rightproduct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.melvanix.as.R;
import com.melvanix.as.entity.City;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.Community;
import com.melvanix.as.entity.RightProductOrderDetailModel;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.entity.resp.RightProductModel;
import com.melvanix.as.entity.resp.RightProductOrderModel;
import com.melvanix.as.entity.resp.RightProductSaveOrderModel;
import com.melvanix.as.entity.resp.RightUserCenterProductModel;
import com.melvanix.as.entity.resp.RightUserProductDetailModel;
import com.melvanix.as.ui.adapter.BaseLoadMoreAdapter;
import com.melvanix.as.ui.adapter.Holder;
import com.melvanix.as.ui.presenter.RightProductPresenter;
import com.melvanix.as.ui.view.RightProductView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

public class RightProductsActivity extends BaseActivity<RightProductPresenter> implements RightProductView {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.buildings_city_tv)
    TextView cityText;
    @BindView(R.id.buildings_project_tv)
    TextView communityText;

    /**
     * Paging cursor from the last response. Empty means the next response is a first page, so
     * onFindRightProduct and onError both read it to choose between refresh and load-more
     * handling.
     */
    private String marker = "";
    /**
     * Page size sent with every product request.
     */
    private final int limit = 10;

    private Filter mFilter;
    private BaseLoadMoreAdapter<RightProductModel, Holder> mAdapter;

    private List<CommunitiesInfo> mCommunitiesInfo;
    private City selectCity;
    private Community selectCommunity;
    /**
     * City code to community list, built in onCommunity at the same time as mCommunitiesInfo. A
     * non-null mCommunitiesInfo therefore means this map exists too.
     */
    private HashMap<String, List<Community>> communityMap;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_right_products;
    }

    @Override
    protected RightProductPresenter createPresenter() {
        return new RightProductPresenter(this);
    }

    /**
     * Starts the screen with an initial city and community as extras. initView reads them back
     * with getSerializableExtra, and either may be null.
     */
    public static void getInstance(Context context, City city, Community community) {
        Intent intent = new Intent(context, RightProductsActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("community", community);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitleText("会员产品购买");
        listView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseLoadMoreAdapter<RightProductModel, Holder>(R.layout.item_right_product_buy) {
            @Override
            protected void convert(Holder holder, RightProductModel item) {
                // For example, 12345.678 is shown as "12,345.68" and 1000 as "1,000". At most two
                // decimals are kept, and trailing zeros are dropped.
                NumberFormat df = new DecimalFormat("##,###.##");//format 返回的是字符串
                holder.setText(R.id.rightName, item.productName);
                item.makeJson();
                // The card background is loaded into a CustomTarget, and the target is stored as a
                // tag on the view. When a recycled row is bound again, the previous request is
                // cleared first, so a slow old load cannot set another item's background on this
                // row.
                View cardBg = holder.getView(R.id.cardBgIv);
                Object oldTarget = cardBg.getTag(R.id.cardBgIv);
                if (oldTarget instanceof CustomTarget) {
                    Glide.with(RightProductsActivity.this).clear((CustomTarget<?>) oldTarget);
                }

                if (item.image != null) {
                    Glide.with(RightProductsActivity.this).load(item.image.icon).error(R.mipmap.logo_right_product).into(holder.getImageView(R.id.iconImage));
                    // into() returns the 690x296 target itself, so the tag holds the request to
                    // clear on the next bind. The three callbacks cover the success, cleared and
                    // failed cases, and each sets the view background to the drawable it receives.
                    cardBg.setTag(R.id.cardBgIv, Glide.with(RightProductsActivity.this).load(item.image.bigBackground).placeholder(R.mipmap.image_right_product_card_def).error(R.mipmap.image_right_product_card_def).into(new CustomTarget<Drawable>(690, 296) {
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
                    }));

                    // All three logos are hidden first so that a reused row shows none of its old
                    // logos. The switch then turns on only as many as there are icons.
                    holder.getView(R.id.logo1Iv).setVisibility(View.GONE);
                    holder.getView(R.id.logo2Iv).setVisibility(View.GONE);
                    holder.getView(R.id.logo3Iv).setVisibility(View.GONE);
                    if (item.image.itemIcon != null) {
                        // show one logo per icon, only for one to three icons
                        switch (item.image.itemIcon.size() - 1) {
                            case 2:
                                holder.getView(R.id.logo3Iv).setVisibility(View.VISIBLE);
                                Glide.with(RightProductsActivity.this).load(item.image.itemIcon.get(2)).into(holder.getImageView(R.id.logo3Iv));
                            case 1:
                                holder.getView(R.id.logo2Iv).setVisibility(View.VISIBLE);
                                Glide.with(RightProductsActivity.this).load(item.image.itemIcon.get(1)).into(holder.getImageView(R.id.logo2Iv));
                            case 0:
                                holder.getView(R.id.logo1Iv).setVisibility(View.VISIBLE);
                                Glide.with(RightProductsActivity.this).load(item.image.itemIcon.get(0)).into(holder.getImageView(R.id.logo1Iv));
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // Without image data, any pending icon load is cleared and the default icon
                    // and card art are set, so nothing from the row's previous item remains.
                    holder.getView(R.id.logo1Iv).setVisibility(View.GONE);
                    holder.getView(R.id.logo2Iv).setVisibility(View.GONE);
                    holder.getView(R.id.logo3Iv).setVisibility(View.GONE);
                    Glide.with(RightProductsActivity.this).clear(holder.getImageView(R.id.iconImage));
                    holder.setImageResource(R.id.iconImage, R.mipmap.logo_right_product);
                    holder.getView(R.id.cardBgIv).setBackgroundResource(R.mipmap.image_right_product_card_def);
                }

                // Builds the location line. An empty city gives the all-cities label. City "A"
                // with no community gives "A" plus the all-projects label. "A", "B" and area "C"
                // give "A·B·C". With "A" and "B" but no area, the all-areas label is joined
                // straight after "B".
                holder.setText(R.id.localName, TextUtils.isEmpty(item.cityName) ? "全部城市通用" : item.cityName.concat(TextUtils.isEmpty(item.communityName) ? "全部项目通用" : "·".concat(item.communityName.concat(TextUtils.isEmpty(item.areaName) ? "全部园区" : "·".concat(item.areaName)))));

                // The list price and the selling price are compared as doubles. When they are
                // equal, the struck-through price and the discount tag are hidden and only the
                // selling price is shown.
                if (item.price.doubleValue() == item.sellPrice.doubleValue()) {//如果没有优惠价
                    holder.getView(R.id.iconTehui).setVisibility(View.GONE);
                    holder.getView(R.id.price).setVisibility(View.GONE);
                    holder.setTagText(R.id.sellPrice, df.format(item.sellPrice));
                } else {
                    holder.setTagStrikeText(R.id.price, df.format(item.price));
                    holder.setTagText(R.id.sellPrice, df.format(item.sellPrice));
                    holder.getView(R.id.iconTehui).setVisibility(View.VISIBLE);
                }
            }
        };
        listView.setAdapter(mAdapter);
        // Pull-to-refresh resets the marker and reloads from the first page. Load-more sends the
        // current marker to fetch the next page.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter responseQuickAdapter, View view, int position) {
                // Opens the detail screen for the model at the clicked position in the adapter's
                // current data.
                RightProductDetailActivity.getInstance(RightProductsActivity.this, mAdapter.getData().get(position));
            }
        });
        selectCity = (City) getIntent().getSerializableExtra("city");
        selectCommunity = (Community) getIntent().getSerializableExtra("community");
        if (selectCity != null) cityText.setText(selectCity.name);
        if (selectCommunity != null) communityText.setText(selectCommunity.name);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The filter must exist before any refreshData call, because refreshData writes into it.
        mFilter = new Filter();
        refreshData();
        mPresenter.cascadedCommunities();
    }

    /**
     * Clearing the marker makes onFindRightProduct replace the list instead of appending to it.
     * The filter takes whichever city and community are selected at that moment, or empty names
     * when nothing is selected.
     */
    private void refreshData() {
        marker = "";
        mFilter.cityName = selectCity == null ? "" : selectCity.name;
        mFilter.communityName = selectCommunity == null ? "" : selectCommunity.name;
        loadData();
    }

    private void loadData() {
        // areaName is never set here, and a default Gson leaves null fields out of the JSON.
        mPresenter.findRightProduct(new Gson().toJson(mFilter), marker, limit);
    }

    /**
     * This screen only calls findRightProduct and cascadedCommunities, so the remaining view
     * callbacks do nothing here.
     */
    @Override
    public void onFindUserRightProduct(RightUserCenterProductModel model) {

    }

    @Override
    public void onFindRightProduct(ListResp<RightProductModel> model) {
        // The marker is checked before it is overwritten below. An empty marker means this
        // response answers a refresh.
        if (TextUtils.isEmpty(marker)) {
            mAdapter.setNewData(model.list);
            refreshLayout.finishRefresh();
        } else {
            mAdapter.addData(model.list);
            refreshLayout.finishLoadMore();
        }
        // hasMore turns load-more on or off both in the refresh layout and in the adapter.
        refreshLayout.setEnableLoadMore(model.hasMore);
        mAdapter.setEnableLoadMore(this, listView, model.hasMore);
        marker = model.marker;
    }

    @Override
    public void onFindRightProductDetail(RightProductModel model) {

    }

    @Override
    public void onSaveRightProductOrder(RightProductSaveOrderModel model) {

    }

    @Override
    public void onFastPayVcodeRightProduct(long expireTime) {

    }

    @Override
    public void onFastPayRightProduct() {

    }

    @Override
    public void onFindUserRightProductDetail(List<RightUserProductDetailModel> model) {

    }

    @Override
    public void onFindUserRightProductOrders(ListResp<RightProductOrderModel> model) {

    }

    @Override
    public void onError(int code, String errorMsg) {
        if (TextUtils.isEmpty(marker)) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCommunity(List<CommunitiesInfo> list) {
        mCommunitiesInfo = list;
        communityMap = new HashMap<>();
        // If two entries share a city code, the later entry replaces the earlier one in the map.
        for (CommunitiesInfo communitiesInfo : mCommunitiesInfo) {
            communityMap.put(communitiesInfo.city.code, communitiesInfo.communities);
        }
    }

    @Override
    public void onOrderList(boolean isLast, String marker, List<RightProductOrderModel> model) {

    }

    @Override
    public void onOrderDetail(RightProductOrderDetailModel model) {

    }

    @Override
    public void onUserRightProductDetail(List<RightUserProductDetailModel> model) {

    }

    @Override
    public void closeOrder() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without RESULT_OK, only the superclass handles the result, and the list is not reloaded.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Request 101 carries a city, 102 a community, and 103 both. Any other code with RESULT_OK
        // still reloads the list with the current selection.
        switch (requestCode) {
            case 101:
                selectCity = (City) data.getSerializableExtra("city");
                cityText.setText(selectCity.name);
                break;
            case 102:
                selectCommunity = (Community) data.getSerializableExtra("community");
                communityText.setText(selectCommunity.name);
                break;
            case 103:
                selectCity = (City) data.getSerializableExtra("city");
                cityText.setText(selectCity.name);
                selectCommunity = (Community) data.getSerializableExtra("community");
                communityText.setText(selectCommunity.name);
                break;
        }
        // Reloads from the first page so the list matches the new selection.
        refreshData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.buildings_city_tv, R.id.buildings_project_tv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.buildings_city_tv:
                // Nothing opens until the community tree has arrived through onCommunity.
                if (mCommunitiesInfo != null) {
                    LocationSelectActivity.getCitySelectInstance(this, mCommunitiesInfo);
                }
                break;
            case R.id.buildings_project_tv:
                if (mCommunitiesInfo != null) {
                    // With no city chosen, a combined city-and-community picker opens. Otherwise
                    // the picker gets only the communities stored under the chosen city's code.
                    if (selectCity == null) {
                        LocationSelectActivity.getCityCommunitySelectInstance(this, mCommunitiesInfo);
                    } else {
                        LocationSelectActivity.getCommunitySelectInstance(this, communityMap.get(selectCity.code));
                    }
                }
                break;
        }
    }

    /**
     * Request body for the product query. Gson turns its fields into the JSON string passed to
     * findRightProduct.
     */
    class Filter implements Serializable {
        public String cityName;
        public String communityName;
        public String areaName;
    }
}
