package com.melvanix.coremodule.base.MVP;

/**
 * View side of the MVP pair. BaseActivity, BaseFragment and BaseMVPDialog give defaults for all
 * of these. hideLoadingView may be called more than once per request.
 */
public interface BaseView {
    void showLoadingView();

    void hideLoadingView();

    void showErrorMessage(String msg);

    void showNetWorkError(int code);

    void onSuccess(Object result);
}
