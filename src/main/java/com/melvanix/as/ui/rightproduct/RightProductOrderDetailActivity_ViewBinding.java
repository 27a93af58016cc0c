/*
 * Binds the order detail activity's layout views into the activity's fields and sends clicks from
 * seven views to the activity's single onClick. The constructor looks up each required view under
 * the source view and casts it to the field's type. Butter Knife's Utils throws if an id is absent
 * or the view has the wrong type, so the layout must contain every id used here. Views that get a
 * click listener are also kept in private fields so unbind can detach them. unbind may run only
 * once: it clears the activity's fields and listeners, then hands off to the base binding.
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

public class RightProductOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being filled; unbind sets it to null, which is also how a second unbind is
   * detected.
   */
  private RightProductOrderDetailActivity target;

  /**
   * Each of these view fields exists only so unbind can remove that view's listener. back,
   * copyOrderNumber, copyHK and showWebViewBtn have no field on the activity and are held only
   * here.
   */
  private View copyHKView;

  private View bankCardInfoView;

  private View copyOrderNumberView;

  private View rightButtonView;

  private View leftButtonView;

  private View backView;

  private View showWebViewBtnView;

  /**
   * Binds against the window's decor view, so the activity's content layout must already be set;
   * otherwise every required lookup fails.
   */
  public RightProductOrderDetailActivity_ViewBinding(RightProductOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RightProductOrderDetailActivity_ViewBinding(final RightProductOrderDetailActivity target,
      View source) {
    // The base binding handles the views it declares before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with the quoted field name in its message when the id is missing, which
    // points a failing layout at the exact field.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bankLayout, "field 'bankLayout'", LinearLayout.class);
    target.payWKLayout = Utils.findRequiredViewAsType(source, R.id.payWKLayout, "field 'payWKLayout'", LinearLayout.class);
    target.payWKInfoText = Utils.findRequiredViewAsType(source, R.id.payWKInfoText, "field 'payWKInfoText'", TextView.class);
    target.payWKBankNumberText = Utils.findRequiredViewAsType(source, R.id.payWKBankNumberText, "field 'payWKBankNumberText'", TextView.class);
    target.payWKPriceText = Utils.findRequiredViewAsType(source, R.id.payWKPriceText, "field 'payWKPriceText'", TextView.class);
    target.payWKBankUserText = Utils.findRequiredViewAsType(source, R.id.payWKBankUserText, "field 'payWKBankUserText'", TextView.class);
    target.payWKBankNameText = Utils.findRequiredViewAsType(source, R.id.payWKBankNameText, "field 'payWKBankNameText'", TextView.class);
    target.orderNumberText = Utils.findRequiredViewAsType(source, R.id.orderNumberText, "field 'orderNumberText'", TextView.class);
    target.orderTimeText = Utils.findRequiredViewAsType(source, R.id.orderTimeText, "field 'orderTimeText'", TextView.class);
    target.buyerNameText = Utils.findRequiredViewAsType(source, R.id.buyerNameText, "field 'buyerNameText'", TextView.class);
    target.identityText = Utils.findRequiredViewAsType(source, R.id.identityText, "field 'identityText'", TextView.class);
    // The description names both the field and the method, because this one view serves both. It
    // is cast for the activity field and also kept in bankCardInfoView for unbind.
    view = Utils.findRequiredView(source, R.id.bankCardInfo, "field 'bankCardInfo' and method 'onClick'");
    target.bankCardInfo = Utils.castView(view, R.id.bankCardInfo, "field 'bankCardInfo'", TextView.class);
    bankCardInfoView = view;
    // The debouncing listener ignores further clicks until its re-enable has been posted to the
    // main thread, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same onClick, so the activity must tell
        // the views apart by their id.
        target.onClick(p0);
      }
    });
    target.productLocationTv = Utils.findRequiredViewAsType(source, R.id.productLocationTv, "field 'productLocationTv'", TextView.class);
    target.productNameText = Utils.findRequiredViewAsType(source, R.id.productNameText, "field 'productNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'leftButton' and method 'onClick'");
    target.leftButton = Utils.castView(view, R.id.leftButton, "field 'leftButton'", TextView.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onClick'");
    target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.countText = Utils.findRequiredViewAsType(source, R.id.countText, "field 'countText'", TextView.class);
    target.totlePriceText = Utils.findRequiredViewAsType(source, R.id.totlePriceText, "field 'totlePriceText'", OrderTextView.class);
    // widthWKIcon and line are bound as plain View with no cast, so any view type in the layout
    // satisfies them.
    target.widthWKIcon = Utils.findRequiredView(source, R.id.widthWKIcon, "field 'widthWKIcon'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.wkPay = Utils.findRequiredViewAsType(source, R.id.wkPay, "field 'wkPay'", TextView.class);
    target.prePayStatusTv = Utils.findRequiredViewAsType(source, R.id.prePayStatusTv, "field 'prePayStatusTv'", TextView.class);
    target.djPay = Utils.findRequiredViewAsType(source, R.id.djPay, "field 'djPay'", TextView.class);
    target.finalPayStatusTv = Utils.findRequiredViewAsType(source, R.id.finalPayStatusTv, "field 'finalPayStatusTv'", TextView.class);
    target.orderStatusInfoTv = Utils.findRequiredViewAsType(source, R.id.orderStatusInfoTv, "field 'orderStatusInfoTv'", TextView.class);
    target.cardBgIv = Utils.findRequiredViewAsType(source, R.id.cardBgIv, "field 'cardBgIv'", ImageView.class);
    target.baseCardBgIv = Utils.findRequiredViewAsType(source, R.id.baseCardBgIv, "field 'baseCardBgIv'", ImageView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.iconImage, "field 'iconImage'", ImageView.class);
    // back is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyOrderNumber, "method 'onClick'");
    copyOrderNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyHK, "method 'onClick'");
    copyHKView = view;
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
    // The local copy is taken and the field nulled before anything else, so a repeated call
    // reaches the null check and throws instead of clearing twice.
    RightProductOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the bound views once the binding is
    // undone.
    target.topLayout = null;
    target.bankLayout = null;
    target.payWKLayout = null;
    target.payWKInfoText = null;
    target.payWKBankNumberText = null;
    target.payWKPriceText = null;
    target.payWKBankUserText = null;
    target.payWKBankNameText = null;
    target.orderNumberText = null;
    target.orderTimeText = null;
    target.buyerNameText = null;
    target.identityText = null;
    target.bankCardInfo = null;
    target.productLocationTv = null;
    target.productNameText = null;
    target.leftButton = null;
    target.rightButton = null;
    target.countText = null;
    target.totlePriceText = null;
    target.widthWKIcon = null;
    target.line = null;
    target.wkPay = null;
    target.prePayStatusTv = null;
    target.djPay = null;
    target.finalPayStatusTv = null;
    target.orderStatusInfoTv = null;
    target.cardBgIv = null;
    target.baseCardBgIv = null;
    target.iconImage = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    bankCardInfoView.setOnClickListener(null);
    bankCardInfoView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    copyOrderNumberView.setOnClickListener(null);
    copyOrderNumberView = null;
    copyHKView.setOnClickListener(null);
    copyHKView = null;
    showWebViewBtnView.setOnClickListener(null);
    showWebViewBtnView = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
