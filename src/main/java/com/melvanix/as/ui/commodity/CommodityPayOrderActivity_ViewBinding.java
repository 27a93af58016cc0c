/*
 * Connects CommodityPayOrderActivity's order screen to its layout: the constructor looks up each
 * required view, stores most of them in the activity's fields, and puts a debouncing click
 * listener on eight of them that forwards to the activity's one onClick(View). Base-class views
 * are bound first through super, and unbind works in reverse: activity fields are nulled, then the
 * eight listeners are detached, then the base binding is released. A missing view or one of the
 * wrong type makes the constructor throw, so the layout and these ids must stay in step.
 */
package com.melvanix.as.ui.commodity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.OrderTextView;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class CommodityPayOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommodityPayOrderActivity target;

  /**
   * Each of the eight View fields below keeps a clicked view so unbind can take its listener off;
   * four of them (activityBack, copyNumber, fzrCall, orderCopy) exist only here, with no matching
   * activity field.
   */
  private View bankCardLayoutView;

  private View commodityImageView;

  private View cancelButtonView;

  private View commitButtonView;

  private View activityBackView;

  private View copyNumberView;

  private View fzrCallView;

  private View orderCopyView;

  @UiThread
  public CommodityPayOrderActivity_ViewBinding(CommodityPayOrderActivity target) {
    // Binds against the window's decor view, which holds the content layout, so the activity must
    // have set its content before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityPayOrderActivity_ViewBinding(final CommodityPayOrderActivity target, View source) {
    // The base binding must run first; unbind mirrors this by calling super.unbind() last.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the named class; the quoted
    // field text only feeds that error message, so update it when renaming a field.
    target.identityName = Utils.findRequiredViewAsType(source, R.id.identityName, "field 'identityName'", TextView.class);
    target.identityNumber = Utils.findRequiredViewAsType(source, R.id.identityNumber, "field 'identityNumber'", TextView.class);
    target.orderIdentityInfoLayout = Utils.findRequiredViewAsType(source, R.id.orderIdentityInfoLayout, "field 'orderIdentityInfoLayout'", RelativeLayout.class);
    // payChunya, payBank and orderTotalPrice are bound as OrderTextView, so the layout must use
    // that widget for these ids, not a plain TextView.
    target.payChunya = Utils.findRequiredViewAsType(source, R.id.payChunya, "field 'payChunya'", OrderTextView.class);
    target.payBank = Utils.findRequiredViewAsType(source, R.id.payBank, "field 'payBank'", OrderTextView.class);
    target.bankCardNumber = Utils.findRequiredViewAsType(source, R.id.bankCardNumber, "field 'bankCardNumber'", TextView.class);
    // A view that is both a field and a click source is found once as a View, cast for the field,
    // and the same instance is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.bankCardLayout, "field 'bankCardLayout' and method 'onClick'");
    target.bankCardLayout = Utils.castView(view, R.id.bankCardLayout, "field 'bankCardLayout'", RelativeLayout.class);
    bankCardLayoutView = view;
    // DebouncingOnClickListener drops any click that arrives before the re-enable posted by an
    // earlier click has run; the flag is shared by all debouncing listeners, so a quick tap on
    // another bound view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ztAddressInfo and orderSendAddressUser are RadioButtons bound without listeners, so this
    // binding reacts to neither being checked.
    target.ztAddressInfo = Utils.findRequiredViewAsType(source, R.id.ztAddressInfo, "field 'ztAddressInfo'", RadioButton.class);
    target.fzrInfo = Utils.findRequiredViewAsType(source, R.id.fzrInfo, "field 'fzrInfo'", TextView.class);
    target.fzrPhone = Utils.findRequiredViewAsType(source, R.id.fzrPhone, "field 'fzrPhone'", TextView.class);
    target.ztSelectLayout = Utils.findRequiredViewAsType(source, R.id.ztSelectLayout, "field 'ztSelectLayout'", RelativeLayout.class);
    target.ztTime = Utils.findRequiredViewAsType(source, R.id.ztTime, "field 'ztTime'", TextView.class);
    target.ztTimeTv = Utils.findRequiredViewAsType(source, R.id.ztTimeTv, "field 'ztTimeTv'", TextView.class);
    target.orderSendAddressUser = Utils.findRequiredViewAsType(source, R.id.orderSendAddressUser, "field 'orderSendAddressUser'", RadioButton.class);
    target.sendAddressInfo = Utils.findRequiredViewAsType(source, R.id.sendAddressInfo, "field 'sendAddressInfo'", TextView.class);
    target.wlInfoLayout = Utils.findRequiredViewAsType(source, R.id.wlInfoLayout, "field 'wlInfoLayout'", LinearLayout.class);
    target.wuNumber = Utils.findRequiredViewAsType(source, R.id.wuNumber, "field 'wuNumber'", TextView.class);
    target.wlCompany = Utils.findRequiredViewAsType(source, R.id.wlCompany, "field 'wlCompany'", TextView.class);
    target.wlSendTime = Utils.findRequiredViewAsType(source, R.id.wlSendTime, "field 'wlSendTime'", TextView.class);
    target.wlSelectLayout = Utils.findRequiredViewAsType(source, R.id.wlSelectLayout, "field 'wlSelectLayout'", RelativeLayout.class);
    // commodityImage is clickable as well as a field; its taps reach the same onClick as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.commodityImage, "field 'commodityImage' and method 'onClick'");
    target.commodityImage = Utils.castView(view, R.id.commodityImage, "field 'commodityImage'", ImageView.class);
    commodityImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", TextView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", TextView.class);
    target.commoditySpecification = Utils.findRequiredViewAsType(source, R.id.commoditySpecification, "field 'commoditySpecification'", TextView.class);
    target.commodityConut = Utils.findRequiredViewAsType(source, R.id.commodityConut, "field 'commodityConut'", TextView.class);
    target.orderTotalPrice = Utils.findRequiredViewAsType(source, R.id.orderTotalPrice, "field 'orderTotalPrice'", OrderTextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.orderCreateAt = Utils.findRequiredViewAsType(source, R.id.orderCreateAt, "field 'orderCreateAt'", TextView.class);
    target.orderInfoLayout = Utils.findRequiredViewAsType(source, R.id.orderInfoLayout, "field 'orderInfoLayout'", LinearLayout.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
    target.orderPayTime = Utils.findRequiredViewAsType(source, R.id.orderPayTime, "field 'orderPayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitButton, "field 'commitButton' and method 'onClick'");
    target.commitButton = Utils.castView(view, R.id.commitButton, "field 'commitButton'", TextView.class);
    commitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottomButtonLayout, "field 'bottomButtonLayout'", LinearLayout.class);
    // The field topLayout maps to the id order_top_rl, unlike every other field here, whose name
    // matches its id; renaming either side must keep this pairing.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.order_top_rl, "field 'topLayout'", RelativeLayout.class);
    // From here on the views are click-only: the activity has no field for them, so unbind only
    // detaches their listeners.
    view = Utils.findRequiredView(source, R.id.activityBack, "method 'onClick'");
    activityBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyNumber, "method 'onClick'");
    copyNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fzrCall, "method 'onClick'");
    fzrCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderCopy, "method 'onClick'");
    orderCopyView = view;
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
    CommodityPayOrderActivity target = this.target;
    // Checking and clearing target first makes a second unbind throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 35 activity fields set in the constructor are nulled so the activity no longer holds
    // views after unbind; a field added above needs a matching line here.
    target.identityName = null;
    target.identityNumber = null;
    target.orderIdentityInfoLayout = null;
    target.payChunya = null;
    target.payBank = null;
    target.bankCardNumber = null;
    target.bankCardLayout = null;
    target.ztAddressInfo = null;
    target.fzrInfo = null;
    target.fzrPhone = null;
    target.ztSelectLayout = null;
    target.ztTime = null;
    target.ztTimeTv = null;
    target.orderSendAddressUser = null;
    target.sendAddressInfo = null;
    target.wlInfoLayout = null;
    target.wuNumber = null;
    target.wlCompany = null;
    target.wlSendTime = null;
    target.wlSelectLayout = null;
    target.commodityImage = null;
    target.commodityPrice = null;
    target.commodityName = null;
    target.commoditySpecification = null;
    target.commodityConut = null;
    target.orderTotalPrice = null;
    target.orderNumber = null;
    target.orderCreateAt = null;
    target.orderInfoLayout = null;
    target.orderStatus = null;
    target.orderPayTime = null;
    target.cancelButton = null;
    target.commitButton = null;
    target.bottomButtonLayout = null;
    target.topLayout = null;

    // Removing the listeners matters because each anonymous listener captures target, so a view
    // outliving this binding would otherwise keep the activity reachable.
    bankCardLayoutView.setOnClickListener(null);
    bankCardLayoutView = null;
    commodityImageView.setOnClickListener(null);
    commodityImageView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    commitButtonView.setOnClickListener(null);
    commitButtonView = null;
    activityBackView.setOnClickListener(null);
    activityBackView = null;
    copyNumberView.setOnClickListener(null);
    copyNumberView = null;
    fzrCallView.setOnClickListener(null);
    fzrCallView = null;
    orderCopyView.setOnClickListener(null);
    orderCopyView = null;

    // The base binding is released last, after this class has cleared everything it set.
    super.unbind();
  }
}
