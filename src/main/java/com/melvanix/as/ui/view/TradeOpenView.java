/*
 * Two callbacks: one reports a trade-open status code, the other an error message.
 */
package com.melvanix.as.ui.view;

import com.melvanix.coremodule.base.MVP.BaseView;

public interface TradeOpenView extends BaseView {

    void onTradeOpen(int status);

    void onTradeOpenError(String msg);
}
