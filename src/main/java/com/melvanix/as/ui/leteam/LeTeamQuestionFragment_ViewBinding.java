/*
 * Binds five views of a LeTeamQuestionFragment into its fields and routes taps on the
 * create-question view to the fragment's onClick. The click view is kept in its own field because
 * the fragment has no field for it, and unbind needs it to detach the listener. Unbind clears the
 * fragment fields first, then the listener, then that reference.
 */
package com.melvanix.as.ui.leteam;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ahao.bannerview.BannerIndicator;
import com.ahao.bannerview.BannerView;
import com.melvanix.as.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeTeamQuestionFragment_ViewBinding implements Unbinder {
  private LeTeamQuestionFragment target;

  /**
   * This is the only place this view is held; without it, unbind could not remove the listener,
   * which captures target.
   */
  private View creaetQuestionClickView;

  @UiThread
  public LeTeamQuestionFragment_ViewBinding(final LeTeamQuestionFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.dataList = Utils.findRequiredViewAsType(source, R.id.dataList, "field 'dataList'", RecyclerView.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.bannerIndicator, "field 'bannerIndicator'", BannerIndicator.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerView.class);
    target.topicDiscussLayout = Utils.findRequiredViewAsType(source, R.id.topicDiscussLayout, "field 'topicDiscussLayout'", LinearLayout.class);
    // Looked up as a plain View, since only its clicks are used and not any type-specific API.
    View view = Utils.findRequiredView(source, R.id.creaetQuestionClick, "method 'onClick'");
    creaetQuestionClickView = view;
    // The debouncing listener drops a tap that follows another too quickly, so onClick does not
    // run twice for one quick burst.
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
    LeTeamQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.dataList = null;
    target.bannerIndicator = null;
    target.bannerView = null;
    target.topicDiscussLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    creaetQuestionClickView.setOnClickListener(null);
    creaetQuestionClickView = null;
  }
}
