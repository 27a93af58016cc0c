/*
 * Butter Knife binding for UpdatePin1Fragment: it looks up each annotated view by id and assigns
 * it to its field. It also routes the clicks on the two buttons to the fragment's onClick. unbind
 * clears the fields and detaches both click listeners, and a second call throws.
 */
package com.melvanix.as.ui.my.security;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class UpdatePin1Fragment_ViewBinding implements Unbinder {
    private UpdatePin1Fragment target;
    /**
     * The clickable views are kept so unbind can remove their listeners after the target's fields
     * are nulled.
     */
    private View getCodeTextView, confirmBtnView;

    public UpdatePin1Fragment_ViewBinding(UpdatePin1Fragment target, View view) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(view, R.id.phone_title_tv, "field 'titleText'", TextView.class);
        target.promptText = Utils.findRequiredViewAsType(view, R.id.phone_prompt_tv, "field 'promptText'", TextView.class);
        target.numberText = Utils.findRequiredViewAsType(view, R.id.phone_cur_number, "field 'numberText'", TextView.class);
        target.codeEdit = Utils.findRequiredViewAsType(view, R.id.code_et, "field 'codeEdit'", EditText.class);

        // The view is fetched untyped first so the same reference can be both cast into the field
        // and given the click listener.
        View getCodeTextClick = Utils.findRequiredView(view, R.id.phone_get_code_tv, "field 'getCodeText' and method 'onClick'");
        target.getCodeText = Utils.castView(getCodeTextClick, R.id.phone_get_code_tv, "field 'getCodeText'", TextView.class);
        getCodeTextView = getCodeTextClick;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled, so one tap causes one request.
        getCodeTextClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View confirmBtnClick = Utils.findRequiredView(view, R.id.phone_confirm_btn, "field 'confirmBtn' and method 'onClick'");
        target.confirmBtn = Utils.castView(confirmBtnClick, R.id.phone_confirm_btn, "field 'confirmBtn'", Button.class);
        confirmBtnView = confirmBtnClick;
        // Both buttons call the same onClick, which tells them apart by view id.
        confirmBtnClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Only a plain View is needed here, so no cast is done.
        target.lineView = Utils.findRequiredView(view, R.id.phone_line, "field 'lineView'");
    }

    @Override
    public void unbind() {
        UpdatePin1Fragment target = this.target;
        // target doubles as the bound flag: null means the bindings are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.promptText = null;
        target.numberText = null;
        target.codeEdit = null;
        target.getCodeText = null;
        target.confirmBtn = null;
        target.lineView = null;

        // Removing the listeners ends their hold on target; the views themselves are then
        // released.
        getCodeTextView.setOnClickListener(null);
        getCodeTextView = null;

        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
    }
}
