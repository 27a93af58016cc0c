/*
 * Binds MainActivity's bottom navigation: four tabs (news, buildings, transfer and my), each made
 * of an image, a label and a clickable row, plus a separate business image and the
 * NoScrollViewPager. All of these go into the activity's fields, and clicks on the four rows and
 * the business image go to onClick(View). The parent binding runs first in the constructor and
 * last in unbind, so this level releases its own views before handing over.
 */
package com.melvanix.as.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.NoScrollViewPager;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept apart from whatever the parent binding holds, and its null value marks this level as
   * unbound.
   */
  private MainActivity target;

  private View mainBusinessIvView;

  private View mainNewsLlView;

  private View mainBuildingsLlView;

  private View mainTransferLlView;

  private View mainMyLlView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the window's root, so every id in the activity layout can be found from
    // it; this must run after the content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // Java requires the parent call first, so the base activity binding is in place before this
    // class's views are bound.
    super(target, source);

    this.target = target;

    View view;
    target.newsImage = Utils.findRequiredViewAsType(source, R.id.main_news_iv, "field 'newsImage'", ImageView.class);
    target.newsText = Utils.findRequiredViewAsType(source, R.id.main_news_tv, "field 'newsText'", TextView.class);
    target.buildingsImage = Utils.findRequiredViewAsType(source, R.id.main_buildings_iv, "field 'buildingsImage'", ImageView.class);
    target.buildingsText = Utils.findRequiredViewAsType(source, R.id.main_buildings_tv, "field 'buildingsText'", TextView.class);
    // The business image is both a field and a click source, so one lookup feeds both castView and
    // the listener.
    view = Utils.findRequiredView(source, R.id.main_business_iv, "field 'businessImage' and method 'onClick'");
    target.businessImage = Utils.castView(view, R.id.main_business_iv, "field 'businessImage'", ImageView.class);
    mainBusinessIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.transferImage = Utils.findRequiredViewAsType(source, R.id.main_transfer_iv, "field 'transferImage'", ImageView.class);
    target.transferText = Utils.findRequiredViewAsType(source, R.id.main_transfer_tv, "field 'transferText'", TextView.class);
    target.myImage = Utils.findRequiredViewAsType(source, R.id.main_my_iv, "field 'myImage'", ImageView.class);
    target.myText = Utils.findRequiredViewAsType(source, R.id.main_my_tv, "field 'myText'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mViewPager'", NoScrollViewPager.class);
    // Each tab's clicks come from its row container, and the tab's icon and label are bound only
    // as fields.
    view = Utils.findRequiredView(source, R.id.main_news_ll, "method 'onClick'");
    mainNewsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_buildings_ll, "method 'onClick'");
    mainBuildingsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_transfer_ll, "method 'onClick'");
    mainTransferLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_my_ll, "method 'onClick'");
    mainMyLlView = view;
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
    MainActivity target = this.target;
    // Checked before super.unbind, so a second call fails here and never reaches the parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsImage = null;
    target.newsText = null;
    target.buildingsImage = null;
    target.buildingsText = null;
    target.businessImage = null;
    target.transferImage = null;
    target.transferText = null;
    target.myImage = null;
    target.myText = null;
    target.mViewPager = null;

    mainBusinessIvView.setOnClickListener(null);
    mainBusinessIvView = null;
    mainNewsLlView.setOnClickListener(null);
    mainNewsLlView = null;
    mainBuildingsLlView.setOnClickListener(null);
    mainBuildingsLlView = null;
    mainTransferLlView.setOnClickListener(null);
    mainTransferLlView = null;
    mainMyLlView.setOnClickListener(null);
    mainMyLlView = null;

    // Runs last, as @CallSuper asks, so that this level is torn down before the parent's.
    super.unbind();
  }
}
