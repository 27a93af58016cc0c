/*
 * Fetches community lists, community details, banners and product lists through ApiService and
 * hands each result to a BuildingsView. Each public method gets the ApiService manager from
 * ManagerFactory, builds one request and registers it with addSubscription along with an anonymous
 * ApiCallback, whose callbacks pass the payload to the matching view method. The first three
 * requests send failures to showErrorMessage, while findRightProduct forwards a response only when
 * its isSuccess() holds.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.BannerInfo;
import com.melvanix.as.entity.CommunitiesInfo;
import com.melvanix.as.entity.resp.CommunityResp;
import com.melvanix.as.entity.resp.ListResp;
import com.melvanix.as.entity.resp.RightProductModel;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.BuildingsView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.List;

public class BuildingsPresenter extends BasePresenter<BuildingsView> {

    /**
     * Runs the base-class setup and binds the given view inside the constructor, so the view is
     * bound before any request method can be called; every callback below reads the inherited view
     * field.
     */
    public BuildingsPresenter(BuildingsView view) {
        onCreate();
        attachView(view);
    }

    public void cascadedCommunities() {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).cascadedCommunities(), new ApiCallback<ResponseInfo<List<CommunitiesInfo>>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<List<CommunitiesInfo>> model) {
                // The result list goes to the view without any check of the response status,
                // unlike findRightProduct below.
                view.onCommunity(model.getResult());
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

    public void communityDetail(int id) {
        // The service takes the id as text, so an id of 42 is sent as "42".
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).communityDetail(String.valueOf(id)), new ApiCallback<ResponseInfo<CommunityResp>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<CommunityResp> model) {
                view.onCommunityDetail(model.getResult());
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

    public void banner(String id) {
        // Same flow as the two requests above; any failure text reaches the view through
        // showErrorMessage.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).banner(id), new ApiCallback<ResponseInfo<BannerInfo>>() {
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

    public void findRightProduct(String filter, String marker, int limit) {
        System.out.println(filter);
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findRightProduct(filter, marker, limit), new ApiCallback<ResponseInfo<ListResp<RightProductModel>>>() {
            @Override
            public void onSuccess(ResponseInfo<ListResp<RightProductModel>> model) {
                // Only a response whose isSuccess() is true reaches onFindRightProduct; any other
                // response ends without a call on the view.
                if (model.isSuccess()) {
                    view.onFindRightProduct(model.getResult());
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
