/*
 * Connects TransferFragment's three view fields to views found by id in a given root view, and
 * disconnects them again in unbind.
 */
package com.melvanix.as.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class TransferFragment_ViewBinding implements Unbinder {
  private TransferFragment target;

  @UiThread
  public TransferFragment_ViewBinding(TransferFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class; the quoted field name appears in that error.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.top_left_iv, "field 'leftImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping references to views from source.
    target.topLayout = null;
    target.leftImage = null;
    target.titleText = null;
  }
}
