/*
 * Shows the first static guide page from its layout; on each resume it makes the status bar
 * transparent over the page image, and passing null shifts no view down.
 */
package com.melvanix.as.ui.splash;

import android.os.Bundle;
import android.view.View;

import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseFragment;

public class Guide1Fragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide1;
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
