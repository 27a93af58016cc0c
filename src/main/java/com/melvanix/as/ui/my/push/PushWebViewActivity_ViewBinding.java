/*
 * Binds PushWebViewActivity's progress bar and WebView by id on top of the base class binding, and
 * clears both fields in unbind.
 */
package com.melvanix.as.ui.my.push;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class PushWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PushWebViewActivity target;

  public PushWebViewActivity_ViewBinding(PushWebViewActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PushWebViewActivity_ViewBinding(PushWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.article_pb, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.article_wv, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PushWebViewActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;

    super.unbind();
  }
}
