/*
 * Connects TradeEntrustActivity to its inflated layout. The constructor looks up the tab indicator
 * and page container by id, stores them in the activity's fields, and routes back-button clicks to
 * the activity's onClick. unbind reverses all of this and may run only once, after construction.
 */
package com.melvanix.as.ui.trade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class TradeEntrustActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradeEntrustActivity target;

  /**
   * The back button has no field in the activity, so this reference exists only so that unbind can
   * detach its listener.
   */
  private View ivBackView;

  @UiThread
  public TradeEntrustActivity_ViewBinding(TradeEntrustActivity target) {
    // The window's decor view is the search root, so lookups cover the whole activity layout. The
    // content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeEntrustActivity_ViewBinding(final TradeEntrustActivity target, View source) {
    super(target, source);

    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    TradeEntrustActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
