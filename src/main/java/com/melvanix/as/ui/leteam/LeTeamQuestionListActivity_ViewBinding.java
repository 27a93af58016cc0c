/*
 * Binds the question list activity's views to its fields by resource id, and routes clicks on the
 * conversation overlay through a debouncing listener to the activity's onClick. unbind reverses
 * every step: it clears the fields and removes the listener so the activity can be released.
 */
package com.melvanix.as.ui.leteam;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LeTeamQuestionListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LeTeamQuestionListActivity target;

  /**
   * Holds the clicked view so that unbind can remove its listener.
   */
  private View viewConversationLayout;

  public LeTeamQuestionListActivity_ViewBinding(LeTeamQuestionListActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LeTeamQuestionListActivity_ViewBinding(final LeTeamQuestionListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is missing or has the wrong type, and the quoted text
    // names the field in that error.
    target.dataList = Utils.findRequiredViewAsType(source, R.id.dataList, "field 'dataList'", RecyclerView.class);
    target.conversationList = Utils.findRequiredViewAsType(source, R.id.conversationList, "field 'conversationList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.conversationLayout, "field 'conversationLayout' and method 'onClick'");
    target.conversationLayout = Utils.castView(view, R.id.conversationLayout, "field 'conversationLayout'", FrameLayout.class);
    viewConversationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LeTeamQuestionListActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataList = null;
    target.conversationList = null;
    target.conversationLayout = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewConversationLayout.setOnClickListener(null);
    viewConversationLayout = null;

    super.unbind();
  }
}
