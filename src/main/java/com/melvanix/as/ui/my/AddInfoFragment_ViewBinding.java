/*
 * Looks up the five views that AddInfoFragment declares with @BindView from a given root view,
 * assigns them to its fields, and clears them again on unbind.
 */
package com.melvanix.as.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class AddInfoFragment_ViewBinding implements Unbinder {
    private AddInfoFragment target;

    /**
     * There is no single-argument constructor, so the caller must pass the fragment's inflated
     * root view. Each lookup throws if an id is missing or the view has the wrong type.
     */
    public AddInfoFragment_ViewBinding(AddInfoFragment target, View source) {
        this.target = target;

        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.top_left_iv, "field 'backImage'", ImageView.class);
        target.lastText = Utils.findRequiredViewAsType(source, R.id.add_info_last_tv, "field 'lastText'", TextView.class);
        target.lastRv = Utils.findRequiredViewAsType(source, R.id.add_info_last_rv, "field 'lastRv'", RecyclerView.class);
        target.completeRv = Utils.findRequiredViewAsType(source, R.id.add_info_complete_rv, "field 'completeRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddInfoFragment target = this.target;
        // A second unbind throws, because the first one nulled target. Afterwards the fragment's
        // view fields are null, so any code that touches them after unbinding fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLayout = null;
        target.backImage = null;
        target.lastText = null;
        target.lastRv = null;
        target.completeRv = null;
    }
}
