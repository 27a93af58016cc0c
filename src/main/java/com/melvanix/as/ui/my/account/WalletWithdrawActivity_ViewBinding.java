/*
 * Binds views in a WalletWithdrawActivity layout to that activity's fields and sends clicks on
 * four views to its onClick(View). The constructor finds each view by id under a root view and
 * sets the fields the activity keeps. It holds its own references to the four clickable views, and
 * unbind undoes all of this. Only one unbind is allowed, because a second call finds target
 * already cleared and throws.
 */
package com.melvanix.as.ui.my.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class WalletWithdrawActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletWithdrawActivity target;

  /**
   * The clickable views are kept here, not on the activity, because only this binding needs them
   * again, to remove their listeners in unbind.
   */
  private View withdrawConfirmView;

  private View withdrawAmountAllView;

  private View withdrawWayLlView;

  private View withdrawProtocolView;

  /**
   * Searches from the window's decor view, so any id inside the activity's inflated content can be
   * found.
   */
  public WalletWithdrawActivity_ViewBinding(WalletWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletWithdrawActivity_ViewBinding(WalletWithdrawActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws IllegalStateException if the id is missing from the layout or the
    // view has another type, and the quoted field name appears in the message. A layout change
    // therefore fails here instead of leaving a null field.
    target.availableAmountText = Utils.findRequiredViewAsType(source, R.id.withdraw_available_amount, "field 'availableAmountText'", TextView.class);
    target.amountEdit = Utils.findRequiredViewAsType(source, R.id.withdraw_amount_edit, "field 'amountEdit'", EditText.class);
    target.bankText = Utils.findRequiredViewAsType(source, R.id.withdraw_bank, "field 'bankText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.withdraw_name, "field 'nameText'", TextView.class);
    target.authText = Utils.findRequiredViewAsType(source, R.id.withdraw_auth, "field 'authText'", TextView.class);
    target.identityText = Utils.findRequiredViewAsType(source, R.id.withdraw_identity, "field 'identityText'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.withdraw_cb, "field 'checkBox'", AppCompatCheckBox.class);
    // One lookup serves both as the confirmText field and as a click source. Keeping it in
    // withdrawConfirmView lets unbind detach its listener.
    View view = Utils.findRequiredView(source, R.id.withdraw_confirm, "field 'confirmText' and method 'onClick'");
    target.confirmText = Utils.castView(view, R.id.withdraw_confirm, "field 'confirmText'", TextView.class);
    withdrawConfirmView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remarkText = Utils.findRequiredViewAsType(source, R.id.withdraw_remark, "field 'remarkText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_amount_all, "method 'onClick'");
    withdrawAmountAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_way_ll, "method 'onClick'");
    withdrawWayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_protocol, "method 'onClick'");
    withdrawProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletWithdrawActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here before it touches any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availableAmountText = null;
    target.amountEdit = null;
    target.bankText = null;
    target.nameText = null;
    target.authText = null;
    target.identityText = null;
    target.checkBox = null;
    target.confirmText = null;
    target.remarkText = null;

    // Each anonymous listener captured target, so removing it lets views that outlive the activity
    // stop holding the activity.
    withdrawConfirmView.setOnClickListener(null);
    withdrawConfirmView = null;
    withdrawAmountAllView.setOnClickListener(null);
    withdrawAmountAllView = null;
    withdrawWayLlView.setOnClickListener(null);
    withdrawWayLlView = null;
    withdrawProtocolView.setOnClickListener(null);
    withdrawProtocolView = null;

    super.unbind();
  }
}
