/*
 * Binds the @BindView fields of WithdrawActivity and sends clicks on the amount-all, bank-row,
 * protocol and confirm views to its onClick, which switches on the view id. The constructor must
 * run after the activity's layout is set, because it searches that view tree. unbind nulls every
 * field and removes every listener, and a second call throws.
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

public class WithdrawActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithdrawActivity target;

  /**
   * These references exist only so that unbind can find the four clickable views again to detach
   * their listeners.
   */
  private View withdrawConfirmView;

  private View withdrawAmountAllView;

  private View withdrawWayLlView;

  private View withdrawProtocolView;

  /**
   * The decor view is the search root, so every id in the activity_withdraw content can be
   * reached.
   */
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    super(target, source);

    this.target = target;

    // If an id is absent or its view has another type, the lookup throws IllegalStateException
    // naming the quoted field. A broken layout fails at bind time instead of leaving a null.
    target.availableAmountText = Utils.findRequiredViewAsType(source, R.id.withdraw_available_amount, "field 'availableAmountText'", TextView.class);
    target.amountEdit = Utils.findRequiredViewAsType(source, R.id.withdraw_amount_edit, "field 'amountEdit'", EditText.class);
    target.bankText = Utils.findRequiredViewAsType(source, R.id.withdraw_bank, "field 'bankText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.withdraw_name, "field 'nameText'", TextView.class);
    target.authText = Utils.findRequiredViewAsType(source, R.id.withdraw_auth, "field 'authText'", TextView.class);
    target.identityText = Utils.findRequiredViewAsType(source, R.id.withdraw_identity, "field 'identityText'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.withdraw_cb, "field 'checkBox'", AppCompatCheckBox.class);
    // The confirm view is both the confirmText field and a click source. withdrawConfirmView keeps it so
    // its listener can be cleared.
    View view = Utils.findRequiredView(source, R.id.withdraw_confirm, "field 'confirmText' and method 'onClick'");
    target.confirmText = Utils.castView(view, R.id.withdraw_confirm, "field 'confirmText'", TextView.class);
    withdrawConfirmView = view;
    // All four listeners call the same onClick. Debouncing ignores a click that arrives while an
    // earlier one is still pending, so a double tap on confirm sends only one withdraw request.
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
    WithdrawActivity target = this.target;
    // target is cleared before anything else, so a second unbind stops here.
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

    // The listeners captured the activity, so removing them keeps views that outlive it from
    // holding it.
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
