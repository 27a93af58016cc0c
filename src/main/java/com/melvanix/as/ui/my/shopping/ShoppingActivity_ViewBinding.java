/*
 * Binds ShoppingActivity's views and its two click targets to the layout found under a source
 * view, and releases them again in unbind. Each required lookup throws with a message naming the
 * field when its view id is missing. Both buttons forward clicks to ShoppingActivity.onClick
 * through a debouncing listener. unbind may run only once: it clears the target's fields, detaches
 * both listeners, then lets the base class release its own bindings.
 */
package com.melvanix.as.ui.my.shopping;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class ShoppingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShoppingActivity target;

  private View selAllView;
  private View settleView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ShoppingActivity_ViewBinding(ShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingActivity_ViewBinding(final ShoppingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.shopping_srl, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_rv, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.shopping_sel_all, "field 'selAllText' and method 'onClick'");
    target.selAllText = Utils.castView(view, R.id.shopping_sel_all, "field 'selAllText'", TextView.class);
    // Kept so unbind can detach the click listener later.
    selAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_settle, "field 'settleText' and method 'onClick'");
    target.settleText = Utils.castView(view, R.id.shopping_settle, "field 'settleText'", TextView.class);
    settleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.totalPriceText = Utils.findRequiredViewAsType(source, R.id.shopping_total_price, "field 'totalPriceText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.selAllText = null;
    target.settleText = null;
    target.totalPriceText = null;

    selAllView.setOnClickListener(null);
    selAllView = null;
    settleView.setOnClickListener(null);
    settleView = null;

    super.unbind();
  }
}
