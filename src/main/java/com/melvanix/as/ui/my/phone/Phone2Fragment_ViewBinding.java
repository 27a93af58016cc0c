/*
 * Binds the phone number and code inputs, the code text, the confirm button and two underline
 * views of a Phone2Fragment. Focus changes on both inputs go to onFocusChange, and taps on the
 * code text and the confirm button go to onClick. It implements Unbinder directly, with no base
 * binding to call. Each view with a listener is kept in a private field so unbind can detach it;
 * unbind clears the fragment fields first, then the listeners.
 */
package com.melvanix.as.ui.my.phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class Phone2Fragment_ViewBinding implements Unbinder {
  private Phone2Fragment target;

  /**
   * Held so unbind can remove the focus listener; the fragment also gets this same view as
   * numberEdit.
   */
  private View phone2NumberEditView;

  private View phone2CodeEditView;

  private View phone2CodeTvView;

  private View phone2ConfirmBtnView;

  @UiThread
  public Phone2Fragment_ViewBinding(final Phone2Fragment target, View source) {
    this.target = target;

    View view;
    // One lookup, then a cast to EditText that throws, naming numberEdit, if the layout uses
    // another type.
    view = Utils.findRequiredView(source, R.id.phone2_number_edit, "field 'numberEdit' and method 'onFocusChange'");
    target.numberEdit = Utils.castView(view, R.id.phone2_number_edit, "field 'numberEdit'", EditText.class);
    phone2NumberEditView = view;
    // Both inputs call the same onFocusChange, passing the view and whether it now has focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone2_code_edit, "field 'codeEdit' and method 'onFocusChange'");
    target.codeEdit = Utils.castView(view, R.id.phone2_code_edit, "field 'codeEdit'", EditText.class);
    phone2CodeEditView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone2_code_tv, "field 'codeText' and method 'onClick'");
    target.codeText = Utils.castView(view, R.id.phone2_code_tv, "field 'codeText'", TextView.class);
    phone2CodeTvView = view;
    // Debounced, so only the first tap of a quick burst on the code text reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone2_confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.phone2_confirm_btn, "field 'confirmBtn'", Button.class);
    phone2ConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The underline views are bound last and have no listeners; the ids line_number and line_code
    // are the same ones the login binding reads.
    target.lineNumber = Utils.findRequiredView(source, R.id.line_number, "field 'lineNumber'");
    target.lineCode = Utils.findRequiredView(source, R.id.line_code, "field 'lineCode'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Phone2Fragment target = this.target;
    // Throws if unbind has already run, since target was set to null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberEdit = null;
    target.codeEdit = null;
    target.codeText = null;
    target.confirmBtn = null;
    target.lineNumber = null;
    target.lineCode = null;

    // The focus and click listeners are removed, which drops their hold on the fragment.
    phone2NumberEditView.setOnFocusChangeListener(null);
    phone2NumberEditView = null;
    phone2CodeEditView.setOnFocusChangeListener(null);
    phone2CodeEditView = null;
    phone2CodeTvView.setOnClickListener(null);
    phone2CodeTvView = null;
    phone2ConfirmBtnView.setOnClickListener(null);
    phone2ConfirmBtnView = null;
  }
}
