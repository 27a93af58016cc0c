/*
 * Binds a PinDialog to its layout by putting the VerificationCodeView into the dialog's vcv field
 * and sending the close view's clicks to onClick(View). unbind reverses both steps once.
 */
package com.melvanix.as.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.vcview.VerificationCodeView;

public class PinDialog_ViewBinding implements Unbinder {
  private PinDialog target;

  private View verificationPinCloseView;

  @UiThread
  public PinDialog_ViewBinding(final PinDialog target, View source) {
    this.target = target;

    // Throws if verification_pin_vcv is missing or is not a VerificationCodeView.
    target.vcv = Utils.findRequiredViewAsType(source, R.id.verification_pin_vcv, "field 'vcv'", VerificationCodeView.class);
    // The close view is held only by this binding and not by the dialog.
    View view = Utils.findRequiredView(source, R.id.verification_pin_close, "method 'onClick'");
    verificationPinCloseView = view;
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
    PinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's vcv reads null, so PIN input must not be read from it.
    target.vcv = null;

    verificationPinCloseView.setOnClickListener(null);
    verificationPinCloseView = null;
  }
}
