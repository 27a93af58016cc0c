/*
 * Binds the tab strip and pager of a LeTeamMainFragment into its fields and clears them on unbind.
 */
package com.melvanix.as.ui.leteam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.melvanix.as.R;

public class LeTeamMainFragment_ViewBinding implements Unbinder {
  private LeTeamMainFragment target;

  @UiThread
  public LeTeamMainFragment_ViewBinding(final LeTeamMainFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    // The pager field is read from the id order_list_vp, so renaming that id in the layout breaks
    // this lookup even though the field is called viewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_list_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeTeamMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw, which guards against a double
    // release.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
