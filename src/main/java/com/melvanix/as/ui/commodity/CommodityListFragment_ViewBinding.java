/*
 * Binds CommodityListFragment's list, refresh and type-selector views into its fields from the
 * given root view, and routes clicks on selectType and closeTypeSelect to the fragment's single
 * onClick. It implements Unbinder directly rather than extending a base binding, so unbind has no
 * super call to make. The two clicked views are kept here so unbind can detach their listeners
 * after the fragment fields are nulled.
 */
package com.melvanix.as.ui.commodity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class CommodityListFragment_ViewBinding implements Unbinder {
  private CommodityListFragment target;

  private View selectTypeView;

  private View closeTypeSelectView;

  @UiThread
  public CommodityListFragment_ViewBinding(final CommodityListFragment target, View source) {
    this.target = target;

    View view;
    target.commodityList = Utils.findRequiredViewAsType(source, R.id.commodityList, "field 'commodityList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // selectType is both a field and a click source: the view is found once as a plain View and
    // then cast, so a missing view and a view of the wrong type fail with different messages.
    view = Utils.findRequiredView(source, R.id.selectType, "field 'selectType' and method 'onClick'");
    target.selectType = Utils.castView(view, R.id.selectType, "field 'selectType'", TextView.class);
    selectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commodityTypeLayout = Utils.findRequiredViewAsType(source, R.id.commodityTypeLayout, "field 'commodityTypeLayout'", FrameLayout.class);
    target.commodityTypeList = Utils.findRequiredViewAsType(source, R.id.commodityTypeList, "field 'commodityTypeList'", RecyclerView.class);
    // closeTypeSelect has no fragment field; only its click reaches onClick.
    view = Utils.findRequiredView(source, R.id.closeTypeSelect, "method 'onClick'");
    closeTypeSelectView = view;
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
    CommodityListFragment target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityList = null;
    target.refreshLayout = null;
    target.selectType = null;
    target.commodityTypeLayout = null;
    target.commodityTypeList = null;

    selectTypeView.setOnClickListener(null);
    selectTypeView = null;
    closeTypeSelectView.setOnClickListener(null);
    closeTypeSelectView = null;
  }
}
