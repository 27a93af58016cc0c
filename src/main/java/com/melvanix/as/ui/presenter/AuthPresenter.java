/*
 * Drives the identity verification screen: it fetches an upload token for a file, asks the server
 * for a certification preview from the front image, and submits the front and back images. Each
 * method sends one ApiService request through addSubscription and reports the result or error text
 * to the attached AuthView. Loading handling is split across the calls: uploadToken shows the
 * loading view, while the preview and submit calls hide it without ever showing it.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.CertificationInfo;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.AuthView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

/**
 * Describe:身份认证持有
 */

public class AuthPresenter extends BasePresenter<AuthView> {
    public AuthPresenter(AuthView view) {
        onCreate();
        this.attachView(view);
    }

    /**
     * The fourth service argument is fixed at true; type is not sent and only comes back to the
     * view with the token in onFileUpload.
     */
    public void uploadToken(String namespaces, String fileNames, int fileSize,final int type) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .uploadToken(namespaces, fileNames, fileSize, true), new ApiCallback<ResponseInfo<AliResourceBean>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<AliResourceBean> model) {
                // On success the loading view stays up; this callback hides it only on failure.
                view.onFileUpload(model.getResult(),type);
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


    public void certificationPreview(String frontFile) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .certificationPreview(frontFile), new ApiCallback<ResponseInfo<CertificationInfo>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(ResponseInfo<CertificationInfo> model) {
                // The loading view is hidden here and again in onFinish, so hideLoadingView may
                // run twice in a row.
                view.hideLoadingView();
                view.onCertification(model.getResult());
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

    public void SubmitCertification(String frontFile, String backFile) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .SubmitCertification(frontFile, backFile), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(ResponseInfo model) {
                view.hideLoadingView();
                // The untyped result is passed to onSuccess as it is, with no cast.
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
