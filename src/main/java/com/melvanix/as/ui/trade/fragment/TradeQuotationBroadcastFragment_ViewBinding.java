/*
 * Attaches the refresh layout and the rv RecyclerView of the fragment's inflated view to its
 * fields; no click handlers are set. Each lookup throws an IllegalStateException naming the field
 * when the view is missing or of another class.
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

public class TradeQuotationBroadcastFragment_ViewBinding implements Unbinder {
  private TradeQuotationBroadcastFragment target;

  @UiThread
  public TradeQuotationBroadcastFragment_ViewBinding(final TradeQuotationBroadcastFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeQuotationBroadcastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind hits the check above and throws.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
