/*
 * Connects AddBankActivity's annotated view fields and click handler to the views in its layout.
 * The constructor finds each required view by id and casts it to the field's type. For the five
 * clickable views, it keeps a reference and installs a debouncing listener that forwards to the
 * activity's onClick. unbind reverses this: it clears the activity's view fields and the five
 * listeners, then lets the base class release its own bindings; it may run only once.
 */
package com.melvanix.as.ui.my.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class AddBankActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind, which uses the null value to reject a second call.
   */
  private AddBankActivity target;

  private View bankTextView;

  private View vcodeTextView;

  private View addBtnView;

  private View protocolTextView;

  private View scanView;

  /**
   * With no explicit root, views are looked up under the window's decor view, so the activity's
   * layout must already be set.
   */
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankActivity_ViewBinding(AddBankActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing from the layout; the quoted text names the field in the error
    // message.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.add_bank_name, "field 'nameText'", TextView.class);
    target.idCardText = Utils.findRequiredViewAsType(source, R.id.auth_info_id_card, "field 'idCardText'", TextView.class);
    // One view serves as both the bankText field and an onClick source, so it is looked up once,
    // cast for the field, and kept for removing its listener later.
    View view = Utils.findRequiredView(source, R.id.add_bank_support, "field 'bankText' and method 'onClick'");
    target.bankText = Utils.castView(view, R.id.add_bank_support, "field 'bankText'", TextView.class);
    bankTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.bankNumberEdit = Utils.findRequiredViewAsType(source, R.id.add_bank_number_et, "field 'bankNumberEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.add_bank_phone_et, "field 'phoneEdit'", EditText.class);
    target.vcodeEdit = Utils.findRequiredViewAsType(source, R.id.add_bank_vcode_et, "field 'vcodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_bank_vcode_get, "field 'vcodeText' and method 'onClick'");
    target.vcodeText = Utils.castView(view, R.id.add_bank_vcode_get, "field 'vcodeText'", TextView.class);
    vcodeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.add_bank_cb, "field 'checkBox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.add_bank_btn, "field 'addBtn' and method 'onClick'");
    target.addBtn = Utils.castView(view, R.id.add_bank_btn, "field 'addBtn'", Button.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bank_protocol_tv, "field 'protocolText' and method 'onClick'");
    target.protocolText = Utils.castView(view, R.id.add_bank_protocol_tv, "field 'protocolText'", TextView.class);
    protocolTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The scan view has no field in the activity, so the reference is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.add_bank_scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankActivity target = this.target;
    // A second unbind throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.idCardText = null;
    target.bankText = null;
    target.bankNumberEdit = null;
    target.phoneEdit = null;
    target.vcodeEdit = null;
    target.vcodeText = null;
    target.checkBox = null;
    target.addBtn = null;
    target.protocolText = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which keep a
    // reference to the activity.
    bankTextView.setOnClickListener(null);
    bankTextView = null;
    vcodeTextView.setOnClickListener(null);
    vcodeTextView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    protocolTextView.setOnClickListener(null);
    protocolTextView = null;
    scanView.setOnClickListener(null);
    scanView = null;

    // The base class releases its bindings last, after this class has cleared its own fields.
    super.unbind();
  }
}
