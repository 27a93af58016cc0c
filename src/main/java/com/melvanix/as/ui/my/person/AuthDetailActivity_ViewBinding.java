/*
 * Binds AuthDetailActivity's four text fields to views by id after the base binding has bound its
 * own views. The one-argument constructor uses the window's decor view as the root. unbind clears
 * the four fields and then calls the base unbind; a second call throws IllegalStateException.
 */
package com.melvanix.as.ui.my.person;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class AuthDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AuthDetailActivity target;

    public AuthDetailActivity_ViewBinding(AuthDetailActivity target) {
        // Uses the whole window's decor view as the root, so every view id is looked up anywhere
        // in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public AuthDetailActivity_ViewBinding(AuthDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.nameText = Utils.findRequiredViewAsType(source, R.id.auth_detail_name, "field 'nameText'", TextView.class);
        target.idCardText = Utils.findRequiredViewAsType(source, R.id.auth_detail_id_card, "field 'idCardText'", TextView.class);
        target.genderText = Utils.findRequiredViewAsType(source, R.id.auth_detail_gender, "field 'genderText'", TextView.class);
        target.dateText = Utils.findRequiredViewAsType(source, R.id.auth_detail_date, "field 'dateText'", TextView.class);
    }

    @Override
    public void unbind() {
        AuthDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameText = null;
        target.idCardText = null;
        target.genderText = null;
        target.dateText = null;

        super.unbind();
    }
}
