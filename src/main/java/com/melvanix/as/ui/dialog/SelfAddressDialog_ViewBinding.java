/*
 * Routes clicks on the dialog_close view of a SelfAddressDialog to its onClick(View), and removes
 * that listener again in unbind.
 */
package com.melvanix.as.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class SelfAddressDialog_ViewBinding implements Unbinder {
  private SelfAddressDialog target;

  private View dialogCloseView;

  @UiThread
  public SelfAddressDialog_ViewBinding(final SelfAddressDialog target, View source) {
    this.target = target;

    // A layout without dialog_close makes this throw IllegalStateException.
    View view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClick'");
    dialogCloseView = view;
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
    SelfAddressDialog target = this.target;
    // Unbinding twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
