/*
 * Assigns AuthInfoActivity's three annotated view fields from their layout ids and nulls them
 * again on unbind. Both steps chain to the base activity binding.
 */
package com.melvanix.as.ui.my.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class AuthInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthInfoActivity target;

  public AuthInfoActivity_ViewBinding(AuthInfoActivity target) {
    // The one-argument form searches the whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AuthInfoActivity_ViewBinding(AuthInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing from the
    // layout or the view is of another type.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.auth_name, "field 'nameText'", TextView.class);
    target.idCardText = Utils.findRequiredViewAsType(source, R.id.auth_id_card, "field 'idCardText'", TextView.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.auth_avatar, "field 'avatarImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthInfoActivity target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.idCardText = null;
    target.avatarImage = null;

    super.unbind();
  }
}
