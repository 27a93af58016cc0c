/*
 * Sets up the header of the business tab and does nothing else. When the view is created it makes
 * the status bar transparent over the top bar, shows that bar with a fixed title and hides the
 * back image. loadData and firstResume add nothing of their own.
 */
package com.melvanix.as.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseFragment;

public class BusinessFragment extends BaseFragment {

    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R.id.top_left_iv)
    ImageView leftImage;//返回按钮
    @BindView(R.id.top_title_tv)
    TextView titleText;//标题

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business;
    }

    @Override
    protected void initView(View rootView) {
        initTopView();
    }
    @Override
    protected void loadData(Bundle savedInstanceState) {
    }


    @Override
    public void firstResume() {
        super.firstResume();
    }
    /**
     * Touches all three bound fields, so they must already point at views from fragment_business
     * when this runs.
     */
    private void initTopView(){
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), topLayout);
        topLayout.setVisibility(View.VISIBLE);
        titleText.setText("个人房源买卖");
        leftImage.setVisibility(View.GONE);
    }
}
