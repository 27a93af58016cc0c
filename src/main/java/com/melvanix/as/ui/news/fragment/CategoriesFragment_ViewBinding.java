/*
 * Looks up the five views of the category screen by id in the given root view and stores them in
 * the fragment's bound fields. Each lookup fails at once if its view is missing or has a different
 * type. unbind nulls every field so that the views are released.
 */
package com.melvanix.as.ui.news.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class CategoriesFragment_ViewBinding implements Unbinder {
  private CategoriesFragment target;

  public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.top_left_iv, "field 'leftImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'titleText'", TextView.class);
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.top_right_iv, "field 'closeImage'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.categories_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoriesFragment target = this.target;
    // unbind clears target before clearing the fields, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.leftImage = null;
    target.titleText = null;
    target.closeImage = null;
    target.mRecyclerView = null;
  }
}
