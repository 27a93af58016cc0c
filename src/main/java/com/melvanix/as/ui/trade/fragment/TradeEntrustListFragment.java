/*
 * Shows one paged list of a user's buy or sell entrusts for a single entrust type (current,
 * history or deal) and handles the buttons on each row. Pull-to-refresh and load-more ask the
 * presenter for a page, sending a cursor marker and a page size. The presenter answers through the
 * TradeEntrustListView callbacks, and onTradeEntrustList either replaces or appends rows and moves
 * the marker forward. Row buttons open confirmation dialogs for cancel or delete, hand the row to
 * other screens through sticky EventBus events, or check whether the market is open before a
 * re-entrust. Success events posted from other screens arrive in onEventBus and reload the list
 * from its first page.
 */
package com.melvanix.as.ui.trade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvanix.as.R;
import com.melvanix.as.entity.ProductDetails;
import com.melvanix.as.entity.TradeEntrust;
import com.melvanix.as.entity.event.TradeEntrustAfterSuccessEvent;
import com.melvanix.as.entity.event.TradeEntrustConfirmEvent;
import com.melvanix.as.entity.event.TradeEntrustOnCancelEvent;
import com.melvanix.as.entity.event.TradeEntrustOnReEntrustEvent;
import com.melvanix.as.entity.event.TradeEntrustSellEvent;
import com.melvanix.as.entity.event.TradePriceAfterSuccessEvent;
import com.melvanix.as.entity.resp.EntrustResp;
import com.melvanix.as.ui.adapter.TradeEntrustAdapter;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.TradeConfirmCollectionDialog;
import com.melvanix.as.ui.presenter.TradeEntrustListPresenter;
import com.melvanix.as.ui.trade.TradeEntrustBuyActivity;
import com.melvanix.as.ui.trade.TradeEntrustConfirmActivity;
import com.melvanix.as.ui.trade.TradeEntrustSellActivity;
import com.melvanix.as.ui.view.TradeEntrustListView;
import com.melvanix.as.utils.AdapterUtils;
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

