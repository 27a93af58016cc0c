/*
 * Success page shown after a security setting is saved, with a title, an optional description line
 * and a back button that calls SettingSuccessCallback.onBack. The factories store title and
 * isShowDesc in the arguments Bundle, which onAttach copies into fields before initView uses them;
 * the callback is held only in a field. The soft keyboard is hidden when the view is set up.
 */
package com.melvanix.as.ui.my.security;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseFragment;

/**
 * 设置成功提示
 */
public class SettingSuccessFragment extends BaseFragment {
    /**
     * Captured in onAttach and used by initView to hide the soft keyboard, which relies on attach
     * happening before view creation.
     */
    private Activity activity;
    /**
     * Kept when no arguments are set or the Bundle lacks the key.
     */
    private String title="设置成功";
    private boolean isShowDesc=false;//是否显示描述文字

    private SettingSuccessCallback transPwd3Callback;

    /**
     * Sets no arguments Bundle, so onAttach keeps the default title and this code never reveals
     * the description.
     */
    public static SettingSuccessFragment getInstance(SettingSuccessCallback callback){
        SettingSuccessFragment fragment =new SettingSuccessFragment();
        fragment.transPwd3Callback=callback;
        return fragment;
    }

    public static SettingSuccessFragment getInstance(SettingSuccessCallback callback,String title){
        SettingSuccessFragment fragment =new SettingSuccessFragment();
        Bundle bundle=new Bundle();
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        fragment.transPwd3Callback=callback;
        return fragment;
    }


    public static SettingSuccessFragment getInstance(SettingSuccessCallback callback,String title,boolean isShowDesc){
        SettingSuccessFragment fragment =new SettingSuccessFragment();
        Bundle bundle=new Bundle();
        bundle.putString("title",title);
        bundle.putBoolean("isShowDesc",isShowDesc);
        fragment.setArguments(bundle);
        fragment.transPwd3Callback=callback;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity=(Activity) context;
        Bundle bundle=getArguments();
        if(bundle!=null){
            title=bundle.getString("title","设置成功");
            isShowDesc=bundle.getBoolean("isShowDesc",false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_success;
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume so the base class's resume logic sees it as false.
        isExecuteSetBar=false;
        super.onResume();
    }

    @Override
    protected void initView(View rootView) {
        KeyboardUtils.hideSoftInput(activity);
        TextView textView=rootView.findViewById(R.id.setting_success_title);
        textView.setText(title);
        // Only ever made visible here; otherwise the layout's own visibility applies.
        if(isShowDesc)rootView.findViewById(R.id.setting_success_desc).setVisibility(View.VISIBLE);
        //返回
        rootView.findViewById(R.id.setting_success_back).setOnClickListener(v -> {
            // The null check covers a fragment created without a callback.
            if(transPwd3Callback!=null)transPwd3Callback.onBack();
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    public interface SettingSuccessCallback{
        void onBack();//返回
    }
}
