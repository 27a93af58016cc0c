/*
 * Binds the confirmation screen's views to TradeEntrustConfirmActivity. The constructor resolves
 * eight fields by id and attaches debounced click listeners to four views: order pay, re-entrust,
 * agreement and cancel. All four forward to one onClick. unbind undoes both steps, the fields
 * first and then the listeners, and ends with the base class.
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
import com.melvanix.as.widget.CoverView;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradeEntrustConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradeEntrustConfirmActivity target;

  private View tvOrderPayView;

  private View tvReEntrustView;

  private View tvAgreementView;

  private View tvCancelView;

  @UiThread
  public TradeEntrustConfirmActivity_ViewBinding(TradeEntrustConfirmActivity target) {
    // The whole window is searched, so every id below must exist in the activity's layout or
    // construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeEntrustConfirmActivity_ViewBinding(final TradeEntrustConfirmActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both the field and the click handler depend on this id. If it is missing, the exception
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay' and method 'onClick'");
    target.tvOrderPay = Utils.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'", TextView.class);
    tvOrderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_re_entrust, "field 'tvReEntrust' and method 'onClick'");
    target.tvReEntrust = Utils.castView(view, R.id.tv_re_entrust, "field 'tvReEntrust'", TextView.class);
    tvReEntrustView = view;
    // Re-entrust shares the single onClick with the other buttons, so the handler must branch on
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The cast to the app's CoverView fails fast if the layout places a different view type under
    // this id.
    target.cvCoverView = Utils.findRequiredViewAsType(source, R.id.cv_cover_view, "field 'cvCoverView'", CoverView.class);
    target.cbRead = Utils.findRequiredViewAsType(source, R.id.cb_read, "field 'cbRead'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel, like agreement, is bound for its click only. No activity field refers to it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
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
    TradeEntrustConfirmActivity target = this.target;
    // Throws on a repeated unbind because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderPay = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.tvReEntrust = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.cvCoverView = null;
    target.cbRead = null;

    // Each stored view drops its listener so that the captured activity is no longer reachable
    // from the view tree.
    tvOrderPayView.setOnClickListener(null);
    tvOrderPayView = null;
    tvReEntrustView.setOnClickListener(null);
    tvReEntrustView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    super.unbind();
  }
}
