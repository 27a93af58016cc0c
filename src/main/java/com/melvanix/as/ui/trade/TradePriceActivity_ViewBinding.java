/*
 * Binds the price-listing screen's views to TradePriceActivity. Four filter labels, a price-sort
 * container and a calendar row get debounced click listeners, and all six forward the clicked view
 * to one onClick. The other views are bound as plain fields: date labels, list, refresh layout,
 * cover, background, top layouts, the sort icon and a checkbox. unbind must follow construction
 * exactly once and clears fields, then listeners, then the base class.
 */
package com.melvanix.as.ui.trade;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.CoverView;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradePriceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradePriceActivity target;

  /**
   * Six views keep references here so that unbind can remove their listeners. The calendar row is
   * one of them, and it has no field in the activity.
   */
  private View cityTvView;

  private View communityTvView;

  private View areaTvView;

  private View roomTypeTvView;

  private View vPriceSortView;

  private View calendarRlView;

  @UiThread
  public TradePriceActivity_ViewBinding(TradePriceActivity target) {
    // Searching the decor view means the layout must be inflated first, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradePriceActivity_ViewBinding(final TradePriceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Filter labels bind the field and the listener from one lookup. A missing id throws with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onClick'");
    target.cityTv = Utils.castView(view, R.id.city_tv, "field 'cityTv'", TextView.class);
    cityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.area_tv, "field 'areaTv' and method 'onClick'");
    target.areaTv = Utils.castView(view, R.id.area_tv, "field 'areaTv'", TextView.class);
    areaTvView = view;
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
    // The start and end labels come from calendar-prefixed ids, not from ids matching their field
    // names.
    target.startText = Utils.findRequiredViewAsType(source, R.id.calendar_start_tv, "field 'startText'", TextView.class);
    target.endText = Utils.findRequiredViewAsType(source, R.id.calendar_end_tv, "field 'endText'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cv_cover_view, "field 'coverView'", CoverView.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
    target.selectedLayout = Utils.findRequiredViewAsType(source, R.id.buildings_top_ll, "field 'selectedLayout'", LinearLayout.class);
    // The sort icon gets no listener. Taps are taken by the v_price_sort container bound below.
    target.ivPriceSort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'ivPriceSort'", ImageView.class);
    // The sort container is cast to LinearLayout. Its clicks reach the same onClick as the
    // filters, so the handler must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.v_price_sort, "field 'vPriceSort' and method 'onClick'");
    target.vPriceSort = Utils.castView(view, R.id.v_price_sort, "field 'vPriceSort'", LinearLayout.class);
    vPriceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox is bound without a listener. Any reaction to its checked state happens in the
    // activity's own code.
    target.cbContinuity = Utils.findRequiredViewAsType(source, R.id.cb_continuity, "field 'cbContinuity'", CheckBox.class);
    // The calendar row is bound for clicks only. The stored reference is the sole handle unbind
    // has to detach it.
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
    TradePriceActivity target = this.target;
    // A repeated unbind sees the null target left by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityTv = null;
    target.communityTv = null;
    target.areaTv = null;
    target.roomTypeTv = null;
    target.startText = null;
    target.endText = null;
    target.llTop = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.coverView = null;
    target.flBg = null;
    target.selectedLayout = null;
    target.ivPriceSort = null;
    target.vPriceSort = null;
    target.cbContinuity = null;

    // Listeners are removed from all six stored views, so none of them still points at the
    // activity after unbind.
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    communityTvView.setOnClickListener(null);
    communityTvView = null;
    areaTvView.setOnClickListener(null);
    areaTvView = null;
    roomTypeTvView.setOnClickListener(null);
    roomTypeTvView = null;
    vPriceSortView.setOnClickListener(null);
    vPriceSortView = null;
    calendarRlView.setOnClickListener(null);
    calendarRlView = null;

    // The base class cleanup runs last, after this class has released everything it bound.
    super.unbind();
  }
}
