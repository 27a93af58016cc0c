/*
 * Shows one room type's recent entrust entries in a pull-to-refresh list. The room type id comes
 * from the fragment arguments. loadData and each refresh call the presenter's entrustInfo, and
 * onEntrustInfo turns the reply into rows through TradeBuyHistory.tradeBuyHistory. An empty reply
 * or any error shows the adapter's empty view; a non-empty reply replaces the rows and adds a
 * footer.
 */
package com.melvanix.as.ui.trade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvanix.as.R;
import com.melvanix.as.entity.TradeBuyEntrustInfo;
import com.melvanix.as.entity.TradeBuyHistory;
import com.melvanix.as.entity.resp.TabMarketResp;
import com.melvanix.as.entity.resp.TradeBroadcastResp;
import com.melvanix.as.ui.adapter.TradeEntrustHistoryAdapter;
import com.melvanix.as.ui.presenter.TradeMarketDetailPresenter;
import com.melvanix.as.ui.view.TradeMarketDetailView;
import com.melvanix.as.utils.AdapterUtils;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新报盘
 */
public class TradeQuotationLatestFragment extends BaseFragment<TradeMarketDetailPresenter>  implements TradeMarketDetailView ,OnRefreshLoadMoreListener{
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private TradeEntrustHistoryAdapter mAdapter;
    private String roomTypeId;
    private View footerView;

    /**
     * The id goes into the arguments and is read back in onAttach, so it is set before loadData
     * requests data.
     */
    public static TradeQuotationLatestFragment getInstance(String roomTypeId) {
        TradeQuotationLatestFragment fragment = new TradeQuotationLatestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomTypeId", roomTypeId);
        fragment.setArguments(bundle);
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
        return R.layout.fragment_trade_quotation_latest;
    }

    @Override
    protected TradeMarketDetailPresenter createPresenter() {
        return new TradeMarketDetailPresenter(this);
    }

    @Override
    protected void initView(View root) {
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more is off; the request takes no page argument, so onLoadMore would only fetch the
        // same data again.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getViewContext()));
        mAdapter = new TradeEntrustHistoryAdapter();
        mAdapter.addChildClickViewIds(R.id.v_optional);
        mAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);
        // The footer view is created once here and then added or removed as the list fills or
        // clears.
        footerView = AdapterUtils.initFooterView(recyclerView);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        entrustInfo();
    }

    @Override
    public void onResume() {
        isExecuteSetBar = false;
        super.onResume();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        entrustInfo();
    }


    /**
     * Clears the rows and footer before requesting, so an empty or failed reply shows the empty
     * view instead of stale rows. Removing the footer first also keeps onEntrustInfo from adding
     * it twice.
     */
    public void refreshData() {
        mAdapter.replaceData(new ArrayList<>());
        AdapterUtils.removeFooterView(mAdapter, footerView);
        entrustInfo();
    }

    private void entrustInfo() {
        mPresenter.entrustInfo(roomTypeId);
    }

    @Override
    public void onEntrustInfo(TradeBuyEntrustInfo data) {
        // Ends the refresh indicator whether or not the reply has rows.
        smartRefreshLayout.finishRefresh();
        List<TradeBuyHistory> list = TradeBuyHistory.tradeBuyHistory(data);
        // A null or empty conversion shows the empty view (kind 1); otherwise the rows replace the
        // current data.
        if (list == null || list.isEmpty()) {
            AdapterUtils.showEmpty(mAdapter, recyclerView, 1, "暂无数据");
        } else {
            AdapterUtils.hideEmpty(mAdapter);
            mAdapter.setNewData(list);
            AdapterUtils.addFooterView(mAdapter, footerView);
        }
    }


    @Override
    public void onTabBroadcast(TradeBroadcastResp resp) {

    }

    @Override
    public void onTabMarket(TabMarketResp resp) {

    }

    /**
     * Both indicators are stopped because an error can end either a refresh or a load-more.
     */
    @Override
    public void showErrorMessage(String msg) {
        super.showErrorMessage(msg);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        AdapterUtils.showEmpty(mAdapter, recyclerView, 1, "暂无数据");
    }

    @Override
    public void showNetWorkError(int errerCode) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Network failures use empty-view kind 2 with no text, unlike kind 1 above.
        AdapterUtils.showEmpty(mAdapter, recyclerView, 2, null);
    }
}
