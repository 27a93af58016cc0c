/*
 * Shows a paged list of TabMarket entries for one roomTypeId, requested through
 * TradeMarketDetailPresenter and shown by TabMarketAdapter inside a SmartRefreshLayout. The first
 * page is requested from loadData while marker is still null. Pull-to-refresh clears the rows,
 * footer and marker and refetches, while load-more sends the marker from the previous response.
 * onTabMarket chooses between replacing and appending rows, stores the next marker, and shows the
 * end footer or the empty view.
 */
package com.melvanix.as.ui.trade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvanix.as.R;
import com.melvanix.as.entity.TabMarket;
import com.melvanix.as.entity.TradeBuyEntrustInfo;
import com.melvanix.as.entity.resp.TabMarketResp;
import com.melvanix.as.entity.resp.TradeBroadcastResp;
import com.melvanix.as.ui.adapter.TabMarketAdapter;
import com.melvanix.as.ui.presenter.TradeMarketDetailPresenter;
import com.melvanix.as.ui.view.TradeMarketDetailView;
import com.melvanix.as.utils.AdapterUtils;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TradeQuotationMarketFragment extends BaseFragment<TradeMarketDetailPresenter> implements TradeMarketDetailView, OnRefreshLoadMoreListener {
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Read from the arguments in onAttach and sent unchanged with each request; it stays null if
     * the key is missing.
     */
    private String roomTypeId;
    /**
     * Null or empty means the next response replaces the rows; otherwise it is appended.
     */
    private String marker;
    /**
     * Page size passed to every request.
     */
    private int limit = 20;//默认每页数量
    private TabMarketAdapter mAdapter;
    private View footerView;

    public static TradeQuotationMarketFragment getInstance(String roomTypeId) {
        TradeQuotationMarketFragment fragment = new TradeQuotationMarketFragment();
        Bundle args = new Bundle();
        args.putString("roomTypeId", roomTypeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomTypeId = bundle.getString("roomTypeId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade_quotation_market;
    }

    @Override
    protected TradeMarketDetailPresenter createPresenter() {
        return new TradeMarketDetailPresenter(this);
    }

    @Override
    protected void initView(View view) {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getViewContext()));
        mAdapter = new TabMarketAdapter();
        mAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);
        // Created once and attached only when the last page has arrived.
        footerView = AdapterUtils.initFooterView(recyclerView);
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Requests the first page without a refresh animation; the null marker makes onTabMarket
        // use setNewData.
        getTabMarket();
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume so the base class sees false during this resume.
        isExecuteSetBar=false;
        super.onResume();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the marker stored by the last onTabMarket, so it continues after the rows already
        // shown.
        getTabMarket();
    }

    public void refreshData() {
        // Clearing rows and footer and resetting marker makes the next response replace the list.
        mAdapter.replaceData(new ArrayList<>());
        AdapterUtils.removeFooterView(mAdapter, footerView);
        marker = "";
        getTabMarket();
    }

    private void getTabMarket() {
        mPresenter.tabMarket(roomTypeId, marker, limit);
    }

    @Override
    public void onEntrustInfo(TradeBuyEntrustInfo resp) {

    }

    @Override
    public void onTabBroadcast(TradeBroadcastResp resp) {

    }

    /**
     * Example: a first page with hasMore true and marker "m1" replaces the rows, stores "m1" and
     * enables load-more. A following page with hasMore false is appended, resets marker, adds the
     * footer and disables load-more.
     */
    @Override
    public void onTabMarket(TabMarketResp resp) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        List<TabMarket> list = resp.list;
        if (list != null && !list.isEmpty()) {
            AdapterUtils.hideEmpty(mAdapter);
            if (TextUtils.isEmpty(marker)) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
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
    public void showErrorMessage(String message) {
        super.showErrorMessage(message);
        // Both animations are finished because the failing request may have come from either
        // refresh or load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        AdapterUtils.showEmpty(mAdapter, recyclerView, 1, "暂无数据");
    }

    @Override
    public void showNetWorkError(int httpCode) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Network failures use empty-view style 2 with no message.
        AdapterUtils.showEmpty(mAdapter, recyclerView, 2, null);
    }
}
