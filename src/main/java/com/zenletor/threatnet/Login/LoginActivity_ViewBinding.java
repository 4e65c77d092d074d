/*
 * Connects LoginActivity to its layout. The constructor finds button_login in the source view,
 * stores it as the activity's mLoginButton and routes its clicks to onLoginButtonClick. unbind
 * reverses all three steps and can run only once; a second call throws because target is already
 * null.
 */
package com.zenletor.threatnet.Login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.zenletor.threatnet.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View viewButtonLogin;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.button_login, "field 'mLoginButton' and method 'onLoginButtonClick'");
    target.mLoginButton = Utils.castView(view, R.id.button_login, "field 'mLoginButton'", Button.class);
    viewButtonLogin = view;
    // DebouncingOnClickListener ignores clicks that arrive right after another, so a double tap
    // sends one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the other fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mLoginButton = null;

    viewButtonLogin.setOnClickListener(null);
    viewButtonLogin = null;
  }
}
