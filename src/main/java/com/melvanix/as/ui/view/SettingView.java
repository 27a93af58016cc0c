/*
 * Declares callbacks for an update check (AppInfo), device-token cleanup, a
 * TradeNotifyMatchedInfo, a trade-read result as a String, and a refreshed TokenInfo.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.AppInfo;
import com.melvanix.as.entity.TokenInfo;
import com.melvanix.as.entity.TradeNotifyMatchedInfo;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface SettingView extends BaseView {

    void onCheckUpdate(AppInfo info);
    void onCleanDeviceToken();
    void onNotifyMatched(TradeNotifyMatchedInfo result);
    void onTradeHasRead(String error);
    void onRefreshToken(TokenInfo result);
}
