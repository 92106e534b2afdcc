/*
 * Collects sign-up details, validates them in a fixed order and posts a user_register request
 * through ResponseDispatcher. A public handler then turns the server reply into a UserProfile,
 * saves it to preferences and opens MainActivity. Name and email can be prefilled from the
 * constructor, blood group starts at a default, and blood group and city are set through public
 * setters, while the field clicks open picker dialogs. Gender is read from a two-position toggle
 * when the request is built. The validation in onBtnSignUpClick is the only gate before
 * registerUser, which relies on the name being non-empty.
 */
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

import com.loopj.android.http.RequestParams;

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

    /**
     * Email, blood group and city are plain TextViews; in this class blood group and city get
     * values only from the default and from setBloodGroup and setCity.
     */
    @BindView(R.id.edtEmail)
    TextView edtEmail;
    @BindView(R.id.edtBloodGroup)
    TextView edtBloodGroup;
    @BindView(R.id.edtCity)
    TextView edtCity;

    @BindView(R.id.switchGender)
    ToggleSwitch switchGender;

    /**
     * Handed unchanged to SelectCityDialog; it stays null when the no-argument constructor was
     * used.
     */
    List<CityItem> cityList;

    String prefillName, prefillEmail;

    public RegisterFragment() {
    }

    /**
     * The prefill values and city list are held only in fields, not in a Bundle, so they exist
     * only on instances built with this constructor.
     */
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
        // The default means the blood-group check in onBtnSignUpClick passes unless setBloodGroup
        // later sets empty text.
        edtBloodGroup.setText("O - Positive");

    }

    /**
     * The first failure wins. Length is checked on untrimmed text before the plus test, so the
     * number needs exactly ten characters. For example, "+919876543" is ten long, passes the
     * length test, then fails the plus test and the field is cleared. Any "+91" prefix is already
     * caught by the "+" test.
     */
    @OnClick
    void onBtnSignUpClick() {
        if (edtName.getText().toString().trim().isEmpty()){
            UiUtils.showToast(1, "Please enter name", getActivity());
        } else if (edtPassword.getText().toString().trim().isEmpty()) {
            UiUtils.showToast(1, "Please enter password", getActivity());
        } else if (edtMobileNo.getText().toString().trim().isEmpty()) {
            UiUtils.showToast(1, "Please enter mobile number", getActivity());
        }
        else if (edtMobileNo.getText().toString().length() != 10) {
            UiUtils.showToast(1, "Please enter valid mobile number", getActivity());
        }
        else if (edtMobileNo.getText().toString().trim().startsWith("+91") || edtMobileNo.getText().toString().trim().startsWith("+")) {
            UiUtils.showToast(1, "Please enter valid mobile number", getActivity());
            edtMobileNo.setText("");
        } else if (edtMobileNo.getText().toString().equalsIgnoreCase(edtReferralCode.getText().toString())){
            UiUtils.showToast(1, "Please enter Valid Referral code", getActivity());

        }
        else if (edtBloodGroup.getText().toString().trim().isEmpty()) {
            UiUtils.showToast(1, "Please select blood group", getActivity());
        } else if (edtCity.getText().toString().trim().isEmpty()) {
            UiUtils.showToast(1, "Please select city", getActivity());
        } else {
            if (UiUtils.isNetworkAvailable(getActivity())) {
                registerUser();
            }  else {
                UiUtils.showToast(1, "Please check internet connection", getActivity());
            }
        }
    }

    @OnClick
    void onBloodGroupClick() {
        // Closes the soft keyboard that a previous text field may have left open before the picker
        // dialog appears.
        hideKeyboard(edtBloodGroup);
        UiUtils.showLoginFragment(getFragmentManager(), new BloodGroupDialog(), "BloodGroupDialog");
    }

    @OnClick
    void onCityClick() {
        hideKeyboard(edtCity);
        UiUtils.showLoginFragment(getFragmentManager(), new SelectCityDialog(cityList, 0), "SelectCityDialog");

    }

    /* Register User */

    private void registerUser() {

        ResponseDispatcher dispatcher = new ResponseDispatcher(102, this, true);

        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "user_register");
        // Capitalises the first character and lowercases the rest, so "jOHN DOE" becomes "John
        // doe". The text is not trimmed, so " john" stays " john". Validation guarantees at least
        // one character, so substring(0, 1) cannot throw.
        params.put("name", edtName.getText().toString().substring(0, 1).toUpperCase() + edtName.getText().toString().substring(1).toLowerCase());
        params.put("email", edtEmail.getText().toString());
        params.put("password", edtPassword.getText().toString());
        params.put("contact", edtMobileNo.getText().toString());
        params.put("reffral_code", edtReferralCode.getText().toString());
        params.put("blood_group", edtBloodGroup.getText().toString());

        // The device's ANDROID_ID from secure settings is sent as device_id.
        String android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        params.put("device_id", android_id);
        // Toggle position 0 maps to Male, and any other position is sent as Female.
        params.put("gender", switchGender.getCheckedTogglePosition() == 0 ? "Male" : "Female");
        params.put("city", edtCity.getText().toString());

        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    public void handleRegisterResponse(String response) {

        try {

            com.google.gson.Gson gson = new com.google.gson.Gson();
            UserProfile profileData = gson.fromJson(response, UserProfile.class);

            if (profileData != null) {
                // A success value of 1 stores the same preference keys as the login path and marks
                // the user logged in. Any other value only toasts the server text and keeps the
                // form filled. Parse failures are caught and only logged.
                if (profileData.getSuccess() == 1){
                    UiUtils.showToast(2, profileData.getResult(), getActivity());

                    PrefsHelper.putString(getActivity(), "is_first_time", "1");
                    PrefsHelper.putBoolean(getActivity(), "is_login", Boolean.TRUE);

                    PrefsHelper.putString(getActivity(), "user_id", profileData.getUserId());
                    PrefsHelper.putString(getActivity(), "name", profileData.getName());
                    PrefsHelper.putString(getActivity(), "email", profileData.getEmail());
                    // The stored password is the PrefsHelper.passwordHash result over the returned
                    // user id and password, not the typed text.
                    PrefsHelper.putString(getActivity(), "password", PrefsHelper.passwordHash(profileData.getUserId(), profileData.getPassword()));
                    PrefsHelper.putString(getActivity(), "contact", profileData.getContact());
                    PrefsHelper.putString(getActivity(), "blood_group", profileData.getBloodGroup());
                    PrefsHelper.putString(getActivity(), "gender", profileData.getGender());
                    PrefsHelper.putString(getActivity(), "city", profileData.getCity());
                    PrefsHelper.putString(getActivity(), "referal", profileData.getReferal());
                    PrefsHelper.putString(getActivity(), "payment", profileData.getPayment());

                    Intent main  = new Intent(getActivity(), MainActivity.class);
                    startActivity(main);
                    // Ending the hosting activity keeps Back from returning to the sign-up form.
                    getActivity().finish();

                }
                else{
                    UiUtils.showToast(1, profileData.getResult(), getActivity());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Overwrites the field whatever it holds, including the default; an empty string makes sign-up
     * stop at the blood-group check.
     */
    public void setBloodGroup(String bloodGroup) {
        edtBloodGroup.setText(bloodGroup);
    }

    /**
     * An empty string here makes sign-up stop at the city check.
     */
    public void setCity(String city) {
        edtCity.setText(city);
    }

    /**
     * Uses the given view's window token, so the view must be attached to a window for the
     * keyboard to close.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

}