public class TradeEntrustListFragment extends BaseFragment<TradeEntrustListPresenter>
        implements TradeEntrustListView, OnRefreshLoadMoreListener, OnItemChildClickListener, OnItemClickListener
{

    public static final String BUNDLE_KEY_TRADE_ENTRUST_TYPE = "BUNDLE_KEY_TRADE_ENTRUST_TYPE";

    public static final int TRADE_ENTRUST_TYPE_CURRENT = 1;     //当前委托
    public static final int TRADE_ENTRUST_TYPE_HISTORY = 2;     //历史委托
    public static final int TRADE_ENTRUST_TYPE_DEAL = 3;        //已成交


    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * These defaults apply when the fragment has no arguments.
     */
    private int tradeEntrustType = TRADE_ENTRUST_TYPE_CURRENT;
    private int tradeType = TradeEntrustFragment.TRADE_TYPE_BUY;

    private TradeEntrustAdapter mAdapter;

    /**
     * Page size sent with every list request.
     */
    private int limit = 10;
    /**
     * Paging cursor. An empty marker means the next reply is a first page, which replaces the
     * rows. onTradeEntrustList stores resp.marker while more pages exist and clears the marker
     * when none remain.
     */
    private String marker = "";

    /**
     * Holds the row whose re-entrust button was tapped, until the asynchronous onTradeOpen reply
     * needs it.
     */
    TradeEntrust curTradeEntrust;

    /**
     * The end-of-list footer is created once here, then added and removed through AdapterUtils as
     * paging state changes.
     */
    private View footerView;

    public static TradeEntrustListFragment getInstance(int tradeType, int tradeEntrustType)
    {
        TradeEntrustListFragment fragment = new TradeEntrustListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TradeEntrustFragment.BUNDLE_KEY_TRADE_TYPE, tradeType);
        bundle.putInt(BUNDLE_KEY_TRADE_ENTRUST_TYPE, tradeEntrustType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            tradeType = bundle.getInt(TradeEntrustFragment.BUNDLE_KEY_TRADE_TYPE, TradeEntrustFragment.TRADE_TYPE_BUY);
            tradeEntrustType = bundle.getInt(BUNDLE_KEY_TRADE_ENTRUST_TYPE, TRADE_ENTRUST_TYPE_CURRENT);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_trade_enturst_list;
    }

    @Override
    protected TradeEntrustListPresenter createPresenter()
    {
        return new TradeEntrustListPresenter(this);
    }

    @Override
    protected void initView(View view)
    {
        // Load-more starts disabled and is only switched on by a reply that reports hasMore.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getViewContext()));
        mAdapter = new TradeEntrustAdapter(tradeType, tradeEntrustType);
        // Only taps on these child views reach onItemChildClick. Only the child-click listener is
        // registered with the adapter here.
        mAdapter.addChildClickViewIds(R.id.tv_cancel,
                R.id.tv_confirm,
                R.id.tv_re_entrust,
                R.id.tv_delete,
                R.id.tv_confirm_collection);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);
        footerView = AdapterUtils.initFooterView(recyclerView);
    }

    @Override
    protected void loadData(Bundle savedInstanceState)
    {
        // autoRefresh runs the refresh animation and calls onRefresh through the listener set in
        // initView.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout)
    {
        // Clearing the rows and the footer and resetting the marker makes the reply count as a
        // first page. Only trade types 1 and 2 send a request.
        mAdapter.replaceData(new ArrayList<>());
        AdapterUtils.removeFooterView(mAdapter, footerView);
        marker = "";
        if (tradeType == TradeEntrustFragment.TRADE_TYPE_BUY)
        {
            mPresenter.userBuy(tradeEntrustType, marker, limit);
        }
        if (tradeType == TradeEntrustFragment.TRADE_TYPE_SELL)
        {
            mPresenter.userSell(tradeEntrustType, marker, limit);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout)
    {
        // Resends the marker stored from the last reply, so the server continues from where that
        // page ended.
        if (tradeType == TradeEntrustFragment.TRADE_TYPE_BUY)
        {
            mPresenter.userBuy(tradeEntrustType, marker, limit);
        }
        if (tradeType == TradeEntrustFragment.TRADE_TYPE_SELL)
        {
            mPresenter.userSell(tradeEntrustType, marker, limit);
        }
    }

    @Override
    public void onTradeEntrustList(EntrustResp resp)
    {
        // The same callback answers both refresh and load-more, so both indicators are stopped.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        List<TradeEntrust> list = resp.list;
        // An empty reply ends paging. A first page shows the empty state, and a later page resets
        // the marker and shows the end footer.
        if (list == null || list.isEmpty())
        {
            if (TextUtils.isEmpty(marker))
            {
                AdapterUtils.showEmpty(mAdapter, recyclerView, 1, "暂无数据");
            } else
            {
                marker = "";
                AdapterUtils.addFooterView(mAdapter, footerView);
            }
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }

        // Removes any empty view left by an earlier empty page or error.
        AdapterUtils.hideEmpty(mAdapter);

        // Example trace: a refresh sends an empty marker and gets rows with hasMore true, so
        // setNewData replaces the list and resp.marker is stored. A later load-more sends that
        // marker and addData appends the new rows. When a reply has hasMore false, the marker is
        // cleared and the footer is added.
        if (TextUtils.isEmpty(marker))
        {
            mAdapter.setNewData(list);
        } else
        {
            mAdapter.addData(list);
        }

        if (resp.hasMore)
        {
            marker = resp.marker;
        } else
        {
            marker = "";
            AdapterUtils.addFooterView(mAdapter, footerView);
        }
        // Load-more stays enabled only while the server reports more pages.
        smartRefreshLayout.setEnableLoadMore(resp.hasMore);

    }

    @Override
    public void onTradeEntrustListError(String msg)
    {
        // Shows the same empty state as an empty first page, even when a load-more fails. The
        // marker is left unchanged.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        AdapterUtils.showEmpty(mAdapter, recyclerView, 1, "暂无数据");
    }

    @Override
    public void onTradeEntrustCancel()
    {
        hideLoadingView();
        // Cancel does not reload this list directly. It posts an event, and onEventBus refreshes
        // each list fragment that receives it, except deal lists.
        EventBus.getDefault().post(new TradeEntrustOnCancelEvent());
    }

    @Override
    public void onTradeEntrustCancelError(String msg)
    {
        hideLoadingView();
    }

    @Override
    public void onTradeEntrustDelete()
    {
        hideLoadingView();
        // After a delete, only this list reloads, starting from the first page.
        this.onRefresh(smartRefreshLayout);
    }

    @Override
    public void onProduct(ProductDetails resp, TradeEntrust tradeEntrust)
    {
        hideLoadingView();
        // The event is sticky so the sell activity can still read the product and row after it is
        // launched.
        EventBus.getDefault().postSticky(new TradeEntrustSellEvent(resp, tradeEntrust));
        startActivity(TradeEntrustSellActivity.getLaunchIntent(getActivity()));
    }

    @Override
    public void onTradeOpen(int openStatus)
    {
        hideLoadingView();
        // Status 1 lets trading go ahead: buy opens the buy screen with the saved row, while sell
        // first fetches product details, which come back in onProduct. Status 0 shows the
        // market-closed dialog. Any other value only hides the loading view.
        if(openStatus==1){
            if (tradeType == TradeEntrustFragment.TRADE_TYPE_BUY)
            {
                TradeEntrustBuyActivity.startActivity(getActivity(),curTradeEntrust);
            }else{   //卖出
                showLoadingDialog("");
                mPresenter.sellDetail(""+curTradeEntrust.id,curTradeEntrust);
            }
        }else if(openStatus==0){
            CommonDialog commonDialog =  CommonDialog.getInstance("无法交易","当前处于闭市中，请等待开市方可交易",false,true);
            commonDialog.setConfirmText("我知道了");
            commonDialog.setDialogCallback(() -> {
                commonDialog.dismiss();
            });
            commonDialog.show(getChildFragmentManager(), "commonDialog");
        }
    }

    @Override
    public void onTradeOpenError(String msg)
    {
        hideLoadingView();
    }



    @Override
    public void onTradeEntrustDeleteError(String msg)
    {
        hideLoadingView();
    }

    @Override
    public void showErrorMessage(String msg)
    {
        // Handled the same way as a list error, after the base class has shown the message.
        super.showErrorMessage(msg);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        AdapterUtils.showEmpty(mAdapter, recyclerView, 1, "暂无数据");
    }

    @Override
    public void showNetWorkError(int code)
    {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Uses empty-state type 2 with no text, unlike the type 1 "暂无数据" state used for data
        // errors.
        AdapterUtils.showEmpty(mAdapter, recyclerView, 2, null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        // The row is read at click time, so the dialog callbacks below act on this row even if
        // they run later.
        TradeEntrust tradeEntrust = mAdapter.getItem(position);
        switch (view.getId())
        {
            case R.id.tv_cancel:
                CommonDialog cancelDialog = CommonDialog.getInstance("撤销委托",
                        "即将撤销本次委托，请确认是否撤销?",
                        false,
                        false);
                cancelDialog.setConfirmText("确认撤销");
                cancelDialog.setCancelText("暂不撤销");
                // Runs only when the user confirms. Any trade type other than buy is sent to the
                // sell endpoint.
                cancelDialog.setDialogCallback(() -> {
                    cancelDialog.dismissAllowingStateLoss();
                    showLoadingView();
                    if (tradeType == TradeEntrustFragment.TRADE_TYPE_BUY)
                    {
                        mPresenter.cancelBuy(tradeEntrust.id);
                    } else
                    {
                        mPresenter.cancelSell(tradeEntrust.id);
                    }
                });
                cancelDialog.show(getChildFragmentManager(), "cancelDialog");
                break;
            case R.id.tv_confirm:
                // Sticky so the confirm activity can read the row and the direction after it
                // starts.
                EventBus.getDefault().postSticky(new TradeEntrustConfirmEvent(tradeEntrust, tradeType));
                startActivity(TradeEntrustConfirmActivity.getLaunchIntent(getContext()));
                break;
            case R.id.tv_confirm_collection:
                // Reloads the list from its first page once the collection is confirmed in the
                // dialog.
                TradeConfirmCollectionDialog.show(getActivity(), String.valueOf(tradeEntrust.id))
                        .setTradeConfirmListener(() -> onRefresh(smartRefreshLayout));
                break;
            case R.id.tv_delete:
                CommonDialog deleteDialog = CommonDialog.getInstance("删除委托",
                        "即将删除本次委托，请确认是否删除?",
                        false,
                        false);
                deleteDialog.setConfirmText("确认删除");
                deleteDialog.setCancelText("暂不删除");
                deleteDialog.setDialogCallback(() -> {
                    deleteDialog.dismissAllowingStateLoss();
                    showLoadingView();
                    if (tradeType == TradeEntrustFragment.TRADE_TYPE_BUY)
                    {
                        mPresenter.deleteBuy(tradeEntrust.id);
                    } else
                    {
                        mPresenter.deleteSell(tradeEntrust.id);
                    }
                });
                deleteDialog.show(getChildFragmentManager(), "deleteDialog");
                break;
            case R.id.tv_re_entrust:
                // Saved because the onTradeOpen reply only carries the open status, not the row.
                curTradeEntrust = tradeEntrust;
                showLoadingView();
                mPresenter.tradeOpen();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(Event event)
    {
        // Each event type is checked with its own if rather than else-if, and a reload always
        // restarts from the first page.
        if (event instanceof TradePriceAfterSuccessEvent)
        {
            TradePriceAfterSuccessEvent tradePriceAfterSuccessEvent = (TradePriceAfterSuccessEvent) event;
            // Only the close and detail intents trigger a reload.
            if (tradePriceAfterSuccessEvent.getIntentCode() == TradePriceAfterSuccessEvent.SUCCESS_INTENT_CLOSE ||
                    tradePriceAfterSuccessEvent.getIntentCode() == TradePriceAfterSuccessEvent.SUCCESS_INTENT_DETAIL)
            {
                TradeEntrust tradeEntrust = tradePriceAfterSuccessEvent.getTradeEntrust();
                this.onRefresh(smartRefreshLayout);
            }
        }

        if (event instanceof TradeEntrustAfterSuccessEvent)
        {
            TradeEntrustAfterSuccessEvent tradeEntrustAfterSuccessEvent = (TradeEntrustAfterSuccessEvent) event;
            // As with the price event, only the close and detail intents trigger a reload.
            if (tradeEntrustAfterSuccessEvent.getIntentCode() == TradeEntrustAfterSuccessEvent.SUCCESS_INTENT_CLOSE ||
                    tradeEntrustAfterSuccessEvent.getIntentCode() == TradeEntrustAfterSuccessEvent.SUCCESS_INTENT_DETAIL)
            {
                this.onRefresh(smartRefreshLayout);
            }
        }
        if (event instanceof TradeEntrustOnCancelEvent)
        {
            //撤销交易成功
            TradeEntrustOnCancelEvent event1 = (TradeEntrustOnCancelEvent) event;
            // Deal lists are not reloaded after a cancel.
            if(tradeEntrustType!=TRADE_ENTRUST_TYPE_DEAL){
                this.onRefresh(smartRefreshLayout);
            }
        }

        if (event instanceof TradeEntrustOnReEntrustEvent)
        {
            //重新挂售后刷新列表
            TradeEntrustOnReEntrustEvent tradeEntrustEventOnReEntrust = (TradeEntrustOnReEntrustEvent) event;
            TradeEntrust tradeEntrust = tradeEntrustEventOnReEntrust.getTradeEntrust();
            // Only the current-entrust list reloads after a re-entrust.
            if(tradeEntrustType==TRADE_ENTRUST_TYPE_CURRENT){
                this.onRefresh(smartRefreshLayout);
            }
        }
    }
}
