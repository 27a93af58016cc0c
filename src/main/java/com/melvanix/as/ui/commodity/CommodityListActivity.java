/*
 * Shows one commodity type's products as a paged list with pull-to-refresh, taking the type id
 * from the launch Intent. initView reads the type and wires the adapter and the refresh listener.
 * loadData asks CommodityPresenter for the first page, and the presenter answers through
 * onCommodityList or onError. Paging state is held in marker: each response supplies the marker
 * for the next request, and a refresh clears it to start again. Whether the swipe spinner is
 * showing decides if a page replaces or extends the list, and which indicator a failure stops; the
 * other CommodityView callbacks have empty bodies.
 */
package com.melvanix.as.ui.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.List;

public class CommodityListActivity extends BaseActivity<CommodityPresenter> implements CommodityView, OnLoadMoreListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_list;
    }

    /**
     * Builds the Intent that opens this screen; initView reads the same "commodityTypeId" extra
     * back, so both keys must stay identical.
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

    /**
     * commodityType is the type id as a string for the presenter; marker is the paging cursor,
     * null meaning "first page".
     */
    private String commodityType, marker;
    private BaseLoadMoreAdapter mAdapter;
    private List<CommodityDetail> data;
    /**
     * Page size passed with every list request.
     */
    private final int limit = 10;

    @Override
    protected void initView() {
        setTitleText("商品列表");
        // A missing extra falls back to 0, so the request is sent with type "0".
        commodityType = String.valueOf(getIntent().getIntExtra("commodityTypeId", 0));
        initAdapter();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        // Clearing marker before fetching makes the request start from the first page;
        // onCommodityList then sees the spinner active and replaces the list instead of appending.
        refreshLayout.setOnRefreshListener(() -> {
            marker = null;
            getData();
        });
        commodityList.setLayoutManager(new LinearLayoutManager(this));
        commodityList.setAdapter(mAdapter);
    }

    @OnClick({})
    void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void initAdapter() {
        data = new ArrayList<>();
        mAdapter = new BaseLoadMoreAdapter<CommodityDetail, BaseViewHolder>(R.layout.item_commodity) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, CommodityDetail bean) {
                ImageView commodityImage = baseViewHolder.getView(R.id.commodityImage);
                // Loads the item image with corner radius 5, using default_banner both while
                // loading and on failure.
                ImageLoaderFactory.createDefault().displayRoundedCorners(CommodityListActivity.this, commodityImage,
                        bean.commodityImageList, 5, R.mipmap.default_banner, R.mipmap.default_banner);
                View zt = baseViewHolder.getView(R.id.ztIcon);
                View wl = baseViewHolder.getView(R.id.wlIcon);
                View xg = baseViewHolder.getView(R.id.commodityRestrictionType);
                // Type 1 shows the restriction badge; any other value hides it, which also resets
                // a recycled row that previously showed it.
                if (bean.commodityRestrictionType == 1) {
                    xg.setVisibility(View.VISIBLE);
                } else {
                    xg.setVisibility(View.GONE);
                }
                // Distribution type 1 shows only ztIcon, 2 shows only wlIcon, and 3 shows both;
                // any other value leaves both views as the recycled holder last had them.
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
        // The clicked row's CommodityDetail is taken from the adapter's own data, by position, and
        // handed to the detail screen.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(CommodityDetailActivity.getLaunchIntent(CommodityListActivity.this,
                        (CommodityDetail) mAdapter.getData().get(position))));
        // Registers this activity as the load-more listener, so reaching the list end calls
        // onLoadMore.
        mAdapter.setDefaultLoadMore(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        getData();
    }

    /**
     * Sends the current type and marker, so the same call fetches the first page after a refresh
     * and the next page after a load-more.
     */
    private void getData() {
        mPresenter.getCommodityListByType(commodityType, marker, limit);
    }

    @Override
    protected CommodityPresenter createPresenter() {
        return new CommodityPresenter(this);
    }

    /**
     * The spinner state tells a refresh apart from a load-more: for example, after a pull the
     * spinner is on, so the page replaces the list; when the end of the list is reached it is off,
     * so the page is appended.
     */
    @Override
    public void onCommodityList(CommodityList data) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            mAdapter.setNewData(data.list);
        } else {
            mAdapter.addData(data.list);
        }
        // Keeps the server's cursor for the next onLoadMore request.
        marker = data.marker;
        // Turns load-more on or off from the response's hasMore flag, so scrolling stops asking
        // once the server reports no more pages.
        mAdapter.setEnableLoadMore(CommodityListActivity.this, commodityList, data.hasMore);
    }

    @Override
    public void onCommodityTypeList(List<CommodityType> data) {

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
     * Shows the message, then stops whichever request was running: the refresh spinner if it is
     * showing, otherwise the load-more footer is set to failed.
     */
    @Override
    public void onError(int errorCode, String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Fetches the next page with the marker kept from the previous response.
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
