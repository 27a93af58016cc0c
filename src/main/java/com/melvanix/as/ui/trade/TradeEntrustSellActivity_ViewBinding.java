/*
 * Binds the sell-entrust form's views to TradeEntrustSellActivity. The constructor resolves
 * fourteen fields by id, including the price input, the hours seek bar and a tag flow layout. It
 * attaches debounced click listeners to four views: detail, order pay, price plus and price minus.
 * Each of those clicks reaches the activity's single onClick with the clicked view. unbind must
 * run once, after construction, and it clears fields and listeners before the base class cleans
 * up.
 */
package com.melvanix.as.ui.trade;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.FlowLayout;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.warkiz.widget.IndicatorSeekBar;

public class TradeEntrustSellActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradeEntrustSellActivity target;

  /**
   * These references exist so that unbind can remove listeners. Two of them, the plus and minus
   * buttons, have no counterpart field in the activity.
   */
  private View tvDetailView;

  private View tvOrderPayView;

  private View ivPricePlusView;

  private View ivPriceReduceView;

  @UiThread
  public TradeEntrustSellActivity_ViewBinding(TradeEntrustSellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeEntrustSellActivity_ViewBinding(final TradeEntrustSellActivity target, View source) {
    // The base binding runs before this class stores target or touches any field.
    super(target, source);

    this.target = target;

    View view;
    // This view is found under swipe_layout and the list under recycler_view. A layout that
    // renames either id breaks this constructor.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.flTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flTag'", FlowLayout.class);
    // The price field is bound as an EditText with no listener here. Any response to typing is
    // left to the activity.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'tvSellPrice'", TextView.class);
    // The seek bar comes from an external widget library and is bound only as a field. No listener
    // is attached in this class.
    target.isbHours = Utils.findRequiredViewAsType(source, R.id.isb_hours, "field 'isbHours'", IndicatorSeekBar.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.tvEstimatePrice = Utils.findRequiredViewAsType(source, R.id.tv_estimate_price, "field 'tvEstimatePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay' and method 'onClick'");
    target.tvOrderPay = Utils.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'", TextView.class);
    tvOrderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The plus and minus controls both route to the same onClick. The handler must separate them
    // by view id to know which way to move the price.
    view = Utils.findRequiredView(source, R.id.iv_price_plus, "method 'onClick'");
    ivPricePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_price_reduce, "method 'onClick'");
    ivPriceReduceView = view;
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
    TradeEntrustSellActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvDetail = null;
    target.tvHouseName = null;
    target.tvYear = null;
    target.tvPrice = null;
    target.tvCode = null;
    target.flTag = null;
    target.etPrice = null;
    target.tvSellPrice = null;
    target.isbHours = null;
    target.tvHours = null;
    target.tvEstimatePrice = null;
    target.tvOrderPay = null;

    // Detaching listeners before nulling the references keeps each view from holding the activity
    // through its anonymous listener.
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvOrderPayView.setOnClickListener(null);
    tvOrderPayView = null;
    ivPricePlusView.setOnClickListener(null);
    ivPricePlusView = null;
    ivPriceReduceView.setOnClickListener(null);
    ivPriceReduceView = null;

    // The base class is annotated with CallSuper and runs its cleanup last, after this class's
    // fields are already cleared.
    super.unbind();
  }
}
