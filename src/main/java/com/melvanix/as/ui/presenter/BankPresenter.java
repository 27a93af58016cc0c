/*
 * Backs the add-bank-card flow: it loads the supported banks, obtains an upload token for a card
 * image, runs OCR on a card file, sends a bank verification code and saves the account. Each
 * method sends one ApiService request through addSubscription and forwards the typed or cast
 * result to the BankView. supportedBanks, uploadToken, sendBankCode and saveAccount show the
 * loading view in onBegin. cardOcr shows none but hides it in onFinish.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.as.entity.OcrInfo;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.BankView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

public class BankPresenter extends BasePresenter<BankView> {

    public BankPresenter(BankView view) {
        onCreate();
        this.attachView(view);
    }

    public void supportedBanks() {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .supportedBanks(), new ApiCallback<ResponseInfo<String[]>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<String[]> model) {
                // The loading view is hidden here on success and again in onFinish, so it may be
                // hidden twice.
                view.hideLoadingView();
                view.onSupportedBanks(model.getResult());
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
     * url is not sent; it is handed back with the token in onFileUpload. The loading view shown in
     * onBegin is hidden only if the request fails.
     */
    public void uploadToken(String namespaces, String fileNames, int fileSize, final String url) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .uploadToken(namespaces, fileNames, fileSize, true), new ApiCallback<ResponseInfo<AliResourceBean>>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo<AliResourceBean> model) {
                view.onFileUpload(model.getResult(), url);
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


    public void cardOcr(String bankFile) {

        // No loading view is shown for this request, yet one is hidden in onFinish.
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .cardOcr(bankFile), new ApiCallback<ResponseInfo<OcrInfo>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onSuccess(ResponseInfo<OcrInfo> model) {
                view.onOcrResult(model.getResult());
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


    public void sendBankCode(String mobile, String type, String imei, String securityCode) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .sendBankCode(mobile, type, "android", imei, securityCode), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo model) {
                view.onSendBankCode((String) model.getResult());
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

    public void saveAccount(String num, String txt, String msg) {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class)
                .saveAccount(num, txt, msg), new ApiCallback<ResponseInfo>() {
            @Override
            public void onBegin() {
                view.showLoadingView();
            }

            @Override
            public void onSuccess(ResponseInfo model) {
                // The result is cast to Double; a result of any other type, a String included,
                // throws ClassCastException.
                view.onSaveAccount((Double) model.getResult());
            }

            // This msg parameter shadows the method's msg argument, so the text shown is the
            // message from the callback, not the value passed to saveAccount.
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
