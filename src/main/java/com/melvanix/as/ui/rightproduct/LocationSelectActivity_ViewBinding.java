/*
 * Looks up the RecyclerView with id localList for a LocationSelectActivity and clears it again on
 * unbind.
 */
package com.melvanix.as.ui.rightproduct;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class LocationSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LocationSelectActivity target;

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target) {
    // With no explicit root, the view is looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming field 'localList', if the view is absent or not a RecyclerView.
    target.localList = Utils.findRequiredViewAsType(source, R.id.localList, "field 'localList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocationSelectActivity target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localList = null;

    super.unbind();
  }
}
