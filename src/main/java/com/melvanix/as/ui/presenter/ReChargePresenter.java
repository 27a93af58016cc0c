/*
 * Drives the recharge flow against ApiService: it loads the scale settings, requests a
 * verification code for a chosen setting and account, then submits the code with the returned
 * merorderid to pay. Both POST steps send a hand-built JSON body and show the view's loading
 * indicator while the request runs. These LcxCallback handlers read the payload from getData and
 * inspect no response code, so errors reach the view only through onFailure.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiService;
import com.melvanix.as.api.LcxCallback;
import com.melvanix.as.entity.MerorderInfo;
import com.melvanix.as.entity.ScaleSetting;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.ReChargeView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReChargePresenter extends BasePresenter<ReChargeView> {

    public ReChargePresenter(ReChargeView view) {
        onCreate();
        attachView(view);
    }

    public void scaleSetting() {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).scaleSetting(), new LcxCallback<ResponseInfo<ArrayList<ScaleSetting>>>() {

            @Override
            public void onSuccess(ResponseInfo<ArrayList<ScaleSetting>> resp) {
                // The data list is passed on as received, with no code check, so a failed response
                // still reaches onScaleSetting.
                view.onScaleSetting(resp.getData());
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

    public void walletVerificationCode(int scaleSettingId, int accountId) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // Both ids are ints and are written unquoted. For example, ids 3 and 7 give
        // {"scaleSettingId":3,"accountId":7}.
        RequestBody body = RequestBody.create(mediaType, "{\"scaleSettingId\":" + scaleSettingId + ",\"accountId\":" + accountId + "}");
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).walletVerificationCode(body), new LcxCallback<ResponseInfo<MerorderInfo>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<MerorderInfo> resp) {
                // Loading is hidden here as well as in onFinish, so the indicator is cleared
                // before the view acts on the merorderid.
                view.hideLoadingView();
                view.onVerificationCode(resp.getData().merorderid);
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

    public void walletBankPay(String vcode, String merorderId) {

        // String.valueOf turns a null argument into the text null. So vcode "123456" and a null
        // order id give {"vcode":"123456","merorderId":"null"}.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // string values are quoted and escaped so they cannot alter the JSON structure
        RequestBody body = RequestBody.create(mediaType, "{\"vcode\":" + JSONObject.quote(String.valueOf(vcode)) + ",\"merorderId\":" + JSONObject.quote(String.valueOf(merorderId)) + "}");
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).walletBankPay(body), new LcxCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo resp) {
                // Any response that reaches onSuccess is treated as a completed payment, and the
                // view is not given the response body.
                view.hideLoadingView();
                view.onPaySuccess();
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
