/*
 * Shows a paged list of TabMarket rows for one room type, requested through
 * TradeMarketDetailPresenter.tabFlowInto. The request method is named getTabMarket, and its
 * replies arrive in onTabMarket rather than in onTabBroadcast. The room type id goes into the
 * arguments in getInstance and is read back in onAttach. Refreshing clears the list and the
 * cursor, and load-more sends the marker from the previous reply so the next page is appended.
 */
package com.melvanix.as.ui.trade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvanix.as.R;
import com.melvanix.as.entity.TabMarket;
import com.melvanix.as.entity.TradeBuyEntrustInfo;
import com.melvanix.as.entity.resp.TabMarketResp;
import com.melvanix.as.entity.resp.TradeBroadcastResp;
import com.melvanix.as.ui.adapter.TabFlowIntoAdapter;
import com.melvanix.as.ui.presenter.TradeMarketDetailPresenter;
import com.melvanix.as.ui.view.TradeMarketDetailView;
import com.melvanix.as.utils.AdapterUtils;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TradeQuotationFlowIntoFragment extends BaseFragment<TradeMarketDetailPresenter> implements TradeMarketDetailView, OnRefreshLoadMoreListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private View footerView;
    private TabFlowIntoAdapter mAdapter;
    /**
     * Cursor for the next page. Both null, before the first load, and empty cause the next reply
     * to replace the list.
     */
    private String marker;
    private int limit = 20;
    /**
     * Read from the "roomTypeId" argument in onAttach. It stays null when no arguments bundle is
     * attached.
     */
    private String roomTypeId;

    public static TradeQuotationFlowIntoFragment getInstance(String roomTypeId) {
        TradeQuotationFlowIntoFragment fragment = new TradeQuotationFlowIntoFragment();
        Bundle bundle = new Bundle();
        // The id travels in the arguments so it is still there if Android recreates the fragment.
        bundle.putString("roomTypeId", roomTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomTypeId = bundle.getString("roomTypeId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade_quotation_flow_into;
    }

    @Override
    protected TradeMarketDetailPresenter createPresenter() {
        return new TradeMarketDetailPresenter(this);
    }

    @Override
    protected void initView(View view) {
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more is enabled only by a reply whose hasMore is true.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getViewContext()));
        mAdapter = new TabFlowIntoAdapter();
        mAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);
        footerView = AdapterUtils.initFooterView(recyclerView);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The first request goes out with marker null, which onTabMarket treats as a first page.
        getTabMarket();
    }

    @Override
    public void onResume() {
        // Set before super.onResume() so the base class reads false during its resume handling.
        isExecuteSetBar = false;
        super.onResume();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getTabMarket();
    }

    public void refreshData() {
        // The reset order matters: the cursor must be empty before the request so the reply
        // replaces the rows.
        mAdapter.replaceData(new ArrayList<>());
        AdapterUtils.removeFooterView(mAdapter, footerView);
        marker = "";
        getTabMarket();
    }

    private void getTabMarket() {
        // Despite this method's name, it calls tabFlowInto. The reply is handled in onTabMarket.
        mPresenter.tabFlowInto(roomTypeId, marker, limit);
    }

    @Override
    public void onEntrustInfo(TradeBuyEntrustInfo tradeBuyEntrustInfo) {

    }

    @Override
    public void onTabMarket(TabMarketResp resp) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        List<TabMarket> list = resp.list;
        if (list != null && !list.isEmpty()) {
            AdapterUtils.hideEmpty(mAdapter);
            // An empty marker means the reply answers a first-page request, so it replaces the
            // rows; otherwise it is appended.
            if (TextUtils.isEmpty(marker)) {
                mAdapter.setNewData(list);
            } else
                mAdapter.addData(list);
            if (resp.hasMore) {
                marker = resp.marker;
            } else {
                marker = "";
                AdapterUtils.addFooterView(mAdapter, footerView);
            }
            smartRefreshLayout.setEnableLoadMore(resp.hasMore);
        } else if (!TextUtils.isEmpty(marker)) {
            marker = "";
            AdapterUtils.addFooterView(mAdapter, footerView);
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            // The first page came back empty, so the empty state with its message is shown.
            AdapterUtils.showEmpty(mAdapter, recyclerView, 1, "暂无数据");
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onTabBroadcast(TradeBroadcastResp resp) {

    }

    @Override
    public void showErrorMessage(String msg) {
        super.showErrorMessage(msg);
        // Both finish calls run because either refresh or load-more may have started the failed
        // request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        AdapterUtils.showEmpty(mAdapter, recyclerView, 1, "暂无数据");
    }

    @Override
    public void showNetWorkError(int code) {
        // Does not call the base class, and shows the empty view as variant 2 without a message.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        AdapterUtils.showEmpty(mAdapter, recyclerView, 2, null);
    }
}
