/*
 * Binds a BankFragment's list view and sends taps on the add-bank view to the fragment's onClick.
 * Unbind clears the list field and detaches that listener.
 */
package com.melvanix.as.ui.my.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class BankFragment_ViewBinding implements Unbinder {
  private BankFragment target;

  /**
   * Kept only so unbind can remove the listener, which holds the fragment.
   */
  private View accountAddBankView;

  @UiThread
  public BankFragment_ViewBinding(final BankFragment target, View source) {
    this.target = target;

    // The list comes from the id account_rv; if that view is missing or is not a RecyclerView,
    // construction throws.
    target.rv = Utils.findRequiredViewAsType(source, R.id.account_rv, "field 'rv'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.account_add_bank, "method 'onClick'");
    accountAddBankView = view;
    // Debounced, so quick repeated taps on add-bank do not call onClick twice in a row.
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
    BankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    accountAddBankView.setOnClickListener(null);
    accountAddBankView = null;
  }
}
