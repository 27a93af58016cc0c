/*
 * Declares callbacks for a list of PushAllMessage entries, a single PushDetailMessage, and a
 * String error.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.PushAllMessage;
import com.melvanix.as.entity.PushDetailMessage;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.List;

public interface PushView extends BaseView {

    void onMainMessageList(List<PushAllMessage> result);
    void onDetailMessageList(PushDetailMessage result);
    void onError(String result);
}
