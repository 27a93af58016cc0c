/*
 * Binds the four text options of a ShareDialog (link, friends, moments and cancel) so that each
 * click reaches the dialog's onClick(View). That method learns which option was tapped only
 * through the view argument. Construction needs all four ids in the layout, and unbind clears the
 * listeners and may be called only once.
 */
package com.melvanix.as.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * Kept only so that unbind can detach its listener, since the dialog holds no reference to these
   * views.
   */
  private View shareLinkTvView;

  private View shareFriendsTvView;

  private View shareMomentsTvView;

  private View shareCancelTvView;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_link_tv, "method 'onClick'");
    shareLinkTvView = view;
    // Debounced, so a second tap that comes before the first has been handled on the main thread
    // is dropped, and a fast double tap starts one share action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friends_tv, "method 'onClick'");
    shareFriendsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_moments_tv, "method 'onClick'");
    shareMomentsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_cancel_tv, "method 'onClick'");
    shareCancelTvView = view;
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
    ShareDialog target = this.target;
    // A repeated unbind fails here rather than on a view field that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    shareLinkTvView.setOnClickListener(null);
    shareLinkTvView = null;
    shareFriendsTvView.setOnClickListener(null);
    shareFriendsTvView = null;
    shareMomentsTvView.setOnClickListener(null);
    shareMomentsTvView = null;
    shareCancelTvView.setOnClickListener(null);
    shareCancelTvView = null;
  }
}
