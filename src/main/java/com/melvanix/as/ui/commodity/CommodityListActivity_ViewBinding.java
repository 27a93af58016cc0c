/*
 * Fills CommodityListActivity's commodityList and refreshLayout fields from its layout after
 * BaseActivity_ViewBinding binds its own views, and clears both on unbind before the base unbind
 * runs. Neither view gets a listener, so unbind has nothing to detach.
 */
package com.melvanix.as.ui.commodity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class CommodityListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommodityListActivity target;

  @UiThread
  public CommodityListActivity_ViewBinding(CommodityListActivity target) {
    // Without a given root, views are looked up under the window's decor view, so the content
    // layout must already be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityListActivity_ViewBinding(final CommodityListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.commodityList = Utils.findRequiredViewAsType(source, R.id.commodityList, "field 'commodityList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityList = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
