/*
 * Finds the news screen's top bar, tab strip, pager and menu icon by id in the root view and
 * assigns them to the fragment's bound fields. A missing view or one of another type fails at
 * once. unbind nulls all four fields, and a second call throws because the target is already
 * cleared.
 */
package com.melvanix.as.ui.news.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.MyTabLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.news_top_ll, "field 'topLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.news_tl, "field 'tabLayout'", MyTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.news_vp, "field 'viewPager'", ViewPager.class);
    target.menuImage = Utils.findRequiredViewAsType(source, R.id.news_menu, "field 'menuImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.menuImage = null;
  }
}
