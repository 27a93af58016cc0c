/*
 * Sends account requests: registering the push device token, sending SMS codes, signing in,
 * changing the mobile number and fetching the user's right list. Each method makes one ApiService
 * call through addSubscription and reacts in an anonymous ApiCallback. The code-sending and
 * sign-in callbacks treat getErrcode() == 0 as success, and every method that shows a loading view
 * in onBegin also hides it in onFinish. getRight stores its result in the shared UserRightInstance
 * instead of passing it to the view.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.constants.UserRightInstance;
import com.melvanix.as.entity.LoginInfo;
import com.melvanix.as.entity.PushDeviceInfo;
import com.melvanix.as.entity.UserRight;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.LoginView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.List;

/**
 * 登录相关
 *
 */

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Calls onCreate and then attachView, so callers get a presenter that is ready to use right
     * after construction.
     */
    public LoginPresenter(LoginView view) {
        super();
        onCreate();
        this.attachView(view);
    }


    /**
     * 保存push通道的deviceToken号
     */
    public void savePushDeviceToken(String deviceToken){
        // The second argument is always "1". onSuccess and onFailure are empty, so
        // onSaveDeviceToken is called from onFinish, and the view is never told whether the token
        // was stored.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).saveDeviceToken(deviceToken, "1"), new ApiCallback<ResponseInfo<PushDeviceInfo>>() {
            @Override
            public void onSuccess(ResponseInfo<PushDeviceInfo> model) {
            }
            @Override
            public void onFailure(String msg) {
            }
            @Override
            public void onFinish() {
                view.onSaveDeviceToken();
            }
        });
    }

    //获取登录验证码
    public void getVCode(String username, String type,String equipmentCode, String timestamp){
        // The platform is fixed as "android". An errcode of 0 means the code was sent, and any
        // other errcode shows the server message.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).sendCode(username, type,"android",equipmentCode,timestamp), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo model) {
                if(model.getErrcode() == 0){
                    view.onCodeSuccess();
                }else{
                    view.showErrorMessage(model.getErrmsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                view.showErrorMessage(msg);
            }

            @Override
            public void onFinish() {
                // Hiding the loading view here covers both outcomes, because neither onSuccess nor
                // onFailure hides it.
                view.hideLoadingView();
            }
        });
    }

    /**
     * 用于登录逻辑
     *
     * @param username  用户名手机号
     * @param vCode     验证码
     */
    public void signIn(final String username, String vCode,String title) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).signIn(username, vCode,title), new ApiCallback<ResponseInfo<LoginInfo>>() {
            @Override
            public void onSuccess(ResponseInfo<LoginInfo> model) {
                view.hideLoadingView();
                // The LoginInfo result reaches onLoginSuccess only when errcode is 0. Otherwise,
                // the server message is shown and no login data is passed on.
                if (model.getErrcode() == 0) {
                    view.onLoginSuccess(model.getResult());
                } else {
                    view.showErrorMessage(model.getErrmsg());
                }
            }

            @Override
            public void onBegin() {
                view.showLoadingView();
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
    //获取修改mobile的校验码
    public void sendCodeUpdateMobile(String username, String type,String equipmentCode, String timestamp){
        // Same flow as getVCode against the mobile-change endpoint, and a sent code reuses
        // onCodeSuccess.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).sendCodeUpdateMobile(username, type,"android",equipmentCode,timestamp), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo model) {
                if(model.getErrcode() == 0){
                    view.onCodeSuccess();
                }else{
                    view.showErrorMessage(model.getErrmsg());
                }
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
    //修改手机号
    public void updateMobile(String mobile, String smsCode, String pin){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).updateMobile(mobile, smsCode,pin), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo model) {
                view.hideLoadingView();
                // The whole reply goes to onSuccess whatever its errcode, so the view has to
                // inspect the error itself.
                view.onSuccess(model);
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
    /**
     * 获取用户权限清单
     */
    public void getRight() {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findRight(), new ApiCallback<ResponseInfo<List<UserRight>>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<List<UserRight>> model) {
               if(model.isSuccess()){
                   // Rights are stored only when isSuccess is true. A false reply or a failure
                   // leaves the stored list as it was and shows nothing to the user.
                   UserRightInstance.getINSTANCE().setUserRight(model.getResult());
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
