/*
 * Connects a SupportBankDialog's cancel and confirm views to its onClick(View), and detaches both
 * in unbind. Both ids must be present in the layout.
 */
package com.melvanix.as.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class SupportBankDialog_ViewBinding implements Unbinder {
  private SupportBankDialog target;

  private View supportBankCancelView;

  private View supportBankConfirmView;

  @UiThread
  public SupportBankDialog_ViewBinding(final SupportBankDialog target, View source) {
    this.target = target;

    View view;
    // The quoted text only labels the binding in the exception thrown when support_bank_cancel is
    // missing.
    view = Utils.findRequiredView(source, R.id.support_bank_cancel, "method 'onClick'");
    supportBankCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.support_bank_confirm, "method 'onClick'");
    supportBankConfirmView = view;
    // Debouncing means a quick double tap on confirm calls onClick only once.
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
    SupportBankDialog target = this.target;
    // A second unbind throws before it touches the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    supportBankCancelView.setOnClickListener(null);
    supportBankCancelView = null;
    supportBankConfirmView.setOnClickListener(null);
    supportBankConfirmView = null;
  }
}
