/*
 * Binds the list and refresh-layout views of a LeTeamFollowQuestionFragment from its root view
 * into the fragment's fields, and nulls them again on unbind. The binding must be built after the
 * layout is inflated and unbound at most once.
 */
package com.melvanix.as.ui.leteam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeTeamFollowQuestionFragment_ViewBinding implements Unbinder {
  private LeTeamFollowQuestionFragment target;

  @UiThread
  public LeTeamFollowQuestionFragment_ViewBinding(final LeTeamFollowQuestionFragment target, View source) {
    this.target = target;

    // Both ids must exist in source with the stated types, or construction throws.
    target.dataList = Utils.findRequiredViewAsType(source, R.id.dataList, "field 'dataList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeTeamFollowQuestionFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataList = null;
    target.refreshLayout = null;
  }
}
