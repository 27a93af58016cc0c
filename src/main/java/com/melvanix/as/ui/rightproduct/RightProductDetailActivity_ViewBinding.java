/*
 * Connects RightProductDetailActivity's fields and click handling to its layout. The constructor
 * finds each view by id under source, which is the window's decor view by default, and writes it
 * into the activity's package-visible fields. Four views get debouncing listeners that all forward
 * to the same onClick, which tells them apart by id. unbind undoes this by clearing the fields,
 * detaching the listeners and then calling the base unbind, and it may run only once.
 */
package com.melvanix.as.ui.rightproduct;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.NoScrollWebView;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class RightProductDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  private RightProductDetailActivity target;

  /**
   * Kept only so unbind can detach the listeners from these views.
   */
  private View addCountView;
  private View deleteCountView;
  private View createOrderView;
  private View backIvView;

  public RightProductDetailActivity_ViewBinding(RightProductDetailActivity target) {
    // Uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RightProductDetailActivity_ViewBinding(RightProductDetailActivity target, View source) {
    // Lets the base class bind its own views first.
    super(target, source);
    this.target = target;

    // Throws if the id is missing or the view has another type; the message names the field for
    // the error.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    target.sellItemGrid = Utils.findRequiredViewAsType(source, R.id.sellItemGrid, "field 'sellItemGrid'", RecyclerView.class);
    target.rightName = Utils.findRequiredViewAsType(source, R.id.rightName, "field 'rightName'", TextView.class);
    target.localName = Utils.findRequiredViewAsType(source, R.id.localName, "field 'localName'", TextView.class);
    target.sellPrice = Utils.findRequiredViewAsType(source, R.id.sellPrice, "field 'sellPrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.iconTehui = Utils.findRequiredViewAsType(source, R.id.iconTehui, "field 'iconTehui'", TextView.class);
    target.buyCountText = Utils.findRequiredViewAsType(source, R.id.buyCountText, "field 'buyCountText'", TextView.class);
    target.bottomBuyCount = Utils.findRequiredViewAsType(source, R.id.bottomBuyCount, "field 'bottomBuyCount'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.buyCountLayout = Utils.findRequiredViewAsType(source, R.id.buyCountLayout, "field 'buyCountLayout'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NoScrollWebView.class);
    View view;
    // addCount is both a field and a click source, so it is found as a View, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.addCount, "field 'addCount' and method 'onClick'");
    target.addCount = Utils.castView(view, R.id.addCount, "field 'addCount'", ImageView.class);
    addCountView = view;
    // The debouncing listener ignores a click that follows another too closely, so quick double
    // taps do not change the count twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteCount, "field 'deleteCount' and method 'onClick'");
    target.deleteCount = Utils.castView(view, R.id.deleteCount, "field 'deleteCount'", ImageView.class);
    deleteCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardBgIv = Utils.findRequiredViewAsType(source, R.id.cardBgIv, "field 'cardBgIv'", ImageView.class);
    target.baseCardBgIv = Utils.findRequiredViewAsType(source, R.id.baseCardBgIv, "field 'baseCardBgIv'", ImageView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.iconImage, "field 'iconImage'", ImageView.class);
    // createOrder and backIv are only click sources and get no field.
    view = Utils.findRequiredView(source, R.id.createOrder, "method 'onClick'");
    createOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RightProductDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.sellItemGrid = null;
    target.rightName = null;
    target.localName = null;
    target.sellPrice = null;
    target.price = null;
    target.iconTehui = null;
    target.buyCountText = null;
    target.bottomBuyCount = null;
    target.totalPrice = null;
    target.buyCountLayout = null;
    target.webView = null;
    target.addCount = null;
    target.deleteCount = null;
    target.cardBgIv = null;
    target.baseCardBgIv = null;
    target.iconImage = null;

    // Removing the listeners stops these views from keeping the binding and the activity
    // reachable.
    addCountView.setOnClickListener(null);
    addCountView = null;
    deleteCountView.setOnClickListener(null);
    deleteCountView = null;
    createOrderView.setOnClickListener(null);
    createOrderView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;

    // The base bindings are cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
