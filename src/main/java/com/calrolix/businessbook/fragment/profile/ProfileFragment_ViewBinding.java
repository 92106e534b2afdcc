package com.calrolix.businessbook.fragment.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * Binds the fields and click handlers; the layout must contain every id, or the lookups fail.
     */
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        target.edtName = c_2.c(source, R.id.edtName, "field 'edtName'", EditText.class);
        target.edtMobileNo = c_2.c(source, R.id.edtMobileNo, "field 'edtMobileNo'", EditText.class);
        target.txtEmail = c_2.c(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
        View view;
        // edtCity is both a bound field and a click target, so taps open the city picker instead
        // of only focusing the text.
        view = c_2.b(source, R.id.edtCity, "field 'edtCity' and method 'onCityClick'");
        target.edtCity = c_2.a(view, R.id.edtCity, "field 'edtCity'", EditText.class);
        view.setOnClickListener(new b_2() {
            public void a(View v) {
                target.onCityClick();
            }
        });
        // edtBloodGroup works the same way, opening the blood group dialog on tap.
        view = c_2.b(source, R.id.edtBloodGroup, "field 'edtBloodGroup' and method 'onBloodGroupClick'");
        target.edtBloodGroup = c_2.a(view, R.id.edtBloodGroup, "field 'edtBloodGroup'", EditText.class);
        view.setOnClickListener(new b_2() {
            public void a(View v) {
                target.onBloodGroupClick();
            }
        });
        // The gender switch is bound here; position 0 is read as "Male" in ProfileFragment.
        target.switchGender = c_2.c(source, R.id.switchGender, "field 'switchGender'", ToggleSwitch.class);
        view = c_2.b(source, R.id.btnChangePassword, "method 'onChangePasswordClick'");
        view.setOnClickListener(new b_2() {
            public void a(View v) {
                target.onChangePasswordClick();
            }
        });
        // The update handler checks the network itself before it validates the form and sends the
        // update.
        view = c_2.b(source, R.id.btnUpdateProfile, "method 'onUpdateProfileClick'");
        view.setOnClickListener(new b_2() {
            public void a(View v) {
                target.onUpdateProfileClick();
            }
        });
    }
}
