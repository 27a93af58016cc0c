/*
 * Connects the settings screen to its layout. It fills six fields (the service number, logout,
 * version, version description and cache texts and the push switch) and puts a debouncing click
 * listener on seven views, each of which calls the activity's one onClick. The constructor must
 * run after the content view is in place, because each lookup throws if its id is missing. unbind
 * clears the fields, detaches all seven listeners and then calls the base class unbind, in that
 * order, and a second call throws.
 */
package com.melvanix.as.ui.my.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  /**
   * The listener views are kept here and not on the activity, because the activity has no fields
   * for most of them and unbind still has to reach them.
   */
  private View settingServiceRlView;

  private View settingPushSbView;

  private View settingClearRlView;

  private View settingVersionRlView;

  private View settingLogoutTvView;

  private View settingUserProtocolView;

  private View settingPrivateView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Lookups start at the decor view, so the layout has to be inflated already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.serviceNumberText = Utils.findRequiredViewAsType(source, R.id.setting_service_number_tv, "field 'serviceNumberText'", TextView.class);
    // The same id is looked up again further down for a click listener, so this text field and the
    // logout click target are one view.
    target.logoutText = Utils.findRequiredViewAsType(source, R.id.setting_logout_tv, "field 'logoutText'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.setting_version_tv, "field 'versionText'", TextView.class);
    target.versionDescText = Utils.findRequiredViewAsType(source, R.id.setting_version_desc_tv, "field 'versionDescText'", TextView.class);
    target.cacheText = Utils.findRequiredViewAsType(source, R.id.setting_cache_tv, "field 'cacheText'", TextView.class);
    // The push switch is both a field and a click target, through a second lookup of
    // setting_push_sb.
    target.pushSB = Utils.findRequiredViewAsType(source, R.id.setting_push_sb, "field 'pushSB'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.setting_service_rl, "method 'onClick'");
    settingServiceRlView = view;
    // Each of the seven listeners hands the clicked view to target.onClick, which has to switch on
    // its id. Debouncing drops a second click until the first has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_push_sb, "method 'onClick'");
    settingPushSbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_rl, "method 'onClick'");
    settingClearRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_version_rl, "method 'onClick'");
    settingVersionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout_tv, "method 'onClick'");
    settingLogoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_user_protocol, "method 'onClick'");
    settingUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_private, "method 'onClick'");
    settingPrivateView = view;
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
    SettingActivity target = this.target;
    // Throws if this binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceNumberText = null;
    target.logoutText = null;
    target.versionText = null;
    target.versionDescText = null;
    target.cacheText = null;
    target.pushSB = null;

    // Each listener is detached before its reference is nulled, since a later null would leave
    // nothing to detach.
    settingServiceRlView.setOnClickListener(null);
    settingServiceRlView = null;
    settingPushSbView.setOnClickListener(null);
    settingPushSbView = null;
    settingClearRlView.setOnClickListener(null);
    settingClearRlView = null;
    settingVersionRlView.setOnClickListener(null);
    settingVersionRlView = null;
    settingLogoutTvView.setOnClickListener(null);
    settingLogoutTvView = null;
    settingUserProtocolView.setOnClickListener(null);
    settingUserProtocolView = null;
    settingPrivateView.setOnClickListener(null);
    settingPrivateView = null;

    // The base class unbind runs last, after this class has cleared its own state.
    super.unbind();
  }
}
