/*
 * Confirms the purchase of one or more fixed-price listings and starts payment. The chosen
 * TradePrice arrives as a sticky event, and from it the screen builds a comma-joined id string and
 * a year range. Each pull-to-refresh asks the presenter for the wallet and the listing details,
 * whose callbacks fill the balance, the list and the summed price. Paying needs the agreement box
 * checked; it posts a sticky verification-code event and shows a dialog. The code returns as a bus
 * event that triggers the presenter's pay call, and on success the screen opens the success page,
 * announces the purchase and closes.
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

import com.melvanix.as.R;
import com.melvanix.as.entity.TradeAgreement;
import com.melvanix.as.entity.TradePrice;
import com.melvanix.as.entity.UserWallet;
import com.melvanix.as.entity.event.TradeAgreementEvent;
import com.melvanix.as.entity.event.TradeEntrustVCodeOnResultEvent;
import com.melvanix.as.entity.event.TradePriceAfterSuccessEvent;
import com.melvanix.as.entity.event.TradePriceBuyEvent;
import com.melvanix.as.entity.event.TradePriceBuySuccessEvent;
import com.melvanix.as.entity.event.TradePriceBuyVCodeEvent;
import com.melvanix.as.ui.adapter.TradeEntrustPriceAdapter;
import com.melvanix.as.ui.dialog.TradeEntrustVerificationDialog;
import com.melvanix.as.ui.presenter.TradePriceBuyPayPresenter;
import com.melvanix.as.ui.view.TradePriceBuyPayView;
import com.melvanix.as.utils.NumberUtils;
import com.melvanix.as.utils.ViewUtils;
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
 * @Describe：一口价购买
 */
