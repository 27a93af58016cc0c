/*
 * Shows a paged, sortable list fetched through TradeMarketPresenter.marketStarList, where each row
 * can be opened or starred and unstarred. All setup runs in firstResume, which builds five sort
 * options, the adapter, the click handlers and the pull-to-refresh wiring, and then starts an
 * automatic refresh. Replies come back through the TradeMarketView callbacks, and only
 * onMarketStarList fills the list. Paging uses a cursor: marker holds the continuation token from
 * the last reply, and when it is null or empty the next reply replaces the rows instead of being
 * appended. A star change posts a TradeOptionalEvent, and receiving that event reloads the list
 * from the first page.
 */
package com.melvanix.as.ui.trade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvanix.as.R;
import com.melvanix.as.entity.TradeMarketInfo;
import com.melvanix.as.entity.event.TradeOptionalEvent;
import com.melvanix.as.entity.market.KLine;
import com.melvanix.as.entity.resp.MarketResp;
import com.melvanix.as.ui.adapter.TradeQuotationAdapter;
import com.melvanix.as.ui.presenter.TradeMarketPresenter;
import com.melvanix.as.ui.trade.TradeQuotationDetailActivity;
import com.melvanix.as.ui.view.TradeMarketView;
import com.melvanix.as.ui.view.sort.SortEntity;
import com.melvanix.as.ui.view.sort.SortLayout;
import com.melvanix.as.utils.AdapterUtils;
import com.melvanix.as.widget.CoverView;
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

public class TradeOptionalFragment extends BaseFragment<TradeMarketPresenter> implements TradeMarketView, OnRefreshLoadMoreListener, CoverView.OnRefreshListener {

