/*
 * Connects InviteRecordActivity's refreshLayout and recyclerView fields to views in its layout and
 * clears them again on unbind. When built from the activity alone, lookups start at the window's
 * decor view. Views the base binding handles are bound by the superclass before these two.
 */
package com.melvanix.as.ui.my.invite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class InviteRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InviteRecordActivity target;

    public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteRecordActivity_ViewBinding(InviteRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or has another type; the text names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.invite_srl, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.invite_rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InviteRecordActivity target = this.target;
        // A second unbind fails, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;

        // The base class clears its own bindings after this class's fields are released.
        super.unbind();
    }
}
