/*
 * Connects a BuildingRoomTypeActivity to its layout. The constructor finds the back button,
 * counter, name, area, pager and WebView and casts each into the activity's field. Only the back
 * button gets a debouncing listener, which calls the activity's onClick(View). unbind clears those
 * fields, removes that listener and then releases the base binding; a second call throws
 * IllegalStateException.
 */
package com.melvanix.as.ui.buildings.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.NoScrollWebView;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class BuildingRoomTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BuildingRoomTypeActivity target;

  /**
   * Held only so unbind can remove the back button's listener.
   */
  private View backView;

  @UiThread
  public BuildingRoomTypeActivity_ViewBinding(BuildingRoomTypeActivity target) {
    // The decor view is the search root, so the ids may be anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildingRoomTypeActivity_ViewBinding(final BuildingRoomTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_iv, "field 'backImage'", ImageView.class);
    backView = view;
    // Debounced, so a quick double tap on back does not call onClick and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.numText = Utils.findRequiredViewAsType(source, R.id.buildings_detail_num, "field 'numText'", TextView.class);
    target.roomTypeName = Utils.findRequiredViewAsType(source, R.id.room_type_name, "field 'roomTypeName'", TextView.class);
    target.areaName = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaName'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.buildings_detail_vp, "field 'viewPager'", ViewPager.class);
    // Must be a NoScrollWebView to match the activity's field type, or the cast fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.buildings_detail_wb, "field 'webView'", NoScrollWebView.class);
  }

  @Override
  public void unbind() {
    BuildingRoomTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.numText = null;
    target.roomTypeName = null;
    target.areaName = null;
    target.viewPager = null;
    target.webView = null;

    // Detaching the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
