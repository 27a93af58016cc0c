/*
 * Shows one tab of the signed-in user's goods orders, filtered by a status value, as a list with
 * pull-to-refresh and automatic paging. The status comes from the arguments set in getInstance.
 * The user id is read from stored preferences. firstResume starts the first request for page 1.
 * The presenter answers through onOrderList or an error callback. pageNum is shared by refresh,
 * load-more and the response handler: it goes back to 1 on refresh and goes up only when the
 * server reports a next page. Cancel and pickup actions open a confirm dialog before calling the
 * presenter, which answers with the row position to remove.
 */
package com.melvanix.as.ui.my.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.melvanix.as.R;
import com.melvanix.as.entity.GoodsOrderDetail;
import com.melvanix.as.entity.SelfAddressInfo;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.WalletInfo;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.adapter.GoodsOrderAdapter;
import com.melvanix.as.ui.buildings.activity.GoodsOrderActivity;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.presenter.GoodsOrderPresenter;
import com.melvanix.as.ui.view.GoodsOrderView;
import com.melvanix.as.widget.MyDividerItemDecoration;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsOrderFragment extends BaseFragment<GoodsOrderPresenter> implements GoodsOrderView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, GoodsOrderAdapter.GoodsOrderListener {

    private GoodsOrderAdapter mAdapter;
    private BaseLoadMoreModule loadMoreModule;
    private View footerView;
    /**
     * status stays 1 unless onAttach finds arguments; pageNum is the next page to request,
     * starting at 1, and pageSize is fixed at 10.
     */
    private int status = 1, pageSize = 10, pageNum = 1;
    /**
     * Adapter position of the order opened for payment; orderResult removes this row later. It
     * starts at 0 and keeps its last value.
     */
    private int curPos = 0;
    /**
     * One shared Runnable, so onRefresh can remove exactly the callback that onLoadMore posted.
     */
    private final Runnable loadMoreTask = this::getOrders;
    private long userId;
    @BindView(R.id.order_list_srl)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.order_list_rv)
    RecyclerView recyclerView;

    /**
     * The status goes into the arguments Bundle rather than a field, so it is kept when the system
     * recreates the fragment; onAttach reads it back.
     */
    public static GoodsOrderFragment getInstance(int status) {
        GoodsOrderFragment goodsOrderFragment = new GoodsOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        goodsOrderFragment.setArguments(bundle);
        return goodsOrderFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the Bundle exists but has no "status" key, the value becomes 0, not the field
            // default of 1.
            status = arguments.getInt("status", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected GoodsOrderPresenter createPresenter() {
        return new GoodsOrderPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        int status = this.status;
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getViewContext()));
        MyDividerItemDecoration divider = new MyDividerItemDecoration(getViewContext(), DividerItemDecoration.VERTICAL, false);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_order, null));
        recyclerView.addItemDecoration(divider);

        mAdapter = new GoodsOrderAdapter(this);
        mAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);

        loadMoreModule = mAdapter.getLoadMoreModule();
        if (loadMoreModule != null) {
            loadMoreModule.setOnLoadMoreListener(this);
            loadMoreModule.setAutoLoadMore(true);//是否自动加载下一页
            // A first page too short to fill the screen does not trigger load-more on its own.
            loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
            loadMoreModule.isLoading();
            // Starts load-more when the list is scrolled to within one item of its end.
            loadMoreModule.setPreLoadNumber(1);
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // getOrders sends this id with every page request.
        userId = PreferencesHelper.getData(UserInfo.class).id;
    }

    @Override
    public void onResume() {
        //设置是否需要执行沉浸式
        isExecuteSetBar = false;
        super.onResume();
    }

    @Override
    public void firstResume() {
        // Load-more stays off while page 1 loads, so a scroll can't request a second page before
        // the first arrives.
        loadMoreModule.setEnableLoadMore(false);
        refreshLayout.setRefreshing(true);
        pageNum = 1;
        getOrders();
    }

    @Override
    public void onRefresh() {
        // Drops a load-more that is still waiting on its 800 ms delay, so it can't fire after
        // pageNum has been reset to 1.
        refreshLayout.removeCallbacks(loadMoreTask);
        mAdapter.replaceData(new ArrayList<GoodsOrderDetail>());
        loadMoreModule.setEnableLoadMore(false);
        pageNum = 1;
        // The new first page may have more pages, so the "no more" footer comes off.
        removeFooterView();
        getOrders();
    }

    @Override
    public void onLoadMore() {
        removeFooterView();
        // The request runs 800 ms later through loadMoreTask, using whatever pageNum holds at that
        // time.
        refreshLayout.postDelayed(loadMoreTask, 800);
    }

    private void getOrders() {
        // Example: after a first page with hasNextPage, pageNum is 2, so this asks for orders
        // 11–20 of this status.
        mPresenter.orders(status, userId, pageNum, pageSize);
    }

    @Override
    public void onOrderDetail(GoodsOrderDetail orderDetail) {

    }

    @Override
    public void onOrderList(ListResp<GoodsOrderDetail> data) {
        stopRefreshing();

        List<GoodsOrderDetail> list = data.list;
        if (list != null && !list.isEmpty()) {
            // Uses the page number in the response, not the local pageNum: page 1 (or 0) replaces
            // the list, and later pages are appended.
            if (data.pageNum <= 1) {
                hideEmpty();
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }

            loadMoreModule.loadMoreComplete();
            // Example: page 1 with hasNextPage true sets pageNum to 2 and turns load-more on; a
            // page with hasNextPage false turns it off and shows the footer.
            if (data.hasNextPage) {
                pageNum++;
                loadMoreModule.setEnableLoadMore(true);
            } else {
                //没有更多数据
                loadMoreModule.setEnableLoadMore(false);
                addFooterView();
            }
        } else if (data.pageNum > 1) {
            // An empty or null later page ends load-more, like a page without hasNextPage.
            loadMoreModule.loadMoreComplete();
            loadMoreModule.setEnableLoadMore(false);
            addFooterView();
        } else {
            // An empty or null first page shows the "no orders" placeholder.
            showEmpty(1);
        }
    }

    @Override
    public void onPayVcode(String merorderid) {

    }

    @Override
    public void onCancelOrder(int position, long orderId) {
        // The presenter is only called from the confirm button; the result comes back through
        // onCancelResult with the same position.
        final CommonDialog cancelDialog = CommonDialog.getInstance("取消订单", "请确认，是否取消订单？");
        cancelDialog.setCancelText("暂不取消");
        cancelDialog.setConfirmText("确认取消");
        cancelDialog.setDialogCallback(() -> {
            mPresenter.cancelOrder(position, orderId);
            cancelDialog.dismiss();
        });
        cancelDialog.show(getChildFragmentManager(), "cancelDialog");
    }

    @Override
    public void onPayOrConfirm(int position, GoodsOrderDetail order) {
        // Status 1 opens GoodsOrderActivity for the order number and stores the row in curPos. Any
        // other status asks the user to confirm pickup and then calls confirmReceiptById.
        if (order.orderStatus == 1) {
            curPos = position;
            startActivity(GoodsOrderActivity.getLaunchIntent(activity, order.orderNumber));
        } else {
            final CommonDialog cancelDialog = CommonDialog.getInstance("确认取货", "请确认，是否已取货？");
            cancelDialog.setCancelText("取消");
            cancelDialog.setConfirmText("确认取货");
            cancelDialog.setDialogCallback(() -> {
                mPresenter.confirmReceiptById(position, order.orderId);
                cancelDialog.dismiss();
            });
            cancelDialog.show(getChildFragmentManager(), "cancelDialog");
        }
    }

    /**
     * Runs on the main thread for String events. Only the two listed strings remove a row, and
     * they remove the one at curPos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderResult(String result) {
        if ("取消订单".equals(result) || "支付成功".equals(result)) {
            if (mAdapter != null)
                mAdapter.remove(curPos);
        }
    }

    @Override
    public void onCancelResult(int position) {
        ToastUtils.showShort("订单已取消");
        mAdapter.remove(position);
    }

    @Override
    public void onFastPay(int position) {

    }

    @Override
    public void onAllSelfAddress(ArrayList<SelfAddressInfo> datas) {

    }

    @Override
    public void onConfirmReceipt(int position) {
        mAdapter.remove(position);
    }

    @Override
    public void onInventoryStatus(boolean isArrived, String addressName) {

    }

    @Override
    public void onWalletDetail(WalletInfo wallet) {

    }

    @Override
    public void onSubmitWalletPay(Object o) {

    }

    @Override
    public void showErrorMessage(String message) {
        super.showErrorMessage(message);
        stopRefreshing();
        // Marks the pending page as failed, so load-more shows its failed state instead of staying
        // in loading.
        loadMoreModule.loadMoreFail();
    }

    @Override
    public void showNetWorkError(int code) {
        stopRefreshing();
        loadMoreModule.loadMoreFail();
        // Swaps the empty view for the no-network variant (type 2). The adapter shows it only when
        // the list has no items.
        showEmpty(2);
    }

    private void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

    /**
     * A new view is inflated on each call. Type 1 picks the no-orders text and icon; any other
     * value picks the no-network ones.
     */
    private View getErrorView(int type) {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, recyclerView, false);
        TextView tv = emptyView.findViewById(R.id.empty_tv);
        tv.setText(type == 1 ? "您还没有相关订单" : "暂无网络");
        tv.setCompoundDrawablesWithIntrinsicBounds(null,
                type == 1 ? ContextCompat.getDrawable(activity, R.mipmap.icon_no_data) :
                        ContextCompat.getDrawable(activity, R.mipmap.icon_no_net), null, null);
        return emptyView;
    }

    //隐藏空数据占位图
    private void hideEmpty() {
        if (mAdapter != null) {
            FrameLayout frameLayout = mAdapter.getEmptyLayout();
            // This only hides the empty layout. A later showEmpty call sets a new empty view.
            if (frameLayout != null && frameLayout.getVisibility() == View.VISIBLE)
                frameLayout.setVisibility(View.GONE);
        }
    }

    //显示空数据占位图
    private void showEmpty(int type) {
        if (mAdapter != null) {
            View view = getErrorView(type);
            if (view != null)
                mAdapter.setEmptyView(view);
        }
    }

    private void addFooterView() {
        // The footer is added at index 0. The same cached view is used each time, so repeated
        // calls reuse one instance.
        mAdapter.addFooterView(getFooterView(), 0);
    }

    private void removeFooterView() {
        // Removal matches by view identity, so it must be the cached instance that addFooterView
        // inserted.
        mAdapter.removeFooterView(getFooterView());
    }

    private View getFooterView() {
        // Inflated once and then reused, so add and remove always refer to the same view.
        if (footerView == null) {
            footerView = getLayoutInflater().inflate(R.layout.layout_footer, recyclerView, false);
            TextView tv = footerView.findViewById(R.id.footer_tv);
            tv.setText("—— 没有更多订单了 ——");
        }
        return footerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        switch (status) {

        }
    }

}
