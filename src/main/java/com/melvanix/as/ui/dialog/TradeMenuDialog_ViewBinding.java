/*
 * Binds seven views of a TradeMenuDialog (buy, trust, price, sell, zx, market and a close image)
 * so that all their clicks go to the single method onViewClicked(View). That method must check the
 * view it receives to know which entry was chosen. No view is stored in the dialog itself, so the
 * dialog reaches these views only through the click argument. Every id must exist in the layout or
 * the constructor throws, and unbind clears all seven listeners once.
 */
package com.melvanix.as.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class TradeMenuDialog_ViewBinding implements Unbinder {
  private TradeMenuDialog target;

  /**
   * These fields exist only for unbind, and each one pairs a listener set in the constructor with
   * its removal.
   */
  private View vBuyView;

  private View vTrustView;

  private View vPriceView;

  private View vSellView;

  private View vZxView;

  private View vMarketView;

  private View ivCloseView;

  @UiThread
  public TradeMenuDialog_ViewBinding(final TradeMenuDialog target, View source) {
    this.target = target;

    View view;
    // The single local view is reused for every lookup, so the field assignment right after each
    // lookup is what keeps that view reachable.
    view = Utils.findRequiredView(source, R.id.v_buy, "method 'onViewClicked'");
    vBuyView = view;
    // ButterKnife's debouncing state is shared by all its listeners, so two taps on different menu
    // entries in quick succession can yield just one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_trust, "method 'onViewClicked'");
    vTrustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_price, "method 'onViewClicked'");
    vPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_sell, "method 'onViewClicked'");
    vSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_zx, "method 'onViewClicked'");
    vZxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_market, "method 'onViewClicked'");
    vMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeMenuDialog target = this.target;
    // Throws when unbind is called a second time, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed in the same order they were set, and each field is nulled right after
    // its own removal.
    vBuyView.setOnClickListener(null);
    vBuyView = null;
    vTrustView.setOnClickListener(null);
    vTrustView = null;
    vPriceView.setOnClickListener(null);
    vPriceView = null;
    vSellView.setOnClickListener(null);
    vSellView = null;
    vZxView.setOnClickListener(null);
    vZxView = null;
    vMarketView.setOnClickListener(null);
    vMarketView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
