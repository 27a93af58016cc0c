/*
 * Binds CommodityUserAddressSaveActivity's name, phone, default-icon, address text and detail
 * views into its fields after the base binding, and sends clicks on addressText and
 * isDefaultAddress to the activity's onClick. The two clicked views are held here so unbind can
 * remove their listeners before the base binding is released.
 */
package com.melvanix.as.ui.commodity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class CommodityUserAddressSaveActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommodityUserAddressSaveActivity target;

  private View addressTextView;

  private View isDefaultAddressView;

  @UiThread
  public CommodityUserAddressSaveActivity_ViewBinding(CommodityUserAddressSaveActivity target) {
    // Lookups start at the window's decor view, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityUserAddressSaveActivity_ViewBinding(final CommodityUserAddressSaveActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", EditText.class);
    // defaultIcon is bound without a listener; taps for the default setting come through the
    // separate isDefaultAddress view below, which has no field of its own.
    target.defaultIcon = Utils.findRequiredViewAsType(source, R.id.defaultIcon, "field 'defaultIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addressText, "field 'addressText' and method 'onClick'");
    target.addressText = Utils.castView(view, R.id.addressText, "field 'addressText'", TextView.class);
    addressTextView = view;
    // The debouncing listener drops a tap that arrives before the re-enable posted by an earlier
    // debounced click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.addressDetail, "field 'addressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.isDefaultAddress, "method 'onClick'");
    isDefaultAddressView = view;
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
    CommodityUserAddressSaveActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userPhone = null;
    target.defaultIcon = null;
    target.addressText = null;
    target.addressDetail = null;

    addressTextView.setOnClickListener(null);
    addressTextView = null;
    isDefaultAddressView.setOnClickListener(null);
    isDefaultAddressView = null;

    super.unbind();
  }
}
