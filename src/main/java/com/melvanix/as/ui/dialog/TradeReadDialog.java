/*
 * Shows a trading notice page in a WebView and records that the user has read it. Tapping the read
 * control asks the presenter to save this. onSaveRead then marks the cached user as having read,
 * saves it, tells the listener and closes. Back and close only dismiss.
 */
package com.melvanix.as.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvanix.as.R;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.ui.presenter.TradeReadPresenter;
import com.melvanix.as.ui.view.TradeReadView;
import com.melvanix.coremodule.base.MVP.BaseMVPDialog;
import com.melvanix.coremodule.utils.PreferencesHelper;

public class TradeReadDialog extends BaseMVPDialog<TradeReadPresenter> implements TradeReadView {

    @BindView(R.id.webView)
    WebView webView;

    private TradeReadListener listener;

    /**
     * Acts only when a listener is set and the result is exactly "success"; any other result
     * leaves the dialog open with nothing saved locally.
     */
    @Override
    public void onSaveRead(String msg) {
        if (listener != null && msg.equals("success")) {
            // Updates and re-saves the cached UserInfo, so later reads of tradeHasRead see true
            // without another request.
            UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
            userInfo.tradeHasRead = true;
            PreferencesHelper.saveData(userInfo);
            listener.onTradeRead();
            dismiss();
        }
    }

    @Override
    protected TradeReadPresenter createPresenter() {
        return new TradeReadPresenter(this);
    }


    public void setTradeReadListener(TradeReadListener listener) {
        this.listener = listener;

    }

    public static TradeReadDialog show(FragmentActivity fragmentActivity) {
        TradeReadDialog popupWindow = new TradeReadDialog();
        Bundle bundle = new Bundle();
        popupWindow.setArguments(bundle);
        popupWindow.show(fragmentActivity.getSupportFragmentManager(), "TradeReadDialog");
        return popupWindow;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_trade_read;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // Loads the fixed notice page into the bound WebView.
        webView.loadUrl("https://h5.tradeapp.example/C2C_ABS/c2c_zrscsyxz.html");
    }


    @OnClick({R.id.tv_back, R.id.v_read, R.id.v_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.v_close:
                dismiss();
                break;
            case R.id.v_read:
                // Nothing changes locally here; the outcome arrives through onSaveRead.
                mPresenter.tradeSaveRead();
                break;
        }
    }

    public interface TradeReadListener {
        void onTradeRead();
    }
}
