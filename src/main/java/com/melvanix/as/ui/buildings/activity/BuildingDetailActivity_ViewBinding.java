/*
 * Connects a BuildingDetailActivity to the views of its layout. The constructor looks up each
 * required view by resource id and casts it into the activity's matching field. Five clickable
 * views get a debouncing listener that forwards to the activity's single onClick(View), and those
 * views are also kept in this object's own fields so unbind can detach their listeners later.
 * Construct once on the UI thread after the layout exists, then call unbind once; a second unbind
 * throws because the target is already null. Clearing both field references and listeners lets the
 * views and the activity be released.
 */
package com.melvanix.as.ui.buildings.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.NoScrollWebView;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class BuildingDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being filled in. It is set in the constructor and nulled at the start of unbind,
   * which is how a second unbind call is detected.
   */
  private BuildingDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; this and the four View fields below have no
   * other use.
   */
  private View backView;

  private View reSelectView;

  private View submitView;

  private View shoppingView;

  private View addShoppingView;

  @UiThread
  public BuildingDetailActivity_ViewBinding(BuildingDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildingDetailActivity_ViewBinding(final BuildingDetailActivity target, View source) {
    // Runs the base binding on the same activity and root before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the hierarchy. The quoted text names the
    // field and method, so the failure message points at what could not be bound.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backImage' and method 'onClick'");
    // castView checks that the view is an ImageView, so a different view type under back_iv fails
    // here rather than at first use.
    target.backImage = Utils.castView(view, R.id.back_iv, "field 'backImage'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners route to the same onClick, which must tell the views apart by id.
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call.
    target.numText = Utils.findRequiredViewAsType(source, R.id.buildings_detail_num, "field 'numText'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.buildings_detail_vp, "field 'viewPager'", ViewPager.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.buildings_list_name, "field 'nameText'", TextView.class);
    target.yearText = Utils.findRequiredViewAsType(source, R.id.buildings_list_year, "field 'yearText'", TextView.class);
    target.label1Text = Utils.findRequiredViewAsType(source, R.id.buildings_list_label1, "field 'label1Text'", TextView.class);
    target.label2Text = Utils.findRequiredViewAsType(source, R.id.buildings_list_label2, "field 'label2Text'", TextView.class);
    target.label3Text = Utils.findRequiredViewAsType(source, R.id.buildings_list_label3, "field 'label3Text'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.buildings_list_total, "field 'priceText'", TextView.class);
    target.originalPriceText = Utils.findRequiredViewAsType(source, R.id.buildings_list_original_total, "field 'originalPriceText'", TextView.class);
    target.originalLayout = Utils.findRequiredViewAsType(source, R.id.layout_buildings_list_original, "field 'originalLayout'", LinearLayout.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.buildings_list_total_tv, "field 'totalText'", TextView.class);
    target.qiText = Utils.findRequiredViewAsType(source, R.id.buildings_list_total_qi, "field 'qiText'", TextView.class);
    target.selectedText = Utils.findRequiredViewAsType(source, R.id.buildings_detail_selected, "field 'selectedText'", TextView.class);
    target.selYearText = Utils.findRequiredViewAsType(source, R.id.buildings_detail_year, "field 'selYearText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.buildings_detail_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buildings_detail_reselect, "field 'reSelectText' and method 'onClick'");
    target.reSelectText = Utils.castView(view, R.id.buildings_detail_reselect, "field 'reSelectText'", TextView.class);
    reSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed as NoScrollWebView, so a plain WebView at this id fails the cast.
    target.webView = Utils.findRequiredViewAsType(source, R.id.buildings_detail_wb, "field 'webView'", NoScrollWebView.class);
    target.totalYearText = Utils.findRequiredViewAsType(source, R.id.buildings_detail_total_year, "field 'totalYearText'", TextView.class);
    target.totalPriceText = Utils.findRequiredViewAsType(source, R.id.buildings_detail_total, "field 'totalPriceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buildings_detail_submit, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.buildings_detail_submit, "field 'submitBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The buildings_detail_shopping and buildings_detail_add_shopping views have no activity
    // field. They are bound only for their clicks, and the held View is what unbind uses to reach
    // them.
    view = Utils.findRequiredView(source, R.id.buildings_detail_shopping, "method 'onClick'");
    shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buildings_detail_add_shopping, "method 'onClick'");
    addShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the activity's fields are still
    // reachable.
    BuildingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.numText = null;
    target.viewPager = null;
    target.nameText = null;
    target.yearText = null;
    target.label1Text = null;
    target.label2Text = null;
    target.label3Text = null;
    target.priceText = null;
    target.originalPriceText = null;
    target.originalLayout = null;
    target.totalText = null;
    target.qiText = null;
    target.selectedText = null;
    target.selYearText = null;
    target.recyclerView = null;
    target.reSelectText = null;
    target.webView = null;
    target.totalYearText = null;
    target.totalPriceText = null;
    target.submitBtn = null;

    // Listeners are detached, not just dropped, because each anonymous listener holds the activity
    // and the view itself lives on past this binding.
    backView.setOnClickListener(null);
    backView = null;
    reSelectView.setOnClickListener(null);
    reSelectView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    shoppingView.setOnClickListener(null);
    shoppingView = null;
    addShoppingView.setOnClickListener(null);
    addShoppingView = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
