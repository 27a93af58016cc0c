package com.melvanix.as.http;

/**
 * Reply envelope of every ApiService call. Field names must match the JSON keys, since Gson maps
 * them by name. Depending on the endpoint the payload is in result or data, and success is shown
 * by success, code == 0 or errcode == 0.
 */
public class ResponseInfo<T> {
    private int errcode;
    private String errmsg;
    /**
     * Typed as T so that an error reply parsed with the call's full type (ApiCallback does this for
     * HTTP errors) gives the payload's class, e.g. OrderDetail with errcode 1100.
     */
    private T errdata;
    private int code;
    private String msg;
    private boolean success;
    private T result;
    private T data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Object getErrdata() {
        return errdata;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }

    public T getData() {
        return data;
    }
}
