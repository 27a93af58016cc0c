/*
 * Links TradeOptionalFragment's four @BindView fields to views in its inflated layout and clears
 * them again on unbind.
 */
package com.melvanix.as.ui.trade.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.ui.view.sort.SortLayout;
import com.melvanix.as.widget.CoverView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradeOptionalFragment_ViewBinding implements Unbinder {
  private TradeOptionalFragment target;

  @UiThread
  public TradeOptionalFragment_ViewBinding(TradeOptionalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout and the field types must match.
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", SortLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cv_cover_view, "field 'coverView'", CoverView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of passing silently. Nulling the
    // fields leaves the fragment holding no views afterwards.
    TradeOptionalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortLayout = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.coverView = null;
  }
}
