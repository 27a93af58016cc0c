/*
 * Connects BuildingsFragment to its inflated layout: the constructor looks up each view by id,
 * stores it in the matching fragment field, and wires the city and community labels to the
 * fragment's onClick. unbind reverses this by nulling every field and removing both click
 * listeners. The constructor must run after the layout exists, and unbind may be called only once.
 */
package com.melvanix.as.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ahao.bannerview.BannerIndicator;
import com.ahao.bannerview.BannerView;
import com.melvanix.as.R;

public class BuildingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null to detect a second call.
   */
  private BuildingsFragment target;

  /**
   * Kept here so unbind can remove the listener after the fragment's own field has been nulled.
   */
  private View cityTextView;

  private View communityTextView;

  /**
   * Each required lookup throws if the id is missing from the layout, and the quoted description
   * names the field in that error.
   */
  public BuildingsFragment_ViewBinding(final BuildingsFragment target, View source) {
    this.target = target;

    View view;
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.top_left_iv, "field 'leftImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'titleText'", TextView.class);
    // One lookup serves both the field, after a TextView type check, and the click listener.
    view = Utils.findRequiredView(source, R.id.buildings_city_tv, "field 'cityText' and method 'onClick'");
    target.cityText = Utils.castView(view, R.id.buildings_city_tv, "field 'cityText'", TextView.class);
    cityTextView = view;
    // The debouncing listener drops rapid repeat taps and forwards the rest to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buildings_project_tv, "field 'communityText' and method 'onClick'");
    target.communityText = Utils.castView(view, R.id.buildings_project_tv, "field 'communityText'", TextView.class);
    communityTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.buildings_srl, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.buildings_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.buildings_bv, "field 'bannerView'", BannerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.buildings_bi, "field 'indicator'", BannerIndicator.class);
    // Bound as a plain View, so no type check is needed.
    target.rightProductLine = Utils.findRequiredView(source, R.id.rightProductLine, "field 'rightProductLine'");
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.productLayout, "field 'productLayout'", LinearLayout.class);
    target.item1LL = Utils.findRequiredViewAsType(source, R.id.item1LL, "field 'item1LL'", LinearLayout.class);
    target.item2LL = Utils.findRequiredViewAsType(source, R.id.item2LL, "field 'item2LL'", LinearLayout.class);
    target.item3LL = Utils.findRequiredViewAsType(source, R.id.item3LL, "field 'item3LL'", LinearLayout.class);
    target.item4LL = Utils.findRequiredViewAsType(source, R.id.item4LL, "field 'item4LL'", LinearLayout.class);
    target.item5LL = Utils.findRequiredViewAsType(source, R.id.item5LL, "field 'item5LL'", LinearLayout.class);
    target.icon1Iv = Utils.findRequiredViewAsType(source, R.id.icon1Iv, "field 'icon1Iv'", ImageView.class);
    target.icon2Iv = Utils.findRequiredViewAsType(source, R.id.icon2Iv, "field 'icon2Iv'", ImageView.class);
    target.icon3Iv = Utils.findRequiredViewAsType(source, R.id.icon3Iv, "field 'icon3Iv'", ImageView.class);
    target.icon4Iv = Utils.findRequiredViewAsType(source, R.id.icon4Iv, "field 'icon4Iv'", ImageView.class);
    target.icon5Iv = Utils.findRequiredViewAsType(source, R.id.icon5Iv, "field 'icon5Iv'", ImageView.class);
    target.name1Tv = Utils.findRequiredViewAsType(source, R.id.name1Tv, "field 'name1Tv'", TextView.class);
    target.name2Tv = Utils.findRequiredViewAsType(source, R.id.name2Tv, "field 'name2Tv'", TextView.class);
    target.name3Tv = Utils.findRequiredViewAsType(source, R.id.name3Tv, "field 'name3Tv'", TextView.class);
    target.name4Tv = Utils.findRequiredViewAsType(source, R.id.name4Tv, "field 'name4Tv'", TextView.class);
    target.name5Tv = Utils.findRequiredViewAsType(source, R.id.name5Tv, "field 'name5Tv'", TextView.class);
  }

  /**
   * A second call throws, because target is already null.
   */
  @Override
  public void unbind() {
    BuildingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent before the fields are released.
    this.target = null;

    target.topLayout = null;
    target.leftImage = null;
    target.titleText = null;
    target.cityText = null;
    target.communityText = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.bannerView = null;
    target.indicator = null;
    target.rightProductLine = null;
    target.productLayout = null;
    target.item1LL = null;
    target.item2LL = null;
    target.item3LL = null;
    target.item4LL = null;
    target.item5LL = null;
    target.icon1Iv = null;
    target.icon2Iv = null;
    target.icon3Iv = null;
    target.icon4Iv = null;
    target.icon5Iv = null;
    target.name1Tv = null;
    target.name2Tv = null;
    target.name3Tv = null;
    target.name4Tv = null;
    target.name5Tv = null;

    // Removing the listeners stops the views from holding callbacks into the fragment once it is
    // unbound.
    cityTextView.setOnClickListener(null);
    cityTextView = null;
    communityTextView.setOnClickListener(null);
    communityTextView = null;
  }
}
