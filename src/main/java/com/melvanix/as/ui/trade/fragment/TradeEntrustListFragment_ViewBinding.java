/*
 * Binds the list fragment's RecyclerView from id rv and its SmartRefreshLayout, both required, and
 * nulls them in unbind. If either id is missing from the fragment's view, the constructor throws
 * an IllegalStateException naming the field.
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

public class TradeEntrustListFragment_ViewBinding implements Unbinder {
  private TradeEntrustListFragment target;

  @UiThread
  public TradeEntrustListFragment_ViewBinding(final TradeEntrustListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeEntrustListFragment target = this.target;
    // Throws on a repeat call, so unbind may run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
