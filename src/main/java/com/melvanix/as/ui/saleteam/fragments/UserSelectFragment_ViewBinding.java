/*
 * Binds the four view fields of UserSelectFragment by id and sends clicks on the clear button to
 * the fragment's onClick. The click goes through ButterKnife's DebouncingOnClickListener, which
 * ignores a further click that comes right after one that was just handled. unbind nulls the
 * fields and detaches that listener, so the view no longer holds on to the fragment.
 */
package com.melvanix.as.ui.saleteam.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class UserSelectFragment_ViewBinding implements Unbinder {
  private UserSelectFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View cleanInputTextView;

  public UserSelectFragment_ViewBinding(final UserSelectFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; the view must exist or binding
    // fails, with an error naming both.
    view = Utils.findRequiredView(source, R.id.cleanInputText, "field 'cleanInputText' and method 'onClick'");
    target.cleanInputText = Utils.castView(view, R.id.cleanInputText, "field 'cleanInputText'", ImageView.class);
    cleanInputTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.userList = Utils.findRequiredViewAsType(source, R.id.userList, "field 'userList'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserSelectFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanInputText = null;
    target.searchEditText = null;
    target.userList = null;
    target.noData = null;

    // Detaching the listener stops later clicks from reaching a fragment whose fields are already
    // null.
    cleanInputTextView.setOnClickListener(null);
    cleanInputTextView = null;
  }
}
