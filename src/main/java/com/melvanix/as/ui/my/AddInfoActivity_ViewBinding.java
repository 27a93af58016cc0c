/*
 * Binds the five views that AddInfoActivity declares with @BindView to its fields, and clears them
 * again on unbind, on top of whatever the base binding handles.
 */
package com.melvanix.as.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class AddInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddInfoActivity target;

    public AddInfoActivity_ViewBinding(AddInfoActivity target) {
        // Without an explicit root view, views are looked up from the window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddInfoActivity_ViewBinding(AddInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the stated
        // type; the quoted field name appears in that error.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.top_left_iv, "field 'backImage'", ImageView.class);
        target.lastText = Utils.findRequiredViewAsType(source, R.id.add_info_last_tv, "field 'lastText'", TextView.class);
        target.lastRv = Utils.findRequiredViewAsType(source, R.id.add_info_last_rv, "field 'lastRv'", RecyclerView.class);
        target.completeRv = Utils.findRequiredViewAsType(source, R.id.add_info_complete_rv, "field 'completeRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddInfoActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call. The fields are
        // cleared before super.unbind, so the base class runs last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLayout = null;
        target.backImage = null;
        target.lastText = null;
        target.lastRv = null;
        target.completeRv = null;

        super.unbind();
    }
}
