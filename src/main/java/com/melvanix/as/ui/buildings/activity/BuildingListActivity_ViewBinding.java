/*
 * Connects a BuildingListActivity to its layout. The constructor finds each required view by id
 * and casts it into the activity's field. Five views get a debouncing listener that forwards taps
 * to the activity's onClick(View). Four of those listener views are also activity fields; the one
 * under calendar_rl is bound only for its click. unbind clears the activity's fields, detaches
 * every listener and then releases the base binding; calling it twice throws
 * IllegalStateException.
 */
package com.melvanix.as.ui.buildings.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class BuildingListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private BuildingListActivity target;

  /**
   * Held only so unbind can remove the listener; the same goes for the other four View fields.
   */
  private View buildingsView;

  private View unitView;

  private View floorView;

  private View roomNoView;

  private View calendarView;

  @UiThread
  public BuildingListActivity_ViewBinding(BuildingListActivity target) {
    // Searches from the decor view, so the ids may sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildingListActivity_ViewBinding(final BuildingListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Display-only views are found and type-checked in one call, so a missing id or wrong type
    // fails at construction.
    target.startText = Utils.findRequiredViewAsType(source, R.id.calendar_start_tv, "field 'startText'", TextView.class);
    target.endText = Utils.findRequiredViewAsType(source, R.id.calendar_end_tv, "field 'endText'", TextView.class);
    target.selectedLayout = Utils.findRequiredViewAsType(source, R.id.buildings_top_ll, "field 'selectedLayout'", LinearLayout.class);
    // The description string goes into the error message when the id cannot be found or cast.
    view = Utils.findRequiredView(source, R.id.buildings_tv, "field 'buildingsText' and method 'onClick'");
    target.buildingsText = Utils.castView(view, R.id.buildings_tv, "field 'buildingsText'", TextView.class);
    buildingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the five listeners calls the same onClick, so the activity branches on the view
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_tv, "field 'unitText' and method 'onClick'");
    target.unitText = Utils.castView(view, R.id.unit_tv, "field 'unitText'", TextView.class);
    unitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floor_tv, "field 'floorText' and method 'onClick'");
    target.floorText = Utils.castView(view, R.id.floor_tv, "field 'floorText'", TextView.class);
    floorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_no_tv, "field 'roomNoText' and method 'onClick'");
    target.roomNoText = Utils.castView(view, R.id.room_no_tv, "field 'roomNoText'", TextView.class);
    roomNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.buildings_srl, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.buildings_rv, "field 'recyclerView'", RecyclerView.class);
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.buildings_list_fl, "field 'bgLayout'", FrameLayout.class);
    // The calendar_rl view has no activity field. calendarView holds the only reference used later
    // to unregister its listener.
    view = Utils.findRequiredView(source, R.id.calendar_rl, "method 'onClick'");
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuildingListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startText = null;
    target.endText = null;
    target.selectedLayout = null;
    target.buildingsText = null;
    target.unitText = null;
    target.floorText = null;
    target.roomNoText = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.bgLayout = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    buildingsView.setOnClickListener(null);
    buildingsView = null;
    unitView.setOnClickListener(null);
    unitView = null;
    floorView.setOnClickListener(null);
    floorView = null;
    roomNoView.setOnClickListener(null);
    roomNoView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;

    super.unbind();
  }
}
