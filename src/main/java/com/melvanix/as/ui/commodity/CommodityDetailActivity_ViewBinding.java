/*
 * Connects CommodityDetailActivity to its layout. It finds each required view by id, casts it and
 * writes it into the activity's fields. It also sets click listeners on the back, minus, plus and
 * buy views, all of which forward to the activity's single onClick. A missing view or one of the
 * wrong type makes the lookup throw, naming the field in the message. unbind reverses this exactly
 * once, clearing fields and listeners before the base class cleans up.
 */
package com.melvanix.as.ui.commodity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ahao.bannerview.BannerView;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class CommodityDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CommodityDetailActivity target;

  /**
   * The clickable views are kept here because unbind needs them to remove listeners after the
   * activity's fields have been nulled.
   */
  private View backIvView;

  private View deleteCountView;

  private View addCountView;

  private View buyBtnView;

  @UiThread
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailActivity_ViewBinding(final CommodityDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_iv, "field 'backImage'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // handled the current one, so a fast double tap does not fire onClick twice.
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
    view = Utils.findRequiredView(source, R.id.addCount, "field 'addCount' and method 'onClick'");
    target.addCount = Utils.castView(view, R.id.addCount, "field 'addCount'", ImageView.class);
    addCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are looked up and cast in a single step.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.buildings_bv, "field 'bannerView'", BannerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.buildings_bi, "field 'indicator'", BannerTextIndicator.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.imageList, "field 'imageList'", RecyclerView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", TextView.class);
    target.buyInfo = Utils.findRequiredViewAsType(source, R.id.buyInfo, "field 'buyInfo'", TextView.class);
    target.commoditySpecification = Utils.findRequiredViewAsType(source, R.id.commoditySpecification, "field 'commoditySpecification'", TextView.class);
    target.commodityRestrictionType = Utils.findRequiredViewAsType(source, R.id.commodityRestrictionType, "field 'commodityRestrictionType'", TextView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", TextView.class);
    target.stockCount = Utils.findRequiredViewAsType(source, R.id.stockCount, "field 'stockCount'", TextView.class);
    target.selectCount = Utils.findRequiredViewAsType(source, R.id.selectCount, "field 'selectCount'", TextView.class);
    target.typeZT = Utils.findRequiredViewAsType(source, R.id.typeZT, "field 'typeZT'", TextView.class);
    target.typeWL = Utils.findRequiredViewAsType(source, R.id.typeWL, "field 'typeWL'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buyBtn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = Utils.castView(view, R.id.buyBtn, "field 'buyBtn'", TextView.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.buyCountLayout = Utils.findRequiredViewAsType(source, R.id.buyCountLayout, "field 'buyCountLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommodityDetailActivity target = this.target;
    // A second call throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.deleteCount = null;
    target.addCount = null;
    target.bannerView = null;
    target.indicator = null;
    target.imageList = null;
    target.commodityName = null;
    target.buyInfo = null;
    target.commoditySpecification = null;
    target.commodityRestrictionType = null;
    target.commodityPrice = null;
    target.stockCount = null;
    target.selectCount = null;
    target.typeZT = null;
    target.typeWL = null;
    target.buyBtn = null;
    target.buyCountLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    deleteCountView.setOnClickListener(null);
    deleteCountView = null;
    addCountView.setOnClickListener(null);
    addCountView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;

    // Base cleanup runs last, after this class has released its own references.
    super.unbind();
  }
}
