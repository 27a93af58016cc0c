/*
 * Connects PropertyActivity's annotated fields to the views in its layout and forwards clicks on
 * the back button to its onClick method. The constructor fills the fields, and unbind clears them
 * and the listener so the activity is released.
 */
package com.melvanix.as.ui.my.property;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class PropertyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private PropertyActivity target;

  private View backView;

  public PropertyActivity_ViewBinding(PropertyActivity target) {
    // Binds against the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyActivity_ViewBinding(final PropertyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has a different
    // type.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.property_title_rl, "field 'topLayout'", RelativeLayout.class);
    target.totalHoldText = Utils.findRequiredViewAsType(source, R.id.property_total_hold, "field 'totalHoldText'", TextView.class);
    target.holdText = Utils.findRequiredViewAsType(source, R.id.property_hold, "field 'holdText'", TextView.class);
    target.expiredText = Utils.findRequiredViewAsType(source, R.id.property_expired, "field 'expiredText'", TextView.class);
    target.percentageText = Utils.findRequiredViewAsType(source, R.id.property_percentage, "field 'percentageText'", TextView.class);
    target.floatProfitText = Utils.findRequiredViewAsType(source, R.id.property_float_profit, "field 'floatProfitText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.property_srl, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.property_rv, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.property_back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores rapid repeated taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.totalHoldText = null;
    target.holdText = null;
    target.expiredText = null;
    target.percentageText = null;
    target.floatProfitText = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removes the listener so the button no longer holds a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
