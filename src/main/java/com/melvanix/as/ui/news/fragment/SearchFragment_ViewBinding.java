/*
 * Connects SearchFragment to its inflated layout: the constructor looks up each required view by
 * id and stores it in the fragment's fields. Clicks on the delete, cancel and clear-history views
 * are routed to the fragment's onClick through debouncing listeners. Those three views are kept so
 * unbind can detach their listeners and null every bound field, after which the binding cannot be
 * used again.
 */
package com.melvanix.as.ui.news.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.FlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View searchDelIvView;

  private View searchCancelTvView;

  private View searchClearIvView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when a view with that id is missing or has another type, so a layout
    // change shows up at once.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.search_top_rl, "field 'topLayout'", RelativeLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEdit'", EditText.class);
    // search_del_iv is both the delImage field and a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.search_del_iv, "field 'delImage' and method 'onClick'");
    target.delImage = Utils.castView(view, R.id.search_del_iv, "field 'delImage'", ImageView.class);
    searchDelIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clearLayout = Utils.findRequiredViewAsType(source, R.id.search_clear_rl, "field 'clearLayout'", RelativeLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_fl, "field 'mFlowLayout'", FlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_cancel_tv, "method 'onClick'");
    searchCancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_clear_iv, "method 'onClick'");
    searchClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.searchEdit = null;
    target.delImage = null;
    target.clearLayout = null;
    target.mFlowLayout = null;
    target.mRecyclerView = null;

    // Listeners are removed so these views no longer reach the fragment after unbinding.
    searchDelIvView.setOnClickListener(null);
    searchDelIvView = null;
    searchCancelTvView.setOnClickListener(null);
    searchCancelTvView = null;
    searchClearIvView.setOnClickListener(null);
    searchClearIvView = null;
  }
}
