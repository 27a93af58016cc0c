/*
 * Connects Phone1Fragment's fields to views in source by ID, failing with a message that names the
 * field if a view is missing or has the wrong type. Clicks on the code label and the confirm
 * button go through a debouncing listener to target.onClick. unbind undoes all of this once,
 * clearing the fields and both listeners.
 */
package com.melvanix.as.ui.my.phone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class Phone1Fragment_ViewBinding implements Unbinder {
  private Phone1Fragment target;

  /**
   * The two clickable views are kept in their own fields so unbind can remove their listeners
   * after the target's fields have been nulled.
   */
  private View phoneGetCodeTvView;

  private View phoneConfirmBtnView;

  public Phone1Fragment_ViewBinding(final Phone1Fragment target, View source) {
    this.target = target;

    View view;
    target.numberText = Utils.findRequiredViewAsType(source, R.id.phone_cur_number, "field 'numberText'", TextView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEdit'", EditText.class);
    // The code label is found once, then used both for the getCodeText field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.phone_get_code_tv, "field 'getCodeText' and method 'onClick'");
    target.getCodeText = Utils.castView(view, R.id.phone_get_code_tv, "field 'getCodeText'", TextView.class);
    phoneGetCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.phone_confirm_btn, "field 'confirmBtn'", Button.class);
    phoneConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineView = Utils.findRequiredView(source, R.id.phone_line, "field 'lineView'");
  }

  @Override
  public void unbind() {
    Phone1Fragment target = this.target;
    // Because target is nulled right after this check, a second call to unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberText = null;
    target.codeEdit = null;
    target.getCodeText = null;
    target.confirmBtn = null;
    target.lineView = null;

    phoneGetCodeTvView.setOnClickListener(null);
    phoneGetCodeTvView = null;
    phoneConfirmBtnView.setOnClickListener(null);
    phoneConfirmBtnView = null;
  }
}
