/*
 * Wires TradeEntrustBuyActivity's view fields and click handlers to its layout, on top of the
 * bindings made by BaseActivity_ViewBinding. The constructor finds every required view by id in
 * the source view and stores it in the activity. For eight clickable views it also keeps the view
 * here and attaches a debounced listener that forwards to the activity's single onClick(View).
 * unbind reverses this: it clears the activity fields, detaches and drops those eight listeners,
 * then hands over to the parent binding. Each instance can be unbound only once.
 */
package com.melvanix.as.ui.trade;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.CoverView;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.warkiz.widget.IndicatorSeekBar;

public class TradeEntrustBuyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  private TradeEntrustBuyActivity target;

  /**
   * Each of these eight fields holds a clickable view only so unbind can remove its listener; the
   * activity keeps its own typed reference.
   */
  private View cityTvView;

  private View communityTvView;

  private View areaTvView;

  private View roomTypeTvView;

  private View calendarRlView;

  private View ivPriceReduceView;

  private View ivPricePlusView;

  private View tvOrderPayView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity layout.
   */
  public TradeEntrustBuyActivity_ViewBinding(TradeEntrustBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradeEntrustBuyActivity_ViewBinding(TradeEntrustBuyActivity target, View source) {
    // The parent constructor runs first and receives the same target and source.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the string names the field in that error.
    target.startText = Utils.findRequiredViewAsType(source, R.id.calendar_start_tv, "field 'startText'", TextView.class);
    target.endText = Utils.findRequiredViewAsType(source, R.id.calendar_end_tv, "field 'endText'", TextView.class);
    target.selectedLayout = Utils.findRequiredViewAsType(source, R.id.buildings_top_ll, "field 'selectedLayout'", LinearLayout.class);
    // Reused for each clickable view: it is looked up once, cast into the activity field, stored
    // for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onClick'");
    target.cityTv = Utils.castView(view, R.id.city_tv, "field 'cityTv'", TextView.class);
    cityTvView = view;
    // The debouncing listener ignores a second click that comes before a task posted after the
    // first one has run, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eight views share this one handler, so the activity must tell them apart by the
        // clicked view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_tv, "field 'communityTv' and method 'onClick'");
    target.communityTv = Utils.castView(view, R.id.community_tv, "field 'communityTv'", TextView.class);
    communityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_tv, "field 'areaTv' and method 'onClick'");
    target.areaTv = Utils.castView(view, R.id.area_tv, "field 'areaTv'", TextView.class);
    areaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_type_tv, "field 'roomTypeTv' and method 'onClick'");
    target.roomTypeTv = Utils.castView(view, R.id.room_type_tv, "field 'roomTypeTv'", TextView.class);
    roomTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views bound without a listener are found and cast in one step.
    target.buildings = Utils.findRequiredViewAsType(source, R.id.buildings_, "field 'buildings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calendar_rl, "field 'calendarRl' and method 'onClick'");
    target.calendarRl = Utils.castView(view, R.id.calendar_rl, "field 'calendarRl'", RelativeLayout.class);
    calendarRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // No listener is attached here to these views, including the checkbox and the seek bar.
    target.llContinuity = Utils.findRequiredViewAsType(source, R.id.ll_continuity, "field 'llContinuity'", LinearLayout.class);
    target.cbContinuity = Utils.findRequiredViewAsType(source, R.id.cb_continuity, "field 'cbContinuity'", CheckBox.class);
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tvYears'", TextView.class);
    target.isbHours = Utils.findRequiredViewAsType(source, R.id.isb_hours, "field 'isbHours'", IndicatorSeekBar.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // The price reduce and plus buttons both route to onClick, like the selectors above.
    view = Utils.findRequiredView(source, R.id.iv_price_reduce, "field 'ivPriceReduce' and method 'onClick'");
    target.ivPriceReduce = Utils.castView(view, R.id.iv_price_reduce, "field 'ivPriceReduce'", ImageView.class);
    ivPriceReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_price_plus, "field 'ivPricePlus' and method 'onClick'");
    target.ivPricePlus = Utils.castView(view, R.id.iv_price_plus, "field 'ivPricePlus'", ImageView.class);
    ivPricePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The balance, list, cover and price views below are plain lookups; a missing id among them
    // stops construction with an exception.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cv_cover_view, "field 'coverView'", CoverView.class);
    target.cvCoverViewHistory = Utils.findRequiredViewAsType(source, R.id.cv_cover_view_history, "field 'cvCoverViewHistory'", CoverView.class);
    target.tvEstimatePrice = Utils.findRequiredViewAsType(source, R.id.tv_estimate_price, "field 'tvEstimatePrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // tvOrderPay is the last clickable view and the last one whose listener unbind removes.
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay' and method 'onClick'");
    target.tvOrderPay = Utils.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'", TextView.class);
    tvOrderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    target.llBalanceHint = Utils.findRequiredViewAsType(source, R.id.ll_balance_hint, "field 'llBalanceHint'", LinearLayout.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
  }

  /**
   * After it returns, every field this class set on the activity is null.
   */
  @Override
  public void unbind() {
    TradeEntrustBuyActivity target = this.target;
    // Clearing target before anything else makes a second call fail here rather than repeat part
    // of the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbind.
    target.startText = null;
    target.endText = null;
    target.selectedLayout = null;
    target.cityTv = null;
    target.communityTv = null;
    target.areaTv = null;
    target.roomTypeTv = null;
    target.buildings = null;
    target.calendarRl = null;
    target.llContinuity = null;
    target.cbContinuity = null;
    target.tvYears = null;
    target.isbHours = null;
    target.tvHours = null;
    target.etPrice = null;
    target.ivPriceReduce = null;
    target.ivPricePlus = null;
    target.tvBalance = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.coverView = null;
    target.cvCoverViewHistory = null;
    target.tvEstimatePrice = null;
    target.tvPrice = null;
    target.tvOrderPay = null;
    target.rlFilter = null;
    target.rlBottom = null;
    target.llBalance = null;
    target.llBalanceHint = null;
    target.flBg = null;

    // Removing each listener breaks the link from view back to target held by the anonymous
    // listener classes.
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    communityTvView.setOnClickListener(null);
    communityTvView = null;
    areaTvView.setOnClickListener(null);
    areaTvView = null;
    roomTypeTvView.setOnClickListener(null);
    roomTypeTvView = null;
    calendarRlView.setOnClickListener(null);
    calendarRlView = null;
    ivPriceReduceView.setOnClickListener(null);
    ivPriceReduceView = null;
    ivPricePlusView.setOnClickListener(null);
    ivPricePlusView = null;
    tvOrderPayView.setOnClickListener(null);
    tvOrderPayView = null;

    // The parent binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
