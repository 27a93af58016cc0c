/*
 * Assigns NickActivity's nickEdit from the view with id nick_edit and nulls it on unbind. A second
 * unbind throws.
 */
package com.melvanix.as.ui.my.person;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class NickActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NickActivity target;

  public NickActivity_ViewBinding(NickActivity target) {
    // The one-argument form uses the window decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public NickActivity_ViewBinding(NickActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with a message naming the field if nick_edit is missing from the layout or is not an
    // EditText.
    target.nickEdit = Utils.findRequiredViewAsType(source, R.id.nick_edit, "field 'nickEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    NickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickEdit = null;

    super.unbind();
  }
}
