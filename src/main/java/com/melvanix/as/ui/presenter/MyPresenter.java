/*
 * Fetches account-screen data for a MyView: the unread message count, an invite code, user detail,
 * a promotion link, block info and a generated secret. Each public method gets ApiService from
 * ManagerFactory and registers the request with addSubscription. An anonymous callback then pushes
 * the parsed result or the error text to the inherited view. The first three requests use
 * ApiCallback and touch no loading UI. The last three use LcxCallback, which shows the loading
 * view in onBegin and hides it on success and again in onFinish.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.api.LcxCallback;
import com.melvanix.as.entity.BlockInfo;
import com.melvanix.as.entity.PopularizeInfo;
import com.melvanix.as.entity.UnReadCount;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.MyView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyPresenter extends BasePresenter<MyView> {

    /**
     * The constructor calls onCreate before attachView. Every callback below dereferences the
     * inherited view, so each presenter is tied to its view from the moment it is constructed.
     */
    public MyPresenter(MyView view) {
        onCreate();
        attachView(view);
    }

    public void getUnReadMessageCount(){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).unReadMessageCount(), new ApiCallback<ResponseInfo<UnReadCount>>() {
            @Override
            public void onSuccess(ResponseInfo<UnReadCount> model) {
                // Only a response code of 0 reaches the view; any other code, and any failure,
                // leaves the shown count unchanged. getResult() must be non-null here because its
                // unreadCount field is read directly.
                if(model.getCode() == 0){
                    view.onUnReadMeaageCount(model.getResult().unreadCount);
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

    public void inviteCode(){
        // The invite code string is passed to the view as returned, and failures are not reported.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).inviteCode(), new ApiCallback<ResponseInfo<String>>() {
            @Override
            public void onSuccess(ResponseInfo<String> model) {
                view.onInviteCode(model.getResult());
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void userDetail(){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).userDetail(), new ApiCallback<ResponseInfo<UserDetail>>() {
            @Override
            public void onSuccess(ResponseInfo<UserDetail> model) {
                view.onUserDetail(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                // Unlike the two requests above, a failed user-detail load shows its message
                // through showErrorMessage.
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void queryLink (String linkType) {
        // Builds a one-field JSON body by string concatenation; for linkType "abc" the body is
        // {"linkType":"abc"}.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, "{"+"\"linkType\""+":"+"\""+linkType+"\"}");
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).queryLink(requestBody), new LcxCallback<ResponseInfo<PopularizeInfo>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<PopularizeInfo> resp) {
                view.hideLoadingView();
                // The promotion result is read with getData(), not with getResult() as in the
                // other handlers in this file.
                view.onPopularizeResult(resp.getData());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
                view.hideLoadingView();
            }
        });
    }

    public void blockAccount () {

        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).blockAccount(), new LcxCallback<ResponseInfo<BlockInfo>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<BlockInfo> resp) {
                // The loading view is hidden here before the block info is delivered, and hidden
                // again when onFinish runs.
                view.hideLoadingView();
                view.onBlockInfo(resp.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
                view.hideLoadingView();
            }
        });
    }

    public void genSecret() {
        // Follows the same loading pattern as blockAccount, and the returned string goes to
        // onGenSecret unchanged.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).genSecret(), new LcxCallback<ResponseInfo<String>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<String> resp) {
                view.hideLoadingView();
                view.onGenSecret(resp.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
                view.hideLoadingView();
            }
        });
    }
}
