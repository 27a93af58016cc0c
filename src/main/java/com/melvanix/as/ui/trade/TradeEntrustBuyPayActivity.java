/*
 * Shows a pending entrust-buy order taken from a sticky TradeEntrustBuyConfirmEvent and lets the
 * user pay for it from their wallet balance. initView takes the event and finishes the screen at
 * once if none was posted. loadData then fills the labels and starts a refresh; onRefresh asks the
 * presenter for the wallet, and the wallet callbacks end that refresh. Paying is gated by the read
 * checkbox and goes through a verification dialog. The order id and limit price are posted sticky
 * for that dialog, and a TradeEntrustVCodeOnResultEvent arriving in onEventBus sends the code with
 * the order id to the presenter.
 */
package com.melvanix.as.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvanix.as.R;
import com.melvanix.as.entity.RoomType;
import com.melvanix.as.entity.TradeAgreement;
import com.melvanix.as.entity.TradeEntrustSaveBuy;
import com.melvanix.as.entity.UserWallet;
import com.melvanix.as.entity.event.TradeAgreementEvent;
import com.melvanix.as.entity.event.TradeEntrustAfterSuccessEvent;
import com.melvanix.as.entity.event.TradeEntrustBuyConfirmEvent;
import com.melvanix.as.entity.event.TradeEntrustBuyVCodeEvent;
import com.melvanix.as.entity.event.TradeEntrustOnResultEvent;
import com.melvanix.as.entity.event.TradeEntrustVCodeOnResultEvent;
import com.melvanix.as.ui.dialog.TradeEntrustVerificationDialog;
import com.melvanix.as.ui.presenter.TradeEntrustBuyPayPresenter;
import com.melvanix.as.ui.view.TradeEntrustBuyPayView;
import com.melvanix.as.utils.DateUtil;
import com.melvanix.as.utils.NumberUtils;
import com.melvanix.as.utils.ViewUtils;
import com.melvanix.coremodule.base.MVP.BaseActivity;
import com.melvanix.coremodule.bean.event.Event;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 委托订单支付
 */
public class TradeEntrustBuyPayActivity extends BaseActivity<TradeEntrustBuyPayPresenter> implements TradeEntrustBuyPayView, CompoundButton.OnCheckedChangeListener, OnRefreshListener {

