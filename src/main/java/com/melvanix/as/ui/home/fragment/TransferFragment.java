/*
 * Shows a fragment whose only setup is its top bar: initView makes the bar visible, draws it under
 * a transparent status bar, sets a fixed title and hides the left icon.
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

public class TransferFragment extends BaseFragment {

    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R.id.top_left_iv)
    ImageView leftImage;
    @BindView(R.id.top_title_tv)
    TextView titleText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer;
    }

    @Override
    protected void initView(View view) {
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
     * Runs from initView, so the three bound fields must already be set; status bar handling is
     * applied to the same layout that is then made visible.
     */
    private void initTopView() {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), topLayout);
        topLayout.setVisibility(View.VISIBLE);
        titleText.setText("二手房转让");
        leftImage.setVisibility(View.GONE);
    }


}
