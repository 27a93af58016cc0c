/*
 * Fills four view fields of a MediaPlayDialog from its layout: an animation image, the play image,
 * a progress bar and a time text. Clicks on play and closeDialog go to the dialog's onClick(View),
 * so the play view serves both as a field and as a click source. unbind nulls the dialog's fields
 * before it detaches the listeners, so the dialog must not use those fields afterwards.
 */
package com.melvanix.as.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class MediaPlayDialog_ViewBinding implements Unbinder {
  private MediaPlayDialog target;

  private View playView;

  private View closeDialogView;

  @UiThread
  public MediaPlayDialog_ViewBinding(final MediaPlayDialog target, View source) {
    this.target = target;

    View view;
    target.audioAnimIv = Utils.findRequiredViewAsType(source, R.id.audioAnimIv, "field 'audioAnimIv'", ImageView.class);
    // One lookup serves both roles, and castView then throws if the view is not an ImageView,
    // naming field 'play' in the message.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.initPb = Utils.findRequiredViewAsType(source, R.id.initPb, "field 'initPb'", ProgressBar.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeDialog, "method 'onClick'");
    closeDialogView = view;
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
    MediaPlayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these dialog fields read null, so code that uses them must run only while the
    // binding is live.
    target.audioAnimIv = null;
    target.play = null;
    target.initPb = null;
    target.timeTv = null;

    // Clearing the listeners drops the only references this binding created from the views back to
    // the dialog.
    playView.setOnClickListener(null);
    playView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
