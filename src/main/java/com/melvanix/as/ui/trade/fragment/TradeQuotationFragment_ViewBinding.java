/*
 * Binds TradeQuotationFragment's filter texts, calendar labels, tabs and pager from the fragment's
 * view, and sends clicks on five views to its onClick. Four of those views are also fields; the
 * fifth, calendar_rl, is held only here. Each clickable view is kept in a private field so unbind
 * can remove its listener after the fragment's fields are nulled.
 */
package com.melvanix.as.ui.trade.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melvanix.as.R;

public class TradeQuotationFragment_ViewBinding implements Unbinder {
  private TradeQuotationFragment target;

  /**
   * Same object as target.areaTv, kept here so unbind can still detach the listener after that
   * field is cleared.
   */
  private View areaTvView;

  private View communityTvView;

  private View cityTvView;

  private View roomTypeTvView;

  /**
   * The calendar row has no field in the fragment, so this is the only reference unbind uses to
   * remove its listener.
   */
  private View calendarRlView;

  @UiThread
  public TradeQuotationFragment_ViewBinding(final TradeQuotationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.area_tv, "field 'areaTv' and method 'onClick'");
    target.areaTv = Utils.castView(view, R.id.area_tv, "field 'areaTv'", TextView.class);
    areaTvView = view;
    // Debounced: after one click fires, further clicks on any debounced view are dropped until a
    // runnable posted to the view re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A single handler serves all five views, so onClick must branch on the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_tv, "field 'communityTv' and method 'onClick'");
    target.communityTv = Utils.castView(view, R.id.community_tv, "field 'communityTv'", TextView.class);
    communityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onClick'");
    target.cityTv = Utils.castView(view, R.id.city_tv, "field 'cityTv'", TextView.class);
    cityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_type_tv, "field 'roomTypeTv' and method 'onClick'");
    target.roomTypeTv = Utils.castView(view, R.id.room_type_tv, "field 'roomTypeTv'", TextView.class);
    roomTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The calendar start and end labels are plain fields without listeners.
    target.startText = Utils.findRequiredViewAsType(source, R.id.calendar_start_tv, "field 'startText'", TextView.class);
    target.endText = Utils.findRequiredViewAsType(source, R.id.calendar_end_tv, "field 'endText'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
    // The field name differs from its id; the lookup uses buildings_top_ll.
    target.selectedLayout = Utils.findRequiredViewAsType(source, R.id.buildings_top_ll, "field 'selectedLayout'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // This view is found only for its listener, so there is no cast and the description names the
    // method alone.
    view = Utils.findRequiredView(source, R.id.calendar_rl, "method 'onClick'");
    calendarRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeQuotationFragment target = this.target;
    // Unlike the activity bindings, no super.unbind follows, because this class implements
    // Unbinder directly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.areaTv = null;
    target.communityTv = null;
    target.cityTv = null;
    target.roomTypeTv = null;
    target.startText = null;
    target.endText = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.flBg = null;
    target.selectedLayout = null;
    target.llTop = null;

    areaTvView.setOnClickListener(null);
    areaTvView = null;
    communityTvView.setOnClickListener(null);
    communityTvView = null;
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    roomTypeTvView.setOnClickListener(null);
    roomTypeTvView = null;
    calendarRlView.setOnClickListener(null);
    calendarRlView = null;
  }
}
