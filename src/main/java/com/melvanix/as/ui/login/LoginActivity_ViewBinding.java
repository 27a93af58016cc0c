/*
 * Binds the login screen's phone and code inputs, their underline views, the code and login
 * buttons, and three tap-only views into a LoginActivity. Focus changes on the two inputs go to
 * onFocusChange, and taps on five views go to onClick. It builds on BaseActivity_ViewBinding,
 * whose constructor runs first and whose unbind runs last. Each view with a listener is also held
 * in a private field so unbind can detach it; after unbind, those fields and the activity's bound
 * fields are null.
 */
package com.melvanix.as.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvanix.as.R;
import com.melvanix.coremodule.base.MVP.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Typed as LoginActivity so the login-specific fields can be assigned and cleared.
   */
  private LoginActivity target;

  private View loginNumberEtView;

  private View loginCodeEtView;

  private View loginCodeTvView;

  private View loginBtnView;

  private View loginBackView;

  private View loginPrivateTvView;

  private View loginProtocolTvView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding runs first, so its views are bound before any of the ones below.
    super(target, source);

    this.target = target;

    View view;
    // Looked up once as a View for the listener, then cast to EditText for the field; a wrong type
    // in the layout throws at the cast, with the field name in the message.
    view = Utils.findRequiredView(source, R.id.login_number_et, "field 'numberEdit' and method 'onFocusChange'");
    target.numberEdit = Utils.castView(view, R.id.login_number_et, "field 'numberEdit'", EditText.class);
    loginNumberEtView = view;
    // Both inputs share the same onFocusChange, so the activity tells them apart by the view
    // passed in as p0, and p1 says whether that view gained focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_code_et, "field 'codeEdit' and method 'onFocusChange'");
    target.codeEdit = Utils.castView(view, R.id.login_code_et, "field 'codeEdit'", EditText.class);
    loginCodeEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // The underline views are plain View fields, so no cast is needed.
    target.lineNumber = Utils.findRequiredView(source, R.id.line_number, "field 'lineNumber'");
    target.lineCode = Utils.findRequiredView(source, R.id.line_code, "field 'lineCode'");
    view = Utils.findRequiredView(source, R.id.login_code_tv, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = Utils.castView(view, R.id.login_code_tv, "field 'codeBtn'", TextView.class);
    loginCodeTvView = view;
    // All five click listeners call the same onClick with the tapped view, and the debouncing
    // wrapper ignores a second tap that arrives too soon after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, privacy and protocol views have no field in the activity; only this binding keeps
    // them, for use in unbind.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    loginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_private_tv, "method 'onClick'");
    loginPrivateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_protocol_tv, "method 'onClick'");
    loginProtocolTvView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberEdit = null;
    target.codeEdit = null;
    target.lineNumber = null;
    target.lineCode = null;
    target.codeBtn = null;
    target.loginBtn = null;

    // Each listener is removed before its reference is dropped, since the anonymous listeners hold
    // the activity.
    loginNumberEtView.setOnFocusChangeListener(null);
    loginNumberEtView = null;
    loginCodeEtView.setOnFocusChangeListener(null);
    loginCodeEtView = null;
    loginCodeTvView.setOnClickListener(null);
    loginCodeTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    loginPrivateTvView.setOnClickListener(null);
    loginPrivateTvView = null;
    loginProtocolTvView.setOnClickListener(null);
    loginProtocolTvView = null;

    // The base unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
