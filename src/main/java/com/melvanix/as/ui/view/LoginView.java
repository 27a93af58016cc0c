/*
 * Declares a callback that receives LoginInfo, plus two no-argument calls: one after a code is
 * sent and one after a device token is saved.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.LoginInfo;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface LoginView extends BaseView {

    void onLoginSuccess(LoginInfo loginInfo);
    void onCodeSuccess();
    void onSaveDeviceToken();
}
