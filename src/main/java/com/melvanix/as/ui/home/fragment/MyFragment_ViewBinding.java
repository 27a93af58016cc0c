/*
 * Binds MyFragment's profile screen by filling twelve of the fragment's view fields: layouts,
 * avatar, names, invite-code views, a progress bar, a RecyclerView and an unread count. Clicks
 * from nine views go to the fragment's onClick(View). Three of them (popularize, name and
 * add-info) are both a field and a click source, and the other six clickable views are held only
 * here. The constructor throws on the first missing or mistyped id, and unbind nulls the
 * fragment's fields before it removes the listeners, so fragment code must not use those fields
 * after unbind.
 */
package com.melvanix.as.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound, and unbind uses it to refuse a second call.
   */
  private MyFragment target;

  /**
   * The nine View fields below keep every click source so that unbind can remove each listener it
   * set.
   */
  private View myPopularizeView;

  private View myNameTvView;

  private View myAddInfoLlView;

  private View itemMyRootView;

  private View myMessageIvView;

  private View mySettingIvView;

  private View myCopyTvView;

  private View myInviteRecordTvView;

  private View goRightProductView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The order of lookups only decides which missing id is reported first, and nothing else
    // depends on it.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.my_top_rl, "field 'topLayout'", RelativeLayout.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.my_avatar_iv, "field 'avatarImage'", ImageView.class);
    target.realNameText = Utils.findRequiredViewAsType(source, R.id.item_my_real_name_tv, "field 'realNameText'", TextView.class);
    // findRequiredView fetches the view once, then castView checks its type under the field's
    // name, so a mismatch reports 'popularizeImage' rather than the method.
    view = Utils.findRequiredView(source, R.id.my_popularize, "field 'popularizeImage' and method 'onClick'");
    target.popularizeImage = Utils.castView(view, R.id.my_popularize, "field 'popularizeImage'", ImageView.class);
    myPopularizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name text is shown through nickText and is also clickable, so both roles share this one
    // view.
    view = Utils.findRequiredView(source, R.id.my_name_tv, "field 'nickText' and method 'onClick'");
    target.nickText = Utils.castView(view, R.id.my_name_tv, "field 'nickText'", TextView.class);
    myNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_add_info_ll, "field 'addInfoLayout' and method 'onClick'");
    target.addInfoLayout = Utils.castView(view, R.id.my_add_info_ll, "field 'addInfoLayout'", LinearLayout.class);
    myAddInfoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.my_add_info_pb, "field 'progressBar'", ProgressBar.class);
    target.codeRL = Utils.findRequiredViewAsType(source, R.id.my_invite_code_title_rl, "field 'codeRL'", RelativeLayout.class);
    target.inviteCodeText = Utils.findRequiredViewAsType(source, R.id.my_invite_code_tv, "field 'inviteCodeText'", TextView.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.my_invite_code_rl, "field 'codeLayout'", RelativeLayout.class);
    // No adapter is set in this binding, so the fragment has to supply one.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.unReadMessageCount = Utils.findRequiredViewAsType(source, R.id.unread_message_count, "field 'unReadMessageCount'", TextView.class);
    // item_my_root gets a listener but no fragment field, so the fragment can react to it only
    // through onClick's argument.
    view = Utils.findRequiredView(source, R.id.item_my_root, "method 'onClick'");
    itemMyRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_message_iv, "method 'onClick'");
    myMessageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting_iv, "method 'onClick'");
    mySettingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_copy_tv, "method 'onClick'");
    myCopyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invite_record_tv, "method 'onClick'");
    myInviteRecordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goRightProduct, "method 'onClick'");
    goRightProductView = view;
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
    MyFragment target = this.target;
    // A second unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first, and after this the fragment's view fields read null.
    target.topLayout = null;
    target.avatarImage = null;
    target.realNameText = null;
    target.popularizeImage = null;
    target.nickText = null;
    target.addInfoLayout = null;
    target.progressBar = null;
    target.codeRL = null;
    target.inviteCodeText = null;
    target.codeLayout = null;
    target.mRecyclerView = null;
    target.unReadMessageCount = null;

    // Each listener is removed before its field is dropped, so the views keep no link back to the
    // fragment through this binding's listeners.
    myPopularizeView.setOnClickListener(null);
    myPopularizeView = null;
    myNameTvView.setOnClickListener(null);
    myNameTvView = null;
    myAddInfoLlView.setOnClickListener(null);
    myAddInfoLlView = null;
    itemMyRootView.setOnClickListener(null);
    itemMyRootView = null;
    myMessageIvView.setOnClickListener(null);
    myMessageIvView = null;
    mySettingIvView.setOnClickListener(null);
    mySettingIvView = null;
    myCopyTvView.setOnClickListener(null);
    myCopyTvView = null;
    myInviteRecordTvView.setOnClickListener(null);
    myInviteRecordTvView = null;
    goRightProductView.setOnClickListener(null);
    goRightProductView = null;
  }
}
