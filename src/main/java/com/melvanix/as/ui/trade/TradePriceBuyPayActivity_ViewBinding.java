/*
 * Binds the price buy-payment screen's views to TradePriceBuyPayActivity. The constructor resolves
 * seven fields by id and attaches debounced listeners to three views: balance action, order pay
 * and agreement. All three forward to the activity's onClick. unbind reverses the bindings once
 * and then calls the base class.
 */
package com.melvanix.as.ui.trade;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradePriceBuyPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradePriceBuyPayActivity target;

  /**
   * These stored views outlive the activity's nulled fields, so unbind can still detach their
   * listeners.
   */
  private View tvBalanceFuncView;

  private View tvOrderPayView;

  private View tvAgreementView;

  @UiThread
  public TradePriceBuyPayActivity_ViewBinding(TradePriceBuyPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradePriceBuyPayActivity_ViewBinding(final TradePriceBuyPayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This view is found under swipe_layout and the list under recycler_view. Both ids must exist
    // in the layout, or construction throws.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // The balance action is cast to a TextView and wired to onClick from the same lookup.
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
    target.cbRead = Utils.findRequiredViewAsType(source, R.id.cb_read, "field 'cbRead'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay' and method 'onClick'");
    target.tvOrderPay = Utils.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'", TextView.class);
    tvOrderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement view has no activity field. It is bound only so that its taps reach onClick.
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
    TradePriceBuyPayActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tvBalance = null;
    target.tvBalanceFunc = null;
    target.tvPayPrice = null;
    target.cbRead = null;
    target.tvOrderPay = null;

    // Detaching each listener removes the view's path to the captured activity.
    tvBalanceFuncView.setOnClickListener(null);
    tvBalanceFuncView = null;
    tvOrderPayView.setOnClickListener(null);
    tvOrderPayView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;

    super.unbind();
  }
}
