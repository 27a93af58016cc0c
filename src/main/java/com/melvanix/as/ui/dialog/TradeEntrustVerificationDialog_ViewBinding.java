/*
 * Connects the verification dialog's fields and click handler to views in its layout. The
 * constructor looks up each required view by id and stores it on the dialog. It routes clicks on
 * the send, confirm and close views to onViewClick through debouncing listeners. unbind reverses
 * this, clearing the dialog's view fields and the listeners so the dialog no longer holds the
 * views.
 */
package com.melvanix.as.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class TradeEntrustVerificationDialog_ViewBinding implements Unbinder {
  private TradeEntrustVerificationDialog target;

  private View viewSendCode;

  private View viewConfirm;

  private View viewClose;

  /**
   * findRequiredView throws with the quoted description when an id is missing from source, so
   * every bound id must exist in the layout.
   */
  public TradeEntrustVerificationDialog_ViewBinding(TradeEntrustVerificationDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.order_pay_send_code, "field 'tvSendVCode' and method 'onViewClick'");
    target.tvSendVCode = Utils.castView(view, R.id.order_pay_send_code, "field 'tvSendVCode'", TextView.class);
    viewSendCode = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.dialogPayAmount = Utils.findRequiredViewAsType(source, R.id.dialog_pay_amount, "field 'dialogPayAmount'", TextView.class);
    target.tvPayMobile = Utils.findRequiredViewAsType(source, R.id.tv_pay_mobile, "field 'tvPayMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_pay_confirm, "field 'tvOrderPayConfirm' and method 'onViewClick'");
    target.tvOrderPayConfirm = Utils.castView(view, R.id.order_pay_confirm, "field 'tvOrderPayConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etOrderPayCode = Utils.findRequiredViewAsType(source, R.id.order_pay_code_et, "field 'etOrderPayCode'", EditText.class);
    // The close view has no field on the dialog; it is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.dialog_pay_close, "method 'onViewClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TradeEntrustVerificationDialog target = this.target;
    // A second unbind throws instead of running again, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the dialog's countdown callbacks see a null tvSendVCode and skip
    // their updates.
    target.tvSendVCode = null;
    target.dialogPayAmount = null;
    target.tvPayMobile = null;
    target.tvOrderPayConfirm = null;
    target.etOrderPayCode = null;

    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
