/*
 * Binds the sell-confirm screen's views to fields of its activity and sends clicks on three of
 * them to the activity's single onClick method. The constructor looks up each id in the source
 * view and attaches debounced click listeners. ButterKnife's Utils throws if a required view is
 * missing or has the wrong type. unbind then clears those fields, detaches the listeners and may
 * run only once per binding.
 */
package com.melvanix.as.ui.trade;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradeEntrustSellConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradeEntrustSellConfirmActivity target;

  private View tvBalanceFuncView;

  private View tvEntrustSaveView;

  private View tvAgreementView;

  public TradeEntrustSellConfirmActivity_ViewBinding(TradeEntrustSellConfirmActivity target) {
    // The window's decor view is the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public TradeEntrustSellConfirmActivity_ViewBinding(TradeEntrustSellConfirmActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tvYears'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvProductNo = Utils.findRequiredViewAsType(source, R.id.tv_product_no, "field 'tvProductNo'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_balance_func, "field 'tvBalanceFunc' and method 'onClick'");
    target.tvBalanceFunc = Utils.castView(view, R.id.tv_balance_func, "field 'tvBalanceFunc'", TextView.class);
    // The raw view is kept in this binding so unbind can remove its listener, separately from
    // clearing the activity's field.
    tvBalanceFuncView = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables, so a quick double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbRead = Utils.findRequiredViewAsType(source, R.id.cb_read, "field 'cbRead'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_entrust_save, "field 'tvEntrustSave' and method 'onClick'");
    target.tvEntrustSave = Utils.castView(view, R.id.tv_entrust_save, "field 'tvEntrustSave'", TextView.class);
    tvEntrustSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEstimatePrice = Utils.findRequiredViewAsType(source, R.id.tv_estimate_price, "field 'tvEstimatePrice'", TextView.class);
    // tv_agreement has no field on the activity; only its click is bound, so the view is held here
    // just for unbind.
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
  public void unbind() {
    TradeEntrustSellConfirmActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tvHouseName = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvYears = null;
    target.tvCountDown = null;
    target.tvProductNo = null;
    target.tvBalance = null;
    target.tvBalanceFunc = null;
    target.cbRead = null;
    target.tvEntrustSave = null;
    target.tvEstimatePrice = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    tvBalanceFuncView.setOnClickListener(null);
    tvBalanceFuncView = null;
    tvEntrustSaveView.setOnClickListener(null);
    tvEntrustSaveView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;

    // The base binding is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
