/*
 * Copies five title-bar views of BaseActivity out of a source view into the activity's fields, and
 * unbind() sets them back to null. The one-argument constructor searches the whole window, so the
 * activity's content must already be set when it runs. Each lookup is required: a missing id or a
 * view of the wrong class fails at once, and the quoted field name appears in that error.
 */
package com.melvanix.coremodule.base.MVP;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.coremodule.R;

/**
 * Binds BaseActivity's title bar from activity_base. The activity bindings extend this class and
 * call super(target, source) and super.unbind().
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The decor view contains everything in the window. If the content has not been set yet, the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    // Holding target lets unbind() clear the same activity, and a null target marks the bindings
    // as already cleared.
    this.target = target;

    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", RelativeLayout.class);
    target.baseBackImage = Utils.findRequiredViewAsType(source, R.id.base_back_iv, "field 'baseBackImage'", ImageView.class);
    target.baseTitleText = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleText'", TextView.class);
    target.baseRightText = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightText'", TextView.class);
    target.baseRightImage = Utils.findRequiredViewAsType(source, R.id.base_right_iv, "field 'baseRightImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a second unbind() hit the check above.
    this.target = null;

    // Nulling the fields leaves the activity holding no views once its layout is gone.
    target.baseTitleLayout = null;
    target.baseBackImage = null;
    target.baseTitleText = null;
    target.baseRightText = null;
    target.baseRightImage = null;
  }
}
