/*
 * Handles profile work for a PersonView: requesting an upload token for a file, saving a new
 * avatar and validating a PIN. Each call goes through ApiService and addSubscription. Avatar and
 * PIN results return to the view's onSuccess along with the caller's whichRequest value, so one
 * view callback can serve both.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.PersonView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

public class PersonPresenter extends BasePresenter<PersonView>{

    public PersonPresenter(PersonView view) {
        onCreate();
        attachView(view);
    }


    public void uploadToken(String fileType,String fileName,int  fileSize) {

        // The fourth argument is fixed to false. onBegin shows the loading view, but only
        // onFailure hides it, so the loading view is still up when onFileUpload runs after a
        // successful token request.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).uploadToken(fileType,fileName,fileSize,false), new ApiCallback<ResponseInfo<AliResourceBean>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<AliResourceBean> model) {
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
    /**
     * whichRequest is not sent to the server; it is captured and returned unchanged to onSuccess.
     */
    public void updateAvatar(String avatar, int whichRequest){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).updateAvatar(avatar), new ApiCallback<ResponseInfo>() {

            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo model) {
                view.hideLoadingView();
                view.onSuccess(model.getResult(),whichRequest);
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
    public void validatePin(String pin, int whichRequest) {

        // PIN validation shows and hides no loading view, and the result goes straight to
        // onSuccess with whichRequest.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).validatePin(pin), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo model) {
                view.onSuccess(model.getResult(),whichRequest);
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
}
