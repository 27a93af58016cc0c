/*
 * Shows an account summary and a paged ledger in one fragment whose mode comes from the type
 * argument: 0 loads a wallet balance and wallet flows paged by page number, and 1 loads commission
 * totals and a commission list paged by a cursor marker. A full load runs through firstResume,
 * which asks for the summary and then calls requestData; requestData resets the paging state of
 * the mode and calls getListData. The presenter answers through the AccountView callbacks, which
 * fill the header texts or the adapter and advance the page or marker. Load-more posts a delayed
 * task that calls getListData again with the advanced state. Pull-to-refresh and the recharge
 * broadcast both rerun firstResume.
 */
package com.melvanix.as.ui.my.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.melvanix.as.R;
import com.melvanix.as.entity.AccountInfo;
import com.melvanix.as.entity.Commission;
import com.melvanix.as.entity.PageInfo;
import com.melvanix.as.entity.PromotionSettings;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.WalletInfo;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.ui.adapter.RebateAdapter;
import com.melvanix.as.ui.dialog.WalletDialog;
import com.melvanix.as.ui.presenter.AccountPresenter;
import com.melvanix.as.ui.view.AccountView;
import com.melvanix.coremodule.base.MVP.BaseFragment;
import com.melvanix.coremodule.utils.CommonUtil;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class RebateFragment extends BaseFragment<AccountPresenter> implements
        AccountView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rebate_amount)
    TextView amountText;
    @BindView(R.id.rebate_commission)
    TextView commissionText;
    @BindView(R.id.rebate_consumption)
    TextView consumptionText;
    @BindView(R.id.rebate_withdraw)
    TextView withdrawText;
    @BindView(R.id.rebate_amount_tv)
    TextView amountTvText;
    @BindView(R.id.rebate_total_tv)
    TextView totalTvText;
    @BindView(R.id.rebate_total_withdraw_tv)
    TextView withdrawTvText;
    @BindView(R.id.rebate_srf)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rebate_rv)
    RecyclerView recyclerView;
    @BindView(R.id.rebate_bottom_tv)
    TextView bottomText;

    private BaseLoadMoreModule loadMoreModule ;
    /**
     * Cursor for the commission list. An empty marker asks for the first batch, and each
     * commission response that has more data replaces it with the marker it returns.
     */
    private String marker = "";
    //分页页码
    private PageInfo page = new PageInfo();

    private RebateAdapter mAdapter;
    private View footerView ;
    /**
     * Static, so it holds the listener from the most recent newInstance call across all instances,
     * and the withdraw button reads this one. ownListener lets onDestroy tell whether it still
     * belongs to this instance.
     */
    private static RebateListener rebateListener ;
    // The listener this instance was created with.
    private RebateListener ownListener ;
    private int type = 0;//0-钱包，1-返利
    /**
     * Next wallet page to request. requestData resets it to 1, and it advances only when a wallet
     * response reports a next page.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private long userId;
    /**
     * Last available commission amount, filled by onCommission and handed to the listener on
     * withdraw. It stays 0 until that callback arrives.
     */
    private double availableAmount;
    /**
     * Kept as a single instance so firstResume can cancel a load-more that is still waiting out
     * its 800 ms delay before the paging state is reset.
     */
    private final Runnable loadMoreTask = () -> getListData(type);

    /**
     * Stores type in the arguments for onAttach to read back. It records the listener both on this
     * instance and in the shared static field, overwriting whatever an earlier instance put there.
     */
    public static RebateFragment newInstance(int type, RebateListener listener){
        RebateFragment fragment = new RebateFragment();
        Bundle data = new Bundle();
        data.putInt("type",type);
        fragment.setArguments(data);
        fragment.ownListener = listener;
        rebateListener = listener;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if(bundle != null){
            // Defaults to 0, so a fragment without a type argument runs in wallet mode. This runs
            // before initView, which branches on type.
            type = bundle.getInt("type",0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rebate;
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected void initView(View view) {
        // Wallet mode shows the consumption row and the recharge button. It reads the stored
        // user's id, which both wallet requests need, and listens for the recharge broadcast that
        // triggers a reload.
        if(type == 0){
            view.findViewById(R.id.rebate_chunya).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rebate_consumption_ll).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rebate_consumption_view).setVisibility(View.VISIBLE);
            TextView reChargeText = view.findViewById(R.id.rebate_bottom_recharge);
            reChargeText.setVisibility(View.VISIBLE);
            TextView consumptionView = view.findViewById(R.id.rebate_consumption);
            TextView consumptionTvView = view.findViewById(R.id.rebate_consumption_tv);
            UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
            userId = userInfo.id;
            // Passes the amount text as currently shown, so it carries the last value set by
            // onWalletDetail.
            reChargeText.setOnClickListener(v -> startActivity(ReChargeActivity.getLaunchIntent(activity,amountText.getText().toString())));
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver,new IntentFilter("com.melvanix.as.recharge"));
        }else if(type == 1){
            amountTvText.setText("可提现金额(元)");
            totalTvText.setText("累计收入(元)");
            withdrawTvText.setText("累计提现(元)");
            bottomText.setText("申请提现");
        }
        initRecyclerView();
        
        // Wallet mode opens WalletDialog. Any other type reports availableAmount through the
        // static listener, which is skipped when null, for example after its owner's onDestroy has
        // cleared it.
        bottomText.setOnClickListener(v -> {
            if (type == 0) {
                WalletDialog walletDialog = WalletDialog.newInstance();
                walletDialog.show(getChildFragmentManager(),WalletDialog.class.getSimpleName());
            }else {
                if (rebateListener != null) {
                    rebateListener.onWithdraw(availableAmount);
                }
            }
        });
    }
    
    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume() so the base class already sees false when its own
        // onResume runs.
        isExecuteSetBar = false;
        super.onResume();
    }

    private void initRecyclerView(){
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new RebateAdapter(type);
        mAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);
        // Auto load-more with a preload count of 1 asks for the next page as the list nears its
        // end. It only takes effect after a list response enables it, because firstResume turns it
        // off.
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
    public void firstResume() {
        // Load-more is turned off and any pending delayed load-more is cancelled before paging is
        // reset, so a queued request for a later page cannot go out after the reset. The spinner
        // stays on until a list callback or showNetWorkError stops it.
        loadMoreModule.setEnableLoadMore(false);
        refreshLayout.removeCallbacks(loadMoreTask);
        refreshLayout.setRefreshing(true);
        // Only the summary request depends on type; requestData then fetches the first list page
        // for the same type.
        if (type == 0) {
            mPresenter.walletDetail(userId);
        } else if (type == 1) {
            mPresenter.commission();
        }
        requestData(type);
    }

    @Override
    public void onRefresh() {
        mAdapter.replaceData(new ArrayList<>());
        removeFooterView();
        firstResume();
    }

    @Override
    public void onLoadMore() {
        removeFooterView();
        // The fetch is delayed 800 ms on the refresh layout's handler. The task reads type and the
        // current page or marker when it runs, not when it is posted.
        refreshLayout.postDelayed(loadMoreTask, 800);
    }
    
    /**
     * Resets only the paging state of the given mode: page 1 for wallet, or an empty marker and a
     * reset PageInfo for commission. The next response is then taken as a first page.
     */
    private void requestData(int type){
        if (type == 0){
            pageNum = 1;
        } else if (type == 1){
            page.reset();
            marker = "";
        }
        getListData(type);
    }

    private void getListData(int type){
        if(type == 0){
            walletTotalFlow();
        }else if(type == 1){
            commissionBill();
        }
    }

    private void walletTotalFlow(){
        mPresenter.walletTotalFlow(userId,pageNum,pageSize);
    }

    /**
     * Always passes 10 as the second argument, while wallet requests use pageSize 20.
     */
    private void commissionBill(){
        mPresenter.commissionBill(marker,10);
    }

    @Override
    public void onWalletDetail(WalletInfo wallet) {
        if (wallet != null) {
            // Wallet mode passes 0 decimal places to CommonUtil.round and any other type passes 2,
            // for each of the four figures.
            amountText.setText(type == 0 ? CommonUtil.round(wallet.availableBalance, 0) : CommonUtil.round(wallet.availableBalance, 2));
            commissionText.setText(type == 0 ? CommonUtil.round(wallet.totalAmount, 0) : CommonUtil.round(wallet.totalAmount, 2));
            consumptionText.setText(type == 0 ? CommonUtil.round(wallet.consumptionAmount, 0) : CommonUtil.round(wallet.consumptionAmount, 2));
            withdrawText.setText(type == 0 ? CommonUtil.round(wallet.lockedAmount, 0) : CommonUtil.round(wallet.lockedAmount, 2));
        }
    }

    @Override
    public void onWalletTotalFlow(ListResp<AccountInfo> listResp) {
        stopRefreshing();
        removeFooterView();
        List<AccountInfo> dataList = listResp.list;
        if (dataList == null || dataList.isEmpty()) {
            // An empty list only swaps in the no-data view; pageNum and the load-more state are
            // left as they were.
            showEmpty(1);
        } else {
            hideEmpty();
            // The response's own pageNum decides between replacing and appending. For example,
            // pageNum 1 replaces all rows, while pageNum 3 appends to the rows of pages 1 and 2.
            if (listResp.pageNum <= 1) {
                mAdapter.setNewData(dataList);
            } else {
                mAdapter.addData(dataList);
            }
            loadMoreModule.loadMoreComplete();
            // pageNum advances only after a response that has a next page, so it always names the
            // next page to fetch. The last page disables load-more and adds the end footer.
            if (listResp.hasNextPage) {
                pageNum ++;
                loadMoreModule.setEnableLoadMore(true);
            } else {
                loadMoreModule.setEnableLoadMore(false);
                addFooterView();
            }
        }
    }

    @Override
    public void onCommission(Commission commission) {
        if (commission != null) {
            // Cached so the withdraw button can hand this amount to the listener; all three totals
            // are shown with 2 decimal places.
            availableAmount = commission.available;
            amountText.setText(CommonUtil.round(commission.available, 2));
            commissionText.setText(CommonUtil.round(commission.commission, 2));
            withdrawText.setText(CommonUtil.round(commission.withdraw, 2));
        }
    }

    @Override
    public void onCommissionList(ListResp<AccountInfo> listResp) {
        stopRefreshing();
        removeFooterView();
        List<AccountInfo> dataList = listResp.list;
        if (dataList == null || dataList.isEmpty()) {
            showEmpty(1);
        } else {
            hideEmpty();
            // Whether this is the first page comes from the local PageInfo, not from the response.
            // requestData resets it, and nextPage advances it after each non-empty response.
            if (page.isFirstPage()) {
                mAdapter.setNewData(dataList);
            } else {
                if (!dataList.isEmpty()) {
                    mAdapter.addData(dataList);
                }
            }
            loadMoreModule.loadMoreComplete();
            // Example: a first call with an empty marker returns hasMore with marker M, so the
            // next load-more asks for the batch after M. When hasMore is false, the marker is
            // emptied and the footer closes the list.
            if (listResp.hasMore) {
                marker = listResp.marker;
            } else {
                marker = "";
                addFooterView();
            }
            loadMoreModule.setEnableLoadMore(listResp.hasMore);
            page.nextPage();
        }
    }

    @Override
    public void onSettings(PromotionSettings settings) {

    }

    @Override
    public void onWithdrawSuccess() {

    }

    /**
     * Handles both a pull-down refresh and a pending load-more: the spinner stops, the load-more
     * row shows its failure state, and the no-network view is set as the empty view.
     */
    @Override
    public void showNetWorkError(int resultCode) {
        //下拉刷新
        stopRefreshing();
        //上拉加载
        loadMoreModule.loadMoreFail();
        //显示无网络空视图
        showEmpty(2);
    }
    /**
     * 停止下拉刷新
     */
    private void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Inflates a new empty-state view on each call. A value of 1 selects the no-data text and
     * icon, and any other value selects the no-network ones.
     */
    private View getErrorView(int type){
        View errorView = getLayoutInflater().inflate(R.layout.layout_empty,recyclerView,false);
        TextView tv = errorView.findViewById(R.id.empty_tv) ;
        tv.setText(type==1?"暂无明细数据":"暂无网络");
        tv.setCompoundDrawablesWithIntrinsicBounds(null,type==1? ContextCompat.getDrawable(activity,R.mipmap.icon_no_data):
                ContextCompat.getDrawable(activity,R.mipmap.icon_no_net),null,null);
        return errorView ;
    }

    private void hideEmpty(){
        if (mAdapter != null) {
            FrameLayout emptyLayout = mAdapter.getEmptyLayout();
            if (emptyLayout != null) {
                emptyLayout.removeAllViews();
            }
        }
    }
    /**
     * A new view is set on every call, so the text always matches the latest type.
     */
    private void showEmpty(int type){
        if (mAdapter != null) {
            View emptyView = getErrorView(type);
            mAdapter.setEmptyView(emptyView);
        }
    }

    private void addFooterView(){
        // Adds the cached footer at index 0. removeFooterView can find it later only because
        // getFooterView returns the same instance.
        mAdapter.addFooterView(getFooterView(),0);
    }

    private void removeFooterView(){
        if (mAdapter != null) {
            // Calling getFooterView here inflates the footer on first use even when none was
            // added, so the remove call always has an instance to look for.
            View footerLayout = getFooterView();
            if (footerLayout != null) {
                mAdapter.removeFooterView(footerLayout);
            }
        }
    }

    private View getFooterView() {
        // Inflated once and cached, with its end-of-list text set at that time.
        if (footerView == null) {
            footerView = getLayoutInflater().inflate(R.layout.layout_footer,recyclerView,false);
            ((TextView)footerView.findViewById(R.id.footer_tv)).setText("—— 没有更多了 ——");
        }
        return footerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        // The static field is cleared only if no newer instance has replaced it, so destroying an
        // older fragment does not drop a live fragment's listener.
        if (rebateListener == ownListener) {
            rebateListener = null;
        }
        ownListener = null;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A recharge broadcast reloads the wallet summary and its first page through
            // firstResume.
            if ("com.melvanix.as.recharge".equals(intent.getAction())) {
                firstResume();
            }
        }
    };

    /**
     * Implemented by the host to handle a withdraw request. It receives the available commission
     * amount from the latest onCommission.
     */
    public interface RebateListener{
        void onWithdraw(double available);
    }
}
