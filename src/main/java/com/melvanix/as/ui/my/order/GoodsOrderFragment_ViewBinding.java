/*
 * Links the fragment's refresh layout and list fields to views in the inflated root by id, and
 * nulls them on unbind. findRequiredViewAsType fails if either id is missing or the view has the
 * wrong type.
 */
package com.melvanix.as.ui.my.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class GoodsOrderFragment_ViewBinding implements Unbinder {
  private GoodsOrderFragment target;

  public GoodsOrderFragment_ViewBinding(GoodsOrderFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.order_list_srl, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_list_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsOrderFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
