/*
 * Hosts a NewsDelegate built from getDelegateClass. It keeps the Activity it is attached to, and
 * when it becomes visible after attach it asks the delegate to refresh the status bar.
 */
package com.melvanix.as.ui.home.fragment;

import android.app.Activity;
import android.content.Context;

import com.melvanix.as.ui.home.view.NewsDelegate;
import com.melvanix.coremodule.base.MVVM.BaseFragment;

public class NewsMVVMFragment extends BaseFragment<NewsDelegate>{

    private Activity activity;

    public static NewsMVVMFragment create(){ return new NewsMVVMFragment();}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    protected Class<NewsDelegate> getDelegateClass() {
        return NewsDelegate.class;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The activity check skips calls made before onAttach, when no Activity is stored yet.
        if (isVisibleToUser && activity != null) {
            viewDelegate.setBarStatus();
        }
    }
}
