/*
 * Routes clicks on the close and confirm views of a TradeConfirmCollectionDialog to its
 * onViewClicked(View), not to onClick, and detaches both listeners in unbind.
 */
package com.melvanix.as.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class TradeConfirmCollectionDialog_ViewBinding implements Unbinder {
  private TradeConfirmCollectionDialog target;

  private View vCloseView;

  private View vConfirmView;

  @UiThread
  public TradeConfirmCollectionDialog_ViewBinding(final TradeConfirmCollectionDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if v_close is missing from the layout, and the quoted text
    // names onViewClicked in that message.
    view = Utils.findRequiredView(source, R.id.v_close, "method 'onViewClicked'");
    vCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_confirm, "method 'onViewClicked'");
    vConfirmView = view;
    // The debouncing listener drops a second tap on confirm that comes before the first tap has
    // been handled.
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
    TradeConfirmCollectionDialog target = this.target;
    // Only the first unbind succeeds, and later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    vCloseView.setOnClickListener(null);
    vCloseView = null;
    vConfirmView.setOnClickListener(null);
    vConfirmView = null;
  }
}
