/*
 * Serves a settings screen: it checks for app updates, fetches and acknowledges trade
 * notifications, registers or clears a push device token, loads user rights and refreshes the
 * session token. Like the other presenters, each method obtains an ApiService proxy from
 * ManagerFactory, passes the request and an anonymous ApiCallback to addSubscription, and reports
 * results to the attached SettingView. Several callbacks stay silent on failure:
 * savePushDeviceToken, cleanDeviceToken, getRight and refreshToken never call showErrorMessage.
 * getRight also writes shared state, storing the rights list in the UserRightInstance singleton
 * rather than passing it to the view.
 */
package com.melvanix.as.ui.presenter;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.constants.UserRightInstance;
import com.melvanix.as.entity.AppInfo;
import com.melvanix.as.entity.PushDeviceInfo;
import com.melvanix.as.entity.TradeNotifyMatchedInfo;
import com.melvanix.as.entity.UserRight;
import com.melvanix.as.entity.resp.TokenResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.SettingView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SettingPresenter extends BasePresenter<SettingView> {

    public SettingPresenter(SettingView view) {
        onCreate();
        this.attachView(view);
    }

    /**
     * appIdentifier and currentVersion are sent as given. The AppInfo result goes to
     * onCheckUpdate, and no loading view is used.
     */
    public void checkUpdate(String appIdentifier, String currentVersion) {
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).checkUpdate(appIdentifier, currentVersion), new ApiCallback<ResponseInfo<AppInfo>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<AppInfo> model) {
                view.onCheckUpdate(model.getResult());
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

    public void notifyMatched() {
        // The TradeNotifyMatchedInfo result is forwarded as is, and errors surface only through
        // showErrorMessage.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).notifyMatched(), new ApiCallback<ResponseInfo<TradeNotifyMatchedInfo>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<TradeNotifyMatchedInfo> model) {
                view.onNotifyMatched(model.getResult());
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

    public void tradeHasRead() {
        // The String result is passed to onTradeHasRead unchanged.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).tradeHasRead(), new ApiCallback<ResponseInfo<String>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> model) {
                view.onTradeHasRead(model.getResult());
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

    public void savePushDeviceToken(String deviceToken) {
        // Sends deviceToken with the fixed type "1". onBegin is not overridden, so ApiCallback's
        // own onBegin applies, and the overridden callbacks are empty, so the view is never told
        // the outcome.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).saveDeviceToken(deviceToken, "1"), new ApiCallback<ResponseInfo<PushDeviceInfo>>() {
            @Override
            public void onSuccess(ResponseInfo<PushDeviceInfo> model) {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void cleanDeviceToken() {
        // Reuses saveDeviceToken with an empty token and the same "1". onSuccess and onFailure are
        // empty and onCleanDeviceToken is called from onFinish, so the view's notification does
        // not depend on whether the request succeeded.
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).saveDeviceToken("", "1"), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo model) {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {
                view.onCleanDeviceToken();
            }
        });
    }

    public void getRight() {
        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).findRight(), new ApiCallback<ResponseInfo<List<UserRight>>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<List<UserRight>> model) {
                // isSuccess is checked here, so a response reaching onSuccess but flagged
                // unsuccessful leaves the list previously stored in UserRightInstance in place.
                if (model.isSuccess()) {
                    UserRightInstance.getINSTANCE().setUserRight(model.getResult());
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
                // Like cleanDeviceToken, this reports through onCleanDeviceToken from onFinish,
                // after the rights list has been stored or skipped.
                view.onCleanDeviceToken();
            }
        });
    }

    public void refreshToken(String token, boolean signin) {
        // The device description is built fresh on each call and serialized to a JSON string with
        // fastjson. Platform, version, pushToken and timezone are fixed literals, while name,
        // locale and osVersion are read from the device; for example, an English default locale
        // sends "en".
        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");
        params.put("name", Build.BRAND);
        params.put("version", "2.2.10");
        params.put("pushToken", "");
        params.put("timezone", "8");
        params.put("locale", Locale.getDefault().getLanguage());
        params.put("osVersion", Build.VERSION.RELEASE);

        this.addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).refreshToken(token, signin, JSON.toJSONString(params)), new ApiCallback<ResponseInfo<TokenResp>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onSuccess(ResponseInfo<TokenResp> model) {
                // Only the token field of the TokenResp result reaches the view. onFailure is
                // empty, so a failed refresh is not reported.
                view.onRefreshToken(model.getResult().token);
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
