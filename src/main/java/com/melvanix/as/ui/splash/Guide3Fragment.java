/*
 * Shows the last guide page, the only one with an action: tapping its start image opens the main
 * screen and closes the hosting activity. Like the other guide pages, it re-applies the
 * transparent status bar on every resume.
 */
package com.melvanix.as.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.as.ui.home.activity.MainActivity;
import com.melvanix.coremodule.base.MVP.BaseFragment;

public class Guide3Fragment extends BaseFragment {


    @BindView(R.id.guide_start)
    ImageView startImage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide3;
    }

    @Override
    protected void initView(View rootView) {
        startImage.setOnClickListener(v -> {

            // Finishing the host after starting the main screen keeps Back from returning to the
            // guide.
            startActivity(new Intent(activity, MainActivity.class));
            activity.finish();

        });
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
