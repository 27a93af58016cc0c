/*
 * Connects the push-message screens to ApiService. Each public method builds one request through
 * ManagerFactory, registers it with addSubscription, and turns the outcome into a call on the
 * attached PushView. For the two list loads, a response code of 0 is the only success case; any
 * other code, and any transport failure, reaches view.onError as text.
 */
package com.melvanix.as.ui.presenter;

import com.melvanix.as.api.ApiCallback;
import com.melvanix.as.api.ApiService;
import com.melvanix.as.entity.PushAllMessage;
import com.melvanix.as.entity.PushDetailMessage;
import com.melvanix.as.http.ManagerFactory;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.ui.view.PushView;
import com.melvanix.coremodule.base.MVP.BasePresenter;

import java.util.List;

public class PushPresenter extends BasePresenter<PushView> {

    /**
     * onCreate runs before attachView, so the inherited view field that every callback below reads
     * is set before any request method can be called.
     */
    public PushPresenter(PushView view) {
        onCreate();
        attachView(view);
    }

    /**
     * 主消息列表
     */
    public void getMainMessageList() {
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).getAllMessageList(), new ApiCallback<ResponseInfo<List<PushAllMessage>>>() {
            @Override
            public void onSuccess(ResponseInfo<List<PushAllMessage>> model) {
                // Only code 0 counts as success. For example, code 1 with errmsg "x" shows "x"
                // through onError, and getResult is not passed on in that branch.
                if(model.getCode() == 0) {
                    view.onMainMessageList(model.getResult());
                } else {
                    view.onError(model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 根据类型详细列表
     */
    public void getDetailMessageList(String pushType, int marker, int limit){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).getMessageListByType(pushType, marker, limit), new ApiCallback<ResponseInfo<PushDetailMessage>>() {
            @Override
            public void onSuccess(ResponseInfo<PushDetailMessage> model) {
                // Same code-0 rule as the main list; pushType, marker and limit go to the API
                // unchanged, and the single PushDetailMessage reaches the view whole.
                if(model.getCode() == 0){
                    view.onDetailMessageList(model.getResult());
                } else {
                    view.onError(model.getErrmsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 设置消息已读
     *
     * @param messageId
     */
    public void messageReaded(String messageId){
        addSubscription(ManagerFactory.getFactory().getManager(ApiService.class).updateMessageReadStatus(messageId),new ApiCallback<ResponseInfo>() {
            // A successful read-status update produces no view callback; only a transport failure
            // surfaces, through onError.
            @Override
            public void onSuccess(ResponseInfo model) {

            }

            @Override
            public void onFailure(String msg) {
                view.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
