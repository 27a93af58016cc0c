/*
 * Shows a paged list of market quotations for one `type`, fetched through TradeMarketPresenter and
 * shown by TradeQuotationAdapter inside a SmartRefreshLayout. A pull-to-refresh, started
 * automatically on first resume, clears the rows and marker and requests the first page. Load-more
 * sends the marker returned by the previous response. Tapping a row opens the detail screen.
 * Tapping the star view records the row in pendingStars and asks the presenter to star or unstar
 * it, and each star callback posts a TradeOptionalEvent tagged with this type so that instances of
 * other types refetch.
 */
package com.melvanix.as.ui.trade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvanix.as.R;
import com.melvanix.as.entity.TradeMarketFilter;
import com.melvanix.as.entity.TradeMarketInfo;
import com.melvanix.as.entity.event.TradeOptionalEvent;
import com.melvanix.as.entity.market.KLine;
import com.melvanix.as.entity.resp.MarketResp;
import com.melvanix.as.ui.adapter.TradeQuotationAdapter;
import com.melvanix.as.ui.presenter.TradeMarketPresenter;
import com.melvanix.as.ui.trade.TradeQuotationDetailActivity;
import com.melvanix.as.ui.view.TradeMarketView;
import com.melvanix.as.utils.AdapterUtils;
import com.melvanix.as.utils.LogUtil;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.melvanix.coremodule.bean.event.Event;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeQuotationListFragment extends BaseFragment<TradeMarketPresenter> implements TradeMarketView, OnRefreshLoadMoreListener {
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Read from the arguments in onAttach, sent with every list request and used to tag and filter
     * star events.
     */
    private int type;
    /**
     * Paging cursor: null or empty means the next response replaces the rows, otherwise it is
     * appended.
     */
    private String marker;
    private int limit = 10;//默认数量
    /**
     * Replaced by setFilter and read by the next request only.
     */
    private TradeMarketFilter filter = new TradeMarketFilter();//默认筛选
    private TradeQuotationAdapter mAdapter;
    private View footerView;
    /**
     * Star clicks waiting for a presenter callback, keyed by adapter position, because the
     * callbacks receive only the position.
     */
    private final SparseArray<TradeMarketInfo> pendingStars = new SparseArray<>();

    public static TradeQuotationListFragment getInstance(int type) {
        TradeQuotationListFragment fragment = new TradeQuotationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to 0 when the key is absent.
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade_quotation_list;
    }

    @Override
    protected TradeMarketPresenter createPresenter() {
        return new TradeMarketPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more stays off until a response reports hasMore.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getViewContext()));
        mAdapter = new TradeQuotationAdapter();
        // Without this registration the child click listener below would never fire for the star
        // view.
        mAdapter.addChildClickViewIds(R.id.v_optional);
        mAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TradeMarketInfo bean = mAdapter.getItem(position);
                TradeQuotationDetailActivity.startActivity(getActivity(), bean.roomType.id, bean.year);
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TradeMarketInfo bean = mAdapter.getItem(position);
                if (view.getId() == R.id.v_optional) {
                    // Stored before the request so the callback can find the bean; for example,
                    // tapping an unstarred row at position 3 stores (3, bean) and onMarketStar(3)
                    // later sets its isStared to 1.
                    pendingStars.put(position, bean);
                    if (bean.isStared == 0) {
                        mPresenter.marketStar(bean.roomType.id, bean.year, position);
                    } else if (bean.isStared == 1) {
                        mPresenter.cancelMarketStar(bean.roomType.id, bean.year, position);
                    }
                }
            }
        });
        // Created once here and attached only when the last page has arrived.
        footerView = AdapterUtils.initFooterView(recyclerView);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        //首次加载在firstResume()中通过autoRefresh触发
    }


    @Override
    public void firstResume() {
        super.firstResume();
        // Fires onRefresh, which runs refreshData for the first page.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * With a first page that has hasMore true and marker "m1", the rows are replaced, marker
     * becomes "m1" and load-more is enabled. If the next page then has hasMore false, its rows are
     * appended, marker is reset, the footer appears and load-more turns off.
     */
    @Override
    public void onMarketList(MarketResp resp) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        List<TradeMarketInfo> list = resp.list;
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
        LogUtil.d("levin onMarketList");
    }

    @Override
    public void onMarketStarList(MarketResp resp) {

    }

    /**
     * resp is the position passed to marketStar. The event is posted even when the row no longer
     * matches.
     */
    @Override
    public void onMarketStar(int resp) {
        TradeMarketInfo bean = takeStarTarget(resp);
        if (bean != null) {
            bean.isStared = 1;
            mAdapter.notifyItemChanged(resp);
        }
        EventBus.getDefault().post(new TradeOptionalEvent(type));
    }

    @Override
    public void onCancelMarketStar(int resp) {
        TradeMarketInfo bean = takeStarTarget(resp);
        if (bean != null) {
            bean.isStared = 0;
            mAdapter.notifyItemChanged(resp);
        }
        EventBus.getDefault().post(new TradeOptionalEvent(type));
    }

    /**
     * Consumes the pending entry whether or not it is used. It returns null when the position is
     * out of range or now holds a different object, for example after a refresh replaced the rows,
     * so a stale row is never updated.
     */
    private TradeMarketInfo takeStarTarget(int position) {
        TradeMarketInfo bean = pendingStars.get(position);
        pendingStars.remove(position);
        if (bean == null || position < 0 || position >= mAdapter.getData().size()
                || mAdapter.getItem(position) != bean) {
            return null;
        }
        return bean;
    }

    @Override
    public void onTradeOpen(int resp) {

    }

    @Override
    public void onTradeOpenError(String resp) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getMarketList();
    }

    /**
     * Does not fetch; the new filter takes effect on the next refresh or load-more.
     */
    public void setFilter(TradeMarketFilter filter) {
        this.filter = filter;
    }

    public void autoRefresh() {
        // Starts the refresh animation after 200 ms, which in turn calls onRefresh.
        smartRefreshLayout.autoRefresh(200);
    }

    public void refreshData() {
        // Clearing the rows and footer and resetting marker makes onMarketList treat the next
        // response as a first page.
        mAdapter.replaceData(new ArrayList<>());
        AdapterUtils.removeFooterView(mAdapter, footerView);
        marker = "";
        getMarketList();
    }

    private void getMarketList() {
        mPresenter.marketList(filter, type, marker, limit);
    }


    @Override
    public void onMarket(TradeMarketInfo resp) {

    }

    @Override
    public void onMarketKList(List<KLine> resp) {

    }

    @Override
    public void showErrorMessage(String error) {
        super.showErrorMessage(error);
        // Both animations are finished because the failed request may have come from either
        // refresh or load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        AdapterUtils.showEmpty(mAdapter, recyclerView, 1, "暂无数据");
    }

    @Override
    public void showNetWorkError(int noNetwork) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Network failures use empty-view style 2 with no message.
        AdapterUtils.showEmpty(mAdapter, recyclerView, 2, null);
    }


    //收藏状态在其他页变化后更新此页界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(Event event) {
        if (event instanceof TradeOptionalEvent) {
            TradeOptionalEvent tradeOptionalEvent = (TradeOptionalEvent) event;
            // Events carrying this fragment's own type, including its own posts, are ignored
            // because the row was already updated locally; other types refetch their whole list.
            if (tradeOptionalEvent.type != type) {
                refreshData();
            }
        }
    }
}
