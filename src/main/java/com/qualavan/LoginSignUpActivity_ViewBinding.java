package com.qualavan;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginSignUpActivity_ViewBinding implements Unbinder {
  private LoginSignUpActivity target;

  public LoginSignUpActivity_ViewBinding(LoginSignUpActivity target, View source) {
    this.target = target;

    target.btnLogin = Utils.a(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnSignUp = Utils.a(source, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
  }
}
