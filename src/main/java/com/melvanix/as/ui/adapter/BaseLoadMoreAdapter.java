/*
 * Base list adapter that adds the library's load-more module with shared settings and a fixed
 * footer. When loading is switched off, this footer marks that no more data exists. The
 * setEnableLoadMore overloads turn loading on or off and always end the current load. The
 * three-argument form also shows the footer when loading is switched off and removes it when
 * loading is switched on.
 */
package com.melvanix.as.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melvanix.as.R;

import java.util.List;

public abstract class BaseLoadMoreAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> implements LoadMoreModule {

    /**
     * Inflated once on first need and then reused, so the same view is added and removed each
     * time.
     */
    View    footerView;

    public BaseLoadMoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseLoadMoreAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public void setDefaultLoadMore(OnLoadMoreListener loadMoreListener) {
        getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        getLoadMoreModule().setAutoLoadMore(true);
        // Loading does not start when the first page fails to fill the screen, and starts when the
        // list is within one item of its end.
        getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        getLoadMoreModule().setPreLoadNumber(1);
    }

    public void setEnableLoadMore(boolean enable) {
        getLoadMoreModule().setEnableLoadMore(enable);
        //结束更多加载
        getLoadMoreModule().loadMoreComplete();
    }

    /**
     * 是否启用加载加载更多数据
     *
     * @param isEnableLoadMore
     */
    public void setEnableLoadMore(Activity activity, RecyclerView recyclerView, boolean isEnableLoadMore) {
        getLoadMoreModule().setEnableLoadMore(isEnableLoadMore);
        //如果关闭了代表没有更多数据了，这里显示一个footview
        if (isEnableLoadMore) {
            this.removeFooterView(getFooterView(activity, recyclerView));
        } else {
            // Guards against a second footer; any existing footer, not only this one, blocks the
            // add.
            if (this.getFooterLayoutCount() == 0) {
                this.addFooterView(getFooterView(activity, recyclerView), 0);
            }
        }
        //结束更多加载
        getLoadMoreModule().loadMoreComplete();
    }

    private View getFooterView(Activity activity, RecyclerView recyclerView) {
        if (footerView == null) {
            footerView = activity.getLayoutInflater().inflate(R.layout.layout_footer, recyclerView, false);
            TextView tv = footerView.findViewById(R.id.footer_tv);
            tv.setText("—— 我是有底线的 ——");
        }
        return footerView;
    }
}
