/*
 * Declares callbacks for a news screen: a BannerInfo, the list of categories, and an ArticleResp.
 */
package com.melvanix.as.ui.view;

import com.melvanix.as.entity.BannerInfo;
import com.melvanix.as.entity.CategoriesInfo;
import com.melvanix.as.entity.resp.ArticleResp;
import com.melvanix.coremodule.base.MVP.BaseView;

import java.util.ArrayList;

public interface NewsView extends BaseView {

    void onBanner(BannerInfo result);
    /**
     * The parameter is declared as ArrayList, so code holding a different List type must copy it
     * into one before calling.
     */
    void onCategories(ArrayList<CategoriesInfo> result);
    void onArticle(ArticleResp item);
}
