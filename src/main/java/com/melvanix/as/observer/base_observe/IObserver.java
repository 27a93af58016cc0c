/*
 * Callback that receives a changed value together with an action and a code.
 */
package com.melvanix.as.observer.base_observe;

public interface IObserver<T> {
    public void onChange(T t, int action, int code);
}
