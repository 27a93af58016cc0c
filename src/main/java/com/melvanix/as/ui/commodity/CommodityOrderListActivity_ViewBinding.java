/*
 * Finds the views of a CommodityOrderListActivity layout, stores them in the activity's fields,
 * and sends clicks on the type selector, the eight order-type tabs and the close control to the
 * activity's single onClick method. The constructor does all lookups and listener wiring at once.
 * The clickable views are also kept in this object's fields so that unbind can later detach their
 * listeners. Each instance is meant to be unbound once, and a second unbind throws.
 */
package com.melvanix.as.ui.commodity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class CommodityOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CommodityOrderListActivity target;

  /**
   * This and the following View fields are kept only so that unbind can remove the click listeners
   * set in the constructor.
   */
  private View selectTypeView;

  private View orderType0View;

  private View orderType1View;

  private View orderType2View;

  private View orderType3View;

  private View orderType4View;

  private View orderType5View;

  private View orderType6View;

  private View orderType7View;

  /**
   * closeTypeSelect has no activity field, so this reference is the only handle unbind has on it.
   */
  private View closeTypeSelectView;

  public CommodityOrderListActivity_ViewBinding(CommodityOrderListActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window. The content view must therefore already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CommodityOrderListActivity_ViewBinding(final CommodityOrderListActivity target,
      View source) {
    // The base class binds its own views first, so any failure there happens before any field of
    // this class is touched.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, if the id is missing or the view has a different type.
    target.typeSelectLayout = Utils.findRequiredViewAsType(source, R.id.typeSelectLayout, "field 'typeSelectLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The lookup and the cast are separate steps so that the same untyped view can be stored both
    // as a typed field and as the listener holder. The description names both uses so an error
    // message shows which binding failed.
    View view = Utils.findRequiredView(source, R.id.selectType, "field 'selectType' and method 'onClick'");
    target.selectType = Utils.castView(view, R.id.selectType, "field 'selectType'", TextView.class);
    selectTypeView = view;
    // The debouncing listener suppresses rapid repeat clicks. Every bound control calls the same
    // target.onClick, so that method has to tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tabs 0 to 7 repeat the selectType pattern, so the activity receives the clicked TextView
    // itself.
    view = Utils.findRequiredView(source, R.id.orderType0, "field 'orderType0' and method 'onClick'");
    target.orderType0 = Utils.castView(view, R.id.orderType0, "field 'orderType0'", TextView.class);
    orderType0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderType1, "field 'orderType1' and method 'onClick'");
    target.orderType1 = Utils.castView(view, R.id.orderType1, "field 'orderType1'", TextView.class);
    orderType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderType2, "field 'orderType2' and method 'onClick'");
    target.orderType2 = Utils.castView(view, R.id.orderType2, "field 'orderType2'", TextView.class);
    orderType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderType3, "field 'orderType3' and method 'onClick'");
    target.orderType3 = Utils.castView(view, R.id.orderType3, "field 'orderType3'", TextView.class);
    orderType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderType4, "field 'orderType4' and method 'onClick'");
    target.orderType4 = Utils.castView(view, R.id.orderType4, "field 'orderType4'", TextView.class);
    orderType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderType5, "field 'orderType5' and method 'onClick'");
    target.orderType5 = Utils.castView(view, R.id.orderType5, "field 'orderType5'", TextView.class);
    orderType5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderType6, "field 'orderType6' and method 'onClick'");
    target.orderType6 = Utils.castView(view, R.id.orderType6, "field 'orderType6'", TextView.class);
    orderType6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderType7, "field 'orderType7' and method 'onClick'");
    target.orderType7 = Utils.castView(view, R.id.orderType7, "field 'orderType7'", TextView.class);
    orderType7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The orderLine views are bound as plain View, with no cast and no listener, so any view type
    // under these ids is accepted.
    target.orderLine0 = Utils.findRequiredView(source, R.id.orderLine0, "field 'orderLine0'");
    target.orderLine1 = Utils.findRequiredView(source, R.id.orderLine1, "field 'orderLine1'");
    target.orderLine2 = Utils.findRequiredView(source, R.id.orderLine2, "field 'orderLine2'");
    target.orderLine3 = Utils.findRequiredView(source, R.id.orderLine3, "field 'orderLine3'");
    target.orderLine4 = Utils.findRequiredView(source, R.id.orderLine4, "field 'orderLine4'");
    target.orderLine5 = Utils.findRequiredView(source, R.id.orderLine5, "field 'orderLine5'");
    target.orderLine6 = Utils.findRequiredView(source, R.id.orderLine6, "field 'orderLine6'");
    target.orderLine7 = Utils.findRequiredView(source, R.id.orderLine7, "field 'orderLine7'");
    target.commodityOrderList = Utils.findRequiredViewAsType(source, R.id.commodityOrderList, "field 'commodityOrderList'", RecyclerView.class);
    // Only the listener is bound here, so the activity gets no field for this view.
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
  public void unbind() {
    CommodityOrderListActivity target = this.target;
    // After a first unbind the target is null, so a second call fails here before any further
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the remaining work, so even if a later step throws, this
    // binding counts as released.
    this.target = null;

    target.typeSelectLayout = null;
    target.refreshLayout = null;
    target.selectType = null;
    target.orderType0 = null;
    target.orderType1 = null;
    target.orderType2 = null;
    target.orderType3 = null;
    target.orderType4 = null;
    target.orderType5 = null;
    target.orderType6 = null;
    target.orderType7 = null;
    target.orderLine0 = null;
    target.orderLine1 = null;
    target.orderLine2 = null;
    target.orderLine3 = null;
    target.orderLine4 = null;
    target.orderLine5 = null;
    target.orderLine6 = null;
    target.orderLine7 = null;
    target.commodityOrderList = null;

    // The anonymous listeners capture target, so detaching them removes the views' references to
    // the activity. Without this, the activity could stay reachable through its views.
    selectTypeView.setOnClickListener(null);
    selectTypeView = null;
    orderType0View.setOnClickListener(null);
    orderType0View = null;
    orderType1View.setOnClickListener(null);
    orderType1View = null;
    orderType2View.setOnClickListener(null);
    orderType2View = null;
    orderType3View.setOnClickListener(null);
    orderType3View = null;
    orderType4View.setOnClickListener(null);
    orderType4View = null;
    orderType5View.setOnClickListener(null);
    orderType5View = null;
    orderType6View.setOnClickListener(null);
    orderType6View = null;
    orderType7View.setOnClickListener(null);
    orderType7View = null;
    closeTypeSelectView.setOnClickListener(null);
    closeTypeSelectView = null;

    // The base class releases its own bindings last, after this class has cleared everything it
    // set.
    super.unbind();
  }
}
