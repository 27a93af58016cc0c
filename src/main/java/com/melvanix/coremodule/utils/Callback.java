package com.melvanix.coremodule.utils;

/**
 * Generic one-method callback that receives a value of type T.
 */
public interface Callback<T> {
    void call(T data);
}
