/*
 * Shows the matching results found for an entrust order and lets the user confirm the trade, ask
 * for a new match, or cancel. initView takes a sticky TradeEntrustConfirmEvent holding the order
 * and a trade type, and finishes if none exists; the trade type decides whether the re-entrust
 * button shows. Matched rows are loaded through the presenter on first load, on pull-to-refresh
 * and on cover-view retry, and their count and summed price fill the header. Confirming goes
 * through a verification dialog whose code comes back via onEventBus. Re-entrusting first checks
 * whether the market is open, and cancelling asks for confirmation in a dialog before calling the
 * presenter.
 */
package com.melvanix.as.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.entity.TradeAgreement;
import com.melvanix.as.entity.TradeEntrust;
import com.melvanix.as.entity.TradeMatchedInfo;
import com.melvanix.as.entity.event.TradeAgreementEvent;
import com.melvanix.as.entity.event.TradeEntrustConfirmEvent;
import com.melvanix.as.entity.event.TradeEntrustConfirmVCodeEvent;
import com.melvanix.as.entity.event.TradeEntrustOnCancelEvent;
import com.melvanix.as.entity.event.TradeEntrustOnReEntrustEvent;
import com.melvanix.as.entity.event.TradeEntrustOnResultEvent;
import com.melvanix.as.entity.event.TradeEntrustVCodeOnResultEvent;
import com.melvanix.as.entity.event.TradePriceAfterSuccessEvent;
import com.melvanix.as.ui.adapter.TradeEntrustMatchInfoAdapter;
import com.melvanix.as.ui.dialog.CommonDialog;
import com.melvanix.as.ui.dialog.TradeEntrustVerificationDialog;
import com.melvanix.as.ui.presenter.TradeEntrustConfirmPresenter;
import com.melvanix.as.ui.view.TradeEntrustConfirmView;
import com.melvanix.as.utils.NumberUtils;
import com.melvanix.as.utils.ViewUtils;
import com.melvanix.as.widget.CoverView;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.bean.event.Event;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements two refresh listener interfaces, so both the pull-down layout and the cover view's
 * retry lead into onCoverViewRefresh.
 */
public class TradeEntrustConfirmActivity extends BaseActivity<TradeEntrustConfirmPresenter> implements TradeEntrustConfirmView, CompoundButton.OnCheckedChangeListener, OnRefreshListener, CoverView.OnRefreshListener {

