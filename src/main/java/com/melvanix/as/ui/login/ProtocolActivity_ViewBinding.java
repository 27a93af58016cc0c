/*
 * Binds a WebView and a PDF view of a ProtocolActivity into its fields on top of the base activity
 * binding. Unbind clears them before handing over to the base unbind.
 */
package com.melvanix.as.ui.login;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class ProtocolActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProtocolActivity target;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    // Uses the window's decor view as root, which needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.protocol_wv, "field 'mWebView'", WebView.class);
    // Both views are required, so the layout must contain both ids with these types or
    // construction throws.
    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.protocol_pdf, "field 'mPDFView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mPDFView = null;

    super.unbind();
  }
}
