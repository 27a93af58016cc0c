/*
 * Looks up the fragment's prompt text and code-entry view in the inflated layout and assigns them
 * to its fields, failing if either id is absent or of the wrong type; unbind nulls those fields
 * and the target, so a second unbind throws.
 */
package com.melvanix.as.ui.my.security;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.vcview.VerificationCodeView;

public class UpdatePin2Fragment_ViewBinding implements Unbinder {
  private UpdatePin2Fragment target;

  public UpdatePin2Fragment_ViewBinding(UpdatePin2Fragment target, View source) {
    this.target = target;

    target.promptText = Utils.findRequiredViewAsType(source, R.id.trans_pwd_prompt, "field 'promptText'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.trans_pwd_vcv, "field 'codeView'", VerificationCodeView.class);
  }

  @Override
  public void unbind() {
    UpdatePin2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promptText = null;
    target.codeView = null;
  }
}
