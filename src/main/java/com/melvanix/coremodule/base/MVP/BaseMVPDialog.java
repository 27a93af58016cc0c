/*
 * A DialogFragment that is also the view of an MVP presenter. Its view setup matches BaseDialog:
 * the window is styled, then the layout is inflated and bound, then initView and loadData run. The
 * presenter is created in onCreate, before onCreateView, so initView and loadData can use it, and
 * it is detached in onDestroy. A ProgressDialog is created lazily and reused; onDestroyView
 * dismisses it before clearing the bindings. The BaseView error callbacks show toasts, and
 * onSuccess does nothing.
 */
package com.melvanix.coremodule.base.MVP;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;

/**
 * BaseDialog with a presenter: the same view setup, plus createPresenter (created in onCreate,
 * detached in onDestroy), a loading dialog and the BaseView defaults.
 */
public abstract class BaseMVPDialog<P extends BasePresenter> extends DialogFragment implements BaseView {
    /**
     * This stays null unless a subclass overrides createPresenter, so code using it must allow for
     * that.
     */
    protected P mPresenter;
    protected Activity activity;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void loadData(Bundle savedInstanceState);

    protected P createPresenter() {
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives across view recreation because it is set here and not in
        // onCreateView.
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        loadData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed here, while the host window still exists, so it does not outlive
        // the view.
        hideLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers subclasses that have no presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Shows a modal progress dialog with msg (a default text when empty); repeated calls only
     * change the text.
     */
    public void showLoadingDialog(String msg) {
        // Nothing is shown once the host activity is gone or finishing, so calls arriving late are
        // dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Created once per fragment. Later calls reuse the same dialog, so only one can be on
        // screen.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // A null or empty msg shows the default loading text.
        loadingDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        // Calling this while the dialog is already showing only updates its message.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Safe to call more than once, and when nothing is showing.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingView() {
        // A null message means the default text is shown.
        showLoadingDialog(null);
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }

    @Override
    public void showErrorMessage(String msg) {
        // Empty or null messages are ignored, not shown as a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showNetWorkError(int code) {
        // code is not used, so every network error shows the same text.
        ToastUtils.showShort("网络异常，请稍后重试");
    }

    @Override
    public void onSuccess(Object result) {
    }
}
