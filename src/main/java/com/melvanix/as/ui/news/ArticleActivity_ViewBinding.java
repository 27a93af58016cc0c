/*
 * Looks up the progress bar and web view by id in the given view and stores them in the activity's
 * fields, checking they exist and match the expected types. The one-argument constructor binds
 * from the window's decor view. unbind clears both fields, then the base class's bindings, and
 * throws if called a second time.
 */
package com.melvanix.as.ui.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class ArticleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArticleActivity target;

  public ArticleActivity_ViewBinding(ArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.article_pb, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.article_wv, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;

    super.unbind();
  }
}
