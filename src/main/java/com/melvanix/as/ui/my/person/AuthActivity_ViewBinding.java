/*
 * Binds the avatar upload image, the national upload image and the next button of an AuthActivity
 * on top of the base activity binding. Each view is both a field and a click source routed to
 * onClick. Every view here has a listener, so each is also kept in a private field that unbind
 * uses to detach it. Unbind clears the activity fields, then the listeners, then runs the base
 * unbind.
 */
package com.melvanix.as.ui.my.person;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class AuthActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthActivity target;

  private View authAvatarUploadView;

  private View authNationalUploadView;

  private View authNextBtnView;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // The root is the decor view, so call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup per view feeds both the listener and the field; a view that is not an ImageView
    // throws at the cast, naming avatarImage.
    view = Utils.findRequiredView(source, R.id.auth_avatar_upload, "field 'avatarImage' and method 'onClick'");
    target.avatarImage = Utils.castView(view, R.id.auth_avatar_upload, "field 'avatarImage'", ImageView.class);
    authAvatarUploadView = view;
    // All three taps reach the same onClick with the tapped view as argument, and the debouncing
    // listener drops taps that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_national_upload, "field 'nationalImage' and method 'onClick'");
    target.nationalImage = Utils.castView(view, R.id.auth_national_upload, "field 'nationalImage'", ImageView.class);
    authNationalUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.auth_next_btn, "field 'nextBtn'", Button.class);
    authNextBtnView = view;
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
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImage = null;
    target.nationalImage = null;
    target.nextBtn = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    authAvatarUploadView.setOnClickListener(null);
    authAvatarUploadView = null;
    authNationalUploadView.setOnClickListener(null);
    authNationalUploadView = null;
    authNextBtnView.setOnClickListener(null);
    authNextBtnView = null;

    super.unbind();
  }
}
