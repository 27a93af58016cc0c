/*
 * Declares one callback through which an implementing view receives an InviteRecordResp.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.resp.InviteRecordResp;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface InviteRecordView extends BaseView {

    void onInviteRecord(InviteRecordResp result);
}