    @BindView(R.id.sort_layout)
    SortLayout sortLayout;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.cv_cover_view)
    CoverView coverView;
    /**
     * Created in firstResume, not in initView, so it is null until the first resume. refreshData,
     * both click listeners and onMarketStarList all depend on it.
     */
    private TradeQuotationAdapter mAdapter;
    private View footerView;

    /**
     * Continuation token for the next page. It starts as null, and TextUtils.isEmpty treats null
     * and empty the same, so either one means "first page".
     */
    private String marker;
    /**
     * Page size sent with every request. Nothing in this class changes it.
     */
    private int limit = 20;
    // 1 涨幅 2 跌幅 3 市值 4 成交额 5 换手率
    private int type = 1;
    /**
     * Direction value that SortLayout reports for the chosen column. It is sent unchanged with
     * every page request, including load-more.
     */
    private String sort = "";
    List<SortEntity> sorts = new ArrayList<>();


    public static TradeOptionalFragment getInstance() {
        TradeOptionalFragment fragment = new TradeOptionalFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade_optional;
    }

    @Override
    protected TradeMarketPresenter createPresenter() {
        return new TradeMarketPresenter(this);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void firstResume() {
        super.firstResume();
        // Each entry pairs a label with the type code, 1 to 5, that is later sent in the request.
        // The two-element array is handed to SortLayout unchanged.
        sorts.add(new SortEntity("涨幅", 1, new String[]{"0", "1"}));
        sorts.add(new SortEntity("跌幅", 2, new String[]{"0", "1"}));
        sorts.add(new SortEntity("市值", 3, new String[]{"0", "1"}));
        sorts.add(new SortEntity("成交额", 4, new String[]{"0", "1"}));
        sorts.add(new SortEntity("换手率", 5, new String[]{"0", "1"}));
        sortLayout.setSorts(sorts);
        // Picking a column stores its code and direction, so every later page request, including
        // load-more, uses them. The list then restarts from the first page with the loading view
        // shown.
        sortLayout.setOnSortListener((type, sort) -> {
            this.type = type;
            this.sort = sort;
            marker = "";
            showLoadingView();
            refreshData();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getViewContext()));
        mAdapter = new TradeQuotationAdapter();
        mAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);


        // Only view ids registered here reach the child-click listener, so the star toggle must be
        // listed for onItemChildClick to fire.
        mAdapter.addChildClickViewIds(R.id.v_optional);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                TradeMarketInfo item = mAdapter.getItem(position);
                // A tap on the row itself opens the detail screen for that row's room type id and
                // year.
                TradeQuotationDetailActivity.startActivity(getActivity(), item.roomType.id, item.year);
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                TradeMarketInfo item = mAdapter.getItem(position);
                // An isStared of 0 requests a star and 1 requests an unstar; any other value does
                // nothing. The replies arrive in onMarketStar and onCancelMarketStar.
                if (view.getId() == R.id.v_optional) {
                    if (item.isStared == 0) {
                        mPresenter.marketStar(item.roomType.id, item.year, position);
                    } else if (item.isStared == 1) {
                        mPresenter.cancelMarketStar(item.roomType.id, item.year, position);
                    }
                }
            }
        });


        smartRefreshLayout.setEnableRefresh(true);
        // Load-more starts disabled and is switched on only after a reply reports hasMore, so a
        // pull-up cannot fire before a cursor exists.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        coverView.setOnRefreshListener(this);
        // The end-of-list footer is built once and then added or removed through AdapterUtils as
        // paging reaches or leaves the last page.
        footerView = AdapterUtils.initFooterView(recyclerView);

        // autoRefresh fires onRefresh, which calls refreshData, so the first load takes the same
        // path as a manual pull.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Clears the rows, the footer and the cursor before requesting, so onMarketStarList treats the
     * reply as a first page and replaces the data. It needs firstResume to have run first, because
     * mAdapter is created there.
     */
    public void refreshData() {
        mAdapter.replaceData(new ArrayList<>());
        AdapterUtils.removeFooterView(mAdapter, footerView);
        marker = "";
        getMarketStarList();
    }

    /**
     * Sends the current type, sort and cursor. onLoadMore calls this directly, without clearing
     * anything, so the existing rows stay and the reply is appended.
     */
    public void getMarketStarList() {
        mPresenter.marketStarList(type, sort, marker, limit);
    }

    @Override
    public void onCoverViewRefresh(CoverView coverView) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getMarketStarList();
    }

    /**
     * Stops both the refresh and the load-more animation, because the failed request may have come
     * from either one. It then shows the empty state with its message text.
     */
    @Override
    public void showErrorMessage(String msg) {
        super.showErrorMessage(msg);
        hideLoadingView();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        AdapterUtils.showEmpty(mAdapter, recyclerView, 1, "暂无数据");
    }

    @Override
    public void showNetWorkError(int code) {
        // Does the same cleanup as showErrorMessage, but skips the base class and passes variant 2
        // with no text to the empty state.
        hideLoadingView();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        AdapterUtils.showEmpty(mAdapter, recyclerView, 2, null);
    }

    @Override
    public void onMarketList(MarketResp resp) {

    }

    /**
     * Example with limit 20. A first-page reply of 20 rows, hasMore true and marker m1 replaces
     * the list, stores m1 and enables load-more. The next request sends m1, and a reply of 5 rows
     * with hasMore false is appended, clears marker, adds the footer and disables load-more.
     */
    @Override
    public void onMarketStarList(MarketResp resp) {
        hideLoadingView();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        List<TradeMarketInfo> list = resp.list;
        if (list != null && !list.isEmpty()) {
            AdapterUtils.hideEmpty(mAdapter);
            // An empty marker means this reply answers a first-page request, so it replaces the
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
            // No rows on a first-page request, so the empty state replaces the list.
            AdapterUtils.showEmpty(mAdapter, recyclerView, 1, "暂无数据");
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onMarketStar(int resp) {
        // The row at the clicked position is not patched. Instead a TradeOptionalEvent is posted,
        // and onEventBus handles that type by reloading from the first page, so the star state
        // shown comes from the next reply.
        EventBus.getDefault().post(new TradeOptionalEvent(-1));
    }

    @Override
    public void onCancelMarketStar(int resp) {
        EventBus.getDefault().post(new TradeOptionalEvent(-1));
    }

    @Override
    public void onTradeOpen(int openStatus) {

    }

    @Override
    public void onTradeOpenError(String msg) {

    }

    @Override
    public void onMarketKList(List<KLine> resp) {

    }

    @Override
    public void onMarket(TradeMarketInfo resp) {

    }

    /**
     * Delivery runs on the main thread, which refreshData needs because it touches the adapter and
     * its views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(Event event) {
        // Other Event types are ignored.
        if (event instanceof TradeOptionalEvent) {
            refreshData();
        }
    }
}
