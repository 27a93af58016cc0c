/*
 * Assigns twelve title-bar views of CommonTitleBarDelegate from a source view and nulls them all
 * in unbind(). There is only a two-argument constructor, so the caller must pass the view that
 * holds the title layout. Every lookup is required, so a missing id, or a view of an unexpected
 * class, fails during construction and names the field in the error. Once unbound, a second
 * unbind() throws rather than doing nothing.
 */
package com.melvanix.coremodule.base.MVVM;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.coremodule.R;

public class CommonTitleBarDelegate_ViewBinding implements Unbinder {
  private CommonTitleBarDelegate target;

  @UiThread
  public CommonTitleBarDelegate_ViewBinding(final CommonTitleBarDelegate target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_title_des, "field 'tvTitleDes'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // line is fetched as a plain View, so any view class with that id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTitleBarDelegate target = this.target;
    // The null target shows the bindings were cleared, so a repeated call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that a later call reaches the check above.
    this.target = null;

    target.backImage = null;
    target.llBack = null;
    target.ivSearch = null;
    target.ivIcon = null;
    target.ivRight = null;
    target.llSearch = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.tvTitleDes = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.line = null;
  }
}
