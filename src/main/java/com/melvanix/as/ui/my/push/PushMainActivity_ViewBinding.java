/*
 * Binds the push list screen's empty-state view, setting layout, refresh layout and list to fields
 * of the activity, and sends clicks on the close view and the open-notification-setting view to
 * the activity's shared onClick. The constructor sets everything up under one root view. unbind
 * clears those references and detaches the listeners, and it may run only once.
 */
package com.melvanix.as.ui.my.push;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class PushMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PushMainActivity target;

  /**
   * Held only so unbind can remove its listener later.
   */
  private View closeLayoutView;

  private View openNotificationSettingView;

  @UiThread
  public PushMainActivity_ViewBinding(PushMainActivity target) {
    // The decor view is the search root, so setContentView has to run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushMainActivity_ViewBinding(final PushMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.noMessage = Utils.findRequiredView(source, R.id.noMessage, "field 'noMessage'");
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.pushMainList = Utils.findRequiredViewAsType(source, R.id.push_main_list, "field 'pushMainList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.closeLayout, "method 'onClick'");
    closeLayoutView = view;
    // Both listeners call the same onClick, which has to branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openNotificationSetting, "method 'onClick'");
    openNotificationSettingView = view;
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
    PushMainActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noMessage = null;
    target.settingLayout = null;
    target.refreshLayout = null;
    target.pushMainList = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
    openNotificationSettingView.setOnClickListener(null);
    openNotificationSettingView = null;

    super.unbind();
  }
}
