/*
 * Wires BankDialog's default, delete and cancel views to its onClick(View) once the layout is
 * inflated, and undoes this in unbind. If bank_default, bank_del or bank_cancel is missing from
 * the layout, construction throws.
 */
package com.melvanix.as.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class BankDialog_ViewBinding implements Unbinder {
  private BankDialog target;

  private View bankDefaultView;

  private View bankDelView;

  private View bankCancelView;

  @UiThread
  public BankDialog_ViewBinding(final BankDialog target, View source) {
    this.target = target;

    View view;
    // Each found view is kept in a field so that unbind can clear exactly the listeners set here.
    view = Utils.findRequiredView(source, R.id.bank_default, "method 'onClick'");
    bankDefaultView = view;
    // Debounced, so a quick double tap on an action such as delete calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_del, "method 'onClick'");
    bankDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_cancel, "method 'onClick'");
    bankCancelView = view;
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
    BankDialog target = this.target;
    // Unbinding twice throws here, because this.target doubles as the bound-or-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    bankDefaultView.setOnClickListener(null);
    bankDefaultView = null;
    bankDelView.setOnClickListener(null);
    bankDelView = null;
    bankCancelView.setOnClickListener(null);
    bankCancelView = null;
  }
}
