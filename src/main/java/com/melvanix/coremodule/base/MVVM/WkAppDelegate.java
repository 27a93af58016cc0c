/*
 * For activities, initWidget sets the status bar color and then its mode; this base also supplies
 * DefaultLoadHelper and maps a page's hasMore flag onto an adapter's load-more state. Subclasses
 * override setStatusBar to change the first step.
 */
package com.melvanix.coremodule.base.MVVM;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.melvanix.coremodule.base.MVVM.view.AppDelegate;
import com.melvanix.coremodule.bean.ListInfo;
import com.melvanix.coremodule.widget.AbstractLoadHelper;
import com.melvanix.coremodule.widget.DefaultLoadHelper;

public abstract class WkAppDelegate extends AppDelegate{
    @Override
    public void initWidget() {
        super.initWidget();
        if(isActivity){
            setStatusBar();
            setMode();//文字颜色黑色，图标黑色
        }
    }

    @Override
    protected AbstractLoadHelper getLoadViewHelper(View view) {
        return new DefaultLoadHelper(view);
    }
    public void setStatusBar() {
        setCommonTitleColor(ContextCompat.getColor(getActivity(),android.R.color.white));
    }
    /**
     * Takes a color resource id, not a color value; it is resolved against the activity.
     */
    public void setStatusBar(int ColorId) {
        setCommonTitleColor(ContextCompat.getColor(getActivity(),ColorId));
    }

    public void setTranslucent(){
        fitCustomTitle(null);
    }
    public void setMode(){
        setLightMode(getActivity());
    }


    protected void judgeMore(BaseQuickAdapter baseQuickAdapter, ListInfo listInfo) {
        BaseLoadMoreModule loadMoreModule = baseQuickAdapter.getLoadMoreModule();
        if (loadMoreModule != null) {
            // hasMore false ends paging with loadMoreEnd, true calls loadMoreComplete so the next
            // page can load; with no load-more module nothing happens.
            if (!listInfo.hasMore) {
                loadMoreModule.loadMoreEnd();
            } else {
                loadMoreModule.loadMoreComplete();
            }
        }
    }
}
