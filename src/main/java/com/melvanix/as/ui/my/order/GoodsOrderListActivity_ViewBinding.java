/*
 * Binds the tab layout and pager of a GoodsOrderListActivity into its fields on top of the base
 * activity binding, and clears them on unbind.
 */
package com.melvanix.as.ui.my.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class GoodsOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsOrderListActivity target;

  @UiThread
  public GoodsOrderListActivity_ViewBinding(GoodsOrderListActivity target) {
    // The root is the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsOrderListActivity_ViewBinding(final GoodsOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    // The ids goods_order_tl and goods_order_vp must exist with these types, or construction
    // throws.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.goods_order_tl, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.goods_order_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // The base unbind runs only after this class's fields are cleared.
    super.unbind();
  }
}
