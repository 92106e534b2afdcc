/*
 * Wires a registration layout to a RegisterFragment by looking up its views by id and storing them
 * on the fragment's fields. Blood group and city are both stored and made clickable, so each of
 * those views is fetched once, type-checked, then given a listener. The sign-up button gets only a
 * listener, and the gender switch only a field. A missing id or a wrong view type makes the
 * constructor throw.
 */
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
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    // edtEmail is bound as a TextView rather than an EditText, so the layout view only needs to be
    // some TextView.
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", TextView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.edtMobileNo = Utils.findRequiredViewAsType(source, R.id.edtMobileNo, "field 'edtMobileNo'", EditText.class);
    target.edtReferralCode = Utils.findRequiredViewAsType(source, R.id.edtReferralCode, "field 'edtReferralCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edtBloodGroup, "field 'edtBloodGroup' and method 'onBloodGroupClick'");
    // castView checks the already-found view against TextView before assigning it, which avoids a
    // second lookup by id.
    target.edtBloodGroup = Utils.castView(view, R.id.edtBloodGroup, "field 'edtBloodGroup'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBloodGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtCity, "field 'edtCity' and method 'onCityClick'");
    target.edtCity = Utils.castView(view, R.id.edtCity, "field 'edtCity'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    target.switchGender = Utils.findRequiredViewAsType(source, R.id.switchGender, "field 'switchGender'", ToggleSwitch.class);
    view = Utils.findRequiredView(source, R.id.btnSignUp, "method 'onBtnSignUpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSignUpClick();
      }
    });
  }

  /**
   * Empty, so unbinding leaves the fields and listeners in place.
   */
  @Override
  public void unbind() {
  }
}
