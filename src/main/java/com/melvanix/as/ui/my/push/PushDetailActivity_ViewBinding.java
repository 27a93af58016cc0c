/*
 * Binds the push detail screen's setting layout, refresh layout and list to fields of the
 * activity, and sends clicks on the close view and the open-notification-setting view to the
 * activity's one onClick. The constructor does every lookup under a root view, and unbind undoes
 * it. A binding is therefore used once: create it after the content view exists, and unbind it
 * when the screen goes away.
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

public class PushDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PushDetailActivity target;

  /**
   * Kept only so unbind can detach the listener, because the activity holds no field for this
   * view.
   */
  private View closeLayoutView;

  private View openNotificationSettingView;

  @UiThread
  public PushDetailActivity_ViewBinding(PushDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups only succeed once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushDetailActivity_ViewBinding(final PushDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.pushMainList = Utils.findRequiredViewAsType(source, R.id.push_main_list, "field 'pushMainList'", RecyclerView.class);
    // Throws IllegalStateException with this description if the layout has no such id, so a
    // missing view fails here rather than as a null later.
    view = Utils.findRequiredView(source, R.id.closeLayout, "method 'onClick'");
    closeLayoutView = view;
    // The debouncing listener drops a click that comes in before the previous one has been
    // handled, and onClick tells the two views apart by the view it receives.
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
    PushDetailActivity target = this.target;
    // target is cleared below, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingLayout = null;
    target.refreshLayout = null;
    target.pushMainList = null;

    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
    openNotificationSettingView.setOnClickListener(null);
    openNotificationSettingView = null;

    super.unbind();
  }
}
