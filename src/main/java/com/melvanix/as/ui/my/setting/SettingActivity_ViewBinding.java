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

  private View view7f0904b8;

  private View view7f0904b6;

  private View view7f0904b2;

  private View view7f0904be;

  private View view7f0904b4;

  private View view7f0904bc;

  private View view7f0904b5;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.serviceNumberText = Utils.findRequiredViewAsType(source, R.id.setting_service_number_tv, "field 'serviceNumberText'", TextView.class);
    target.logoutText = Utils.findRequiredViewAsType(source, R.id.setting_logout_tv, "field 'logoutText'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.setting_version_tv, "field 'versionText'", TextView.class);
    target.versionDescText = Utils.findRequiredViewAsType(source, R.id.setting_version_desc_tv, "field 'versionDescText'", TextView.class);
    target.cacheText = Utils.findRequiredViewAsType(source, R.id.setting_cache_tv, "field 'cacheText'", TextView.class);
    target.pushSB = Utils.findRequiredViewAsType(source, R.id.setting_push_sb, "field 'pushSB'", SwitchButton.class);
    view = Utils.findRequiredView(source, 2131297464, "method 'onClick'");
    view7f0904b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297462, "method 'onClick'");
    view7f0904b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297458, "method 'onClick'");
    view7f0904b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297470, "method 'onClick'");
    view7f0904be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297460, "method 'onClick'");
    view7f0904b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297468, "method 'onClick'");
    view7f0904bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297461, "method 'onClick'");
    view7f0904b5 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceNumberText = null;
    target.logoutText = null;
    target.versionText = null;
    target.versionDescText = null;
    target.cacheText = null;
    target.pushSB = null;

    view7f0904b8.setOnClickListener(null);
    view7f0904b8 = null;
    view7f0904b6.setOnClickListener(null);
    view7f0904b6 = null;
    view7f0904b2.setOnClickListener(null);
    view7f0904b2 = null;
    view7f0904be.setOnClickListener(null);
    view7f0904be = null;
    view7f0904b4.setOnClickListener(null);
    view7f0904b4 = null;
    view7f0904bc.setOnClickListener(null);
    view7f0904bc = null;
    view7f0904b5.setOnClickListener(null);
    view7f0904b5 = null;

    super.unbind();
  }
}