    @BindView(R.id.tv_order_pay)
    TextView tvOrderPay;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_years)
    TextView tvYears;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_func)
    TextView tvBalanceFunc;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_estimate_price)
    TextView tvEstimatePrice;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.cb_read)
    CheckBox cbRead;

    /**
     * Set only in initView from the consumed event; loadData skips all binding when the order is
     * null.
     */
    TradeEntrustSaveBuy tradeEntrustSaveBuy;
    RoomType roomType;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, TradeEntrustBuyPayActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_entrust_buy_pay;
    }

    @Override
    protected void initView() {
        setTitleText("确认委托");

        // removeStickyEvent both returns and clears the event, so a later launch without a fresh
        // post finds null and the screen closes straight away.
        TradeEntrustBuyConfirmEvent tradeEntrustBuyConfirmEvent = EventBus.getDefault().removeStickyEvent(TradeEntrustBuyConfirmEvent.class);
        if (tradeEntrustBuyConfirmEvent == null) {
            finish();
            return;
        }
        tradeEntrustSaveBuy = tradeEntrustBuyConfirmEvent.getTradeEntrustSaveBuy();
        roomType = tradeEntrustBuyConfirmEvent.getRoomType();

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);

        // The pay button starts enabled only if the checkbox is already checked; onCheckedChanged
        // keeps it in step afterwards.
        ViewUtils.setEnable(tvOrderPay, cbRead.isChecked());
        cbRead.setOnCheckedChangeListener(this);
    }

    @Override
    protected TradeEntrustBuyPayPresenter createPresenter() {
        return new TradeEntrustBuyPayPresenter(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        if (tradeEntrustSaveBuy == null) {
            return;
        }
        // Joins the location chain with dots: city A, community B, area C and type D give
        // "A.B.C.D". Every link of roomType.area.community.city is dereferenced here.
        tvHouseName.setText(String.format("%s.%s.%s.%s", roomType.area.community.city.name, roomType.area.community.name, roomType.area.name, roomType.name));
        tvPrice.setText(NumberUtils.parseCashier(tradeEntrustSaveBuy.limitPrice));
        tvCount.setText(String.valueOf(tradeEntrustSaveBuy.num));
        tvYears.setText(String.format("%s-%s", tradeEntrustSaveBuy.startYear, tradeEntrustSaveBuy.endYear));
        // The deadline is the creation time plus the hours value in milliseconds. For example,
        // hours 24 adds 24 × 3,600,000 = 86,400,000 ms, so an order created at midnight shows
        // 00:00:00 of the next day.
        long timeStamp = tradeEntrustSaveBuy.createdAt + tradeEntrustSaveBuy.hours * (60 * 60 * 1000);
        tvCountDown.setText(DateUtil.formateLocalData(timeStamp, "yyyy.MM.dd HH:mm:ss"));
        // The balance label shows a placeholder until onUserWallet replaces it with the fetched
        // amount.
        tvBalance.setText("余额");
        // 还没刷新之前，信息暂定
        tvPayPrice.setText(NumberUtils.parseCashier(tradeEntrustSaveBuy.limitPrice));
        tvEstimatePrice.setText(NumberUtils.parseCashier(tradeEntrustSaveBuy.estimatePrice));
        // autoRefresh triggers onRefresh, which is what loads the wallet. The refresh indicator
        // stays until onUserWallet or onUserWalletError calls finishRefresh.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.userWallet();
    }

    @OnClick({R.id.tv_agreement, R.id.tv_order_pay, R.id.tv_balance_func})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                // 跳入协议书
                EventBus.getDefault().postSticky(new TradeAgreementEvent(new TradeAgreement("委托买入房源声明", "https://h5.trade.example/C2C_ABS/c2c_wtmrfysm.html")));
                startActivity(TradeAgreementActivity.getLaunchIntent(this));
                break;
            case R.id.tv_order_pay:
                // 再次验证密码
                EventBus.getDefault().postSticky(new TradeEntrustBuyVCodeEvent(tradeEntrustSaveBuy.id, tradeEntrustSaveBuy.limitPrice));
                TradeEntrustVerificationDialog tradeEntrustPayDialogFragment = new TradeEntrustVerificationDialog();
                tradeEntrustPayDialogFragment.show(getSupportFragmentManager(), "TradeEntrustVerificationDialog");
                break;
            case R.id.tv_balance_func:
                break;
        }
    }

    @Override
    public void onEntrustBuyPay() {
        // The loading view was shown in onEventBus just before the pay request.
        hideLoadingView();
        //跳转 至委托买入成功界面
        EventBus.getDefault().postSticky(new TradeEntrustOnResultEvent(TradeEntrustOnResultEvent.TRADE_ENTRUST_TYPE_BUY));
        startActivity(TradeEntrustSuccessActivity.getLaunchIntent(this));
        finish();
    }

    @Override
    public void onEntrustBuyPayError(String msg) {
        hideLoadingView();
    }

    @Override
    public void onUserWallet(UserWallet userWallet) {
        smartRefreshLayout.finishRefresh();
        tvBalance.setText(NumberUtils.parseCashier(userWallet.balance));

    }

    @Override
    public void onUserWalletError(String msg) {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox itself rather than the isChecked argument; both carry the same state
        // here.
        ViewUtils.setEnable(tvOrderPay, cbRead.isChecked());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        if (event instanceof TradeEntrustAfterSuccessEvent) {
            TradeEntrustAfterSuccessEvent tradeEntrustAfterSuccessEvent = (TradeEntrustAfterSuccessEvent) event;
            // Only the close and detail intents close this screen. Any other code leaves it open.
            if (tradeEntrustAfterSuccessEvent.getIntentCode() == TradeEntrustAfterSuccessEvent.SUCCESS_INTENT_CLOSE ||
                    tradeEntrustAfterSuccessEvent.getIntentCode() == TradeEntrustAfterSuccessEvent.SUCCESS_INTENT_DETAIL) {
                finish();
            }
        }
        // A verification code triggers the payment request. Its outcome arrives in onEntrustBuyPay
        // or onEntrustBuyPayError, and both of them hide the loading view.
        if (event instanceof TradeEntrustVCodeOnResultEvent) {
            // 委托买入支付
            showLoadingView();
            TradeEntrustVCodeOnResultEvent mEvent = (TradeEntrustVCodeOnResultEvent) event;
            mPresenter.entrustBuyPay(tradeEntrustSaveBuy.id, mEvent.getvCode());
        }
    }
}
