/*
 * Declares callbacks for an OcrInfo result, an array of bank names, a verification code string, a
 * double from saving an account, and an upload result.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.OcrInfo;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface BankView extends BaseView {

    void onOcrResult(OcrInfo result);
    void onSupportedBanks(String[] banks);
    void onSendBankCode(String vcode);
    void onSaveAccount(double aDouble);
    /**
     * The type here is a String, while AuthView's type is an int, so a class that implements both
     * interfaces gets two overloads rather than one shared method.
     */
    void onFileUpload(AliResourceBean result, String type);
}
