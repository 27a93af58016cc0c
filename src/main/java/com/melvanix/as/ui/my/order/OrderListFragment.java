/*
 * Shows one order-status tab as a paged, pull-to-refresh list of orders fetched through
 * OrderPresenter. The status given to getInstance is read back in onAttach and sent with a paging
 * marker on every request. firstResume and onRefresh reset paging and load from the start, while
 * onLoadMore schedules the next request after a short delay. onOrderList merges each response into
 * the adapter, keeps the marker for the next page, and shows either an end-of-list footer or an
 * empty view. Error callbacks stop the spinner and mark load-more as failed, and tapping a row
 * opens that order's screen.
 */
package com.melvanix.as.ui.my.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.melvanix.as.R;
import com.melvanix.as.entity.MerorderInfo;
import com.melvanix.as.entity.OrderDetail;
import com.melvanix.as.entity.OrderInfo;
import com.melvanix.as.entity.PageInfo;
import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.resp.OrderResp;
import com.melvanix.as.ui.adapter.OrderListAdapter;
import com.melvanix.as.ui.buildings.activity.OrderActivity;
import com.melvanix.as.ui.presenter.OrderPresenter;
import com.melvanix.as.ui.view.OrderView;
import com.melvanix.as.widget.MyDividerItemDecoration;
import com.melvanix.coremodule.base.MVP.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment<OrderPresenter> implements
        OrderView,
        SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener,
        OnItemClickListener {
    @BindView(R.id.order_list_srl)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.order_list_rv)
    RecyclerView recyclerView;

    private OrderListAdapter mAdapter;
    private BaseLoadMoreModule loadMoreModule;
    private View footerView;

    /**
     * Order status filter sent with every request; stays 0 unless the arguments carry one.
     */
    private int status = 0;
    /**
     * Paging cursor taken from the last response; empty asks for the start of the list, and it is
     * cleared again once the server reports no more pages.
     */
    private String marker = "";
    /**
     * Decides whether the next non-empty response replaces the list and hides the empty view
     * (first page) or is appended.
     */
    private PageInfo mPage = new PageInfo();

    /**
     * One shared instance, so onRefresh can cancel a pending delayed load-more by passing the same
     * object to removeCallbacks.
     */
    private final Runnable loadMoreTask = this::getOrders;

    /**
     * The status travels in the fragment arguments so it survives recreation; onAttach copies it
     * into the field.
     */
    public static OrderListFragment getInstance(int status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            status = args.getInt("status", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void initView(View view) {
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getViewContext()));
        MyDividerItemDecoration decoration = new MyDividerItemDecoration(getViewContext(), 1, false);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_order, null));
        recyclerView.addItemDecoration(decoration);

        mAdapter = new OrderListAdapter();
        mAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // Load-more starts automatically when one item is left before the end, and stays off while
        // the first page does not fill the screen.
        loadMoreModule = mAdapter.getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setOnLoadMoreListener(this);
            loadMoreModule.setAutoLoadMore(true);
            loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
            loadMoreModule.isLoading();
            loadMoreModule.setPreLoadNumber(1);
        }
    }

    @Override
    protected void loadData(Bundle bundle) {

    }

    @Override
    public void onResume() {
        isExecuteSetBar = false;
        super.onResume();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Adapter data holds OrderInfo items, so the clicked position indexes straight into it and
        // the order id goes to OrderActivity.
        OrderInfo info = (OrderInfo) adapter.getData().get(position);
        startActivity(OrderActivity.getLaunchIntent(getViewContext(), info.id));
    }

    @Override
    public void firstResume() {
        // Load-more stays off until a response says more pages exist; the spinner is turned on by
        // hand because no pull gesture started this load.
        loadMoreModule.setEnableLoadMore(false);
        refreshLayout.setRefreshing(true);
        mPage.reset();
        getOrders();
    }

    @Override
    public void onRefresh() {
        // Drops any delayed load-more, so a stale next-page request cannot land after the reset
        // and append to the fresh list.
        refreshLayout.removeCallbacks(loadMoreTask);
        // Clearing data, page and marker together makes the next response count as page one.
        mAdapter.replaceData(new ArrayList<>());
        loadMoreModule.setEnableLoadMore(false);
        mPage.reset();
        removeFooterView();
        marker = "";
        getOrders();
    }

    @Override
    public void onLoadMore() {
        // Any end-of-list footer comes off first; the next page is then requested 800 ms later
        // through loadMoreTask.
        removeFooterView();
        refreshLayout.postDelayed(loadMoreTask, 800);
    }

    private void getOrders() {
        // Each request carries the current status and marker; results arrive in onOrderList or an
        // error callback.
        mPresenter.orders(status, marker);
    }

    @Override
    public void onOrderList(OrderResp orderResp) {
        // Example: a first response with 10 items and hasMore true sets the data, keeps its marker
        // and enables load-more; a later one with hasMore false appends, clears the marker, adds
        // the footer and disables load-more. nextPage runs after every non-empty response so later
        // ones append.
        stopRefreshing();
        List<OrderInfo> data = orderResp.list;
        // A null or empty first page shows the "no orders" view.
        if (data != null && !data.isEmpty()) {
            if (mPage.isFirstPage()) {
                hideEmpty();
                mAdapter.setNewData(data);
            } else {
                mAdapter.addData(data);
            }
            loadMoreModule.loadMoreComplete();

            if (orderResp.hasMore) {
                marker = orderResp.marker;
            } else {
                marker = "";
                addFooterView();
            }
            loadMoreModule.setEnableLoadMore(orderResp.hasMore);
            mPage.nextPage();
        } else if (!mPage.isFirstPage()) {
            // An empty later page ends the list the same way as hasMore false.
            loadMoreModule.loadMoreComplete();
            marker = "";
            addFooterView();
            loadMoreModule.setEnableLoadMore(false);
        } else {
            showEmpty(1);
        }
    }

    @Override
    public void onOrderDetail(OrderDetail orderDetail) {

    }

    @Override
    public void onFastPayVcode(long cmd) {

    }

    @Override
    public void onFastPay(OrderDetail orderDetail) {

    }

    @Override
    public void onPayTimeOut() {

    }

    @Override
    public void onPayInfo(ProductDetails details) {

    }

    @Override
    public void onFastPayVcode(MerorderInfo merorderInfo) {

    }

    @Override
    public void onFastPay(Double aDouble) {

    }

    @Override
    public void showErrorMessage(String error) {
        super.showErrorMessage(error);
        stopRefreshing();
        // Marks load-more failed so the adapter shows its retry state instead of loading forever.
        loadMoreModule.loadMoreFail();
    }

    @Override
    public void showNetWorkError(int code) {
        stopRefreshing();
        loadMoreModule.loadMoreFail();
        // Network errors also set the list's empty view to the no-network variant.
        showEmpty(2);
    }

    /**
     * @description 关闭刷新
     */
    private void stopRefreshing(){
        if (refreshLayout != null && refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Type 1 builds the no-orders view and any other value the no-network view; a new view is
     * inflated on each call without attaching it to the list.
     */
    private View getErrorView(int type) {
        View errorView = getLayoutInflater().inflate(R.layout.layout_empty, recyclerView, false);
        TextView tvTip = errorView.findViewById(R.id.empty_tv);
        tvTip.setText(type == 1 ? "您还没有相关订单" : "暂无网络");
        tvTip.setCompoundDrawablesWithIntrinsicBounds(null, type == 1 ? ContextCompat.getDrawable(activity, R.mipmap.icon_no_data) : ContextCompat.getDrawable(activity, R.mipmap.icon_no_net), null, null);
        return errorView;
    }

    /**
     * Hides a visible empty container so an earlier empty or error view does not stay over real
     * data.
     */
    private void hideEmpty() {
        if (mAdapter != null) {
            FrameLayout container = mAdapter.getEmptyLayout();
            if (container != null && container.getVisibility() == View.VISIBLE) {
                container.setVisibility(View.GONE);
            }
        }
    }

    private void showEmpty(int type) {
        if (mAdapter != null) {
            View errorView = getErrorView(type);
            if (errorView != null) {
                mAdapter.setEmptyView(errorView);
            }
        }
    }

    private void addFooterView(){
        mAdapter.addFooterView(getFooterView(), 0);
    }

    private void removeFooterView(){
        mAdapter.removeFooterView(getFooterView());
    }

    /**
     * Inflated once and reused, so removeFooterView finds the same instance that addFooterView
     * inserted at index 0.
     */
    private View getFooterView(){
        if (footerView == null) {
            footerView = getLayoutInflater().inflate(R.layout.layout_footer, recyclerView, false);
            TextView tv = footerView.findViewById(R.id.footer_tv);
            tv.setText("—— 没有更多订单了 ——");
        }
        return footerView;
    }

}
