/*
 * Binds TradeQuotationDetailActivity's price texts, chart views, period selectors and buttons from
 * its layout, and wires nine clickable views to the activity's onViewClicked. The constructor runs
 * on the UI thread after the base binding's constructor. Each lookup fails with an
 * IllegalStateException naming the field if the id is absent or the view has another type. A view
 * that is both a field and a click target is looked up once and also kept in a private field here.
 * That lets unbind drop its listener after every activity field has been cleared.
 */
package com.melvanix.as.ui.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melvanix.as.R;
import com.melvanix.as.widget.CoverView;
import com.melvanix.as.widget.FlowLayout;
import com.melvanix.as.widget.StickHeadScrollView;
import com.melvanix.as.widget.kchartlib.chart.KChartView;
import com.melvanix.as.widget.kchartlib.chart.MinuteChartView;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class TradeQuotationDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradeQuotationDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view object is also stored in the
   * activity's ivChartK.
   */
  private View ivChartKView;

  private View ivChartMView;

  private View vWeekView;

  private View vMonthView;

  private View vYearView;

  private View vThisYearView;

  private View vAllView;

  private View vOptionalView;

  private View tvBuyView;

  /**
   * Shortcut for an activity whose content is already set, with the decor view as the root
   * searched for every id.
   */
  @UiThread
  public TradeQuotationDetailActivity_ViewBinding(TradeQuotationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeQuotationDetailActivity_ViewBinding(final TradeQuotationDetailActivity target, View source) {
    // Runs first, so the base binding is in place before any of this class's fields are assigned.
    super(target, source);

    this.target = target;

    // One scratch variable is reused for each clickable view, since each is found once and then
    // both cast to its field type and given a listener.
    View view;
    target.tvInc = Utils.findRequiredViewAsType(source, R.id.tv_inc, "field 'tvInc'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
    target.stickHeadScrollView = Utils.findRequiredViewAsType(source, R.id.stickHeadScrollView, "field 'stickHeadScrollView'", StickHeadScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rlKchartNodata = Utils.findRequiredViewAsType(source, R.id.rl_kchart_nodata, "field 'rlKchartNodata'", RelativeLayout.class);
    // The description names both the field and the method, so a missing id reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_chart_k, "field 'ivChartK' and method 'onViewClicked'");
    // castView checks that the already-found view is an ImageView without searching again; a
    // mismatch throws rather than leaving a wrong type in ivChartK.
    target.ivChartK = Utils.castView(view, R.id.iv_chart_k, "field 'ivChartK'", ImageView.class);
    ivChartKView = view;
    // ButterKnife's debouncing listener ignores clicks on any debounced view until a runnable it
    // posts to the view re-enables them, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method, so onViewClicked has to tell them apart by the
        // id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chart_m, "field 'ivChartM' and method 'onViewClicked'");
    target.ivChartM = Utils.castView(view, R.id.iv_chart_m, "field 'ivChartM'", ImageView.class);
    ivChartMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two separate KChartView instances, bound from different ids; neither gets a click handler
    // here.
    target.kChartView = Utils.findRequiredViewAsType(source, R.id.kchart_view, "field 'kChartView'", KChartView.class);
    target.kChartViewLine = Utils.findRequiredViewAsType(source, R.id.kchart_view_line, "field 'kChartViewLine'", KChartView.class);
    target.minuteChartView = Utils.findRequiredViewAsType(source, R.id.minute_chartView, "field 'minuteChartView'", MinuteChartView.class);
    target.llPriceInfo = Utils.findRequiredViewAsType(source, R.id.ll_price_info, "field 'llPriceInfo'", LinearLayout.class);
    target.llChartType = Utils.findRequiredViewAsType(source, R.id.ll_chart_type, "field 'llChartType'", LinearLayout.class);
    // Each period selector (week, month, year, this year, all) is a clickable LinearLayout
    // followed by a separate line view that gets no listener.
    view = Utils.findRequiredView(source, R.id.v_week, "field 'vWeek' and method 'onViewClicked'");
    target.vWeek = Utils.castView(view, R.id.v_week, "field 'vWeek'", LinearLayout.class);
    vWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The line views are bound as plain View with no cast, so any view class in the layout is
    // accepted for them.
    target.lineWeek = Utils.findRequiredView(source, R.id.line_week, "field 'lineWeek'");
    view = Utils.findRequiredView(source, R.id.v_month, "field 'vMonth' and method 'onViewClicked'");
    target.vMonth = Utils.castView(view, R.id.v_month, "field 'vMonth'", LinearLayout.class);
    vMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineMonth = Utils.findRequiredView(source, R.id.line_month, "field 'lineMonth'");
    view = Utils.findRequiredView(source, R.id.v_year, "field 'vYear' and method 'onViewClicked'");
    target.vYear = Utils.castView(view, R.id.v_year, "field 'vYear'", LinearLayout.class);
    vYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineYear = Utils.findRequiredView(source, R.id.line_year, "field 'lineYear'");
    view = Utils.findRequiredView(source, R.id.v_this_year, "field 'vThisYear' and method 'onViewClicked'");
    target.vThisYear = Utils.castView(view, R.id.v_this_year, "field 'vThisYear'", LinearLayout.class);
    vThisYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineThisYear = Utils.findRequiredView(source, R.id.line_this_year, "field 'lineThisYear'");
    view = Utils.findRequiredView(source, R.id.v_all, "field 'vAll' and method 'onViewClicked'");
    target.vAll = Utils.castView(view, R.id.v_all, "field 'vAll'", LinearLayout.class);
    vAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineAll = Utils.findRequiredView(source, R.id.line_all, "field 'lineAll'");
    // The following lookups bind display-only views; among the rest, only vOptional and tvBuy get
    // click listeners.
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cv_cover_view, "field 'coverView'", CoverView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMarketValue = Utils.findRequiredViewAsType(source, R.id.tv_market_value, "field 'tvMarketValue'", TextView.class);
    target.tvTurnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'tvTurnover'", TextView.class);
    target.tvTurnoverRate = Utils.findRequiredViewAsType(source, R.id.tv_turnover_rate, "field 'tvTurnoverRate'", TextView.class);
    target.tvMarketStock = Utils.findRequiredViewAsType(source, R.id.tv_market_stock, "field 'tvMarketStock'", TextView.class);
    target.tvMarketDemand = Utils.findRequiredViewAsType(source, R.id.tv_market_demand, "field 'tvMarketDemand'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    // vOptional and tvBuy are field-plus-listener bindings and also route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.v_optional, "field 'vOptional' and method 'onViewClicked'");
    target.vOptional = Utils.castView(view, R.id.v_optional, "field 'vOptional'", LinearLayout.class);
    vOptionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flowLayout'", FlowLayout.class);
    // If any lookup above throws, the constructor stops partway and the fields assigned before it
    // stay set.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is read into a local before the field is nulled, so the rest of the method can
    // still reach it.
    TradeQuotationDetailActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field means the activity no longer holds its views; any use after this
    // point sees null.
    target.tvInc = null;
    target.tvRate = null;
    target.tvOpen = null;
    target.tvClose = null;
    target.tvHighest = null;
    target.tvLowest = null;
    target.stickHeadScrollView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlKchartNodata = null;
    target.ivChartK = null;
    target.ivChartM = null;
    target.kChartView = null;
    target.kChartViewLine = null;
    target.minuteChartView = null;
    target.llPriceInfo = null;
    target.llChartType = null;
    target.vWeek = null;
    target.lineWeek = null;
    target.vMonth = null;
    target.lineMonth = null;
    target.vYear = null;
    target.lineYear = null;
    target.vThisYear = null;
    target.lineThisYear = null;
    target.vAll = null;
    target.lineAll = null;
    target.coverView = null;
    target.tvPrice = null;
    target.ivStar = null;
    target.tvStar = null;
    target.tvIncrease = null;
    target.tvYear = null;
    target.tvMarketValue = null;
    target.tvTurnover = null;
    target.tvTurnoverRate = null;
    target.tvMarketStock = null;
    target.tvMarketDemand = null;
    target.tvMax = null;
    target.tvMin = null;
    target.tvRank = null;
    target.vOptional = null;
    target.tvBuy = null;
    target.flowLayout = null;
    target.rlBottom = null;

    // The private copies here still point at the views after the activity fields are cleared;
    // without this step the views would keep listeners that capture the activity.
    ivChartKView.setOnClickListener(null);
    ivChartKView = null;
    ivChartMView.setOnClickListener(null);
    ivChartMView = null;
    vWeekView.setOnClickListener(null);
    vWeekView = null;
    vMonthView.setOnClickListener(null);
    vMonthView = null;
    vYearView.setOnClickListener(null);
    vYearView = null;
    vThisYearView.setOnClickListener(null);
    vThisYearView = null;
    vAllView.setOnClickListener(null);
    vAllView = null;
    vOptionalView.setOnClickListener(null);
    vOptionalView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;

    // The base binding is released last, the reverse of the constructor order; @CallSuper requires
    // any override of unbind to keep a super call.
    super.unbind();
  }
}
