/*
 * Binds the order list screen's tab layout and view pager to fields of the activity. It has no
 * click handling. unbind nulls both fields and then delegates to the base class.
 */
package com.melvanix.as.ui.rightproduct;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class RightProductOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RightProductOrderListActivity target;

  @UiThread
  public RightProductOrderListActivity_ViewBinding(RightProductOrderListActivity target) {
    // Searches the decor view, so the activity's layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RightProductOrderListActivity_ViewBinding(final RightProductOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.order_list_tb, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_list_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightProductOrderListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
