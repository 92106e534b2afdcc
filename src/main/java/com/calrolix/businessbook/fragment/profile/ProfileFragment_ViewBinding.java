/*
 * Binds a ProfileFragment to its layout. The name, mobile, email and gender switch views are found
 * and cast by id into fragment fields. The city and blood-group fields are both stored in the
 * fragment and given click listeners that call onCityClick and onBloodGroupClick. The
 * change-password and update buttons get listeners only and are not stored in the fragment. Every
 * clickable view is also kept here, so unbind can null the six fragment fields, detach the four
 * listeners and clear the kept views. unbind may run only once.
 */
package com.calrolix.businessbook.fragment.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    private ProfileFragment target;

    /**
     * Each clickable view is kept so unbind can detach its listener. The two buttons are
     * referenced only here.
     */
    private View viewEdtCity;
    private View viewEdtBloodGroup;
    private View viewBtnChangePassword;
    private View viewBtnUpdateProfile;

    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
        target.edtMobileNo = Utils.findRequiredViewAsType(source, R.id.edtMobileNo, "field 'edtMobileNo'", EditText.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
        View view;
        // Found first and then cast, because the same view is both a field and a click target. The
        // description names both, so a failure message points at each.
        view = Utils.findRequiredView(source, R.id.edtCity, "field 'edtCity' and method 'onCityClick'");
        viewEdtCity = view;
        target.edtCity = Utils.castView(view, R.id.edtCity, "field 'edtCity'", EditText.class);
        // The debouncing listener ignores rapid repeat taps, so one double tap opens only one city
        // picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onCityClick();
            }
        });
        // Same pattern as the city field: stored as a field, then given a click listener.
        view = Utils.findRequiredView(source, R.id.edtBloodGroup, "field 'edtBloodGroup' and method 'onBloodGroupClick'");
        viewEdtBloodGroup = view;
        target.edtBloodGroup = Utils.castView(view, R.id.edtBloodGroup, "field 'edtBloodGroup'", EditText.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onBloodGroupClick();
            }
        });
        // A plain field with no click handler. Its position is read on update and set from
        // preferences on load.
        target.switchGender = Utils.findRequiredViewAsType(source, R.id.switchGender, "field 'switchGender'", ToggleSwitch.class);
        // Only a method binding, so the button is found but never cast or stored in the fragment.
        view = Utils.findRequiredView(source, R.id.btnChangePassword, "method 'onChangePasswordClick'");
        viewBtnChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onChangePasswordClick();
            }
        });
        // Taps go to onUpdateProfileClick, which checks the network and the form before sending
        // anything.
        view = Utils.findRequiredView(source, R.id.btnUpdateProfile, "method 'onUpdateProfileClick'");
        viewBtnUpdateProfile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onUpdateProfileClick();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        // A repeat unbind call fails because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtName = null;
        target.edtMobileNo = null;
        target.txtEmail = null;
        target.edtCity = null;
        target.edtBloodGroup = null;
        target.switchGender = null;

        // Each listener is detached before its reference is dropped, so the views stop calling
        // into the fragment.
        viewEdtCity.setOnClickListener(null);
        viewEdtCity = null;
        viewEdtBloodGroup.setOnClickListener(null);
        viewEdtBloodGroup = null;
        viewBtnChangePassword.setOnClickListener(null);
        viewBtnChangePassword = null;
        viewBtnUpdateProfile.setOnClickListener(null);
        viewBtnUpdateProfile = null;
    }
}
