/*
 * Binds the views of an order screen's layout into the fields of a GoodsOrderActivity, attaches
 * click handlers, and undoes both on unbind. The constructor looks up each required view by id and
 * casts it to the field's type. For seven views it installs a ButterKnife debouncing listener that
 * forwards to the activity's single onClick, so the activity must tell the taps apart by the
 * view's id. The binding keeps its own references to those seven views so that unbind can detach
 * their listeners, and unbind may run only once per binding.
 */
package com.melvanix.as.ui.buildings.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.OrderTextView;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class GoodsOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private GoodsOrderActivity target;

  /**
   * These view fields exist so unbind can remove the listeners. Back, copy and cancel are not
   * stored on the activity at all, so these fields are the only handle on them.
   */
  private View selfAddrView;

  private View payView;

  private View bankView;

  private View walletView;

  private View backView;

  private View copyView;

  private View cancelView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise each required lookup fails.
   */
  public GoodsOrderActivity_ViewBinding(GoodsOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, for example an inflated layout rather than the whole window.
   */
  public GoodsOrderActivity_ViewBinding(final GoodsOrderActivity target, View source) {
    // The base binding runs first so the fields it owns are in place before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field description in its message, when the id
    // is absent from source or the view has a different type. Layout changes therefore surface at
    // bind time rather than as a later null pointer.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.order_top_rl, "field 'topLayout'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'titleText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'statusText'", TextView.class);
    target.picImage = Utils.findRequiredViewAsType(source, R.id.order_picture, "field 'picImage'", ImageView.class);
    target.goodsNameText = Utils.findRequiredViewAsType(source, R.id.order_goods_name, "field 'goodsNameText'", TextView.class);
    target.goodsPriceText = Utils.findRequiredViewAsType(source, R.id.order_goods_price, "field 'goodsPriceText'", TextView.class);
    target.goodsDescText = Utils.findRequiredViewAsType(source, R.id.order_goods_desc, "field 'goodsDescText'", TextView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.order_goods_count, "field 'countText'", TextView.class);
    target.orderNumText = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNumText'", TextView.class);
    // Views that are both a field and a click target are looked up once as a plain View, then cast
    // for the field, and the same instance gets the listener. A view of the wrong type fails in
    // castView with a message naming 'selfAddrText'.
    view = Utils.findRequiredView(source, R.id.order_goods_self_addr, "field 'selfAddrText' and method 'onClick'");
    target.selfAddrText = Utils.castView(view, R.id.order_goods_self_addr, "field 'selfAddrText'", TextView.class);
    selfAddrView = view;
    // Every listener here forwards the clicked view to the same target.onClick. The debouncing
    // base ignores a second tap that arrives while an earlier click is still being dispatched, so
    // a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.createAtText = Utils.findRequiredViewAsType(source, R.id.order_info_createAt, "field 'createAtText'", TextView.class);
    target.totalPriceText = Utils.findRequiredViewAsType(source, R.id.orderTotalPrice, "field 'totalPriceText'", OrderTextView.class);
    target.actualText = Utils.findRequiredViewAsType(source, R.id.payBank, "field 'actualText'", OrderTextView.class);
    view = Utils.findRequiredView(source, R.id.goods_order_pay, "field 'payText' and method 'onClick'");
    target.payText = Utils.castView(view, R.id.goods_order_pay, "field 'payText'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameText = Utils.findRequiredViewAsType(source, R.id.order_identity_name, "field 'nameText'", TextView.class);
    target.authText = Utils.findRequiredViewAsType(source, R.id.order_auth, "field 'authText'", TextView.class);
    target.identityNumText = Utils.findRequiredViewAsType(source, R.id.order_identity_num, "field 'identityNumText'", TextView.class);
    target.bankText = Utils.findRequiredViewAsType(source, R.id.order_pay_num, "field 'bankText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_pay_rl, "field 'bankLayout' and method 'onClick'");
    target.bankLayout = Utils.castView(view, R.id.order_pay_rl, "field 'bankLayout'", RelativeLayout.class);
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bankImage = Utils.findRequiredViewAsType(source, R.id.order_pay_iv, "field 'bankImage'", ImageView.class);
    target.chunYaText = Utils.findRequiredViewAsType(source, R.id.order_wallet_selected, "field 'chunYaText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_wallet_rl, "field 'walletLayout' and method 'onClick'");
    target.walletLayout = Utils.castView(view, R.id.order_wallet_rl, "field 'walletLayout'", RelativeLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.walletNumText = Utils.findRequiredViewAsType(source, R.id.order_wallet_num, "field 'walletNumText'", TextView.class);
    // The back, copy and cancel views are click targets only. They get a listener but no activity
    // field, so the activity reaches them only through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.order_back_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_order_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared at once while the old target is still used below to
    // null its fields.
    GoodsOrderActivity target = this.target;
    // A second unbind on the same binding finds target already null and fails here instead of
    // touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree; activity code that
    // runs after unbind will see null in these fields.
    target.topLayout = null;
    target.titleText = null;
    target.statusText = null;
    target.picImage = null;
    target.goodsNameText = null;
    target.goodsPriceText = null;
    target.goodsDescText = null;
    target.countText = null;
    target.orderNumText = null;
    target.selfAddrText = null;
    target.createAtText = null;
    target.totalPriceText = null;
    target.actualText = null;
    target.payText = null;
    target.nameText = null;
    target.authText = null;
    target.identityNumText = null;
    target.bankText = null;
    target.bankLayout = null;
    target.bankImage = null;
    target.chunYaText = null;
    target.walletLayout = null;
    target.walletNumText = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity; the stored view is then dropped as well.
    selfAddrView.setOnClickListener(null);
    selfAddrView = null;
    payView.setOnClickListener(null);
    payView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Base unbind runs last, mirroring the constructor, so its fields are cleared after this
    // class's fields.
    super.unbind();
  }
}
