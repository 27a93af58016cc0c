/*
 * Product list with a type filter: a paged, pull-to-refresh RecyclerView plus a dropdown panel of
 * commodity types. getData asks CommodityPresenter for one page of products in the selected type
 * and also for the type list. The presenter reports back through onCommodityList,
 * onCommodityTypeList or onError. commodityType and marker are shared between the list, the type
 * panel and paging. An empty marker means the next result replaces the list, and a non-empty one
 * means it is appended. Choosing a different type resets marker and fetches that type's first
 * page. The remaining CommodityView callbacks have empty bodies.
 */
package com.melvanix.as.ui.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import com.melvanix.as.ui.adapter.BaseLoadMoreAdapter;
import com.melvanix.as.ui.presenter.CommodityPresenter;
import com.melvanix.as.ui.view.CommodityView;
import com.melvanix.as.utils.Utils;
import com.melvanix.as.widget.MyDividerItemDecoration;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.List;

public class CommodityListFragment extends BaseFragment<CommodityPresenter> implements CommodityView, OnLoadMoreListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity_list;
    }

    @Override
    public void onResume() {
        isExecuteSetBar = false;
        super.onResume();
    }

    /**
     * Returns an Intent for CommodityListActivity carrying the "commodityTypeId" extra; this
     * fragment does not read that extra itself.
     */
    public static Intent getLaunchIntent(Context context, int commodityTypeId) {
        Intent intent = new Intent(context, CommodityListActivity.class);
        intent.putExtra("commodityTypeId", commodityTypeId);
        return intent;
    }


    @BindView(R.id.commodityList)
    RecyclerView commodityList;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.selectType)
    TextView selectType;

    @BindView(R.id.commodityTypeLayout)
    FrameLayout commodityTypeLayout;

    @BindView(R.id.commodityTypeList)
    RecyclerView commodityTypeList;

    /**
     * commodityType starts as "", the same id onCommodityTypeList gives the "all" entry, so that
     * entry is highlighted at first; marker starts null, which TextUtils.isEmpty treats like "".
     */
    private String commodityType = "", marker;
    private BaseLoadMoreAdapter mAdapter;
    private List<CommodityDetail> data;
    private final int limit = 10;

    /**
     * selectType toggles the type panel and flips its arrow between up and down; closeTypeSelect
     * always hides the panel and restores the down arrow.
     */
    @OnClick({R.id.selectType, R.id.closeTypeSelect})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectType:
                // The panel's current visibility picks the direction of the toggle, so the arrow
                // always matches the panel state after a tap.
                if (commodityTypeLayout.getVisibility() == View.VISIBLE) {
                    commodityTypeLayout.setVisibility(View.GONE);
                    selectType.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.mipmap.icon_black_down), null);
                } else {
                    commodityTypeLayout.setVisibility(View.VISIBLE);
                    selectType.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.mipmap.icon_black_up), null);
                }
                break;
            case R.id.closeTypeSelect:
                commodityTypeLayout.setVisibility(View.GONE);
                selectType.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.icon_black_down), null);
                break;
        }
    }


    private void initAdapter() {
        data = new ArrayList<>();
        mAdapter = new BaseLoadMoreAdapter<CommodityDetail, BaseViewHolder>(R.layout.item_commodity) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, CommodityDetail bean) {
                ImageView commodityImage = baseViewHolder.getView(R.id.commodityImage);
                ImageLoaderFactory.createDefault().displayRoundedCorners(getActivity(), commodityImage,
                        bean.commodityImageList, 5, R.mipmap.default_banner, R.mipmap.default_banner);
                View zt = baseViewHolder.getView(R.id.ztIcon);
                View wl = baseViewHolder.getView(R.id.wlIcon);
                // The price text is formatted by Utils.priceText from the raw commodityPrice.
                baseViewHolder.setText(R.id.commodityPrice, Utils.priceText(bean.commodityPrice));
                View xg = baseViewHolder.getView(R.id.commodityRestrictionType);
                // Restriction type 1 shows the badge, and every other value hides it, resetting
                // recycled rows.
                if(bean.commodityRestrictionType == 1){
                    xg.setVisibility(View.VISIBLE);
                }else {
                    xg.setVisibility(View.GONE);
                }
                // Distribution type 1 shows only ztIcon, 2 only wlIcon, and 3 both; other values
                // leave the recycled views unchanged.
                switch (bean.commodityDistributionType) {
                    case 1:
                        zt.setVisibility(View.VISIBLE);
                        wl.setVisibility(View.GONE);
                        break;
                    case 2:
                        zt.setVisibility(View.GONE);
                        wl.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        zt.setVisibility(View.VISIBLE);
                        wl.setVisibility(View.VISIBLE);
                        break;
                }
                baseViewHolder.setText(R.id.commodityName, bean.commodityName);
                baseViewHolder.setText(R.id.commoditySpecification, bean.commoditySpecification);
                if(bean.commodityRestrictionType == 1){
                    baseViewHolder.getView(R.id.commodityRestrictionType).setVisibility(View.VISIBLE);
                }else {
                    baseViewHolder.getView(R.id.commodityRestrictionType).setVisibility(View.GONE);
                }
            }
        };
        // Opens the detail screen for the tapped row's CommodityDetail, read from the adapter's
        // data by position.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(CommodityDetailActivity.getLaunchIntent(getActivity(),
                        (CommodityDetail) mAdapter.getData().get(position))));
        // Makes this fragment the load-more listener, so reaching the list end triggers
        // onLoadMore.
        mAdapter.setDefaultLoadMore(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        getData();
    }

    /**
     * Each call fetches a page of products for the current type and marker and also requests the
     * type list again. As a result, a refresh or a load-more also leads to onCommodityTypeList
     * running again.
     */
    private void getData() {
        mPresenter.getCommodityListByType(commodityType, marker, limit);
        mPresenter.getCommodityType();
    }

    @Override
    protected CommodityPresenter createPresenter() {
        return new CommodityPresenter(this);
    }

    @Override
    protected void initView(View contentView) {
        initAdapter();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        // Setting marker to "" makes onCommodityList replace the list with the first page.
        refreshLayout.setOnRefreshListener(() -> {
            marker = "";
            getData();
        });
        commodityList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a vertical divider between items using the divider drawable.
        MyDividerItemDecoration divider = new MyDividerItemDecoration(getViewContext(), LinearLayoutManager.VERTICAL, false);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider, null));
        commodityList.addItemDecoration(divider);
        commodityList.setAdapter(mAdapter);
    }

    /**
     * Replace-or-append is chosen from marker, not from the spinner. For example, the first load
     * has marker null, so the list is replaced. After that, marker holds the server value, so
     * onLoadMore appends. Picking a type resets marker to "", so the list is replaced again.
     */
    @Override
    public void onCommodityList(CommodityList data) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // This check must run before marker is overwritten below, because it looks at the cursor
        // that was sent with this request.
        if (TextUtils.isEmpty(marker)) {
            mAdapter.setNewData(data.list);
        } else {
            mAdapter.addData(data.list);
        }
        // Stores the cursor for the next page request; a later empty value from the server would
        // make the next page replace the list.
        marker = data.marker;
        // Enables or disables load-more from hasMore.
        mAdapter.setEnableLoadMore(getActivity(), commodityList, data.hasMore);
    }

    /**
     * Rebuilds the type panel on every call: it adds an "all" entry, creates a new adapter that
     * highlights the selected type, and attaches that adapter to commodityTypeList.
     */
    @Override
    public void onCommodityTypeList(List<CommodityType> data) {
        // The synthetic entry has id "", so choosing it sends an empty type to the presenter and
        // matches the initial commodityType.
        CommodityType defaultType = new CommodityType();
        defaultType.commodityTypeId = "";
        defaultType.commodityTypeName = "全部分类";
        // Inserts at index 0 of the list passed in, so the list type must support add; the "all"
        // entry then always appears first.
        data.add(0, defaultType);
        BaseQuickAdapter adapter = new BaseQuickAdapter<CommodityType, BaseViewHolder>(R.layout.item_commodity_type) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, CommodityType bean) {
                baseViewHolder.setText(R.id.typeName, bean.commodityTypeName);
                // Compares ids as strings: the matching row gets the theme colour for its text and
                // underline, and other rows get the neutral colours.
                if (commodityType.equals(bean.commodityTypeId)) {
                    baseViewHolder.setTextColor(R.id.typeName, getResources().getColor(R.color.theme_color));
                    baseViewHolder.setBackgroundResource(R.id.itemLine, R.color.theme_color);
                } else {
                    baseViewHolder.setTextColor(R.id.typeName, getResources().getColor(R.color.c_333333));
                    baseViewHolder.setBackgroundResource(R.id.itemLine, R.color.c_efefef);
                }
            }
        };
        // A tap on a type collapses the panel and resets the arrow whether or not the selection
        // changed.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            CommodityType bean = (CommodityType) baseQuickAdapter.getData().get(position);
            // Re-selecting the current type does nothing else, so no duplicate request is made.
            if (!commodityType.equals(bean.commodityTypeId)) {
                selectType.setText(bean.commodityTypeName);
                commodityType = bean.commodityTypeId;
                // Clearing marker before the request makes the result replace the old type's items
                // instead of being appended to them.
                marker = "";
                mPresenter.getCommodityListByType(commodityType, marker, limit);
                // Redraws the rows so the highlight moves to the newly selected type.
                baseQuickAdapter.notifyDataSetChanged();
            }
            commodityTypeLayout.setVisibility(View.GONE);
            selectType.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.mipmap.icon_black_down), null);
        });
        commodityTypeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        commodityTypeList.setAdapter(adapter);
        // Data is set after the adapter is attached to the RecyclerView, so the rows appear as
        // soon as setNewData runs.
        adapter.setNewData(data);
    }

    @Override
    public void onCommodityDetail(CommodityDetail data) {

    }

    @Override
    public void onCommodityOrderList(CommodityOrderList data) {

    }

    @Override
    public void onCommodityOrderDetail(CommodityOrderDetail data) {

    }

    @Override
    public void onCommodityOrderMaking(String data) {

    }

    @Override
    public void onUserAddresList(CommodityUserAddressList data) {

    }

    @Override
    public void onUserSaveAddress() {

    }

    @Override
    public void onUserAddressDefault(CommodityUserAddress data) {

    }

    @Override
    public void onUserAddressDelete() {

    }

    @Override
    public void onPaySMS(MerorderInfo mMerorderInfo) {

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
    public void onUserWallet(UserWalletModel data) {

    }

    @Override
    public void onPickupPoints(PickupPointsList data) {

    }

    /**
     * The spinner is stopped every time, and the load-more footer is marked failed only if a
     * load-more was in progress, so a refresh failure leaves the footer as it was.
     */
    @Override
    public void onError(int errorCode, String msg) {
        refreshLayout.setRefreshing(false);
        if (mAdapter.getLoadMoreModule().isLoading()) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
        // Uses the application context from the hosting activity to show the toast.
        Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Requests the next page with the stored marker and, through getData, the type list again.
     */
    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onAddressSelectList(List<AddressSelectItemModel> result) {

    }

    @Override
    public void onPayZeroOrder() {

    }
}
