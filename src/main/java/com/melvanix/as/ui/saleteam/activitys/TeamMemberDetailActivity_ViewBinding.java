/*
 * Binds TeamMemberDetailActivity's annotated fields to views under a root view and wires both tab
 * headers to its onClick method, then undoes all of it in unbind. Each lookup goes through the
 * ButterKnife Utils helpers, which throw when a required id is absent or the view has the wrong
 * type, so a layout change surfaces at bind time rather than as a later null.
 */
package com.melvanix.as.ui.saleteam.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamMemberDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeamMemberDetailActivity target;

  /**
   * The two header views are kept so that unbind can detach their click listeners.
   */
  private View logInView;

  private View logOutView;

  /**
   * Uses the window's decor view as the lookup root.
   */
  public TeamMemberDetailActivity_ViewBinding(TeamMemberDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamMemberDetailActivity_ViewBinding(final TeamMemberDetailActivity target, View source) {
    // The base binding runs first, then this class fills its own fields.
    super(target, source);

    this.target = target;

    target.logList = Utils.findRequiredViewAsType(source, R.id.logList, "field 'logList'", RecyclerView.class);
    target.teamId = Utils.findRequiredViewAsType(source, R.id.teamId, "field 'teamId'", TextView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.memberName, "field 'memberName'", TextView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
    target.totalScore = Utils.findRequiredViewAsType(source, R.id.totalScore, "field 'totalScore'", TextView.class);
    target.newCount = Utils.findRequiredViewAsType(source, R.id.newCount, "field 'newCount'", TextView.class);
    target.oldCount = Utils.findRequiredViewAsType(source, R.id.oldCount, "field 'oldCount'", TextView.class);
    target.createAt = Utils.findRequiredViewAsType(source, R.id.createAt, "field 'createAt'", TextView.class);
    target.adminName = Utils.findRequiredViewAsType(source, R.id.adminName, "field 'adminName'", TextView.class);
    target.memberIcon = Utils.findRequiredViewAsType(source, R.id.memberIcon, "field 'memberIcon'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.logIn, "field 'logIn' and method 'onClick'");
    target.logIn = Utils.castView(view, R.id.logIn, "field 'logIn'", TextView.class);
    logInView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, then forwards
    // the view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logOut, "field 'logOut' and method 'onClick'");
    target.logOut = Utils.castView(view, R.id.logOut, "field 'logOut'", TextView.class);
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamMemberDetailActivity target = this.target;
    // A second unbind throws, because target is cleared right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logList = null;
    target.teamId = null;
    target.memberName = null;
    target.cityName = null;
    target.totalScore = null;
    target.newCount = null;
    target.oldCount = null;
    target.createAt = null;
    target.adminName = null;
    target.memberIcon = null;
    target.refreshLayout = null;
    target.noData = null;
    target.logIn = null;
    target.logOut = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    logInView.setOnClickListener(null);
    logInView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;

    // The base bindings are released last, reversing the order used in the constructor.
    super.unbind();
  }
}
