/*
 * Assigns the fragment's list, its three counter texts and its refresh layout from the layout by
 * id, and clears them again on unbind. Each lookup throws if an id is missing or the view has
 * another type. unbind throws on a second call, because the first call nulls the stored target
 * before clearing the fields.
 */
package com.melvanix.as.ui.my.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TimeBankFragment_ViewBinding implements Unbinder {
  private TimeBankFragment target;

  public TimeBankFragment_ViewBinding(TimeBankFragment target, View source) {
    this.target = target;

    target.flowsList = Utils.findRequiredViewAsType(source, R.id.flowsList, "field 'flowsList'", RecyclerView.class);
    target.canUsedCountTv = Utils.findRequiredViewAsType(source, R.id.canUsedCountTv, "field 'canUsedCountTv'", TextView.class);
    target.totleCountTv = Utils.findRequiredViewAsType(source, R.id.totleCountTv, "field 'totleCountTv'", TextView.class);
    target.usedCountTv = Utils.findRequiredViewAsType(source, R.id.usedCountTv, "field 'usedCountTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TimeBankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowsList = null;
    target.canUsedCountTv = null;
    target.totleCountTv = null;
    target.usedCountTv = null;
    target.refreshLayout = null;
  }
}
