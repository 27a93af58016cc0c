/*
 * Binds the price success screen's close icon and detail text to TradePriceSuccessActivity. Both
 * views are stored in fields and given debounced listeners that call one onClick. unbind clears
 * the fields and listeners once and then lets the base class clean up.
 */
package com.melvanix.as.ui.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class TradePriceSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradePriceSuccessActivity target;

  /**
   * These references let unbind remove the listeners after the activity's own fields are nulled.
   */
  private View ivCloseView;

  private View tvDetailView;

  @UiThread
  public TradePriceSuccessActivity_ViewBinding(TradePriceSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradePriceSuccessActivity_ViewBinding(final TradePriceSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The close icon must be an ImageView, or castView throws during construction.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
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
    TradePriceSuccessActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvDetail = null;

    // Each view drops its listener, so it no longer holds the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;

    super.unbind();
  }
}
