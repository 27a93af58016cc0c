/*
 * Collects an SMS verification code for a trade entrust action and hands it back over EventBus.
 * initView takes whichever sticky request events are waiting, keeps the entrust id and amount, and
 * shows the amount and a masked phone number from cached user data. Tapping send asks the
 * presenter for a code for each request kind found. The presenter's success callbacks start a
 * 60-second countdown that blocks resending. Confirm posts the typed code as a result event and
 * closes, and stays disabled while the input is empty.
 */
package com.melvanix.as.ui.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.event.TradeEntrustBuyVCodeEvent;
import com.melvanix.as.entity.event.TradeEntrustConfirmVCodeEvent;
import com.melvanix.as.entity.event.TradeEntrustSellVCodeEvent;
import com.melvanix.as.entity.event.TradeEntrustVCodeOnResultEvent;
import com.melvanix.as.entity.event.TradePriceBuyVCodeEvent;
import com.melvanix.as.ui.presenter.TradeEntrustVCodePresenter;
import com.melvanix.as.ui.view.TradeEntrustVCodeView;
import com.melvanix.as.utils.ViewUtils;
import com.melvanix.coremodule.base.MVP.BaseMVPDialog;
import com.melvanix.coremodule.utils.PreferencesHelper;

import java.text.DecimalFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class TradeEntrustVerificationDialog extends BaseMVPDialog<TradeEntrustVCodePresenter> implements TradeEntrustVCodeView, TextWatcher {

    @BindView(R.id.order_pay_send_code)
    TextView tvSendVCode;
    @BindView(R.id.dialog_pay_amount)
    TextView dialogPayAmount;
    @BindView(R.id.tv_pay_mobile)
    TextView tvPayMobile;
    @BindView(R.id.order_pay_confirm)
    TextView tvOrderPayConfirm;
    @BindView(R.id.order_pay_code_et)
    EditText etOrderPayCode;



    /**
     * Amount and id come from the last of the four sticky events that was present, since each
     * event found in initView overwrites them.
     */
    double amount;

    String  entrustId;

    /**
     * Each event field is non-null only when that request kind was waiting when the dialog opened;
     * onViewClick uses these fields to pick which presenter call sends the code.
     */
    TradeEntrustBuyVCodeEvent tradeEntrustBuyVCodeEvent;

    TradeEntrustSellVCodeEvent tradeEntrustSellVCodeEvent;


    TradePriceBuyVCodeEvent  tradePriceBuyVCodeEvent;


    TradeEntrustConfirmVCodeEvent tradeEntrustConfirmVCodeEvent;



    @Override
    public void initView(View view) {



        // removeStickyEvent reads and clears the event, so a later dialog does not pick up a stale
        // request. The checks run in a fixed order and a later hit overwrites entrustId and
        // amount, so if both buy and sell events were waiting, the sell id and amount win.
        tradeEntrustBuyVCodeEvent = EventBus.getDefault().removeStickyEvent(TradeEntrustBuyVCodeEvent.class);
        if(null!=tradeEntrustBuyVCodeEvent){
            entrustId = tradeEntrustBuyVCodeEvent.getBuyId();
            amount = tradeEntrustBuyVCodeEvent.getAmount();
        }

        tradeEntrustSellVCodeEvent = EventBus.getDefault().removeStickyEvent(TradeEntrustSellVCodeEvent.class);
        if(null!=tradeEntrustSellVCodeEvent){

            entrustId = tradeEntrustSellVCodeEvent.getSellId();
            amount = tradeEntrustSellVCodeEvent.getAmount();

        }

        tradePriceBuyVCodeEvent = EventBus.getDefault().removeStickyEvent(TradePriceBuyVCodeEvent.class);
        if(null!=tradePriceBuyVCodeEvent){

            entrustId = tradePriceBuyVCodeEvent.getBuyId();
            amount = tradePriceBuyVCodeEvent.getAmount();

        }

        tradeEntrustConfirmVCodeEvent = EventBus.getDefault().removeStickyEvent(TradeEntrustConfirmVCodeEvent.class);
        if(null!=tradeEntrustConfirmVCodeEvent){
            entrustId = tradeEntrustConfirmVCodeEvent.getBuyId();
            amount = tradeEntrustConfirmVCodeEvent.getAmount();
        }

        // Sets the initial enabled state before the watcher is attached; after that, onTextChanged
        // keeps it in step with the input.
        ViewUtils.setEnable(tvOrderPayConfirm, !TextUtils.isEmpty(etOrderPayCode.getText()));

        etOrderPayCode.addTextChangedListener(this);

        UserInfo user = PreferencesHelper.getData(UserInfo.class);
        if (null!=user){
            // The stored mobile loses its first three characters, then the display keeps the first
            // three, masks the next four and keeps the rest from index 7. user.mobile therefore
            // needs at least 10 characters, or substring throws; an 11-character remainder
            // "abcdefghijk" shows as "abc****hijk".
            String  mobile = user.mobile.substring(3);

            // 隐藏号码第 4~7 位
            tvPayMobile.setText(String.format("验证码发送至：%s", mobile.substring(0, 3) + "****" + mobile.substring(7)));
        }

        // The pattern groups thousands and keeps at most two decimals, so 12345.678 shows as
        // ￥12,345.68.
        dialogPayAmount.setText("￥" + new DecimalFormat("##,###.##").format(amount));

    }

    @OnClick({R.id.dialog_pay_close, R.id.order_pay_confirm, R.id.order_pay_send_code})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_pay_close:
                // Cancelling the countdown before closing stops later tick updates. The null check
                // is needed because dismiss clears the field.
                if (null != countTimer) countTimer.cancel();
                dismissAllowingStateLoss();
                break;
            case R.id.order_pay_send_code:
                // The loading dialog is hidden by a success callback, showErrorMessage or
                // showNetWorkError. Each non-null event triggers its own request, so more than one
                // request goes out if several events were consumed.
                showLoadingDialog("");
                if(null!=tradeEntrustBuyVCodeEvent){
                    mPresenter.sendBuyVCode(entrustId);
                }
                if(null!=tradeEntrustSellVCodeEvent){
                    mPresenter.sendSellVCode(entrustId);
                }
                if(null!=tradePriceBuyVCodeEvent){
                    mPresenter.sendPriceBuyVCode(entrustId);
                }
                if(null!=tradeEntrustConfirmVCodeEvent){
                    // The confirm-order flow calls checkMatched instead of one of the send
                    // methods.
                    mPresenter.checkMatched(entrustId);
                }
                break;
            case R.id.order_pay_confirm:
                // The dialog does not check the code itself; it posts the raw text for whichever
                // subscriber handles TradeEntrustVCodeOnResultEvent.
                EventBus.getDefault().post(new TradeEntrustVCodeOnResultEvent(String.valueOf(etOrderPayCode.getText())));
                if (null != countTimer) countTimer.cancel();
                dismissAllowingStateLoss();
                break;
        }
    }


    /**
     * 验证码计时器
     */
    private CountDownTimer countTimer = new CountDownTimer(60 * 1000, 1000) {
        // millisUntilFinished is truncated to whole seconds, so 59999 ms shows as 59s. The null
        // check covers ticks that arrive after unbind has cleared the field.
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvSendVCode != null)
                tvSendVCode.setText(String.format(Locale.CHINA, "%ds后重发", millisUntilFinished / 1000));
        }

        // Puts the send control back into a resendable state with the theme color, reversing what
        // onCodeCallback set.
        @Override
        public void onFinish() {
            if (tvSendVCode != null) {
                tvSendVCode.setText("重发");
                tvSendVCode.setTextColor(ContextCompat.getColor(activity, R.color.theme_color));
                tvSendVCode.setEnabled(true);
            }
        }
    };


    @Override
    protected TradeEntrustVCodePresenter createPresenter() {
        return new TradeEntrustVCodePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_trade_entrust_verification;
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void showNetWorkError(int errorCode) {
        // Only the loading dialog is cleared; no message is shown for network errors.
        hideLoadingDialog();
    }

    @Override
    public void showErrorMessage(String msg) {
        hideLoadingDialog();
        ToastUtils.showShort(msg);
    }

    /**
     * The three success callbacks share the same toast and countdown path through onCodeCallback.
     */
    @Override
    public void onEntrustSellVCode() {
        hideLoadingDialog();
        ToastUtils.showShort("短信验证码已发至您的手机");
        onCodeCallback();
    }

    @Override
    public void onEntrustBuyVCode() {
        hideLoadingDialog();
        ToastUtils.showShort("短信验证码已发至您的手机");
        onCodeCallback();
    }

    /**
     * Disables and greys the send control and starts the 60-second countdown; onFinish re-enables
     * it.
     */
    public void onCodeCallback() {
        tvSendVCode.setEnabled(false);
        tvSendVCode.setTextColor(getResources().getColor(R.color.c_999999));
        countTimer.start();
    }


    /**
     * Cancels the countdown and drops the reference; the null checks in onViewClick rely on this
     * field being cleared.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(null!=countTimer){
            countTimer.cancel();
            countTimer=null;
        }
    }

    @Override
    public void onTradePriceBuyVCode() {
        hideLoadingDialog();
        ToastUtils.showShort("短信验证码已发至您的手机");
        onCodeCallback();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Re-evaluates the confirm button on every edit, so clearing the input disables it again.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ViewUtils.setEnable(tvOrderPayConfirm, !TextUtils.isEmpty(etOrderPayCode.getText()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
