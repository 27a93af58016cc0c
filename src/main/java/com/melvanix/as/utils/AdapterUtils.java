/*
 * Static helpers for the footer and empty views of a BaseQuickAdapter. The inflating helpers cast
 * the RecyclerView's context to Activity, so the list must live in an Activity context.
 * setEmptyView and showEmpty both make the empty layout visible and turn on setUseEmpty. hideEmpty
 * only hides the layout. showEmpty builds an empty view on demand and picks its text and icon from
 * a type code.
 */
package com.melvanix.as.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvanix.as.R;

public class AdapterUtils {

    /**
     * Type codes for showEmpty; any value other than EMPTY_TYPE_NO_DATA gets the network text and
     * icon.
     */
    public static final int EMPTY_TYPE_NO_DATA = 1;
    public static final int EMPTY_TYPE_ERROR = 2;

    /**
     * @param baseQuickAdapter
     * @param footView
     * 添加底部view
     */
    public static final void addFooterView(BaseQuickAdapter baseQuickAdapter, View footView){
        // Index 0 puts this view first among the adapter's footers.
        baseQuickAdapter.addFooterView(footView,0);
    }

    /**
     * @param baseQuickAdapter
     * @param footView
     * 移除底部view
     */
    public static final void removeFooterView(BaseQuickAdapter baseQuickAdapter, View footView){
        baseQuickAdapter.removeFooterView(footView);
    }

    /**
     *
     * @param mRecyclerView
     * @return
     * 返回底部view
     */
    public static final View initFooterView(RecyclerView mRecyclerView){
        // Passing false inflates with the RecyclerView's layout params without attaching the view;
        // the cast throws if the context is not an Activity.
        View footerView = ((Activity)mRecyclerView.getContext()).getLayoutInflater().inflate(R.layout.layout_footer,
                mRecyclerView, false);

        //默认使用设置没有更多了
        TextView tv = (TextView) footerView.findViewById(R.id.footer_tv);
        tv.setText("—— 我是有底线的 ——");
        return footerView;
    }

    /**
     *
     * @param mRecyclerView
     * @return
     * 返回空View
     */
    public static final View initEmptyView(RecyclerView mRecyclerView){
        View errorView = ((Activity)mRecyclerView.getContext()).getLayoutInflater().inflate(R.layout.layout_empty, mRecyclerView, false);
        return errorView;
    }

    /**
     *
     * @param baseQuickAdapter
     * @param emptyView
     * 设置空多布局
     */
    public static final void setEmptyView(BaseQuickAdapter baseQuickAdapter, View emptyView){
        if (baseQuickAdapter != null){
            baseQuickAdapter.setEmptyView(emptyView);
            // Set visible explicitly, because an earlier hideEmpty may have left this layout GONE.
            baseQuickAdapter.getEmptyLayout().setVisibility(View.VISIBLE);
            baseQuickAdapter.setUseEmpty(true);
        }
    }

    /**
     *
     * @param baseQuickAdapter
     * 隐藏空多布局
     */
    public static final void hideEmpty(BaseQuickAdapter baseQuickAdapter){
        if (baseQuickAdapter != null){
            FrameLayout frameLayout = baseQuickAdapter.getEmptyLayout();
            // Only the visibility changes; setUseEmpty stays true, so a later showEmpty can reveal
            // the same layout again.
            if (frameLayout!=null && frameLayout.getVisibility() == View.VISIBLE){
                frameLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     *
     * @param baseQuickAdapter
     * @param mRecyclerView
     * 显示缺省页
     */
    public static final void showEmpty(BaseQuickAdapter baseQuickAdapter, RecyclerView mRecyclerView,int type,String msg){
        if (baseQuickAdapter != null){
            View emptyView = baseQuickAdapter.getEmptyLayout();
            // An empty view is built only when the adapter has none yet; otherwise the existing
            // layout is reused.
            if (emptyView == null){
                emptyView = AdapterUtils.initEmptyView(mRecyclerView);
                baseQuickAdapter.setEmptyView(emptyView);
            }
            emptyView.setVisibility(View.VISIBLE);
            baseQuickAdapter.setUseEmpty(true);
            // Whatever layout is in use must contain empty_tv, or tv is null and the setText calls
            // below throw.
            TextView tv = (TextView) emptyView.findViewById(R.id.empty_tv);
            // A non-empty msg always wins; otherwise the type picks the text, so type 2 with a
            // null msg shows the network text.
            if(!TextUtils.isEmpty(msg)){
                tv.setText(msg);
            }else{
                tv.setText(type==AdapterUtils.EMPTY_TYPE_NO_DATA ? "暂无可出售的房源": "暂无网络");
            }
            // The top icon follows the type even when a custom msg was given.
            tv.setCompoundDrawablesWithIntrinsicBounds(null, type==AdapterUtils.EMPTY_TYPE_NO_DATA ? ContextCompat.getDrawable(mRecyclerView.getContext(),R.mipmap.icon_no_buildings) : ContextCompat.getDrawable(mRecyclerView.getContext(),R.mipmap.icon_no_net), null, null);
        }

    }
}
