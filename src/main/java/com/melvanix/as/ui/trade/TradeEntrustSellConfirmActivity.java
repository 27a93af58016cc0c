/*
 * Confirms a saved sell entrust. initView takes the saved entrust and its room type from a sticky
 * event, and loadData fills in the details and asks for the wallet balance. The submit button is
 * enabled only while the read checkbox is checked. Tapping it posts the entrust id and limit price
 * sticky and shows a verification dialog. A later TradeEntrustVCodeOnResultEvent carries the code
 * into entrustSell. On success, a sticky result event is posted, the success screen opens and this
 * one finishes.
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
import com.melvanix.as.entity.TradeEntrustSaveSell;
import com.melvanix.as.entity.UserWallet;
import com.melvanix.as.entity.event.TradeAgreementEvent;
import com.melvanix.as.entity.event.TradeEntrustAfterSuccessEvent;
import com.melvanix.as.entity.event.TradeEntrustOnResultEvent;
import com.melvanix.as.entity.event.TradeEntrustSellConfirmEvent;
import com.melvanix.as.entity.event.TradeEntrustSellVCodeEvent;
import com.melvanix.as.entity.event.TradeEntrustVCodeOnResultEvent;
import com.melvanix.as.ui.dialog.TradeEntrustVerificationDialog;
import com.melvanix.as.ui.presenter.TradeEntrustSellConfirmPresenter;
import com.melvanix.as.ui.view.TradeEntrustSellConfirmView;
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

public class TradeEntrustSellConfirmActivity extends BaseActivity<TradeEntrustSellConfirmPresenter> implements TradeEntrustSellConfirmView,
        CompoundButton.OnCheckedChangeListener, OnRefreshListener {

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, TradeEntrustSellConfirmActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_entrust_sell_confirm;
    }

    @Override
    protected void initView() {
        setTitleText("确认委托");
        // Consumed on read. If it is absent, the screen finishes before any field is set.
        TradeEntrustSellConfirmEvent tradeEntrustSellConfirmEvent = EventBus.getDefault().removeStickyEvent(TradeEntrustSellConfirmEvent.class);
        if (tradeEntrustSellConfirmEvent == null) {
            finish();
            return;
        }
        tradeEntrustSaveSell = tradeEntrustSellConfirmEvent.getTradeEntrustSaveSell();
        // The room type comes from the saved entrust and supplies the name shown in loadData.
        roomType = tradeEntrustSaveSell.getRoomType();
        smartRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh is off, so the balance is fetched from loadData.
        smartRefreshLayout.setEnableRefresh(false);
        cbRead.setOnCheckedChangeListener(this);
    }

    @Override
    protected TradeEntrustSellConfirmPresenter createPresenter() {
        return new TradeEntrustSellConfirmPresenter(this);
    }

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

    @BindView(R.id.tv_product_no)
    TextView tvProductNo;

    @BindView(R.id.tv_balance_func)
    TextView tvBalanceFunc;

    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.tv_estimate_price)
    TextView tvEstimatePrice;

    @BindView(R.id.cb_read)
    CheckBox cbRead;

    @BindView(R.id.tv_entrust_save)
    TextView tvEntrustSave;

    @BindView(R.id.swipe_layout)
    SmartRefreshLayout smartRefreshLayout;


    TradeEntrustSaveSell tradeEntrustSaveSell;

    RoomType roomType;


    @OnClick({R.id.tv_balance_func, R.id.tv_entrust_save, R.id.tv_agreement})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_balance_func:
                break;
            case R.id.tv_entrust_save:
                // Posted sticky before the dialog is shown. It carries the entrust id and limit
                // price for the verification step.
                EventBus.getDefault().postSticky(new TradeEntrustSellVCodeEvent(tradeEntrustSaveSell.id, tradeEntrustSaveSell.limitPrice));
                TradeEntrustVerificationDialog tradeEntrustVerificationDialog = new TradeEntrustVerificationDialog();
                tradeEntrustVerificationDialog.show(getSupportFragmentManager(), "TradeEntrustVerificationDialog");
                break;
            case R.id.tv_agreement:
                // The agreement title and page travel to the agreement screen in a sticky event.
                EventBus.getDefault().postSticky(new TradeAgreementEvent(new TradeAgreement("委托转让房源声明", "https://h5.app.example/C2C_ABS/c2c_wtzrfysm.html")));
                startActivity(TradeAgreementActivity.getLaunchIntent(TradeEntrustSellConfirmActivity.this));
                break;
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // tradeEntrustSaveSell is null when initView finished early, and then nothing is shown or
        // fetched.
        if (tradeEntrustSaveSell == null) {
            return;
        }
        // Joins city, community, area and room type names with dots.
        tvHouseName.setText(String.format("%s.%s.%s.%s", roomType.area.community.city.name, roomType.area.community.name, roomType.area.name, roomType.name));
        tvPrice.setText(String.format("¥ %s", NumberUtils.parseCashier(tradeEntrustSaveSell.limitPrice)));
        tvCount.setText("1");
        tvYears.setText(String.format("%s", tradeEntrustSaveSell.year));
        // The deadline is the creation time plus the duration in milliseconds. For example, 72
        // hours adds 72 × 3,600,000 = 259,200,000 ms, which is three days.
        long time = tradeEntrustSaveSell.createdAt + tradeEntrustSaveSell.hours * 60 * 60 * 1000;
        tvCountDown.setText(DateUtil.formateLocalData(time, "yyyy.MM.dd HH:mm:ss"));
        tvProductNo.setText(tradeEntrustSaveSell.productNo);
        // Placeholder text until onUserWallet writes the fetched balance.
        tvBalance.setText("余额");
        mPresenter.userWallet();
        tvEstimatePrice.setText(NumberUtils.parseCashier(tradeEntrustSaveSell.limitPrice));
        // This second write is the value left in tvEstimatePrice.
        tvEstimatePrice.setText(NumberUtils.parseCashier(tradeEntrustSaveSell.estimatePrice));

        // Matches the button to the checkbox's starting state. onCheckedChanged keeps it in step
        // afterwards.
        ViewUtils.setEnable(tvEntrustSave, cbRead.isChecked());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.userWallet();
    }


    @Override
    public void onEntrustSellConfirm() {
        // Ends the loading view that was started when the verification code arrived.
        hideLoadingView();
        // Tags the result as a sell entrust for the success screen.
        EventBus.getDefault().postSticky(new TradeEntrustOnResultEvent(TradeEntrustOnResultEvent.TRADE_ENTRUST_TYPE_SELL));
        startActivity(TradeEntrustSuccessActivity.getLaunchIntent(this));
        finish();
    }

    @Override
    public void onUserWallet(UserWallet userWallet) {
        smartRefreshLayout.finishRefresh();
        tvBalance.setText(NumberUtils.parseCashier(userWallet.balance));
    }

    @Override
    public void showErrorMessage(String msg) {
        super.showErrorMessage(msg);
        hideLoadingView();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showNetWorkError(int code) {
        // Unlike showErrorMessage, this does not call the base implementation. It only clears the
        // loading and refresh state.
        hideLoadingView();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ViewUtils.setEnable(tvEntrustSave, cbRead.isChecked());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {

        if (event instanceof TradeEntrustAfterSuccessEvent) {
            TradeEntrustAfterSuccessEvent tradeEntrustAfterSuccessEvent = (TradeEntrustAfterSuccessEvent) event;
            switch (tradeEntrustAfterSuccessEvent.getIntentCode()) {
                // Close and detail both close this screen; the form closes only on detail.
                case TradeEntrustAfterSuccessEvent.SUCCESS_INTENT_CLOSE:
                case TradeEntrustAfterSuccessEvent.SUCCESS_INTENT_DETAIL:
                    finish();
                    break;
            }
        }
        // A separate check, not an else. Each event is tested against both types.
        if (event instanceof TradeEntrustVCodeOnResultEvent) {
            showLoadingView();
            TradeEntrustVCodeOnResultEvent tradeEntrustVCodeOnResultEvent = (TradeEntrustVCodeOnResultEvent) event;
            // Sends the saved entrust id together with the code returned from the verification
            // step.
            mPresenter.entrustSell(tradeEntrustSaveSell.id, tradeEntrustVCodeOnResultEvent.getvCode());
        }
    }

}
