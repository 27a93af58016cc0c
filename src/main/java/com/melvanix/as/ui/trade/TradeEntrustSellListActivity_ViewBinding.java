/*
 * Binds the sell-listing screen's filter bar and list to TradeEntrustSellListActivity. Four filter
 * labels, city, community, area and room type, each get a field and a debounced click listener
 * that forwards to one onClick. The list, refresh layout, background frame and selection layout
 * are bound as plain fields. unbind detaches the four listeners and clears every field, and it may
 * run only once.
 */
package com.melvanix.as.ui.trade;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradeEntrustSellListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradeEntrustSellListActivity target;

  /**
   * The four filter views are also kept here because unbind needs them after the activity's fields
   * have been cleared.
   */
  private View cityTvView;

  private View communityTvView;

  private View areaTvView;

  private View roomTypeTvView;

  @UiThread
  public TradeEntrustSellListActivity_ViewBinding(TradeEntrustSellListActivity target) {
    // Lookups start from the decor view, so the content view must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeEntrustSellListActivity_ViewBinding(final TradeEntrustSellListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each filter lookup fills the field and attaches the listener from one view. A missing id
    // throws with a message naming both uses.
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onClick'");
    target.cityTv = Utils.castView(view, R.id.city_tv, "field 'cityTv'", TextView.class);
    cityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_tv, "field 'communityTv' and method 'onClick'");
    target.communityTv = Utils.castView(view, R.id.community_tv, "field 'communityTv'", TextView.class);
    communityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_tv, "field 'areaTv' and method 'onClick'");
    target.areaTv = Utils.castView(view, R.id.area_tv, "field 'areaTv'", TextView.class);
    areaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_type_tv, "field 'roomTypeTv' and method 'onClick'");
    target.roomTypeTv = Utils.castView(view, R.id.room_type_tv, "field 'roomTypeTv'", TextView.class);
    roomTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids, property_rv and smartRefreshLayout, differ from the recycler_view and
    // swipe_layout ids that the sibling screens use. The layout must use exactly these names.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.property_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
    // The selection layout is found under buildings_top_ll, not under an id matching the field's
    // name.
    target.selectedLayout = Utils.findRequiredViewAsType(source, R.id.buildings_top_ll, "field 'selectedLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeEntrustSellListActivity target = this.target;
    // Calling unbind twice throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityTv = null;
    target.communityTv = null;
    target.areaTv = null;
    target.roomTypeTv = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.flBg = null;
    target.selectedLayout = null;

    // All four filter views drop their listeners, so none of them keeps a reference to the
    // activity afterward.
    cityTvView.setOnClickListener(null);
    cityTvView = null;
    communityTvView.setOnClickListener(null);
    communityTvView = null;
    areaTvView.setOnClickListener(null);
    areaTvView = null;
    roomTypeTvView.setOnClickListener(null);
    roomTypeTvView = null;

    super.unbind();
  }
}
