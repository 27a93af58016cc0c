/*
 * Connects Guide3Fragment to its layout: the constructor finds the start image in the given root
 * view and stores it in the fragment, and unbind clears that reference, throwing if called a
 * second time.
 */
package com.melvanix.as.ui.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class Guide3Fragment_ViewBinding implements Unbinder {
  private Guide3Fragment target;

  public Guide3Fragment_ViewBinding(Guide3Fragment target, View source) {
    this.target = target;

    target.startImage = Utils.findRequiredViewAsType(source, R.id.guide_start, "field 'startImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    Guide3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startImage = null;
  }
}
