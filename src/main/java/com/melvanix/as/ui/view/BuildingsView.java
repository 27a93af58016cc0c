/*
 * Declares callbacks for a BannerInfo, a list of CommunitiesInfo, a CommunityResp with community
 * detail, and a ListResp page of RightProductModel.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.BannerInfo;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.resp.CommunityResp;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.entity.resp.RightProductModel;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.List;

/**
 * 楼盘交易
 */
public interface BuildingsView extends BaseView {

    void onBanner(BannerInfo result);
    void onCommunity(List<CommunitiesInfo> result);
    void onCommunityDetail(CommunityResp result);

    /**
     * Has the same name and parameter type as a method in RightProductView, so a class
     * implementing both interfaces covers both with one method body.
     */
    void onFindRightProduct(ListResp<RightProductModel> listResp);
}
