/*
 * Binds the success screen's close icon and entrust text to TradeEntrustSuccessActivity. Both
 * views are stored in fields and given debounced click listeners that call the same onClick.
 * unbind clears both fields and listeners exactly once.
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

public class TradeEntrustSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradeEntrustSuccessActivity target;

  /**
   * These copies survive the nulling of the activity's fields, which lets unbind still reach the
   * views to remove their listeners.
   */
  private View ivCloseView;

  private View tvEntrustView;

  @UiThread
  public TradeEntrustSuccessActivity_ViewBinding(TradeEntrustSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeEntrustSuccessActivity_ViewBinding(final TradeEntrustSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The close view must be an ImageView. castView throws if the layout uses another type under
    // iv_close.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_entrust, "field 'tvEntrust' and method 'onClick'");
    target.tvEntrust = Utils.castView(view, R.id.tv_entrust, "field 'tvEntrust'", TextView.class);
    tvEntrustView = view;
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
    TradeEntrustSuccessActivity target = this.target;
    // If target is already null, bindings were cleared earlier and this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvEntrust = null;

    // Clearing each listener drops the captured activity reference held by the view.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvEntrustView.setOnClickListener(null);
    tvEntrustView = null;

    super.unbind();
  }
}
