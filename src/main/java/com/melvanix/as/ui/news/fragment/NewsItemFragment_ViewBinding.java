/*
 * Binds the fragment's three annotated view fields by looking up their ids in the inflated layout,
 * failing if a view is missing or has the wrong type; unbind sets those fields back to null.
 */
package com.melvanix.as.ui.news.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class NewsItemFragment_ViewBinding implements Unbinder {
  private NewsItemFragment target;

  public NewsItemFragment_ViewBinding(NewsItemFragment target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.news_item_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_item_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsItemFragment target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
