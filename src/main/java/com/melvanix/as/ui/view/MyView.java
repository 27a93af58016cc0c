/*
 * Declares callbacks for a UserDetail, an unread message count, a generated secret, an invite
 * code, a BlockInfo, and a PopularizeInfo.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.BlockInfo;
import com.melvanix.as.entity.PopularizeInfo;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.coremodule.base.MVP.BaseView;

public interface MyView extends BaseView {

    void onUserDetail(UserDetail result);
    /**
     * The count arrives as a String, so parse it before doing any arithmetic with it.
     */
    void onUnReadMeaageCount(String result);
    void onGenSecret(String result);
    void onInviteCode(String result);
    void onBlockInfo(BlockInfo result);
    void onPopularizeResult(PopularizeInfo result);
}
