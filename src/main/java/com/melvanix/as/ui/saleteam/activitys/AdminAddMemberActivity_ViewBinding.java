/*
 * Connects AdminAddMemberActivity to its layout. The constructor looks up each view by id under
 * the source view, assigns it to the matching activity field, and routes taps on the three click
 * areas to the activity's onClick. unbind reverses this by nulling the fields and detaching the
 * listeners, and a second call throws.
 */
package com.melvanix.as.ui.saleteam.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class AdminAddMemberActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdminAddMemberActivity target;

  private View typeSecectClickView;
  private View shangJiClickView;
  private View xiaJiClickView;

  /**
   * With no root given, the window's decor view is used, so the lookups cover the whole activity
   * layout.
   */
  public AdminAddMemberActivity_ViewBinding(AdminAddMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdminAddMemberActivity_ViewBinding(AdminAddMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // the layout must contain every one of these ids.
    target.typeSelect = Utils.findRequiredViewAsType(source, R.id.typeSelect, "field 'typeSelect'", TextView.class);
    target.typeResult = Utils.findRequiredViewAsType(source, R.id.typeResult, "field 'typeResult'", TextView.class);
    target.shangJiSelect = Utils.findRequiredViewAsType(source, R.id.shangJiSelect, "field 'shangJiSelect'", TextView.class);
    target.shangJiResult = Utils.findRequiredViewAsType(source, R.id.shangJiResult, "field 'shangJiResult'", TextView.class);
    target.xiaJiSelect = Utils.findRequiredViewAsType(source, R.id.xiaJiSelect, "field 'xiaJiSelect'", TextView.class);
    target.teamId = Utils.findRequiredViewAsType(source, R.id.teamId, "field 'teamId'", TextView.class);
    target.xiaJiResult = Utils.findRequiredViewAsType(source, R.id.xiaJiResult, "field 'xiaJiResult'", TextView.class);
    target.masterName = Utils.findRequiredViewAsType(source, R.id.masterName, "field 'masterName'", TextView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
    target.totalMember = Utils.findRequiredViewAsType(source, R.id.totalMember, "field 'totalMember'", TextView.class);
    target.createAt = Utils.findRequiredViewAsType(source, R.id.createAt, "field 'createAt'", TextView.class);
    target.adminName = Utils.findRequiredViewAsType(source, R.id.adminName, "field 'adminName'", TextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", FrameLayout.class);
    target.scoreInput = Utils.findRequiredViewAsType(source, R.id.scoreInput, "field 'scoreInput'", TextView.class);
    View view;
    // All three click areas share the activity's one onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.typeSecectClick, "method 'onClick'");
    // The view is kept so unbind can remove its listener later.
    typeSecectClickView = view;
    // The debouncing listener drops rapid repeat taps, so one tap does not open the same dialog or
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangJiClick, "method 'onClick'");
    shangJiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaJiClick, "method 'onClick'");
    xiaJiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdminAddMemberActivity target = this.target;
    // target is cleared on the first unbind, so calling unbind again fails here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeSelect = null;
    target.typeResult = null;
    target.shangJiSelect = null;
    target.shangJiResult = null;
    target.xiaJiSelect = null;
    target.teamId = null;
    target.xiaJiResult = null;
    target.masterName = null;
    target.cityName = null;
    target.totalMember = null;
    target.createAt = null;
    target.adminName = null;
    target.scoreLayout = null;
    target.scoreInput = null;

    // Detaching the listeners drops their references to the activity along with the stored views.
    typeSecectClickView.setOnClickListener(null);
    typeSecectClickView = null;
    shangJiClickView.setOnClickListener(null);
    shangJiClickView = null;
    xiaJiClickView.setOnClickListener(null);
    xiaJiClickView = null;

    // The base class clears its own bindings after this class's fields are cleared.
    super.unbind();
  }
}
