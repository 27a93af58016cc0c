/*
 * Shows a full-width menu of trading shortcuts at the bottom of the screen and routes each tap.
 * The close item dismisses at once; every other item first requires a login flag in preferences.
 * Buy checks the cached user's statuses, then asks the presenter whether trading is open;
 * onTradeOpen opens the buy screen or a closed-market notice. Entrust, price and sell open their
 * screens, and the two market items report a choice to the host through SelectedListener. The
 * window layout is applied in onResume.
 */
package com.melvanix.as.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.melvanix.as.R;
import com.melvanix.as.constants.LcxConstant;
import com.melvanix.as.entity.UserInfo;
import com.melvanix.as.entity.UserInfoStatus;
import com.melvanix.as.ui.login.LoginActivity;
import com.melvanix.as.ui.presenter.TradeOpenPresenter;
import com.melvanix.as.ui.trade.TradeEntrustActivity;
import com.melvanix.as.ui.trade.TradeEntrustBuyActivity;
import com.melvanix.as.ui.trade.TradeEntrustSellListActivity;
import com.melvanix.as.ui.trade.TradePriceActivity;
import com.melvanix.as.ui.view.TradeOpenView;
import com.melvanix.coremodule.base.MVP.BaseMVPDialog;
import com.melvanix.coremodule.utils.PreferencesHelper;

public class TradeMenuDialog extends BaseMVPDialog<TradeOpenPresenter> implements TradeOpenView {

    /**
     * Optional host callback set through setListener; every call site checks for null, so taps
     * that report to the host do nothing when it is unset.
     */
    private SelectedListener listener;

    /**
     * Creates the menu with an empty argument bundle and shows it under a fixed tag in the
     * activity's support fragment manager.
     */
    public static TradeMenuDialog show(FragmentActivity fragmentActivity) {
        TradeMenuDialog popupWindow = new TradeMenuDialog();
        Bundle bundle = new Bundle();
        popupWindow.setArguments(bundle);
        popupWindow.show(fragmentActivity.getSupportFragmentManager(), "TradeMenuDialog");
        return popupWindow;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_trade_menu;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        initDialog();
    }

    /**
     * Returns early when the dialog or its window is missing. BOTTOM gravity with MATCH_PARENT
     * width and WRAP_CONTENT height pins the menu across the bottom edge at its content height.
     */
    private void initDialog() {
        Dialog dialog = getDialog();
        if (dialog == null)
            return;
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            getDialog().setCanceledOnTouchOutside(true);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }


    @Override
    protected TradeOpenPresenter createPresenter() {
        return new TradeOpenPresenter(this);
    }

    /**
     * isOpen 1 opens the buy screen and 0 shows a closed-market notice; any other value opens
     * nothing, but the menu is still dismissed. The notice is shown before the dismissal and stays
     * up after the menu closes.
     */
    @Override
    public void onTradeOpen(int isOpen) {
        hideLoadingDialog();
        if (isOpen == 1) {
            startActivity(TradeEntrustBuyActivity.getLaunchIntent(getActivity()));
        } else if (isOpen == 0) {
            CommonDialog commonDialog = CommonDialog.getInstance("无法交易", "当前处于闭市中，请等待开市方可交易", false, true);
            commonDialog.setConfirmText("我知道了");
            commonDialog.setDialogCallback(() -> commonDialog.dismiss());
            commonDialog.show(getFragmentManager(), "commonDialog");
        }
        dismissAllowingStateLoss();
    }

    /**
     * Only the loading dialog is cleared; the menu stays open and no message is shown.
     */
    @Override
    public void onTradeOpenError(String msg) {
        hideLoadingDialog();
    }

    @OnClick({R.id.v_buy, R.id.v_trust, R.id.v_price, R.id.v_sell, R.id.v_zx, R.id.v_market, R.id.iv_close})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.iv_close) {
            dismiss();
            return;
        }

        // An empty or absent login flag sends the user to login and leaves the menu open.
        if (TextUtils.isEmpty(PreferencesHelper.getData(LcxConstant.SP_KEY_ISLOGIN))) {
            toLogin();
            return;
        }

        switch (view.getId()) {
            case R.id.v_buy:
                UserInfo userInfo = PreferencesHelper.getData(UserInfo.class);
                // The user counts as ready unless some status differs from 2; a missing user or
                // status list also counts as ready. For statuses 2, 2, 1 the loop stops at the
                // third and isBind becomes false.
                boolean isBind = true;
                if (userInfo != null) {
                    if (userInfo.statusList != null) {
                        for (UserInfoStatus infoStatus : userInfo.statusList) {
                            if (infoStatus.status != 2) {
                                //有不合格的信息
                                isBind = false;
                                break;
                            }

                        }
                    }
                }
                // This path skips the dismiss at the end; the menu stays open under the loading
                // dialog until onTradeOpen or the error callback runs.
                if (isBind) {
                    showLoadingDialog("正在加载...");
                    mPresenter.tradeOpen();
                } else {
                    // The prompt is shown on the activity's fragment manager, so it stays up after
                    // this menu is dismissed. Its confirm button asks the host to start the
                    // add-info flow.
                    CommonDialog dialog = CommonDialog.getInstance("请先完善信息", "发起交易前，需要完成实名认证、绑定银行卡、电子签名等步骤", true, true);
                    dialog.setConfirmText("立即前往");
                    dialog.setDialogCallback(() -> {
                        if(listener!=null){
                            listener.onShowAddInfo();
                        }
                        dialog.dismiss();
                    });
                    dialog.show(getActivity().getSupportFragmentManager(), CommonDialog.class.getSimpleName());
                    dismiss();
                }


                return;
            case R.id.v_trust:
                startActivity(TradeEntrustActivity.getLaunchIntent(getActivity()));
                break;
            case R.id.v_price:
                startActivity(TradePriceActivity.getLaunchIntent(getActivity()));
                break;
            case R.id.v_sell:
                startActivity(TradeEntrustSellListActivity.getLaunchIntent(getActivity()));
                break;
            case R.id.v_zx:
                // The market items pass 1 for v_zx and 0 for v_market as the isZx flag.
                if (listener != null) {
                    listener.onMarketSelected(1);
                }
                break;
            case R.id.v_market:
                if (listener != null) {
                    listener.onMarketSelected(0);
                }
                break;
        }
        // Reached by entrust, price, sell and both market items; the buy and close paths return
        // earlier.
        dismiss();
    }


    /**
     * Implemented by the host to receive the market choice and the request to complete user
     * information.
     */
    public interface SelectedListener {
        void onMarketSelected(int isZx);

        void onShowAddInfo();
    }


    private void toLogin() {
        LoginActivity.launch(getActivity());
    }

    public void setListener(SelectedListener listener) {
        this.listener = listener;
    }
}
