/*
 * Wires a login layout to a LoginFragment by looking up two text fields by id and storing them on
 * the fragment. It then attaches click listeners that call the fragment's login, Google-login and
 * forgot-password handlers. Every lookup is required, so the source view must contain all five ids
 * before this runs.
 */
package com.calrolix.businessbook.fragment.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    target.edtMobileNo = Utils.findRequiredViewAsType(source, R.id.edtMobileNo, "field 'edtMobileNo'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    // One local is reused for each clickable view because only the listener needs it, not a
    // fragment field.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    // The debouncing listener drops quick repeated taps, so one press calls onLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearGoogleLogin, "method 'onGoogleLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtForgotPassword, "method 'onForgotPasswordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
  }

  /**
   * Nothing is released here, so the fields stay set and the listeners stay attached.
   */
  @Override
  public void unbind() {
  }
}
