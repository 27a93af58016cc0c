/*
 * Adds a shared title bar to WkAppDelegate screens: getTitleView inflates the title layout into
 * the root, ButterKnife fills the view fields from it, and initWidget wires the back area to close
 * the activity. The setters then change text, colors, icons and visibility on those bound views,
 * so they must run only after binding.
 */
package com.melvanix.coremodule.base.MVVM;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;

import com.melvanix.coremodule.R;
import com.melvanix.coremodule.R2;

public abstract class CommonTitleBarDelegate extends WkAppDelegate{
    /**
     * R2 ids are used because ButterKnife annotations need constant ids, which library-module R
     * ids are not.
     */
    @BindView(R2.id.back_image)
    ImageView backImage;
    @BindView(R2.id.ll_back)
    public LinearLayout llBack;
    @BindView(R2.id.iv_search)
    public ImageView ivSearch;
    @BindView(R2.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R2.id.iv_right)
    public ImageView ivRight;
    @BindView(R2.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R2.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_title_des)
    public TextView tvTitleDes;
    @BindView(R2.id.tv_left)
    public TextView tvLeft;
    @BindView(R2.id.tv_right)
    public TextView tvRight;

    @BindView(R2.id.line)
    public View line;

    @Override
    protected View getTitleView(ViewGroup rootView) {
        // With a non-null root, inflate attaches the layout to rootView and returns rootView
        // itself, not the title layout.
        return LayoutInflater.from(getActivity()).inflate(R.layout.widget_common_title, rootView);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_back) {
                    getActivity().finish();
                }
            }
        }, R.id.ll_back);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitle(String sequence) {
        tvTitle.setText(sequence);
    }

    public void setTitleSize(int textSize) {
        // TextView reads this number as sp.
        tvTitle.setTextSize(textSize);
    }

    /**
     * Takes a color resource id and resolves it through getResources; setTitleBackgroundColor
     * instead takes an already resolved color value.
     */
    public void setTitleColor(int colorId) {
        tvTitle.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Parses strings such as "#FF0000"; an unknown format throws IllegalArgumentException.
     */
    public void setTitleColor(String color) {
        tvTitle.setTextColor(Color.parseColor(color));
    }

    protected void setIvLeft(int drawableId) {
        backImage.setImageResource(drawableId);
    }

    public void setBackVisibility(int visibility) {
        llBack.setVisibility(visibility);
    }

    public void setLineVisibility(int visibility) {
        line.setVisibility(visibility);
    }

    public void setTitleBackgroundColor(@ColorInt int colorId) {
        llTitle.setBackgroundColor(colorId);
    }

    public void setTitleVisibility(int visibility) {
        llTitle.setVisibility(visibility);
    }

    /**
     * A view holds one click listener, so this replaces any listener llBack had.
     */
    public void setBackListenter(View.OnClickListener listenter){
        llBack.setOnClickListener(listenter);
    }
}
