/*
 * A single callback that receives the string result of a save-read call.
 */
package com.melvanix.as.ui.view;

import com.melvanix.coremodule.base.MVP.BaseView;

public interface TradeReadView extends BaseView {
    void onSaveRead(String data);
}