public class TradePriceBuyPayActivity extends BaseActivity<TradePriceBuyPayPresenter> implements TradePriceBuyPayView, CompoundButton.OnCheckedChangeListener, OnRefreshListener {

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Filled only by onTradeFixedBuyDetail, and only when the returned list is non-empty.
     */
    TradeEntrustPriceAdapter mAdapter;

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_func)
    TextView tvBalanceFunc;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;

    @BindView(R.id.cb_read)
    CheckBox cbRead;
    @BindView(R.id.tv_order_pay)
    TextView tvOrderPay;

    TradePrice tradePrice;

    /**
     * Listing ids sent to the presenter, joined by commas: ids [7, 9, 12] become "7,9,12". When
     * ids is null, the single id is used instead.
     */
    String sellIds;
    /**
     * With serial == 1 the range runs from startYear to endYear; otherwise both ends are the one
     * year field.
     */
    int startYear;
    int endYear;

    public static Intent getLaunchIntent(Context context) {
        Intent launchIntent = new Intent(context, TradePriceBuyPayActivity.class);
        return launchIntent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_price_buy_pay;
    }

    @Override
    protected void initView() {
        setTitleText("确认购买");
        // The caller must post TradePriceBuyEvent as sticky before launching this screen. It is
        // consumed here; without it the screen closes.
        TradePriceBuyEvent tradePriceBuyEvent = EventBus.getDefault().removeStickyEvent(TradePriceBuyEvent.class);
        // Without the event tradePrice stays null, which also makes loadData return early.
        if (tradePriceBuyEvent == null) {
            finish();
            return;
        }
        tradePrice = tradePriceBuyEvent.getTradePrice();

        // 下拉刷新，关闭加载更多
        smartRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used, because the detail list is fetched whole for the fixed set
        // of ids.
        smartRefreshLayout.setEnableLoadMore(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        mAdapter = new TradeEntrustPriceAdapter();
        mAdapter.setAnimationEnable(true);
        recyclerView.setAdapter(mAdapter);

        // Sets the initial pay-button state by hand, because the listener attached next fires only
        // on later changes.
        ViewUtils.setEnable(tvOrderPay, cbRead.isChecked());
        // 同意协议 选中监听
        cbRead.setOnCheckedChangeListener(this);
    }

    @Override
    protected TradePriceBuyPayPresenter createPresenter() {
        return new TradePriceBuyPayPresenter(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Reached after initView finished the screen for lack of a sticky event; nothing can be
        // built without a TradePrice.
        if (tradePrice == null) {
            return;
        }

        if (tradePrice.ids != null) {
            StringBuilder stringBuilder = new StringBuilder();
            // Adds a comma after every element except the last, so a one-element list gives just
            // that id and an empty list gives "".
            for (int i = 0; i < tradePrice.ids.size(); i++) {
                if (i == tradePrice.ids.size() - 1) {
                    stringBuilder.append(tradePrice.ids.get(i));
                } else {
                    stringBuilder.append(tradePrice.ids.get(i) + ",");
                }
            }
            sellIds = stringBuilder.toString();
        } else {
            sellIds = tradePrice.id;
        }

        // A serial listing covers startYear to endYear. Any other listing uses year for both ends,
        // so a year of Y gives the range Y to Y.
        if (tradePrice.serial == 1) {
            startYear = tradePrice.startYear;
            endYear = tradePrice.endYear;
        } else {
            startYear = tradePrice.year;
            endYear = tradePrice.year;
        }

        // Placeholder label shown until onUserWallet replaces it with the amount.
        tvBalance.setText("余额");

        //自动刷新
        smartRefreshLayout.autoRefresh();
    }


    /**
     * Sends two independent requests. The refresh animation is stopped only by the detail
     * callbacks, so a slow or failed wallet call leaves the old balance without blocking the
     * refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 钱包信息
        mPresenter.userWallet();
        // 获取列表
        mPresenter.fixedBuyDetail(sellIds);
    }

    @OnClick({R.id.tv_agreement, R.id.tv_balance_func, R.id.tv_order_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                EventBus.getDefault().postSticky(new TradeAgreementEvent(new TradeAgreement("一口价购买房源声明", "https://h5.shop.example/C2C_ABS/c2c_ykjgmfysm.html")));
                startActivity(TradeAgreementActivity.getLaunchIntent(this));
                break;
            // The balance action button has no behaviour on this screen.
            case R.id.tv_balance_func:

                break;
            case R.id.tv_order_pay:
                // The amount comes from the displayed total written by onTradeFixedBuyDetail. If
                // the details have not loaded, it is whatever text the layout started with.
                String price = tvPayPrice.getText().toString();
                EventBus.getDefault().postSticky(new TradePriceBuyVCodeEvent(sellIds, NumberUtils.parseCashier(price)));
                // The entered code returns as a TradeEntrustVCodeOnResultEvent, handled in
                // onEventBus, which starts the actual payment.
                TradeEntrustVerificationDialog tradeEntrustPayDialogFragment = new TradeEntrustVerificationDialog();
                tradeEntrustPayDialogFragment.show(getSupportFragmentManager(), "TradeEntrustVerificationDialog");
                break;
            default:

                break;
        }
    }

    /**
     * Reached after the pay request from onEventBus succeeds. The success page is started before
     * finish so the user lands there and not on the previous screen.
     */
    @Override
    public void onTradePriceBuyPay() {
        hideLoadingView();
        // 跳到成功页面
        startActivity(TradePriceSuccessActivity.getLaunchIntent(this));
        // 在这里进行刷新
        EventBus.getDefault().post(new TradePriceBuySuccessEvent());
        //关闭
        finish();
    }

    @Override
    public void onTradeFixedBuyDetail(List<TradePrice> list) {
        // 停止加载动画
        smartRefreshLayout.finishRefresh();

        // A null or empty list leaves the adapter contents and the displayed total unchanged.
        if (list != null && list.size() > 0) {
            mAdapter.setNewData(list);
            // 计算价格
            double price = 0;
            for (TradePrice trade : list) {
                // The total is the sum of each listing's limitPrice; for example 1200.5 and 800
                // give 2000.5 before formatting.
                price += trade.limitPrice;
            }

            tvPayPrice.setText(NumberUtils.parseCashier(price));
        }


    }

    /**
     * Only stops the animation, so the previous list and total stay on screen.
     */
    @Override
    public void onTradeFixedBuyDetailError() {
        // 停止加载动画
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Hides the spinner shown in onEventBus; the message is not displayed.
     */
    @Override
    public void onTradePriceBuyPayError(String msg) {
        hideLoadingView();
    }

    @Override
    public void onUserWallet(UserWallet userWallet) {

        // 账户余额
        tvBalance.setText(NumberUtils.parseCashier(userWallet.balance));
    }

    /**
     * On failure the balance keeps its previous text, the placeholder label or an earlier amount.
     */
    @Override
    public void onUserWalletError(String msg) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads cbRead directly, which matches isChecked because this listener is registered only
        // on cbRead.
        ViewUtils.setEnable(tvOrderPay, cbRead.isChecked());
    }

    /**
     * Runs on the main thread because it touches views and the loading indicator.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        if (event instanceof TradePriceAfterSuccessEvent) {
            TradePriceAfterSuccessEvent tradeEntrustEvent = (TradePriceAfterSuccessEvent) event;
            // Close and detail both close this screen. TradePriceSuccessActivity posts close when
            // it exits by back.
            if (tradeEntrustEvent.getIntentCode() == TradePriceAfterSuccessEvent.SUCCESS_INTENT_CLOSE ||
                    tradeEntrustEvent.getIntentCode() == TradePriceAfterSuccessEvent.SUCCESS_INTENT_DETAIL) {
                tradeEntrustEvent.getTradeEntrust();


                finish();
            }
        }

        // The spinner shown here is hidden by onTradePriceBuyPay or onTradePriceBuyPayError. The
        // request uses the ids and year range built in loadData together with the code from the
        // dialog.
        if (event instanceof TradeEntrustVCodeOnResultEvent) {
            showLoadingView();
            TradeEntrustVCodeOnResultEvent tradeEntrustVCodeOnResultEvent = (TradeEntrustVCodeOnResultEvent) event;
            mPresenter.tradePriceBuyPay(sellIds, startYear, endYear, tradeEntrustVCodeOnResultEvent.getvCode());

        }
    }

}
