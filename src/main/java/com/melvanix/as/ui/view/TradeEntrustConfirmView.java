/*
 * Declares callbacks for confirming a trade entrust: a confirm-income String, an int trade-open
 * result, and a list of TradeMatchedInfo. Confirm, cancel and re-entrust report success with no
 * argument, and each of those requests has a matching error method taking a String.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.TradeMatchedInfo;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.List;

public interface TradeEntrustConfirmView extends BaseView {

    void onTradeConfirmIncome(String result);

    void onTradeOpen(int result);

    void onTradeOpenError(String msg);

    void onMatchedInfo(List<TradeMatchedInfo> result);

    void onMatchedInfoError(String msg);

    void onTradeEntrustConfirm();

    void onTradeEntrustConfirmError(String msg);

    void onTradeEntrustCancel();

    void onTradeEntrustCancelError(String msg);

    void onTradeReEntrust();

    void onTradeReEntrustError(String msg);
}
