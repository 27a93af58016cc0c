/*
 * Shows the second static guide page: it only inflates its layout and, each time it resumes,
 * re-applies a transparent status bar over the image, with null meaning no view gets offset.
 */
package com.melvanix.as.ui.splash;

import android.os.Bundle;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseFragment;

public class Guide2Fragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide2;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
    }
}
