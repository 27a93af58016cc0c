/*
 * Binds the product center screen. Six fields are filled: the refresh layout, the list, the top
 * and no-data layouts, and the buy count and card number texts. Debouncing click listeners are set
 * on five views (back icon, no-data button, buy, order and call button), and all of them forward
 * to the activity's one onClick. Every id has to be present in the activity's layout, or the
 * constructor throws. unbind clears the six fields, detaches the five listeners and then runs the
 * base class unbind.
 */
package com.melvanix.as.ui.rightproduct;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserRightProductCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserRightProductCenterActivity target;

  /**
   * These five views are held only for unbind, because the activity keeps no fields for them.
   */
  private View backIconView;

  private View goRightProductNodataView;

  private View goBuyView;

  private View goOrderView;

  private View callLcxBtnView;

  @UiThread
  public UserRightProductCenterActivity_ViewBinding(UserRightProductCenterActivity target) {
    // Uses the decor view as root, which requires the content view to have been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRightProductCenterActivity_ViewBinding(final UserRightProductCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each typed lookup throws IllegalStateException if the id is absent or the view has the wrong
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    target.buyCountText = Utils.findRequiredViewAsType(source, R.id.buyCountText, "field 'buyCountText'", TextView.class);
    target.cardNumberText = Utils.findRequiredViewAsType(source, R.id.cardNumberText, "field 'cardNumberText'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    // Click-only views are looked up as plain View, because no field needs their type.
    view = Utils.findRequiredView(source, R.id.backIcon, "method 'onClick'");
    backIconView = view;
    // Debouncing drops a repeat click until the previous one has been handled, and onClick tells
    // the views apart by the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goRightProductNodata, "method 'onClick'");
    goRightProductNodataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goBuy, "method 'onClick'");
    goBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goOrder, "method 'onClick'");
    goOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the five listeners, and each is cleared in the same order in unbind.
    view = Utils.findRequiredView(source, R.id.callLcxBtn, "method 'onClick'");
    callLcxBtnView = view;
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
    UserRightProductCenterActivity target = this.target;
    // Throws on a second unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.topLayout = null;
    target.buyCountText = null;
    target.cardNumberText = null;
    target.noDataLayout = null;

    // Each listener is set to null before its reference is dropped, so the view no longer captures
    // the activity.
    backIconView.setOnClickListener(null);
    backIconView = null;
    goRightProductNodataView.setOnClickListener(null);
    goRightProductNodataView = null;
    goBuyView.setOnClickListener(null);
    goBuyView = null;
    goOrderView.setOnClickListener(null);
    goOrderView = null;
    callLcxBtnView.setOnClickListener(null);
    callLcxBtnView = null;

    // The base class unbind runs after this class has released its own views.
    super.unbind();
  }
}
