/*
 * Binds the add-team screen's next view both as a TextView field and as a debouncing click target
 * that forwards to the activity's onClick. unbind clears the field and the listener, then calls
 * the base class. It can run only once.
 */
package com.melvanix.as.ui.saleteam.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class AdminAddTeamActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdminAddTeamActivity target;

  /**
   * The same view as target.nextClick, kept here because unbind nulls the activity's field before
   * it detaches the listener.
   */
  private View nextClickView;

  @UiThread
  public AdminAddTeamActivity_ViewBinding(AdminAddTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminAddTeamActivity_ViewBinding(final AdminAddTeamActivity target, View source) {
    super(target, source);

    this.target = target;

    // One lookup serves both the field and the listener. It throws if the id is missing.
    View view = Utils.findRequiredView(source, R.id.nextClick, "field 'nextClick' and method 'onClick'");
    // Throws if the view is not a TextView.
    target.nextClick = Utils.castView(view, R.id.nextClick, "field 'nextClick'", TextView.class);
    nextClickView = view;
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
    AdminAddTeamActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextClick = null;

    nextClickView.setOnClickListener(null);
    nextClickView = null;

    super.unbind();
  }
}
