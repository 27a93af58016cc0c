/*
 * Binds a TradeReadDialog by putting its WebView into the dialog's webView field and sending
 * clicks on the back, read and close views to onViewClicked(View). unbind nulls webView and
 * detaches the three listeners, so the dialog must not use webView afterwards.
 */
package com.melvanix.as.ui.dialog;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class TradeReadDialog_ViewBinding implements Unbinder {
  private TradeReadDialog target;

  private View tvBackView;

  private View vReadView;

  private View vCloseView;

  @UiThread
  public TradeReadDialog_ViewBinding(final TradeReadDialog target, View source) {
    this.target = target;

    View view;
    // Throws unless the layout has a webView id whose view is a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // All three views share onViewClicked, which receives the tapped view to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_read, "method 'onViewClicked'");
    vReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_close, "method 'onViewClicked'");
    vCloseView = view;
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
    TradeReadDialog target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    vReadView.setOnClickListener(null);
    vReadView = null;
    vCloseView.setOnClickListener(null);
    vCloseView = null;
  }
}
