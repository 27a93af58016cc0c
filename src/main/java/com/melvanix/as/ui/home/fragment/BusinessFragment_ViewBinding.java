/*
 * Links BusinessFragment's three view fields to views looked up by id in the given root view, and
 * clears them again. The constructor fills each field through findRequiredViewAsType, which fails
 * if the id is missing or the view has another type. unbind nulls both the fields and its own
 * target.
 */
package com.melvanix.as.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class BusinessFragment_ViewBinding implements Unbinder {
  private BusinessFragment target;

  public BusinessFragment_ViewBinding(BusinessFragment target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.top_left_iv, "field 'leftImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind hit the
    // IllegalStateException above.
    this.target = null;

    target.topLayout = null;
    target.leftImage = null;
    target.titleText = null;
  }
}
