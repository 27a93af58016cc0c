/*
 * Butter Knife binding for SignatureActivity: it looks up each annotated view by id and assigns it
 * to the matching field. unbind clears those fields once. The base class binds and unbinds
 * whatever BaseActivity itself declares.
 */
package com.melvanix.as.ui.my.security;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class SignatureActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SignatureActivity target;

    /**
     * Binds against the window's decor view, so any view in the activity layout can be found.
     */
    public SignatureActivity_ViewBinding(SignatureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignatureActivity_ViewBinding(SignatureActivity target, View view) {
        super(target, view);
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type; the quoted
        // text names the field in that error.
        target.titleText = Utils.findRequiredViewAsType(view, R.id.sign_title_tv, "field 'titleText'", TextView.class);
        target.descText = Utils.findRequiredViewAsType(view, R.id.sign_desc_tv, "field 'descText'", TextView.class);
        target.signLayout = Utils.findRequiredViewAsType(view, R.id.sign_ll, "field 'signLayout'", LinearLayout.class);
        target.promptText = Utils.findRequiredViewAsType(view, R.id.signature_prompt, "field 'promptText'", TextView.class);
        target.sPad = Utils.findRequiredViewAsType(view, R.id.sign_sp, "field 'sPad'", SignaturePad.class);
        target.clearBtn = Utils.findRequiredViewAsType(view, R.id.sign_clear_tv, "field 'clearBtn'", TextView.class);
        target.useBtn = Utils.findRequiredViewAsType(view, R.id.sign_use_tv, "field 'useBtn'", TextView.class);
        target.protocolText = Utils.findRequiredViewAsType(view, R.id.sign_protocol, "field 'protocolText'", TextView.class);
    }

    @Override
    public void unbind() {
        SignatureActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.descText = null;
        target.signLayout = null;
        target.promptText = null;
        target.sPad = null;
        target.clearBtn = null;
        target.useBtn = null;
        target.protocolText = null;

        // Fields declared here are cleared before the base class clears its own.
        super.unbind();
    }
}
