/*
 * Declares callbacks for a list of ScaleSetting values, a no-argument payment success, and a
 * verification code string.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.ScaleSetting;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.ArrayList;

public interface ReChargeView extends BaseView {

    void onScaleSetting(ArrayList<ScaleSetting> result);

    void onPaySuccess();

    void onVerificationCode(String result);
}
