package com.calrolix.businessbook.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    target.edtName = Utils.c(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtEmail = Utils.c(source, R.id.edtEmail, "field 'edtEmail'", TextView.class);
    target.edtPassword = Utils.c(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.edtMobileNo = Utils.c(source, R.id.edtMobileNo, "field 'edtMobileNo'", EditText.class);
    target.edtReferralCode = Utils.c(source, R.id.edtReferralCode, "field 'edtReferralCode'", EditText.class);
    View view;
    view = Utils.b(source, R.id.edtBloodGroup, "field 'edtBloodGroup' and method 'onBloodGroupClick'");
    target.edtBloodGroup = Utils.a(view, R.id.edtBloodGroup, "field 'edtBloodGroup'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onBloodGroupClick();
      }
    });
    view = Utils.b(source, R.id.edtCity, "field 'edtCity' and method 'onCityClick'");
    target.edtCity = Utils.a(view, R.id.edtCity, "field 'edtCity'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onCityClick();
      }
    });
    target.switchGender = Utils.c(source, R.id.switchGender, "field 'switchGender'", ToggleSwitch.class);
    view = Utils.b(source, R.id.btnSignUp, "method 'onBtnSignUpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View p0) {
        target.onBtnSignUpClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
