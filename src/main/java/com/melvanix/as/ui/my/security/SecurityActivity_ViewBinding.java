/*
 * Binds SecurityActivity's PIN and signature status TextViews by id on top of the base binding,
 * and nulls them in unbind, which may run only once.
 */
package com.melvanix.as.ui.my.security;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class SecurityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SecurityActivity target;

  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public SecurityActivity_ViewBinding(SecurityActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pwdText = Utils.findRequiredViewAsType(source, R.id.security_pwd_tv, "field 'pwdText'", TextView.class);
    target.signText = Utils.findRequiredViewAsType(source, R.id.security_sign_tv, "field 'signText'", TextView.class);
  }

  @Override
  public void unbind() {
    SecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdText = null;
    target.signText = null;

    super.unbind();
  }
}
