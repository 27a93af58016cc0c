/*
 * Connects an AddressSelectDialog to its inflated layout by finding five clickable views: cancel
 * plus the province, city, area and street selectors. Every click on them goes to the dialog's
 * single onClick(View), which tells them apart only by the view passed in. The constructor needs
 * the layout to exist already, because each lookup is required, and unbind may run only once.
 */
package com.melvanix.as.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class AddressSelectDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind checks it to refuse a second call.
   */
  private AddressSelectDialog target;

  /**
   * Each View field keeps a found view only so that unbind can remove its listener.
   */
  private View dialogSaCancelView;

  private View provinceSelectView;

  private View citySelectView;

  private View areaSelectView;

  private View streetSelectView;

  @UiThread
  public AddressSelectDialog_ViewBinding(final AddressSelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source, and the
    // quoted text names the binding in that message.
    view = Utils.findRequiredView(source, R.id.dialog_sa_cancel, "method 'onClick'");
    dialogSaCancelView = view;
    // ButterKnife's debouncing listener drops a click that comes before the previous click has
    // been handled on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.provinceSelect, "method 'onClick'");
    provinceSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.citySelect, "method 'onClick'");
    citySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.areaSelect, "method 'onClick'");
    areaSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.streetSelect, "method 'onClick'");
    streetSelectView = view;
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
    AddressSelectDialog target = this.target;
    // A second call fails here rather than dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener breaks the link the anonymous listener holds to the captured dialog.
    dialogSaCancelView.setOnClickListener(null);
    dialogSaCancelView = null;
    provinceSelectView.setOnClickListener(null);
    provinceSelectView = null;
    citySelectView.setOnClickListener(null);
    citySelectView = null;
    areaSelectView.setOnClickListener(null);
    areaSelectView = null;
    streetSelectView.setOnClickListener(null);
    streetSelectView = null;
  }
}
