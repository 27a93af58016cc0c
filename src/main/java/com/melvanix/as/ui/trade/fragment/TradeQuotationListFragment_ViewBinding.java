/*
 * Looks up the list fragment's RecyclerView under id rv and its SmartRefreshLayout, assigns both
 * to the fragment, and sets them back to null in unbind. A lookup that finds no view, or a view of
 * another class, throws an IllegalStateException.
 */
package com.melvanix.as.ui.trade.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradeQuotationListFragment_ViewBinding implements Unbinder {
  private TradeQuotationListFragment target;

  @UiThread
  public TradeQuotationListFragment_ViewBinding(final TradeQuotationListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeQuotationListFragment target = this.target;
    // Guards against a double unbind, so the fragment's fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
