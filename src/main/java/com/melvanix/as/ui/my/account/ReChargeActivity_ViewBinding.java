/*
 * Connects ReChargeActivity's fields and click handlers to its layout views and takes them apart
 * again. The constructor looks up each required view by id, stores it in the matching field, and
 * sends clicks on the payment-way row and the confirm button to onClick. unbind clears those
 * fields and listeners; it can run once.
 */
package com.melvanix.as.ui.my.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class ReChargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReChargeActivity target;

  private View rechargeWayLlView;

  private View rechargeConfirmView;

  public ReChargeActivity_ViewBinding(ReChargeActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReChargeActivity_ViewBinding(final ReChargeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that message.
    target.amountText = Utils.findRequiredViewAsType(source, R.id.available_amount, "field 'amountText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recharge_rv, "field 'recyclerView'", RecyclerView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.recharge_name, "field 'nameText'", TextView.class);
    target.authText = Utils.findRequiredViewAsType(source, R.id.recharge_auth, "field 'authText'", TextView.class);
    target.identityText = Utils.findRequiredViewAsType(source, R.id.recharge_identity, "field 'identityText'", TextView.class);
    target.bankText = Utils.findRequiredViewAsType(source, R.id.recharge_bank, "field 'bankText'", TextView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.recharge_count, "field 'countText'", TextView.class);
    target.payAmountText = Utils.findRequiredViewAsType(source, R.id.recharge_amount, "field 'payAmountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_way_ll, "method 'onClick'");
    rechargeWayLlView = view;
    // A DebouncingOnClickListener ignores further clicks until the one in progress has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_confirm, "method 'onClick'");
    rechargeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReChargeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountText = null;
    target.recyclerView = null;
    target.nameText = null;
    target.authText = null;
    target.identityText = null;
    target.bankText = null;
    target.countText = null;
    target.payAmountText = null;

    // The held views get their listeners removed so they no longer point at the activity.
    rechargeWayLlView.setOnClickListener(null);
    rechargeWayLlView = null;
    rechargeConfirmView.setOnClickListener(null);
    rechargeConfirmView = null;

    super.unbind();
  }
}
