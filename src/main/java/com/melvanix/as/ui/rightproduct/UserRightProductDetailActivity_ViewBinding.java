/*
 * Binds the product detail screen's list, NoScrollWebView and SwipeRefreshLayout to fields of the
 * activity. It has no click listeners. unbind nulls the three fields and then calls the base
 * class.
 */
package com.melvanix.as.ui.rightproduct;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.NoScrollWebView;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class UserRightProductDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserRightProductDetailActivity target;

  @UiThread
  public UserRightProductDetailActivity_ViewBinding(UserRightProductDetailActivity target) {
    // The decor view is the root, so the layout has to be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRightProductDetailActivity_ViewBinding(final UserRightProductDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    // The cast is to the app's own NoScrollWebView, so a plain WebView under this id fails the
    // lookup.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NoScrollWebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRightProductDetailActivity target = this.target;
    // Refuses a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.webView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
