/*
 * Declares callbacks for a UserDetail and an upload result, and redeclares BaseView's
 * onSuccess(Object).
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface SecurityView extends BaseView {

    void onUserDetail(UserDetail result);
    void onFileUpload(AliResourceBean returnInfo);
    /**
     * Redeclaring the method as abstract here means every implementation must give its own body,
     * even if BaseView supplies a default.
     */
    @Override
    void onSuccess(Object result);
}
