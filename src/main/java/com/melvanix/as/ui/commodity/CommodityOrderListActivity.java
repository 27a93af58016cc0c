/*
 * Shows the user's commodity orders as a paged list that can be filtered by order status,
 * refreshed by pulling down and extended by scrolling to the end. Every load goes through the
 * presenter's commodityOrderList with three values: the current status filter, a paging marker and
 * a page size of ten. The answer arrives in onCommodityOrderList, which replaces the rows when the
 * marker was empty and appends them otherwise, then stores the marker the server returned for the
 * next page. The filter and the marker are shared state, and every action that starts a fresh list
 * clears the marker before calling the presenter so that the reply is taken as a first page.
 * Tapping a row opens that order, a successful return reloads the list from the start, and
 * failures arrive in onError.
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
import com.melvanix.as.utils.Utils;
import com.melvanix.as.widget.OrderTextView;
import com.melvanix.as.widget.SpaceItemDecoration;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.utils.image.ImageLoaderFactory;

import java.math.BigDecimal;
import java.util.List;

/**
 * Acts as the presenter's view and as the adapter's load-more listener. Of the view callbacks,
 * only the order list and error ones do any work here.
 */
public class CommodityOrderListActivity extends BaseActivity<CommodityPresenter> implements CommodityView, OnLoadMoreListener {

