/*
 * Shows a paged list of invite records with swipe-to-refresh and automatic load-more, paging by a
 * cursor string the server returns. Both the first load and a pull-to-refresh go through
 * requestData, which resets the page counter and cursor before getInviteRecord asks the presenter
 * for up to limit records. The answer arrives in onInviteRecord: the first page replaces the list
 * or shows an empty view, later pages are appended, and load-more stays enabled only while the
 * server reports more. Failures stop the spinner and put load-more in its failed state, and a
 * network error also shows a no-network empty view. The marker, page counter and the single footer
 * view are shared across these calls.
 */
package com.melvanix.as.ui.my.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.melvanix.as.R;
import com.melvanix.as.entity.InviteRecordInfo;
import com.melvanix.as.entity.PageInfo;
import com.melvanix.as.entity.resp.InviteRecordResp;
import com.melvanix.as.ui.adapter.InviteRecordAdapter;
import com.melvanix.as.ui.presenter.InviteRecordPresenter;
import com.melvanix.as.ui.view.InviteRecordView;
import com.melvanix.as.widget.MyDividerItemDecoration;
import com.melvanix.coremodule.base.MVP.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordActivity extends BaseActivity<InviteRecordPresenter> implements InviteRecordView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.invite_srl)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.invite_rv)
    RecyclerView recyclerView;
    //加载更多控制器
    private BaseLoadMoreModule loadMoreModule;
    private InviteRecordAdapter mAdapter;
    private View footerView;

    /**
     * Cursor sent with each request; empty means start from the beginning. It takes resp.marker
     * while more data exists and is cleared otherwise.
     */
    private String marker = "";

    /**
     * One fixed Runnable instance, so onRefresh can cancel a delayed load-more by passing the same
     * reference to removeCallbacks.
     */
    private final Runnable loadMoreTask = this::getInviteRecord;

    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    /**
     * Used only to tell the first response after a reset from later ones; reset in requestData and
     * advanced after every successful response.
     */
    private PageInfo page = new PageInfo();


    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, InviteRecordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_record;
    }

    @Override
    protected InviteRecordPresenter createPresenter() {
        return new InviteRecordPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText("邀请记录");
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(this);

//        RecyclerView布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final MyDividerItemDecoration divider = new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL,false);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_order,null));
        recyclerView.addItemDecoration(divider);

//        RecyclerView适配器
        mAdapter = new InviteRecordAdapter();
        mAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);

//        加载更多
        loadMoreModule = mAdapter.getLoadMoreModule();
        // Load-more fires automatically while scrolling, but not when the data does not fill the
        // screen.
        if (loadMoreModule != null) {
//            开启加载更多事件
            loadMoreModule.setOnLoadMoreListener(this);
            //自动加载
            loadMoreModule.setAutoLoadMore(true);
            //当自动加载开启，同时数据不满一屏时，是否继续执行自动加载更多
            loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
            loadMoreModule.isLoading();
            //预加载
            loadMoreModule.setPreLoadNumber(1);
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        //onload 自动刷新，并禁止加载更多
        loadMoreModule.setEnableLoadMore(false);
        refreshLayout.setRefreshing(true);
        requestData();
    }

    @Override
    public void onRefresh() {
        // Without cancelling, a pending load-more would run after the reset with an empty marker
        // while the page counter already counts as past the first page, so its result would be
        // appended rather than replace the list.
        refreshLayout.removeCallbacks(loadMoreTask);
        mAdapter.replaceData(new ArrayList<>());
        loadMoreModule.setEnableLoadMore(false);
//        没有更多时才有footer，移除
        removeFooterView();
        requestData();
    }

    @Override
    public void onLoadMore() {
        removeFooterView();
        // Waits 800 ms, then fetches with whatever marker is current at that time.
        refreshLayout.postDelayed(loadMoreTask, 800);
    }

    /**
     * Always restarts from the first page: counter reset and empty cursor.
     */
    private void requestData() {
        page.reset();
        marker = "";
        getInviteRecord();
    }

    private void getInviteRecord() {
        mPresenter.inviteRecord(marker,limit);
    }

    @Override
    public void onInviteRecord(InviteRecordResp resp) {
        stopRefreshing();
        if (page.isFirstPage()) {
            List<InviteRecordInfo> list = resp.list;
            // A null or empty first page shows the type 1 (no records) empty view instead of data.
            if (list == null || list.isEmpty()) {
                showEmpty(1);
            } else {
                hideEmpty();
                mAdapter.setNewData(resp.list);
            }
        } else {
            mAdapter.addData(resp.list);
        }
        // Ends the load-more spinner before load-more is enabled or disabled below.
        loadMoreModule.loadMoreComplete();
        if (resp.hasMore) {
            marker = resp.marker;
        } else {
            marker = "";
            // The footer appears only when the server reports nothing more.
            addFooterView();
        }
        loadMoreModule.setEnableLoadMore(resp.hasMore);
        // Advanced for every response, so only the first one after a reset counts as the first
        // page.
        page.nextPage();
    }

    @Override
    public void showErrorMessage(String msg) {
        super.showErrorMessage(msg);
        stopRefreshing();
        // The page counter and marker are left unchanged, so a retry asks for the same page again.
        loadMoreModule.loadMoreFail();
    }

    @Override
    public void showNetWorkError(int code) {
        stopRefreshing();
        loadMoreModule.loadMoreFail();
        // Type 2 selects the no-network text and icon.
        showEmpty(2);
    }

    private void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

    /**
     * Type 1 gives the no-records text and icon; any other value gives the no-network ones. The
     * view is inflated against recyclerView for layout parameters but is not attached to it.
     */
    private View getErrorView(int type) {
        final View errorViwe = getLayoutInflater().inflate(R.layout.layout_empty, recyclerView, false);
        final TextView tv = errorViwe.findViewById(R.id.empty_tv);
        tv.setText(type == 1 ? "暂无邀请记录" : "暂无网络");
        tv.setCompoundDrawablesWithIntrinsicBounds(null, type == 1 ? ContextCompat.getDrawable(this, R.mipmap.icon_no_data) : ContextCompat.getDrawable(this, R.mipmap.icon_no_net), null, null);
        return errorViwe;
    }

    private void hideEmpty() {
        if (mAdapter != null) {
            FrameLayout emptyLayout = mAdapter.getEmptyLayout();
            // Changes visibility only when the empty layout exists and is currently shown.
            if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showEmpty(int type) {
        if (mAdapter != null) {
            View emptyLayout = getErrorView(type);
            if (emptyLayout != null) {
                mAdapter.setEmptyView(emptyLayout);
            }
        }
    }

    private void addFooterView() {
        // Inserted at index 0 among the footers.
        mAdapter.addFooterView(getFooterView(), 0);
    }

    private void removeFooterView() {
        mAdapter.removeFooterView(getFooterView());
    }

    /**
     * Inflated once and reused, so removeFooterView removes the same view instance that
     * addFooterView inserted.
     */
    private View getFooterView() {
        if (footerView == null) {
            footerView = getLayoutInflater().inflate(R.layout.layout_footer, recyclerView, false);
            final TextView tv_footer = footerView.findViewById(R.id.footer_tv);
            tv_footer.setText("—— 没有更多订单了 ——");
        }
        return footerView;
    }

}
