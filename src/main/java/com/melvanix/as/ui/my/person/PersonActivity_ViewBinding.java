/*
 * Binds a PersonActivity's avatar image, its nickname, number and auth texts, and its auth row
 * into fields, on top of the base activity binding. Taps on four rows (auth, avatar, nickname and
 * number) go to the activity's single onClick. Only the auth row is also an activity field; the
 * other three rows are held here alone. Each clickable row is kept in a private field so unbind
 * can detach its listener, and the base unbind runs after that.
 */
package com.melvanix.as.ui.my.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class PersonActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonActivity target;

  private View personAuthRlView;

  private View personAvatarRlView;

  private View personNickRlView;

  private View personNumberRlView;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Looks up from the decor view, which needs setContentView to be done first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These four display views have no listeners, so each is found and typed in one step.
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.person_avatar_iv, "field 'avatarImage'", ImageView.class);
    target.nickText = Utils.findRequiredViewAsType(source, R.id.person_nick_tv, "field 'nickText'", TextView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.person_number_tv, "field 'numberText'", TextView.class);
    target.authText = Utils.findRequiredViewAsType(source, R.id.person_auth_tv, "field 'authText'", TextView.class);
    // The auth row serves as both a field and a click source; any type other than RelativeLayout
    // throws at the cast, naming authLayout.
    view = Utils.findRequiredView(source, R.id.person_auth_rl, "field 'authLayout' and method 'onClick'");
    target.authLayout = Utils.castView(view, R.id.person_auth_rl, "field 'authLayout'", RelativeLayout.class);
    personAuthRlView = view;
    // All four rows share onClick, which receives the tapped row so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar, nickname and number rows are click-only; their image and texts are the separate
    // views bound above.
    view = Utils.findRequiredView(source, R.id.person_avatar_rl, "method 'onClick'");
    personAvatarRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_nick_rl, "method 'onClick'");
    personNickRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_number_rl, "method 'onClick'");
    personNumberRlView = view;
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
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImage = null;
    target.nickText = null;
    target.numberText = null;
    target.authText = null;
    target.authLayout = null;

    // Each row's listener is removed before the reference is dropped, since the listener holds the
    // activity.
    personAuthRlView.setOnClickListener(null);
    personAuthRlView = null;
    personAvatarRlView.setOnClickListener(null);
    personAvatarRlView = null;
    personNickRlView.setOnClickListener(null);
    personNickRlView = null;
    personNumberRlView.setOnClickListener(null);
    personNumberRlView = null;

    // The base unbind runs last.
    super.unbind();
  }
}
