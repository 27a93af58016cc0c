/*
 * Binds three text views and a copy button of a BlockActivity, extending the base activity
 * binding. Taps on the copy button and on the refresh view go to the activity's onViewClicked.
 * Both click views are held here so unbind can detach their listeners, and the refresh view has no
 * activity field. Unbind clears the activity fields, then the listeners, then calls the base
 * unbind.
 */
package com.melvanix.as.ui.my.block;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class BlockActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BlockActivity target;

  private View btnCopyView;

  private View tvRefreshView;

  @UiThread
  public BlockActivity_ViewBinding(BlockActivity target) {
    // Uses the decor view as root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlockActivity_ViewBinding(final BlockActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvSecret = Utils.findRequiredViewAsType(source, R.id.tv_secret, "field 'tvSecret'", TextView.class);
    // The copy button is both a field and a click source, so one lookup serves both; the cast
    // fails with the field name if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", Button.class);
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click views share onViewClicked, which receives the tapped view so it can tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUrl = null;
    target.tvAccount = null;
    target.tvSecret = null;
    target.btnCopy = null;

    // The listeners are removed because they capture the activity, and the base unbind then runs
    // last.
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;

    super.unbind();
  }
}
