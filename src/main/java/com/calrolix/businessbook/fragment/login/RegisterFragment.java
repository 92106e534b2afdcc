package com.calrolix.businessbook.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.dialog.BloodGroupDialog;
import com.calrolix.businessbook.dialog.SelectCityDialog;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.CityItem;
import com.calrolix.businessbook.model.UserProfile;

import d.e.a.a.r;

import java.util.List;

public class RegisterFragment extends Fragment {

    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtMobileNo)
    EditText edtMobileNo;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.edtReferralCode)
    EditText edtReferralCode;

    @BindView(R.id.edtEmail)
    TextView edtEmail;
    @BindView(R.id.edtBloodGroup)
    TextView edtBloodGroup;
    @BindView(R.id.edtCity)
    TextView edtCity;

    @BindView(R.id.switchGender)
    ToggleSwitch switchGender;

    List<CityItem> cityList;

    String prefillName, prefillEmail;

    public RegisterFragment(String name, String email, List<CityItem> cityList) {
        this.prefillName = name;
        this.prefillEmail = email;
        this.cityList = cityList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);
        prefillFields();
        return view;
    }

    private void prefillFields() {
        edtName.setText(prefillName);
        edtEmail.setText(prefillEmail);
        edtBloodGroup.setText("O - Positive");

    }

    @OnClick
    void onBtnSignUpClick() {
        if (edtName.getText().toString().trim().isEmpty()){
            UiUtils.showToast(1, "Please enter name", k());
        } else if (edtPassword.getText().toString().trim().isEmpty()) {
            UiUtils.showToast(1, "Please enter password", k());
        } else if (edtMobileNo.getText().toString().trim().isEmpty()) {
            UiUtils.showToast(1, "Please enter mobile number", k());
        }
        else if (edtMobileNo.getText().toString().length() != 10) {
            UiUtils.showToast(1, "Please enter valid mobile number", k());
        }
        else if (edtMobileNo.getText().toString().trim().startsWith("+91") || edtMobileNo.getText().toString().trim().startsWith("+")) {
            UiUtils.showToast(1, "Please enter valid mobile number", k());
            edtMobileNo.setText("");
        } else if (edtMobileNo.getText().toString().equalsIgnoreCase(edtReferralCode.getText().toString())){
            UiUtils.showToast(1, "Please enter Valid Referral code", k());

        }
        else if (edtBloodGroup.getText().toString().trim().isEmpty()) {
            UiUtils.showToast(1, "Please select blood group", k());
        } else if (edtCity.getText().toString().trim().isEmpty()) {
            UiUtils.showToast(1, "Please select city", k());
        } else {
            if (UiUtils.isNetworkAvailable(k())) {
                registerUser();
            }  else {
                UiUtils.showToast(1, "Please check internet connection", k());
            }
        }
    }

    @OnClick
    void onBloodGroupClick() {
        hideKeyboard(edtBloodGroup);
        UiUtils.showLoginFragment(B(), new BloodGroupDialog(), "BloodGroupDialog");
    }

    @OnClick
    void onCityClick() {
        hideKeyboard(edtCity);
        UiUtils.showLoginFragment(B(), new SelectCityDialog(cityList, 0), "SelectCityDialog");

    }

    /* Register User */

    private void registerUser() {

        ResponseDispatcher dispatcher = new ResponseDispatcher(102, this, true);

        r params = new r();
        params.l("key", AppConstants.API_KEY);
        params.l("action", "user_register");
        params.l("name", edtName.getText().toString().substring(0, 1).toUpperCase() + edtName.getText().toString().substring(1).toLowerCase());
        params.l("email", edtEmail.getText().toString());
        params.l("password", edtPassword.getText().toString());
        params.l("contact", edtMobileNo.getText().toString());
        params.l("reffral_code", edtReferralCode.getText().toString());
        params.l("blood_group", edtBloodGroup.getText().toString());

        String android_id = Settings.Secure.getString(k().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        params.l("device_id", android_id);
        params.l("gender", switchGender.getCheckedTogglePosition() == 0 ? "Male" : "Female");
        params.l("city", edtCity.getText().toString());

        dispatcher.dispatchResponse(k(), AppConstants.API_URL, params);
    }

    public void handleRegisterResponse(String response) {

        try {

            d.c.c.e_2 gson = new d.c.c.e_2();
            UserProfile profileData = gson.i(response, UserProfile.class);

            if (profileData != null) {
                if (profileData.getSuccess() == 1){
                    UiUtils.showToast(2, profileData.getResult(), k());

                    PrefsHelper.saveString(k(), "is_first_time", "1");
                    PrefsHelper.saveBoolean(k(), "is_login", Boolean.TRUE);

                    PrefsHelper.saveValue(k(), "user_id", profileData.getUserId());
                    PrefsHelper.saveValue(k(), "name", profileData.getName());
                    PrefsHelper.saveValue(k(), "email", profileData.getEmail());
                    PrefsHelper.saveValue(k(), "password", profileData.getPassword());
                    PrefsHelper.saveValue(k(), "contact", profileData.getContact());
                    PrefsHelper.saveValue(k(), "blood_group", profileData.getBloodGroup());
                    PrefsHelper.saveValue(k(), "gender", profileData.getGender());
                    PrefsHelper.saveValue(k(), "city", profileData.getCity());
                    PrefsHelper.saveValue(k(), "referal", profileData.getReferal());
                    PrefsHelper.saveValue(k(), "payment", profileData.getPayment());

                    Intent main  = new Intent(k(), MainActivity.class);
                    startActivity(main);
                    k().finish();

                }
                else{
                    UiUtils.showToast(1, profileData.getResult(), k());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setBloodGroup(String bloodGroup) {
        edtBloodGroup.setText(bloodGroup);
    }

    public void setCity(String city) {
        edtCity.setText(city);
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) k().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

}
