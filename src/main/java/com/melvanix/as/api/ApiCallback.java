package com.melvanix.as.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melvanix.as.http.ResponseInfo;
import com.melvanix.as.observer.base_observe.ConstObserver;
import com.melvanix.as.observer.my_observe.MyObserverService;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Callback of one request. onBegin runs on subscribe, every reply goes to onSuccess unchecked (a
 * reply can reach onSuccess and still be refused), errors go to onFailure or onNetError, and
 * onFinish ends both the error and the normal path.
 */
public abstract class ApiCallback<M> extends DisposableObserver<M> {
    /**
     * Passed to onNetError for every I/O failure (no connection, timeout).
     */
    private static final int NET_ERROR = -1;
    private static final Gson gson = new Gson();

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    public void onBegin() {
    }

    /**
     * Receives the error reply of an HTTP error. By default its message goes to onFailure(String).
     */
    public void onFailure(ResponseInfo resp) {
        onFailure(TextUtils.isEmpty(resp.getErrmsg()) ? resp.getMsg() : resp.getErrmsg());
    }

    /**
     * Network errors arrive here, not in onFailure. By default they are reported like a failure.
     */
    public void onNetError(int errcode) {
        onFailure("网络连接失败，请检查网络");
    }

    @Override
    protected void onStart() {
        onBegin();
    }

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The token travels in the x-access-token header (RetrofitFactory); the server refuses a
            // missing, invalid or expired one with HTTP 401. The observers then drop the login
            // (MyFragment handles INVAID_TOKEN).
            if (httpException.code() == 401) {
                MyObserverService.getInstance().notifyDataChanged(ConstObserver.INVAID_TOKEN);
            }
            ResponseInfo resp = parseErrorBody(httpException);
            if (resp != null) {
                onFailure(resp);
            } else {
                onFailure(e.getMessage());
            }
        } else if (e instanceof IOException) {
            onNetError(NET_ERROR);
        } else {
            onFailure(e.getMessage());
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /**
     * Reads the error body as this callback's own reply type (e.g. ResponseInfo&lt;OrderDetail&gt;), so
     * errdata gets the payload's class; if errdata has another shape, as a plain ResponseInfo.
     * Returns null when the body is no JSON envelope.
     */
    private ResponseInfo parseErrorBody(HttpException e) {
        try {
            String body = e.response().errorBody().string();
            try {
                return gson.fromJson(body, replyType());
            } catch (JsonParseException typed) {
                return gson.fromJson(body, ResponseInfo.class);
            }
        } catch (IOException | RuntimeException ignored) {
            return null;
        }
    }

    private Type replyType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type model = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (model instanceof ParameterizedType && ((ParameterizedType) model).getRawType() == ResponseInfo.class) {
                return model;
            }
        }
        return ResponseInfo.class;
    }
}
