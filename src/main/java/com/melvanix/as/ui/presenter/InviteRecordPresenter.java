/*
 * Loads invite records for a marker and limit and passes the result to InviteRecordView, sending
 * failures to showErrorMessage. It uses ApiCallback and reads the response through getResult, not
 * getData.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.resp.InviteRecordResp;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.InviteRecordView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

public class InviteRecordPresenter extends BasePresenter<InviteRecordView> {

    public InviteRecordPresenter(InviteRecordView view) {
        super();
        this.onCreate();
        attachView(view);
    }

    /**
     * marker and limit are passed unchanged to the service, and no loading view is shown or hidden
     * at any point.
     */
    public void inviteRecord(String marker, int limit) {
        
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).inviteRecord(marker, limit), new ApiCallback<ResponseInfo<InviteRecordResp>>() {

            @Override
            public void onSuccess(ResponseInfo<InviteRecordResp> data) {

                // The whole InviteRecordResp from getResult goes to the view.
                view.onInviteRecord(data.getResult());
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
