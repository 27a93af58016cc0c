package com.melvanix.coremodule.base.MVP;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.melvanix.coremodule.bean.event.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment base: onCreateView inflates getLayoutId(), binds it, registers on EventBus and runs
 * initView and loadData. The presenter lives from onCreate to onDestroy. firstResume runs on the
 * first onResume only (pager adapters resume only the current page, so it runs when a page is
 * first shown).
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P mPresenter;
    protected Activity activity;
    /**
     * Subclasses set it false before super.onResume() when they handle the status bar themselves.
     */
    protected boolean isExecuteSetBar = true;
    /**
     * True until the first onResume has called firstResume.
     */
    public boolean isFirstLoad = true;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    protected abstract void loadData(Bundle savedInstanceState);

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
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        loadData(savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isExecuteSetBar) {
            StatusBarUtil.setTransparentForImageViewInFragment(activity, null);
        }
        if (isFirstLoad) {
            isFirstLoad = false;
            firstResume();
        }
    }

    /**
     * Hook run once, on the first onResume.
     */
    public void firstResume() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoadingView();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public Activity getViewContext() {
        return activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
    }

    /**
     * Shows a modal progress dialog with msg (a default text when empty); repeated calls only
     * change the text.
     */
    public void showLoadingDialog(String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showLoadingView() {
        showLoadingDialog(null);
    }

    /**
     * Safe to call more than once, and when nothing is showing.
     */
    @Override
    public void hideLoadingView() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showNetWorkError(int code) {
        ToastUtils.showShort("网络异常，请稍后重试");
    }

    @Override
    public void onSuccess(Object result) {
    }
}
