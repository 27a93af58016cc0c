/*
 * Shows a paged list of TradeBroadcastInfo rows for one room type. The room type id is put into
 * the arguments by getInstance and read back in onAttach. Requests go through
 * TradeMarketDetailPresenter.tabBroadcast, and replies return through TradeMarketDetailView, where
 * only onTabBroadcast fills the list. Pull-to-refresh restarts from the first page, while pull-up
 * asks for the next page using the marker cursor from the previous reply.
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
import com.melvanix.as.entity.TradeBroadcastInfo;
import com.melvanix.as.entity.TradeBuyEntrustInfo;
import com.melvanix.as.entity.resp.TabMarketResp;
import com.melvanix.as.entity.resp.TradeBroadcastResp;
import com.melvanix.as.ui.adapter.TradeBroadcastAdapter;
import com.melvanix.as.ui.presenter.TradeMarketDetailPresenter;
import com.melvanix.as.ui.view.TradeMarketDetailView;
import com.melvanix.as.utils.AdapterUtils;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TradeQuotationBroadcastFragment extends BaseFragment<TradeMarketDetailPresenter> implements TradeMarketDetailView, OnRefreshLoadMoreListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private View footerView;
    /**
     * Cursor from the last reply. It is null before the first load, and null or empty both make
     * the next reply replace the list.
     */
    private String marker;
    private int limit = 20;
    /**
     * Read from the "roomTypeId" argument in onAttach. It stays null if the fragment was created
     * without a bundle.
     */
    private String roomTypeId;
    private TradeBroadcastAdapter mAdapter;


    public static TradeQuotationBroadcastFragment getInstance(String roomTypeId) {
        TradeQuotationBroadcastFragment fragment = new TradeQuotationBroadcastFragment();
        Bundle bundle = new Bundle();
        // Keeping the id in the arguments rather than only in a field lets it come back when
        // Android recreates the fragment.
        bundle.putString("roomTypeId", roomTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // A missing bundle leaves roomTypeId null, and it is then sent to the presenter as it is.
        if (bundle != null) {
            roomTypeId = bundle.getString("roomTypeId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade_quotation_broadcast;
    }

    @Override
    protected TradeMarketDetailPresenter createPresenter() {
        return new TradeMarketDetailPresenter(this);
    }

    @Override
    protected void initView(View view) {
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more stays off until a reply reports hasMore, so a pull-up cannot run without a
        // cursor.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getViewContext()));
        mAdapter = new TradeBroadcastAdapter();
        mAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);
        footerView = AdapterUtils.initFooterView(recyclerView);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The first load is sent with marker still null, so onTabBroadcast treats the reply as a
        // first page.
        tabBroadcast();
    }

    @Override
    public void onResume() {
        // Set before super.onResume() so the base class already sees false while its own resume
        // logic runs.
        isExecuteSetBar = false;
        super.onResume();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        tabBroadcast();
    }

    public void refreshData() {
        // Clearing the rows, the footer and the cursor first makes the reply replace the list
        // instead of appending to it.
        mAdapter.replaceData(new ArrayList<>());
        AdapterUtils.removeFooterView(mAdapter, footerView);
        marker = "";
        tabBroadcast();
    }

    private void tabBroadcast() {
        mPresenter.tabBroadcast(roomTypeId, marker, limit);
    }

    @Override
    public void onEntrustInfo(TradeBuyEntrustInfo tradeBuyEntrustInfo) {

    }

    @Override
    public void onTabMarket(TabMarketResp resp) {

    }

    @Override
    public void onTabBroadcast(TradeBroadcastResp resp) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        List<TradeBroadcastInfo> list = resp.list;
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
            AdapterUtils.showEmpty(mAdapter, recyclerView, 1, "暂无数据");
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        super.showErrorMessage(msg);
        // Finishes both animations because the failed request may have started from either refresh
        // or load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        AdapterUtils.showEmpty(mAdapter, recyclerView, 1, "暂无数据");
    }

    @Override
    public void showNetWorkError(int code) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        AdapterUtils.showEmpty(mAdapter, recyclerView, 2, null);
    }
}
