/*
 * Connects the fragment's view fields to the views in its inflated layout and releases them again.
 * The constructor looks up each of the ten views by id and type in the source view and writes it
 * into the matching field of the target. unbind later sets those same fields back to null and
 * drops the target reference.
 */
package com.melvanix.as.ui.my.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class RebateFragment_ViewBinding implements Unbinder {
  private RebateFragment target;

  /**
   * findRequiredViewAsType throws with the field's name if an id is missing or the view has
   * another type, so a layout lacking any of these ids cannot be bound.
   */
  public RebateFragment_ViewBinding(RebateFragment target, View source) {
    this.target = target;

    target.amountText = Utils.findRequiredViewAsType(source, R.id.rebate_amount, "field 'amountText'", TextView.class);
    target.commissionText = Utils.findRequiredViewAsType(source, R.id.rebate_commission, "field 'commissionText'", TextView.class);
    target.consumptionText = Utils.findRequiredViewAsType(source, R.id.rebate_consumption, "field 'consumptionText'", TextView.class);
    target.withdrawText = Utils.findRequiredViewAsType(source, R.id.rebate_withdraw, "field 'withdrawText'", TextView.class);
    target.amountTvText = Utils.findRequiredViewAsType(source, R.id.rebate_amount_tv, "field 'amountTvText'", TextView.class);
    target.totalTvText = Utils.findRequiredViewAsType(source, R.id.rebate_total_tv, "field 'totalTvText'", TextView.class);
    target.withdrawTvText = Utils.findRequiredViewAsType(source, R.id.rebate_total_withdraw_tv, "field 'withdrawTvText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rebate_srf, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rebate_rv, "field 'recyclerView'", RecyclerView.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.rebate_bottom_tv, "field 'bottomText'", TextView.class);
  }

  @Override
  public void unbind() {
    RebateFragment target = this.target;
    // The target reference doubles as the bound flag. A second unbind finds it null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountText = null;
    target.commissionText = null;
    target.consumptionText = null;
    target.withdrawText = null;
    target.amountTvText = null;
    target.totalTvText = null;
    target.withdrawTvText = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.bottomText = null;
  }
}