    @BindView(R.id.orderType0)
    TextView orderType0;
    @BindView(R.id.orderLine0)
    View orderLine0;
    @BindView(R.id.orderType1)
    TextView orderType1;
    @BindView(R.id.orderLine1)
    View orderLine1;
    @BindView(R.id.orderType2)
    TextView orderType2;
    @BindView(R.id.orderLine2)
    View orderLine2;
    @BindView(R.id.orderType3)
    TextView orderType3;
    @BindView(R.id.orderLine3)
    View orderLine3;
    @BindView(R.id.orderType4)
    TextView orderType4;
    @BindView(R.id.orderLine4)
    View orderLine4;
    @BindView(R.id.orderType5)
    TextView orderType5;
    @BindView(R.id.orderLine5)
    View orderLine5;
    @BindView(R.id.orderType6)
    TextView orderType6;
    @BindView(R.id.orderLine6)
    View orderLine6;
    @BindView(R.id.orderType7)
    TextView orderType7;
    @BindView(R.id.orderLine7)
    View orderLine7;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.commodityOrderList)
    RecyclerView commodityOrderList;
    @BindView(R.id.typeSelectLayout)
    LinearLayout typeSelectLayout;
    /**
     * Adapter for the order rows, assigned in initView.
     */
    private BaseLoadMoreAdapter<CommodityOrderDetail, BaseViewHolder> mAdapter;
    /**
     * Page size sent with every list request.
     */
    private int limit = 10;
    /**
     * Status filter sent to the server. It is null until a tab is picked, empty for all orders, or
     * one of the codes "1" to "7" set in setTypeSelect.
     */
    private String orderStatus;
    /**
     * Paging cursor. An empty or null value asks for the first page; otherwise it holds the value
     * the last reply returned and asks for the page after it.
     */
    private String marker;
    @BindView(R.id.selectType)
    TextView selectType;

    /**
     * Builds a plain intent with no extras, so the screen always opens without a status filter.
     */
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, CommodityOrderListActivity.class);
        return intent;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_order_list;
    }

    @Override
    protected void initView() {
        setTitleText("订单列表");
        commodityOrderList.setLayoutManager(new LinearLayoutManager(this));
        commodityOrderList.addItemDecoration(new SpaceItemDecoration(10));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        // Pulling down restarts paging. Clearing the marker first makes onCommodityOrderList
        // replace the rows instead of appending the first page again after the old ones.
        refreshLayout.setOnRefreshListener(() -> {
            marker = "";
            mPresenter.commodityOrderList(orderStatus, marker, limit);
        });

        // Binds one order into a row. View holders are reused, so every field that some status
        // changes is set again for each row.
        mAdapter = new BaseLoadMoreAdapter<CommodityOrderDetail, BaseViewHolder>(R.layout.item_commodity_order) {
            @Override
            protected void convert(BaseViewHolder helper, CommodityOrderDetail item) {

                ImageView imageView = helper.getView(R.id.commodityImage);
                helper.setText(R.id.commodityName, item.commodityName);
                helper.setText(R.id.commodityPrice, Utils.priceText(item.commodityPrice));
                helper.setText(R.id.commoditySpecification, item.commoditySpecification);
                helper.setText(R.id.commodityPurchaseCount, "×" + item.commodityPurchaseCount);
                ((OrderTextView) helper.getView(R.id.orderTotalPrice)).setValueText(Utils.priceText(item.orderTotalPrice));
                ((OrderTextView) helper.getView(R.id.payChunya)).setValueText(Utils.priceText(item.walletPaymentAmount));
                // A bank amount of exactly zero is shown as a fixed 0.00 string instead of going
                // through priceText.
                if (item.bankCardPaymentAmount == 0) {
                    ((OrderTextView) helper.getView(R.id.payBank)).setValueText("0.00");
                } else {
                    ((OrderTextView) helper.getView(R.id.payBank)).setValueText(Utils.priceText(item.bankCardPaymentAmount));
                }
                ImageLoaderFactory.createDefault().displayRoundedCorners(CommodityOrderListActivity.this, imageView, item.commodityImageList, 5, R.mipmap.default_banner, R.mipmap.default_banner);

                helper.setText(R.id.orderNumber, String.format("订单编号：%s", item.orderNumber));
                // Both payment rows are made visible before the switch because a reused row may
                // come from a cancelled order, whose case hides them. Without this reset, a later
                // order in that row would show with its payment rows missing.
                helper.getView(R.id.payBank).setVisibility(View.VISIBLE);
                helper.getView(R.id.payChunya).setVisibility(View.VISIBLE);
                switch (item.orderStatus) {
                    case 1:
                        helper.setText(R.id.orderStatus, "待付款");
                        ((OrderTextView) helper.getView(R.id.payBank)).setValueText(Utils.priceText(BigDecimal.valueOf(item.orderTotalPrice).subtract(BigDecimal.valueOf(item.walletPaymentAmount)).doubleValue()));
                        break;
                    case 2:
                        helper.setText(R.id.orderStatus, "待发货");
                        break;
                    case 3:
                        helper.setText(R.id.orderStatus, "待收货");
                        break;
                    case 4:
                        helper.setText(R.id.orderStatus, "备货中");
                        break;
                    case 5:
                        helper.setText(R.id.orderStatus, "待取货");
                        break;
                    case 6:
                        helper.setText(R.id.orderStatus, "已完成");
                        break;
                    case 7:
                        helper.setText(R.id.orderStatus, "已取消");
                        // A cancelled order hides both payment rows, which the reset above brings
                        // back for the next row bound here.
                        helper.getView(R.id.payBank).setVisibility(View.GONE);
                        helper.getView(R.id.payChunya).setVisibility(View.GONE);
                        break;
                }
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data list, so the row opened is the one
            // shown at that spot when tapped.
            CommodityOrderDetail item = mAdapter.getData().get(position);
            // Opens the order with its id and AFTER_ORDER passed on. The result comes back under request
            // code 1001.
            Intent intent = CommodityPayOrderActivity.getLaunchIntent(this, String.valueOf(item.orderId), CommodityPayOrderActivity.AFTER_ORDER);
            startActivityForResult(intent, 1001);

        });
        // Registers this activity as the load-more listener, so reaching the end of the list calls
        // onLoadMore.
        mAdapter.setDefaultLoadMore(this);
        commodityOrderList.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any successful result reloads the first page with the current filter, whatever the
        // request code. A cancelled return leaves the list as it was.
        if (resultCode == RESULT_OK) {
            marker = "";
            mPresenter.commodityOrderList(orderStatus, marker, limit);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the eight status tabs, the dropdown that opens the tab panel, and the panel's close
     * button.
     */
    @OnClick({R.id.selectType, R.id.orderType0, R.id.orderType1, R.id.orderType2, R.id.orderType3, R.id.orderType4, R.id.orderType5, R.id.orderType6, R.id.orderType7, R.id.closeTypeSelect})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.orderType0:
            case R.id.orderType1:
            case R.id.orderType2:
            case R.id.orderType3:
            case R.id.orderType4:
            case R.id.orderType5:
            case R.id.orderType6:
            case R.id.orderType7:
                // Picking a tab applies the filter first, then closes the panel and turns the
                // arrow back down.
                setTypeSelect(view.getId());
                typeSelectLayout.setVisibility(View.GONE);
                selectType.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_black_down), null);
                break;
            case R.id.selectType:
                // The dropdown toggles the panel, with the arrow pointing up while it is open and
                // down once it is closed.
                if (typeSelectLayout.getVisibility() == View.GONE) {
                    typeSelectLayout.setVisibility(View.VISIBLE);
                    selectType.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_black_up), null);
                } else {
                    typeSelectLayout.setVisibility(View.GONE);
                    selectType.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_black_down), null);
                }

                break;
            case R.id.closeTypeSelect:
                typeSelectLayout.setVisibility(View.GONE);
                selectType.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_black_down), null);

                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Resets all eight tabs and underlines to the unselected colours, then highlights the one for
     * viewId and puts its label on the dropdown. It reloads from the first page only when the
     * status actually changes, so tapping the active tab again sends no request.
     */
    private void setTypeSelect(int viewId) {
        orderType0.setTextColor(getResources().getColor(R.color.c_333333));
        orderType1.setTextColor(getResources().getColor(R.color.c_333333));
        orderType2.setTextColor(getResources().getColor(R.color.c_333333));
        orderType3.setTextColor(getResources().getColor(R.color.c_333333));
        orderType4.setTextColor(getResources().getColor(R.color.c_333333));
        orderType5.setTextColor(getResources().getColor(R.color.c_333333));
        orderType6.setTextColor(getResources().getColor(R.color.c_333333));
        orderType7.setTextColor(getResources().getColor(R.color.c_333333));

        orderLine0.setBackgroundColor(getResources().getColor(R.color.c_efefef));
        orderLine1.setBackgroundColor(getResources().getColor(R.color.c_efefef));
        orderLine2.setBackgroundColor(getResources().getColor(R.color.c_efefef));
        orderLine3.setBackgroundColor(getResources().getColor(R.color.c_efefef));
        orderLine4.setBackgroundColor(getResources().getColor(R.color.c_efefef));
        orderLine5.setBackgroundColor(getResources().getColor(R.color.c_efefef));
        orderLine6.setBackgroundColor(getResources().getColor(R.color.c_efefef));
        orderLine7.setBackgroundColor(getResources().getColor(R.color.c_efefef));
        switch (viewId) {
            case R.id.orderType0:
                selectType.setText("全部订单");
                orderType0.setTextColor(getResources().getColor(R.color.theme_color));
                orderLine0.setBackgroundColor(getResources().getColor(R.color.theme_color));
                // orderStatus starts as null, and "".equals(null) is false. So choosing all orders
                // on first use still sends one request, now with an empty status instead of null.
                if (!"".equals(orderStatus)) {
                    marker = "";
                    orderStatus = "";
                    // The marker is cleared before the request so that the reply replaces the rows
                    // of the previous filter instead of being appended to them.
                    mPresenter.commodityOrderList(orderStatus, marker, limit);
                }

                break;
            case R.id.orderType1:
                selectType.setText("待付款");
                orderType1.setTextColor(getResources().getColor(R.color.theme_color));
                orderLine1.setBackgroundColor(getResources().getColor(R.color.theme_color));
                if (!"1".equals(orderStatus)) {
                    marker = "";
                    orderStatus = "1";
                    mPresenter.commodityOrderList(orderStatus, marker, limit);
                }
                break;
            case R.id.orderType2:
                selectType.setText("待发货");
                orderType2.setTextColor(getResources().getColor(R.color.theme_color));
                orderLine2.setBackgroundColor(getResources().getColor(R.color.theme_color));
                if (!"2".equals(orderStatus)) {
                    marker = "";
                    orderStatus = "2";
                    mPresenter.commodityOrderList(orderStatus, marker, limit);
                }
                break;

            // Tab positions and status codes don't line up one to one. The fourth tab sends status
            // 4 and the fifth sends status 3, which matches the labels the adapter shows for those
            // codes.
            case R.id.orderType3:
                selectType.setText("备货中");
                orderType3.setTextColor(getResources().getColor(R.color.theme_color));
                orderLine3.setBackgroundColor(getResources().getColor(R.color.theme_color));
                if (!"4".equals(orderStatus)) {
                    marker = "";
                    orderStatus = "4";
                    mPresenter.commodityOrderList(orderStatus, marker, limit);
                }
                break;
            case R.id.orderType4:
                selectType.setText("待收货");
                orderType4.setTextColor(getResources().getColor(R.color.theme_color));
                orderLine4.setBackgroundColor(getResources().getColor(R.color.theme_color));
                if (!"3".equals(orderStatus)) {
                    marker = "";
                    orderStatus = "3";
                    mPresenter.commodityOrderList(orderStatus, marker, limit);
                }
                break;
            case R.id.orderType5:
                selectType.setText("待取货");
                orderType5.setTextColor(getResources().getColor(R.color.theme_color));
                orderLine5.setBackgroundColor(getResources().getColor(R.color.theme_color));
                if (!"5".equals(orderStatus)) {
                    marker = "";
                    orderStatus = "5";
                    mPresenter.commodityOrderList(orderStatus, marker, limit);
                }
                break;
            case R.id.orderType6:
                selectType.setText("已完成");
                orderType6.setTextColor(getResources().getColor(R.color.theme_color));
                orderLine6.setBackgroundColor(getResources().getColor(R.color.theme_color));
                if (!"6".equals(orderStatus)) {
                    marker = "";
                    orderStatus = "6";
                    mPresenter.commodityOrderList(orderStatus, marker, limit);
                }
                break;
            case R.id.orderType7:
                selectType.setText("已取消");
                orderType7.setTextColor(getResources().getColor(R.color.theme_color));
                orderLine7.setBackgroundColor(getResources().getColor(R.color.theme_color));
                if (!"7".equals(orderStatus)) {
                    marker = "";
                    orderStatus = "7";
                    mPresenter.commodityOrderList(orderStatus, marker, limit);
                }
                break;
        }
    }

    @Override
    protected CommodityPresenter createPresenter() {
        return new CommodityPresenter(this);
    }

    @Override
    protected void loadData(Bundle bundle) {
        mPresenter.commodityOrderList(orderStatus, marker, limit);
    }

    @Override
    public void onLoadMore() {
        mPresenter.commodityOrderList(orderStatus, marker, limit);
    }

    @Override
    public void onCommodityOrderList(CommodityOrderList data) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (TextUtils.isEmpty(marker)) {
            mAdapter.setNewData(data.list);
        } else {
            mAdapter.addData(data.list);
        }
        marker = data.marker;
        // The reply's hasMore flag decides whether the adapter keeps offering to load more when
        // the user reaches the end.
        mAdapter.setEnableLoadMore(this, commodityOrderList, data.hasMore);
    }

    /**
     * The presenter's view interface carries callbacks for other commodity screens as well. This
     * screen has nothing to do for them, so these are left empty.
     */
    @Override
    public void onCommodityList(CommodityList data) {

    }

    @Override
    public void onCommodityTypeList(List<CommodityType> data) {

    }

    @Override
    public void onCommodityDetail(CommodityDetail data) {

    }

    @Override
    public void onCommodityOrderDetail(CommodityOrderDetail data) {

    }

    @Override
    public void onAddressSelectList(List<AddressSelectItemModel> response) {

    }

    @Override
    public void onPayZeroOrder() {

    }

    @Override
    public void onCommodityOrderMaking(String data) {

    }

    @Override
    public void onUserAddresList(CommodityUserAddressList list) {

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
    public void onUserWallet(UserWalletModel data) {

    }

    @Override
    public void onPickupPoints(PickupPointsList data) {

    }

    @Override
    public void onError(int requestCode, String msg) {
        // Errors are shown as a toast, and the list keeps its current rows.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        // The refresh spinner is stopped on failure too, so a failed pull-down does not keep
        // spinning.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A failed next-page request is reported to the load-more module, so its footer leaves the
        // loading state instead of waiting for a reply that will not come.
        if (mAdapter.getLoadMoreModule().isLoading()) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
