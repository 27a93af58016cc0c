package com.melvanix.coremodule.base.MVVM.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.melvanix.coremodule.widget.AbstractLoadHelper;

/**
 * View half of the MVVM pair: builds a vertical root of the optional title view and the content
 * layout, binds it with ButterKnife and offers status bar helpers. MVVM.BaseFragment creates it,
 * calls create(...) in onCreateView and initWidget() once the view exists.
 */
public abstract class AppDelegate {
    /**
     * True when hosted by an activity; the only host here is MVVM.BaseFragment, so it stays false.
     */
    protected boolean isActivity;
    private Activity activity;
    private Fragment fragment;
    private View rootView;
    private Unbinder unbinder;
    protected AbstractLoadHelper loadHelper;

    protected abstract int getContentLayoutId();

    /**
     * Returns the title view, or null for none. It may attach itself to root.
     */
    protected abstract View getTitleView(ViewGroup root);

    protected abstract AbstractLoadHelper getLoadViewHelper(View view);

    public void create(Fragment fragment, LayoutInflater inflater, ViewGroup container) {
        this.fragment = fragment;
        this.activity = fragment.requireActivity();
        this.isActivity = false;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        View title = getTitleView(root);
        if (title != null && title != root && title.getParent() == null) {
            root.addView(title);
        }
        View content = inflater.inflate(getContentLayoutId(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        loadHelper = getLoadViewHelper(content);
        rootView = root;
        unbinder = ButterKnife.bind(this, root);
    }

    public View getRootView() {
        return rootView;
    }

    public void initWidget() {
    }

    public void destroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public void setOnClickListener(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            rootView.findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * color is a colour value, applied to the status bar.
     */
    public void setCommonTitleColor(int color) {
        StatusBarUtil.setColor(activity, color, 0);
    }

    /**
     * Makes the status bar transparent; titleView (may be null) is padded below it.
     */
    public void fitCustomTitle(View titleView) {
        StatusBarUtil.setTransparentForImageViewInFragment(activity, titleView);
    }

    public void setLightMode(Activity activity) {
        StatusBarUtil.setLightMode(activity);
    }
}
