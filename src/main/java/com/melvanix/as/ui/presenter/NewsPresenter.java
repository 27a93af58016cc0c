/*
 * Loads news content for a NewsView and manages the local search history. categories, banner and
 * article send requests through ApiService via addSubscription. They deliver results, error
 * messages or network-error flags to the view, and categories and article also override
 * onNetError. The history methods work through SearchDBManager. isExist queries on the calling
 * thread, while insertSearch and delHistory hand their database work to ThreadPoorTool's
 * executeSingle and return at once.
 */
package com.melvanix.as.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.db.SearchDBManager;
import com.melvanix.as.entity.BannerInfo;
import com.melvanix.as.entity.CategoriesInfo;
import com.melvanix.as.entity.SearchHistoryInfo;
import com.melvanix.as.entity.resp.ArticleResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.NewsView;
import com.melvanix.coremodule.base.MVP.BasePresenter;
import com.melvanix.coremodule.utils.ThreadPoorTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewsPresenter extends BasePresenter<NewsView>{

    public NewsPresenter(NewsView view) {
        onCreate();
        attachView(view);
    }

    public void categories() {

        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).categories(), new ApiCallback<ResponseInfo<ArrayList<CategoriesInfo>>>() {
            @Override
            public void onSuccess(ResponseInfo<ArrayList<CategoriesInfo>> model) {
                view.onCategories(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }

            // The flag goes to showNetWorkError, a separate path from the message-based onFailure;
            // banner does not override this hook.
            @Override
            public void onNetError(int flag) {
                view.showNetWorkError(flag);
            }
        });
    }

    public void banner(String bannerId) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).banner(bannerId), new ApiCallback<ResponseInfo<BannerInfo>>() {
            @Override
            public void onSuccess(ResponseInfo<BannerInfo> model) {
                view.onBanner(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * This form has no category: categoryId 0 means the categoryId parameter is left out of the
     * query.
     */
    public void article(String keyword, String marker, int limit) {

        article(0, keyword, marker, limit);
    }

    public void article(int categoryId, String keyword, String marker, int limit) {

        ApiService apiService = ManagerFactory.getFactory().getManager(ApiService.class);
        // Only non-empty filters become query parameters, and limit is always sent. For example,
        // article(3, null, "m1", 20) sends {categoryId=3, marker=m1, limit=20}, and article(0, "",
        // null, 10) sends only {limit=10}.
        Map<String, String> params = new HashMap<>();

        if (categoryId != 0) {
            params.put("categoryId", String.valueOf(categoryId));
        }

        if (!TextUtils.isEmpty(keyword)) {
            params.put("q", keyword);
        }

        if (!TextUtils.isEmpty(marker)) {
            params.put("marker", marker);
        }

        params.put("limit", String.valueOf(limit));

        addSubscription(apiService.article(params), new ApiCallback<ResponseInfo<ArticleResp>>() {
            @Override
            public void onSuccess(ResponseInfo<ArticleResp> model) {
                view.onArticle(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onNetError(int flag) {
                view.showNetWorkError(flag);
            }
        });
    }

    public boolean isExist(Context context,SearchHistoryInfo info){
        // Matches by content alone, so two entries with the same text count as the same search;
        // the query runs synchronously on the caller's thread.
        SearchHistoryInfo historyInfo = SearchDBManager.getOpenHelper(context).isExist(info.content);
        return historyInfo!=null;
    }
    public void insertSearch(Context context,SearchHistoryInfo info){
        ThreadPoorTool.getInstance().executeSingle(() -> {
            // The existence check and the write run in the same task, one after the other, without
            // returning to the caller in between.
            SearchHistoryInfo historyInfo = SearchDBManager.getOpenHelper(context).isExist(info.content);
            // New content is inserted as given. For existing content, the stored record is
            // re-inserted rather than the passed info, and only when deleteData reports more than
            // zero rows removed.
            if(historyInfo == null){
                SearchDBManager.getOpenHelper(context).insertData(info);
            }else{
                // re-insert an existing entry so it moves to the newest position
                if(SearchDBManager.getOpenHelper(context).deleteData(String.valueOf(historyInfo.id))>0)
                SearchDBManager.getOpenHelper(context).insertData(historyInfo);
            }

        });
    }
    public void delHistory(Context context){
        // Clears every stored search entry off the calling thread, and the view is not told when
        // this finishes.
        ThreadPoorTool.getInstance().executeSingle(() ->{
            SearchDBManager.getOpenHelper(context).delAllData();
        });

    }

}
