/*
 * Confirms, through a presenter, that payment was received for one sale id. show builds the dialog
 * with the id in its arguments and displays it, initView reads the id back, and the confirm view
 * sends it to the presenter. onTradeConfirmIncome is the only view callback with a body, so it
 * alone reacts to the result.
 */
package com.melvanix.as.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.R;
import com.melvanix.as.entity.TradeMatchedInfo;
import com.melvanix.as.ui.presenter.TradeEntrustConfirmPresenter;
import com.melvanix.as.ui.view.TradeEntrustConfirmView;
import com.melvanix.coremodule.base.MVP.BaseMVPDialog;

import java.util.List;

/**
 * 确认收款
 */
public class TradeConfirmCollectionDialog extends BaseMVPDialog<TradeEntrustConfirmPresenter> implements TradeEntrustConfirmView {

    private TradeConfirmListener listener;
    /**
     * Package-private. initView sets it from the arguments, and it goes unchanged to the
     * presenter.
     */
    String sellId;

    @Override
    protected TradeEntrustConfirmPresenter createPresenter() {
        return new TradeEntrustConfirmPresenter(this);
    }

    @Override
    public void onMatchedInfo(List<TradeMatchedInfo> tradeMatchedInfos) {

    }

    @Override
    public void onMatchedInfoError(String msg) {

    }

    @Override
    public void onTradeEntrustConfirm() {

    }

    @Override
    public void onTradeConfirmIncome(String result) {
        // With no listener the result is ignored completely: no toast and no dismiss.
        if(listener == null){
            return;
        }
        // Only the exact string "success" counts. Any other result leaves the dialog open and
        // shows no message.
        if(result.equals("success")){
            ToastUtils.showShort("确认收款成功");
            listener.onTradeConfirm();
            dismiss();
        }
    }

    @Override
    public void onTradeEntrustConfirmError(String msg) {

    }

    @Override
    public void onTradeReEntrust() {

    }

    @Override
    public void onTradeReEntrustError(String msg) {

    }

    @Override
    public void onTradeEntrustCancel() {

    }

    @Override
    public void onTradeEntrustCancelError(String msg) {

    }

    @Override
    public void onTradeOpen(int status) {

    }

    @Override
    public void onTradeOpenError(String msg) {

    }

    /**
     * The listener is not stored in the arguments, and a success result that arrives while it is
     * unset is ignored.
     */
    public void setTradeConfirmListener(TradeConfirmListener tradeConfirmListener) {
        listener = tradeConfirmListener;
    }


    public interface TradeConfirmListener {

        void onTradeConfirm();

    }

    /**
     * Shows the dialog under the tag "TradeReadDialog" and returns the instance, so the caller can
     * set the listener afterwards.
     */
    public static TradeConfirmCollectionDialog show(FragmentActivity supportActivity, String sellId){
        TradeConfirmCollectionDialog tcDialog = new TradeConfirmCollectionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("sellId",sellId);
        tcDialog.setArguments(bundle);
        tcDialog.show(supportActivity.getSupportFragmentManager(),"TradeReadDialog");
        return tcDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_trade_confirm;
    }

    @Override
    public void initView(View view) {
        sellId = getArguments().getString("sellId");
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }


    /**
     * Close only dismisses. Confirm leaves the dialog open until onTradeConfirmIncome receives
     * "success".
     */
    @OnClick({R.id.v_close, R.id.v_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.v_close) {
            dismiss();
        } else if (id == R.id.v_confirm) {
            mPresenter.confirmIncome(sellId);
        }
    }
}
