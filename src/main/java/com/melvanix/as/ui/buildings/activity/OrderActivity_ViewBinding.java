/*
 * Binds an OrderActivity's layout views to its fields, including an EditText, a check box and a
 * RecyclerView. It wires six views to the activity's single onClick through ButterKnife debouncing
 * listeners. All lookups happen once in the constructor, against either the window's decor view or
 * a given root, and each must find a view of the declared type or binding fails. The clickable
 * views are also held here so unbind can detach their listeners before it clears the activity's
 * fields and hands off to the base class.
 */
package com.melvanix.as.ui.buildings.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.OrderTextView;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class OrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as spent.
   */
  private OrderActivity target;

  /**
   * One reference per click target. unbind calls setOnClickListener(null) on each, so all six must
   * be assigned, which the constructor does unconditionally.
   */
  private View payView;

  private View protocolView;

  private View bankView;

  private View backView;

  private View copyView;

  private View cancelView;

  /**
   * The decor view covers the entire window, so this form only works once the activity has set its
   * content view.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call its onClick on every
   * tap.
   */
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    // Base fields bind before this class's fields, and unbind reverses that order.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts. A missing id or a view of another class throws
    // immediately, and the quoted field name in the message says which binding broke.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.order_top_rl, "field 'topLayout'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'titleText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'statusText'", TextView.class);
    target.payExpirationText = Utils.findRequiredViewAsType(source, R.id.order_pay_expiration, "field 'payExpirationText'", TextView.class);
    target.orderNumText = Utils.findRequiredViewAsType(source, R.id.order_info_num, "field 'orderNumText'", TextView.class);
    target.createAtText = Utils.findRequiredViewAsType(source, R.id.order_info_createAt, "field 'createAtText'", TextView.class);
    // codeEdit is only bound, with no listener here; any text handling is left to the activity.
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.order_invite_code_et, "field 'codeEdit'", EditText.class);
    target.bottomYearText = Utils.findRequiredViewAsType(source, R.id.order_bottom_year, "field 'bottomYearText'", TextView.class);
    target.payOrderText = Utils.findRequiredViewAsType(source, R.id.order_pay_otv, "field 'payOrderText'", OrderTextView.class);
    target.realPayOrderText = Utils.findRequiredViewAsType(source, R.id.order_real_pay_otv, "field 'realPayOrderText'", OrderTextView.class);
    target.depositLayout = Utils.findRequiredViewAsType(source, R.id.order_deposit_ll, "field 'depositLayout'", LinearLayout.class);
    target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.order_balance_ll, "field 'balanceLayout'", LinearLayout.class);
    target.depositText = Utils.findRequiredViewAsType(source, R.id.order_deposit, "field 'depositText'", TextView.class);
    target.depositStatusText = Utils.findRequiredViewAsType(source, R.id.order_deposit_status, "field 'depositStatusText'", TextView.class);
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.order_balance, "field 'balanceText'", TextView.class);
    target.balanceStatusText = Utils.findRequiredViewAsType(source, R.id.order_balance_status, "field 'balanceStatusText'", TextView.class);
    // The pay view is fetched once, cast to TextView for the payText field, and the same object
    // receives the listener. The field and the click target are therefore always the same view.
    view = Utils.findRequiredView(source, R.id.order_pay, "field 'payText' and method 'onClick'");
    target.payText = Utils.castView(view, R.id.order_pay, "field 'payText'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.add_bank_cb, "field 'checkBox'", AppCompatCheckBox.class);
    target.inviteLayout = Utils.findRequiredViewAsType(source, R.id.order_invite_code_rl, "field 'inviteLayout'", RelativeLayout.class);
    // protocolLayout is cast to LinearLayout. If the layout declared order_protocol_rl as another
    // class, castView would throw with a message naming 'protocolLayout'.
    view = Utils.findRequiredView(source, R.id.order_protocol_rl, "field 'protocolLayout' and method 'onClick'");
    target.protocolLayout = Utils.castView(view, R.id.order_protocol_rl, "field 'protocolLayout'", LinearLayout.class);
    protocolView = view;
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
    // Like the other listeners, this one passes the tapped view through, so the activity's onClick
    // receives the order_pay_rl view and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bankImage = Utils.findRequiredViewAsType(source, R.id.order_pay_iv, "field 'bankImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_building_rv, "field 'recyclerView'", RecyclerView.class);
    // Back, copy and cancel get listeners but no activity fields, which is why their description
    // reads only "method 'onClick'".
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
    view = Utils.findRequiredView(source, R.id.order_cancel, "method 'onClick'");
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
    OrderActivity target = this.target;
    // Guards against a double unbind, which would otherwise reach payView.setOnClickListener with
    // payView already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the view hierarchy be collected once nothing else holds it.
    // Any activity code that still uses one of these fields after this point meets null.
    target.topLayout = null;
    target.titleText = null;
    target.statusText = null;
    target.payExpirationText = null;
    target.orderNumText = null;
    target.createAtText = null;
    target.codeEdit = null;
    target.bottomYearText = null;
    target.payOrderText = null;
    target.realPayOrderText = null;
    target.depositLayout = null;
    target.balanceLayout = null;
    target.depositText = null;
    target.depositStatusText = null;
    target.balanceText = null;
    target.balanceStatusText = null;
    target.payText = null;
    target.checkBox = null;
    target.inviteLayout = null;
    target.protocolLayout = null;
    target.nameText = null;
    target.authText = null;
    target.identityNumText = null;
    target.bankText = null;
    target.bankLayout = null;
    target.bankImage = null;
    target.recyclerView = null;

    // Listener removal comes after the fields are cleared but before super.unbind. Detaching each
    // listener, which holds target, stops the views from keeping the activity reachable.
    payView.setOnClickListener(null);
    payView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Base unbind comes last, the reverse of the constructor, where the base bound first.
    super.unbind();
  }
}
