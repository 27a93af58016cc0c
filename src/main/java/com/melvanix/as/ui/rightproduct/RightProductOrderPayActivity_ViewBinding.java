/*
 * Connects RightProductOrderPayActivity to its layout: the constructor looks up each annotated
 * view by id, stores it in the activity's field and attaches click listeners that forward to the
 * activity's onClick. Lookups go through ButterKnife's required-view helpers, so a missing view
 * makes binding fail at once rather than leaving a null field. unbind reverses this, nulling the
 * fields, removing the listeners and refusing a second call.
 */
package com.melvanix.as.ui.rightproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.OrderTextView;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class RightProductOrderPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; set to null once unbound.
   */
  private RightProductOrderPayActivity target;

  /**
   * Views that received click listeners are remembered so unbind can remove those listeners.
   */
  private View bankCardInfoTvView;

  private View backView;

  private View commitOrderBtnView;

  private View cancelOrderBtnView;

  private View showWebViewBtnView;

  public RightProductOrderPayActivity_ViewBinding(RightProductOrderPayActivity target) {
    // Binding an activity searches its whole window from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RightProductOrderPayActivity_ViewBinding(final RightProductOrderPayActivity target,
      View source) {
    // The base binding handles the fields declared by the base activity before this class binds
    // its own.
    super(target, source);

    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    // One lookup serves both the bankCardInfoTv field and its click listener, so the same view is
    // cast and then given the listener.
    View view = Utils.findRequiredView(source, R.id.bankCardInfoTv, "field 'bankCardInfoTv' and method 'onClick'");
    target.bankCardInfoTv = Utils.castView(view, R.id.bankCardInfoTv, "field 'bankCardInfoTv'", TextView.class);
    bankCardInfoTvView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.realNameTv, "field 'realNameTv'", TextView.class);
    target.idNumberTv = Utils.findRequiredViewAsType(source, R.id.idNumberTv, "field 'idNumberTv'", TextView.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.productNameTv, "field 'productNameTv'", TextView.class);
    target.productLocationTv = Utils.findRequiredViewAsType(source, R.id.productLocationTv, "field 'productLocationTv'", TextView.class);
    target.sellPriceTv = Utils.findRequiredViewAsType(source, R.id.sellPriceTv, "field 'sellPriceTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.iconTehui = Utils.findRequiredViewAsType(source, R.id.iconTehui, "field 'iconTehui'", TextView.class);
    target.orderStatusInfoTv = Utils.findRequiredViewAsType(source, R.id.orderStatusInfoTv, "field 'orderStatusInfoTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.orderNumberTv, "field 'orderNumberTv'", TextView.class);
    target.createAtTv = Utils.findRequiredViewAsType(source, R.id.createAtTv, "field 'createAtTv'", TextView.class);
    target.orderBuyCountTv = Utils.findRequiredViewAsType(source, R.id.orderBuyCountTv, "field 'orderBuyCountTv'", TextView.class);
    target.prePayAomountTv = Utils.findRequiredViewAsType(source, R.id.prePayAomountTv, "field 'prePayAomountTv'", TextView.class);
    target.prePayStatusTv = Utils.findRequiredViewAsType(source, R.id.prePayStatusTv, "field 'prePayStatusTv'", TextView.class);
    target.finalPayAmountTv = Utils.findRequiredViewAsType(source, R.id.finalPayAmountTv, "field 'finalPayAmountTv'", TextView.class);
    target.finalPayStatusTv = Utils.findRequiredViewAsType(source, R.id.finalPayStatusTv, "field 'finalPayStatusTv'", TextView.class);
    target.payPriceView = Utils.findRequiredViewAsType(source, R.id.payPriceView, "field 'payPriceView'", OrderTextView.class);
    target.cardBgIv = Utils.findRequiredViewAsType(source, R.id.cardBgIv, "field 'cardBgIv'", ImageView.class);
    target.baseCardBgIv = Utils.findRequiredViewAsType(source, R.id.baseCardBgIv, "field 'baseCardBgIv'", ImageView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.iconImage, "field 'iconImage'", ImageView.class);
    // The divider field is a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.widthWKIcon = Utils.findRequiredViewAsType(source, R.id.widthWKIcon, "field 'widthWKIcon'", ImageView.class);
    // The back button has no field in the activity; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit and cancel buttons are likewise bound only for clicks, each forwarding its view
    // to the shared onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.commitOrderBtn, "method 'onClick'");
    commitOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelOrderBtn, "method 'onClick'");
    cancelOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showWebViewBtn, "method 'onClick'");
    showWebViewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RightProductOrderPayActivity target = this.target;
    // Fails on a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.bankCardInfoTv = null;
    target.realNameTv = null;
    target.idNumberTv = null;
    target.productNameTv = null;
    target.productLocationTv = null;
    target.sellPriceTv = null;
    target.priceTv = null;
    target.iconTehui = null;
    target.orderStatusInfoTv = null;
    target.orderNumberTv = null;
    target.createAtTv = null;
    target.orderBuyCountTv = null;
    target.prePayAomountTv = null;
    target.prePayStatusTv = null;
    target.finalPayAmountTv = null;
    target.finalPayStatusTv = null;
    target.payPriceView = null;
    target.cardBgIv = null;
    target.baseCardBgIv = null;
    target.iconImage = null;
    target.line = null;
    target.widthWKIcon = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // forwarding listener.
    bankCardInfoTvView.setOnClickListener(null);
    bankCardInfoTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    commitOrderBtnView.setOnClickListener(null);
    commitOrderBtnView = null;
    cancelOrderBtnView.setOnClickListener(null);
    cancelOrderBtnView = null;
    showWebViewBtnView.setOnClickListener(null);
    showWebViewBtnView = null;

    // The base binding clears its own fields last, after this class has released its views.
    super.unbind();
  }
}