    @BindView(R.id.tv_order_pay)
    TextView tvOrderPay;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_re_entrust)
    TextView tvReEntrust;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.cv_cover_view)
    CoverView cvCoverView;

    @BindView(R.id.cb_read)
    CheckBox cbRead;
    /**
     * Set only in initView from the consumed event; loadData does nothing when the order is null.
     */
    TradeEntrust tradeEntrust;
    /**
     * The trade type from the confirm event, read only to decide whether the re-entrust button is
     * shown.
     */
    int tradeType;

    TradeEntrustMatchInfoAdapter mAdapter;


    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, TradeEntrustConfirmActivity.class);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_entrust_confirm;
    }

    @Override
    protected void initView() {
        setTitleText("确认交易");

        // removeStickyEvent returns and clears the event, so reopening the screen without a new
        // post closes it straight away.
        TradeEntrustConfirmEvent tradeEntrustConfirmEvent = EventBus.getDefault().removeStickyEvent(TradeEntrustConfirmEvent.class);
        if (tradeEntrustConfirmEvent == null) {
            finish();
            return;
        }
        tradeEntrust = tradeEntrustConfirmEvent.getTradeEntrust();
        tradeType = tradeEntrustConfirmEvent.getTradeType();

        cvCoverView.setOnRefreshListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        mAdapter = new TradeEntrustMatchInfoAdapter();
        mAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);

        // The confirm button starts enabled only if the checkbox is already checked;
        // onCheckedChanged keeps it in step afterwards.
        ViewUtils.setEnable(tvOrderPay, cbRead.isChecked());
        cbRead.setOnCheckedChangeListener(this);

        // A tradeType of 1 shows the re-entrust button. Any other value uses GONE, which also
        // removes the button's space from the layout.
        tvReEntrust.setVisibility(1 == tradeType ? View.VISIBLE : View.GONE);


    }

    @Override
    protected TradeEntrustConfirmPresenter createPresenter() {
        return new TradeEntrustConfirmPresenter(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        if (tradeEntrust == null) {
            return;
        }
        // The first load goes through the same path as the pull-down refresh and the cover retry.
        onCoverViewRefresh(cvCoverView);
    }

    @Override
    public void onCoverViewRefresh(CoverView coverView) {
        // The cover is loading while the request runs, complete once rows arrive, and no-data when
        // the list is empty or the request fails.
        cvCoverView.setCoverType(CoverView.COVER_TYPE_LOADING);
        mPresenter.matchedInfo(tradeEntrust.id);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        onCoverViewRefresh(cvCoverView);
    }

    @OnClick({R.id.tv_agreement, R.id.tv_order_pay, R.id.tv_re_entrust,R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                // 跳入协议书
                EventBus.getDefault().postSticky(new TradeAgreementEvent(new TradeAgreement("确认房源撮合匹配结果声明", "https://h5.trade.example/C2C_ABS/c2c_qrfychppjgsm.html")));
                startActivity(TradeAgreementActivity.getLaunchIntent(this));
                break;
            case R.id.tv_order_pay:
                // 再次验证密码
                EventBus.getDefault().postSticky(new TradeEntrustConfirmVCodeEvent(tradeEntrust.id, NumberUtils.parseCashier(tvPrice.getText().toString())));
                TradeEntrustVerificationDialog tradeEntrustPayDialogFragment = new TradeEntrustVerificationDialog();
                tradeEntrustPayDialogFragment.show(getSupportFragmentManager(), "TradeEntrustVerificationDialog");
                break;
            case R.id.tv_re_entrust:
                // 重新委托 -> 再次验证交易权限
                showLoadingView();
                mPresenter.tradeOpen();

                break;
            case R.id.tv_cancel:
                CommonDialog cancelDialog = CommonDialog.getInstance("取消交易", "即将取消本次交易，请确认是否取消？",false,false);
                cancelDialog.setConfirmText("确认取消");
                cancelDialog.setCancelText("暂不取消");
                // The callback dismisses the dialog, allowing state loss, before the loading view
                // covers the cancel request. The result comes back to onTradeEntrustCancel or
                // onTradeEntrustCancelError.
                cancelDialog.setDialogCallback(()->{
                    cancelDialog.dismissAllowingStateLoss();
                    showLoadingView();
                    // 已匹配后取消
                    mPresenter.tradeEntrustCancel(tradeEntrust.id);
                });
                cancelDialog.show(getSupportFragmentManager(), CommonDialog.class.getSimpleName());
                break;
        }
    }


    @Override
    public void onMatchedInfo(List<TradeMatchedInfo> tradeMatchedInfos) {
        // finishRefresh is called on every outcome, including loads not started by a pull.
        smartRefreshLayout.finishRefresh();
        // A null or empty list shows the no-data cover and leaves the count and price labels as
        // they were.
        if (tradeMatchedInfos != null && tradeMatchedInfos.size() > 0) {
            mAdapter.setNewData(tradeMatchedInfos);
            cvCoverView.setCoverType(CoverView.COVER_TYPE_COMPLETE);
            tvCount.setText("" + tradeMatchedInfos.size());
            // The total is the plain sum of each row's price: rows priced 100.5 and 200 give
            // 300.5, with a count of "2".
            double amt = 0;
            for (TradeMatchedInfo tradeMatchedInfo : tradeMatchedInfos) {
                amt += tradeMatchedInfo.price;
            }
            tvCount.setText("" + tradeMatchedInfos.size());
            tvPrice.setText(NumberUtils.parseCashier(amt));
        } else {
            cvCoverView.setCoverType(CoverView.COVER_TYPE_NO_DATA);
        }
    }

    @Override
    public void onMatchedInfoError(String msg) {
        smartRefreshLayout.finishRefresh();
        cvCoverView.setCoverType(CoverView.COVER_TYPE_NO_DATA);
    }

    @Override
    public void onTradeEntrustConfirm() {
        hideLoadingView();
        // A successful confirm opens the price success screen without posting a result event, then
        // closes this screen.
        startActivity(TradePriceSuccessActivity.getLaunchIntent(this));
        finish();
    }

    @Override
    public void onTradeEntrustConfirmError(String msg) {
        hideLoadingView();
    }

    @Override
    public void onTradeReEntrust() {
        ToastUtils.showShort("已为您重新撮合");
        // The plain post reaches only subscribers registered at this moment and carries the
        // re-entrusted order. The sticky result event waits for the success screen to start.
        EventBus.getDefault().post(new TradeEntrustOnReEntrustEvent(tradeEntrust));
        EventBus.getDefault().postSticky(new TradeEntrustOnResultEvent(TradeEntrustOnResultEvent.TRADE_ENTRUST_TYPE_BUY));
        startActivity(TradeEntrustSuccessActivity.getLaunchIntent(this));
        finish();
    }

    @Override
    public void onTradeReEntrustError(String msg) {
        hideLoadingView();
    }

    @Override
    public void onTradeEntrustCancel() {
        hideLoadingView();
        // The cancel event is posted plain, so currently registered subscribers learn of it before
        // this screen finishes.
        EventBus.getDefault().post(new TradeEntrustOnCancelEvent());
        finish();
    }

    @Override
    public void onTradeEntrustCancelError(String msg) {
        hideLoadingView();
    }

    @Override
    public void onTradeOpen(int openStatus) {
        hideLoadingView();
        // Status 1 offers the re-match dialog and 0 shows the closed-market notice. Any other
        // value does nothing beyond hiding the loading view.
        if(openStatus == 1){
            CommonDialog reEntrustDialog = CommonDialog.getInstance("重新撮合", "不满意本次撮合结果？重新撮合时将自动剔除本次撮合结果，是否从新撮合？",false,false);
            reEntrustDialog.setConfirmText("重新撮合");
            reEntrustDialog.setCancelText("继续交易");
            // Confirming the re-match shows the loading view and calls tradeReEntrust. The result
            // comes to onTradeReEntrust or onTradeReEntrustError.
            reEntrustDialog.setDialogCallback(()->{
                reEntrustDialog.dismissAllowingStateLoss();
                showLoadingView();
                mPresenter.tradeReEntrust(tradeEntrust.id);
            });
            reEntrustDialog.show(getSupportFragmentManager(), CommonDialog.class.getSimpleName());

        }else if(openStatus == 0){
            CommonDialog commonDialog = CommonDialog.getInstance("无法交易", "当前处于闭市中，请等待开市方可交易",false,true);
            commonDialog.setConfirmText("我知道了");
            commonDialog.setDialogCallback(()->commonDialog.dismiss());
            commonDialog.show(getSupportFragmentManager(), "commonDialog");
        }
    }

    @Override
    public void onTradeOpenError(String msg) {
        hideLoadingView();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ViewUtils.setEnable(tvOrderPay, cbRead.isChecked());
    }


    @Override
    public void onTradeConfirmIncome(String income) {
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        if (event instanceof TradePriceAfterSuccessEvent) {
            TradePriceAfterSuccessEvent tradePriceAfterSuccessEvent = (TradePriceAfterSuccessEvent) event;
            // The close and detail intents close this screen. Other codes keep it open.
            if (tradePriceAfterSuccessEvent.getIntentCode() == TradePriceAfterSuccessEvent.SUCCESS_INTENT_CLOSE ||
                    tradePriceAfterSuccessEvent.getIntentCode() == TradePriceAfterSuccessEvent.SUCCESS_INTENT_DETAIL) {
                finish();
            }
        }
        // A verification code from the dialog starts the confirm request. It is answered in
        // onTradeEntrustConfirm or onTradeEntrustConfirmError, and both of them hide the loading
        // view.
        if (event instanceof TradeEntrustVCodeOnResultEvent) {
            // 确认交易
            showLoadingView();
            TradeEntrustVCodeOnResultEvent mEvent = (TradeEntrustVCodeOnResultEvent) event;
            mPresenter.tradeEntrustConfirm(tradeEntrust.id, mEvent.getvCode());
        }
    }
}
