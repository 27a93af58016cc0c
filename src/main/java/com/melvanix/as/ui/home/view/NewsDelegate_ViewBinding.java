/*
 * Binds NewsDelegate's top bar and pager fields to views looked up by id in a root view, and
 * clears them in unbind; a second unbind throws.
 */
package com.melvanix.as.ui.home.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class NewsDelegate_ViewBinding implements Unbinder {
  private NewsDelegate target;

  @UiThread
  public NewsDelegate_ViewBinding(NewsDelegate target, View source) {
    this.target = target;

    // Fails with an exception naming the field if either id is absent from source or is another
    // view type.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.news_top_ll, "field 'topLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.news_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields drops the delegate's references to the views from source.
    target.topLayout = null;
    target.viewPager = null;
  }
}
