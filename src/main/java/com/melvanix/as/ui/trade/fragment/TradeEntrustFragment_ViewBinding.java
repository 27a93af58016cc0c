/*
 * Binds the fragment's tab layout and view pager from the view passed as source, and clears them
 * again in unbind. Unlike the activity bindings it implements Unbinder directly, so there is no
 * base binding to call.
 */
package com.melvanix.as.ui.trade.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melvanix.as.R;

public class TradeEntrustFragment_ViewBinding implements Unbinder {
  private TradeEntrustFragment target;

  @UiThread
  public TradeEntrustFragment_ViewBinding(final TradeEntrustFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeEntrustFragment target = this.target;
    // A second call throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
