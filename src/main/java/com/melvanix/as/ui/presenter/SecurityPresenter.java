/*
 * Backs a security screen by sending account, upload-token, signature and PIN requests and
 * reporting the results to a SecurityView. Each public method gets an ApiService proxy from
 * ManagerFactory and passes that request, with an anonymous ApiCallback, to the inherited
 * addSubscription. On success, the callbacks forward ResponseInfo.getResult to a view method. On
 * failure, they hand the message to showErrorMessage. Where a request uses a loading indicator,
 * onBegin shows it and onSuccess, onFailure or onFinish hide it, but the placement differs from
 * method to method.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.UserDetail;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.SecurityView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

public class SecurityPresenter extends BasePresenter<SecurityView> {

    /**
     * onCreate runs first, then attachView stores the view that the callbacks in this class report
     * to.
     */
    public SecurityPresenter(SecurityView view) {
        onCreate();
        this.attachView(view);
    }

    public void userDetail() {
        // No loading view is shown or hidden for this request. onBegin and onFinish are empty, and
        // the UserDetail result goes straight to onUserDetail.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).userDetail(), new ApiCallback<ResponseInfo<UserDetail>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<UserDetail> model) {
                view.onUserDetail(model.getResult());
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

    public void uploadToken(String bucket, String extension, int limitSize) {
        // bucket, extension and limitSize are forwarded unchanged along with a fixed true flag,
        // and the AliResourceBean result is handed to onFileUpload.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).uploadToken(bucket, extension, limitSize, true), new ApiCallback<ResponseInfo<AliResourceBean>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<AliResourceBean> model) {
                // Only the failure path hides the loading view, so the indicator is still showing
                // when onFileUpload receives the result.
                view.onFileUpload(model.getResult());
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoadingView();
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void updateSign(String sign) {
        // This request never shows the loading view itself, yet it hides it in onSuccess and again
        // in onFinish, so a success calls hideLoadingView twice.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).updateSign(sign), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo model) {
                view.hideLoadingView();
                // The untyped ResponseInfo passes its getResult to the generic onSuccess. The
                // three PIN requests below call the same view method, so the method alone does not
                // identify which request finished.
                view.onSuccess(model.getResult());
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

    public void getCodeUpdatePin() {
        // The loading view is shown in onBegin and hidden only in onFinish, so the indicator
        // covers both the success and the failure outcome.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).getCodeUpdatePin(), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo model) {
                view.onSuccess(model.getResult());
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

    public void validateCodeUpdatePin(String vCode) {
        // vCode is sent as given. As in updatePin, a success hides the loading view before calling
        // onSuccess, and onFinish hides it again.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).validateCodeUpdatePin(vCode), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo model) {
                view.hideLoadingView();
                view.onSuccess(model.getResult());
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

    public void updatePin(String pin, String vCode) {
        // pin and vCode are forwarded in that order. A failure only shows the message and leaves
        // onFinish to dismiss the loading view.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).updatePin(pin, vCode), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo model) {
                view.hideLoadingView();
                view.onSuccess(model.getResult());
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
