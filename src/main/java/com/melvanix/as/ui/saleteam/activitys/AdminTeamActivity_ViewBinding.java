/*
 * Binds the team admin screen: the refresh layout, the team list, the search input, the
 * clear-input icon and the empty-team layout. Clicks on the clear icon and the new-team view go to
 * the activity's one onClick. Each lookup throws if its id is missing, so the layout has to
 * contain all seven ids. unbind clears the fields and listeners, then delegates to the base class.
 */
package com.melvanix.as.ui.saleteam.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdminTeamActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdminTeamActivity target;

  /**
   * Held for unbind, because the activity's cleanInputText field is cleared first.
   */
  private View cleanInputTextView;

  private View newTeamClickView;

  @UiThread
  public AdminTeamActivity_ViewBinding(AdminTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminTeamActivity_ViewBinding(final AdminTeamActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.teamList = Utils.findRequiredViewAsType(source, R.id.teamList, "field 'teamList'", RecyclerView.class);
    // Throws unless the view is an EditText.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    // The clear icon is one lookup used both as an ImageView field and as a click target.
    view = Utils.findRequiredView(source, R.id.cleanInputText, "field 'cleanInputText' and method 'onClick'");
    target.cleanInputText = Utils.castView(view, R.id.cleanInputText, "field 'cleanInputText'", ImageView.class);
    cleanInputTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound between the two listeners, but the order only decides which missing id is reported
    // first.
    target.noTeamLayout = Utils.findRequiredViewAsType(source, R.id.noTeamLayout, "field 'noTeamLayout'", LinearLayout.class);
    // Only a listener is attached here, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.newTeamClick, "method 'onClick'");
    newTeamClickView = view;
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
    AdminTeamActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.teamList = null;
    target.searchEditText = null;
    target.cleanInputText = null;
    target.noTeamLayout = null;

    // Detaching the listeners drops their hold on the activity.
    cleanInputTextView.setOnClickListener(null);
    cleanInputTextView = null;
    newTeamClickView.setOnClickListener(null);
    newTeamClickView = null;

    super.unbind();
  }
}
