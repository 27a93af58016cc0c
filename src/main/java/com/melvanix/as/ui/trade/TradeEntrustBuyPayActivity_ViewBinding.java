/*
 * Binds the buy-payment screen's views to TradeEntrustBuyPayActivity. The constructor fills twelve
 * view fields by id and attaches debounced click listeners to three views: order pay, balance
 * action and agreement. All three clicks go to the same activity onClick. unbind clears the
 * fields, detaches those three listeners, and then lets the base class clean up.
 */
package com.melvanix.as.ui.trade;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradeEntrustBuyPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradeEntrustBuyPayActivity target;

  /**
   * Each clickable view is kept here as well as in the activity. This lets unbind reach it after
   * the activity's own fields are nulled.
   */
  private View tvOrderPayView;

  private View tvBalanceFuncView;

  private View tvAgreementView;

  @UiThread
  public TradeEntrustBuyPayActivity_ViewBinding(TradeEntrustBuyPayActivity target) {
    // This convenience form searches from the activity's decor view, so it only works once the
    // layout has been inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeEntrustBuyPayActivity_ViewBinding(final TradeEntrustBuyPayActivity target, View source) {
    // The base class binds its own views first. After that, this class records the target that
    // unbind later checks for a repeated call.
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the listener. The description string names both, so
    // that a missing id reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay' and method 'onClick'");
    // castView throws if the view under this id is not a TextView. A wrong type in the layout
    // fails here, not later inside the activity.
    target.tvOrderPay = Utils.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'", TextView.class);
    tvOrderPayView = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // settling. A fast double tap on pay therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tvYears'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_balance_func, "field 'tvBalanceFunc' and method 'onClick'");
    target.tvBalanceFunc = Utils.castView(view, R.id.tv_balance_func, "field 'tvBalanceFunc'", TextView.class);
    tvBalanceFuncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvEstimatePrice = Utils.findRequiredViewAsType(source, R.id.tv_estimate_price, "field 'tvEstimatePrice'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.cbRead = Utils.findRequiredViewAsType(source, R.id.cb_read, "field 'cbRead'", CheckBox.class);
    // The agreement view is bound for its click only. The activity holds no field for it, and
    // onClick has to tell it apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    tvAgreementView = view;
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
    TradeEntrustBuyPayActivity target = this.target;
    // Nulling target before clearing the fields makes any later unbind throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderPay = null;
    target.tvHouseName = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvYears = null;
    target.tvCountDown = null;
    target.tvBalance = null;
    target.tvBalanceFunc = null;
    target.tvPayPrice = null;
    target.tvEstimatePrice = null;
    target.smartRefreshLayout = null;
    target.cbRead = null;

    // Removing listeners breaks the view-to-listener-to-activity chain. Each anonymous listener
    // captures target, so without this a view that outlives the activity would keep it in memory.
    tvOrderPayView.setOnClickListener(null);
    tvOrderPayView = null;
    tvBalanceFuncView.setOnClickListener(null);
    tvBalanceFuncView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;

    super.unbind();
  }
}
