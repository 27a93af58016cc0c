/*
 * Binds the order list fragment's RecyclerView and SmartRefreshLayout under a root view that the
 * caller passes in. It has no base binding class and no click listeners. unbind nulls the two
 * fields and refuses to run twice.
 */
package com.melvanix.as.ui.rightproduct;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder directly, so there is no window-based constructor and the fragment's own
 * root view has to be supplied.
 */
public class RightProductOrderListFragment_ViewBinding implements Unbinder {
  private RightProductOrderListFragment target;

  @UiThread
  public RightProductOrderListFragment_ViewBinding(final RightProductOrderListFragment target, View source) {
    // No super call is made here, unlike the activity bindings.
    this.target = target;

    target.orderList = Utils.findRequiredViewAsType(source, R.id.orderList, "field 'orderList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightProductOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderList = null;
    // Nothing follows, because there is no base binding to unbind.
    target.refreshLayout = null;
  }
}
