/*
 * Generic one-method callback that passes a dialog's result of type T back to its caller.
 */
package com.melvanix.as.ui.dialog;

public interface DialogCallbackListener<T> {

    void onDialogCallback(T data);
}
