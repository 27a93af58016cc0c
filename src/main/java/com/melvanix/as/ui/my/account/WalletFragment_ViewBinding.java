/*
 * Connects WalletFragment's annotated fields and click handlers to the views found by id in the
 * given root view. The constructor looks up seven views and stores them into the fragment's
 * fields. It also attaches debouncing click listeners to three views that forward to
 * agreementLink(), walletInfoDialog() and getMoneyBtn(). unbind undoes all of this by nulling the
 * fields and removing the listeners, and it may run only once.
 */
package com.melvanix.as.ui.my.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.as.widget.OrderTextView;

public class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  private View agreementLinkView;

  private View walletInfoDialogView;

  private View getMoneyBtnView;

  /**
   * Each required lookup throws if its id is missing from source or has another view type, so a
   * layout change shows up here at bind time.
   */
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    target.canUserMoney = Utils.findRequiredViewAsType(source, R.id.canUserMoney, "field 'canUserMoney'", OrderTextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", OrderTextView.class);
    target.totalUsedMoney = Utils.findRequiredViewAsType(source, R.id.totalUsedMoney, "field 'totalUsedMoney'", OrderTextView.class);
    target.totalLockMoney = Utils.findRequiredViewAsType(source, R.id.totalLockMoney, "field 'totalLockMoney'", OrderTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    View view;
    // The agreement link is both a bound field and a click target, so it is looked up once, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.agreementLink, "field 'agreementLink' and method 'agreementLink'");
    target.agreementLink = Utils.castView(view, R.id.agreementLink, "field 'agreementLink'", TextView.class);
    agreementLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreementLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.walletInfoDialog, "method 'walletInfoDialog'");
    walletInfoDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletInfoDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.getMoneyBtn, "method 'getMoneyBtn'");
    getMoneyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMoneyBtn();
      }
    });
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canUserMoney = null;
    target.totalMoney = null;
    target.totalUsedMoney = null;
    target.totalLockMoney = null;
    target.refreshLayout = null;
    target.listView = null;
    target.agreementLink = null;

    // Detaching the listeners stops the three views from calling back into a fragment whose fields
    // are already null.
    agreementLinkView.setOnClickListener(null);
    agreementLinkView = null;
    walletInfoDialogView.setOnClickListener(null);
    walletInfoDialogView = null;
    getMoneyBtnView.setOnClickListener(null);
    getMoneyBtnView = null;
  }
}
