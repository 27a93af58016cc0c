/*
 * Declares callbacks for a UserDetail, a String result from deleting a bank entry, and a String
 * result with a request code for a default update.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.UserDetail;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface BankCardView extends BaseView {

    void onUserDetail(UserDetail result);

    void onDelBank(String result);

    void onUpdateDefault(String result, int requestCode);
}
