/*
 * Binds the product list screen's list, refresh layout, and city and community texts. The two
 * texts are also click targets that forward to the activity's onClick. The constructor requires
 * all four ids to exist under the root. unbind clears the fields and listeners once, then calls
 * the base class.
 */
package com.melvanix.as.ui.rightproduct;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RightProductsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RightProductsActivity target;

  /**
   * Keeps the city view for unbind, separately from target.cityText, which unbind nulls first.
   */
  private View buildingsCityTvView;

  private View buildingsProjectTvView;

  @UiThread
  public RightProductsActivity_ViewBinding(RightProductsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RightProductsActivity_ViewBinding(final RightProductsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the field and the listener, and the description names both uses for
    // the error message.
    view = Utils.findRequiredView(source, R.id.buildings_city_tv, "field 'cityText' and method 'onClick'");
    // castView throws if the view under this id is not a TextView.
    target.cityText = Utils.castView(view, R.id.buildings_city_tv, "field 'cityText'", TextView.class);
    buildingsCityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buildings_project_tv, "field 'communityText' and method 'onClick'");
    target.communityText = Utils.castView(view, R.id.buildings_project_tv, "field 'communityText'", TextView.class);
    buildingsProjectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RightProductsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.cityText = null;
    target.communityText = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    buildingsCityTvView.setOnClickListener(null);
    buildingsCityTvView = null;
    buildingsProjectTvView.setOnClickListener(null);
    buildingsProjectTvView = null;

    super.unbind();
  }
}
