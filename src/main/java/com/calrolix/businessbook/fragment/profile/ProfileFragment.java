/*
 * Lets the signed-in user view and edit profile details and change the password. loadProfile fills
 * the form from stored preferences and, when online, requests the city list, which parseCities
 * keeps for the city picker. Profile updates and password changes are checked locally first, then
 * posted through ResponseDispatcher. handleUpdateResponse and handlePasswordResponse act on the
 * replies. After a successful update the edited values are written back to preferences and the
 * drawer switches to Home. setCity and setBloodGroup write a chosen value into the form.
 */
package com.calrolix.businessbook.fragment.profile;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.dialog.BloodGroupDialog;
import com.calrolix.businessbook.dialog.SelectCityDialog;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.CityItem;

import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class ProfileFragment extends BaseFragment {
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtMobileNo)
    EditText edtMobileNo;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.edtCity)
    EditText edtCity;
    @BindView(R.id.edtBloodGroup)
    EditText edtBloodGroup;
    @BindView(R.id.switchGender)
    ToggleSwitch switchGender;
    /**
     * Null until parseCities succeeds. onCityClick passes the current value, which is null before
     * a city reply has been parsed.
     */
    List<CityItem> cities;
    /**
     * Set by showChangePasswordDialog. Each call builds a new dialog, and handlePasswordResponse
     * dismisses whichever one was set last.
     */
    Dialog changePasswordDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile,
                container, false);
        ButterKnife.bind(this, rootView);
        loadProfile();
        return rootView;
    }

    /**
     * Checks in order: name, then mobile number, then network. The first failure shows its message
     * and returns false. A field counts as blank when it is empty after trimming, so "  " fails.
     * City and blood group are not checked.
     */
    private boolean validateProfileForm() {
        String message = null;
        if (edtName.getText().toString().trim().isEmpty()) {
            message = "Please enter name";

        } else if (edtMobileNo.getText().toString().trim().isEmpty()) {
            message = "Please enter mobile number";

        } else if (UiUtils.isNetworkAvailable(getActivity())) {
            // The only path that returns true, and it shows no message.
            return true;
        } else {
            message = "Please check internet connection";
        }
        showMessage(1, message);
        return false;
    }

    public void loadProfile() {
        // When offline the form is still filled from preferences. Only the city request is
        // skipped.
        if (UiUtils.isNetworkAvailable(getActivity())) {
            fetchCities();
        } else {
            showMessage(1, "Please check internet connection");
        }
        edtName.setText(PrefsHelper.getString(getActivity(), "name"));
        edtMobileNo.setText(PrefsHelper.getString(getActivity(), "contact"));
        txtEmail.setText(PrefsHelper.getString(getActivity(), "email"));
        edtCity.setText(PrefsHelper.getString(getActivity(), "city"));
        edtBloodGroup.setText(PrefsHelper.getString(getActivity(), "blood_group"));
        // Compared with a case-sensitive equals, so only exactly "Male" selects position 0.
        // Anything else, "male" included, selects position 1.
        switchGender.setCheckedTogglePosition(PrefsHelper.getString(getActivity(), "gender").equals("Male") ? 0 : 1);

    }


    @OnClick
    void onCityClick() {
        // Hides the soft keyboard the edit field may have raised before the full-screen picker
        // opens.
        hideKeyboard(edtCity);
        SelectCityDialog dialog = new SelectCityDialog(cities, 0);
        UiUtils.showFullFragment(getFragmentManager(), dialog, "SelectCityDialog");
    }

    @OnClick
    void onBloodGroupClick() {
        // Same keyboard handling as for the city field, before the blood-group picker opens.
        hideKeyboard(edtBloodGroup);
        BloodGroupDialog bloodGroupDialog = new BloodGroupDialog();
        UiUtils.showFullFragment(getFragmentManager(), bloodGroupDialog, "BloodGroupDialog");
    }

    @OnClick
    void onChangePasswordClick() {
        showChangePasswordDialog();
    }

    @OnClick
    void onUpdateProfileClick() {
        // The network is checked here and again inside validateProfileForm. When offline this
        // outer check returns silently, so the offline message in validateProfileForm is never
        // shown from this path.
        if (UiUtils.isNetworkAvailable(activity)) {
            if (validateProfileForm()) {
                updateProfile();
            }
        }
    }

    private void changePassword(String oldPassword, String newPassword) {
        // Posts the stored user_id with the old and new passwords under the change_password
        // action.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(121, this, true);
        RequestParams params = new RequestParams();
        //user_id,oldpassword,newpassword
        params.put("key", AppConstants.API_KEY);
        params.put("action", "change_password");
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        params.put("oldpassword", oldPassword);
        params.put("newpassword", newPassword);
        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }


    private void updateProfile() {
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(120, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "update_profile");
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        // Values are sent as typed, without trimming, even though validation trimmed them.
        params.put("name", edtName.getText().toString());
        params.put("city", edtCity.getText().toString());
        params.put("blood_group", edtBloodGroup.getText().toString());
        // Position 0 maps to "Male" and any other position to "Female", the same mapping
        // loadProfile uses to set the switch.
        params.put("gender", switchGender.getCheckedTogglePosition() == 0 ? "Male" : "Female");
        params.put("contact", edtMobileNo.getText().toString());
        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);

    }

    public void setCity(String city) {
        edtCity.setText(city);
    }

    public void setBloodGroup(String bloodGroup) {
        edtBloodGroup.setText(bloodGroup);
    }

    public void showChangePasswordDialog() {
        // A new dialog is built on every call, so its fields always start empty.
        changePasswordDialog = new Dialog(getActivity());
        changePasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (changePasswordDialog.getWindow() != null) {
            changePasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Not cancelable, so neither back nor an outside tap closes it. Only the close icon or a
        // successful reply dismisses it.
        changePasswordDialog.setCancelable(false);
        changePasswordDialog.setContentView(R.layout.dg_change_password);
        final Button btnResetPassword = (Button) changePasswordDialog.findViewById(R.id.btnResetPassword);
        final EditText edtOldPassword = (EditText) changePasswordDialog.findViewById(R.id.edtOldPassword);
        final EditText edtNewPassword = (EditText) changePasswordDialog.findViewById(R.id.edtNewPassword);
        final EditText edtConfirmPassword = (EditText) changePasswordDialog.findViewById(R.id.edtConfirmPassword);
        final ImageView imgClose = (ImageView) changePasswordDialog.findViewById(R.id.imgClose);
        btnResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = null;
                // Checks in order: old, new, confirm, then match. The match compares untrimmed
                // text, so "abc" against "abc " fails with the mismatch message.
                if (edtOldPassword.getText().toString().trim().isEmpty()) {
                    message = "Please enter old password";

                } else if (edtNewPassword.getText().toString().trim().isEmpty()) {
                    message = "Please enter New password";
                } else if (edtConfirmPassword.getText().toString().trim().isEmpty()) {
                    message = "Please enter New Confirm password";
                }else if (!edtNewPassword.getText().toString().equals(edtConfirmPassword.getText().toString())){
                    message = "Password not matched";
                } else if (UiUtils.isNetworkAvailable(getActivity())) {
                    // A second check through the activity field. If it fails, nothing is sent, and
                    // because message stays null nothing is shown.
                    if (UiUtils.isNetworkAvailable(activity)) {
                        changePassword(edtOldPassword.getText().toString(), edtNewPassword.getText().toString());
                    }
                } else {
                    message = "Please check internet connection";
                }
                // After a request is sent, message is still null, so no message appears until the
                // reply.
                if (message != null) showMessage(1, message);
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without sending. The typed values are lost because the next call builds a
                // new dialog.
                changePasswordDialog.dismiss();
            }
        });
        changePasswordDialog.show();
    }

    private void fetchCities() {
        // Posts only the key and the fetch_city action. The reply is read by parseCities.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(118, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "fetch_city");
        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    public void handleUpdateResponse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The success flag key is "sucess". The text is read with getString, so a reply
            // without "result" throws and is caught below, which skips the preference writes and
            // the navigation.
            if (jsonObject.optInt("sucess") == 1) {
                // On success the message is shown, the form values are stored, and the
                // MainActivity host is switched to the Home drawer entry.
                showMessage(2, jsonObject.getString("result"));
                // The name is saved through getContext() while the other keys use getActivity().
                PrefsHelper.putString(getContext(), "name", edtName.getText().toString());
                // Preferences are written only after the server confirms, so the next loadProfile
                // shows the saved values.
                PrefsHelper.putString(getActivity(), "contact", edtMobileNo.getText().toString());
                PrefsHelper.putString(getActivity(), "city", edtCity.getText().toString());
                PrefsHelper.putString(getActivity(), "blood_group", edtBloodGroup.getText().toString());
                PrefsHelper.putString(getActivity(), "gender", switchGender.getCheckedTogglePosition() == 0 ? "Male" : "Female");
                ((MainActivity) getActivity()).selectDrawerItem("Home", 1);
            } else {
                showMessage(1, jsonObject.getString("result"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseCities(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // With a failure flag, cities keeps its previous value, which is null the first time.
            if (jsonObject.optInt("sucess") == 1) {
                Gson gson = new Gson();
                // Reads the "city" array into CityItem objects for the city picker.
                cities = gson.fromJson(jsonObject.getJSONArray("city").toString(), new TypeToken<List<CityItem>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void handlePasswordResponse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.optInt("sucess") == 1) {
                showMessage(2, jsonObject.getString("result"));
                // Dismisses the last dialog shown. On failure the dialog stays open so the user
                // can try again.
                changePasswordDialog.dismiss();
            } else {
                showMessage(1, jsonObject.getString("result"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideKeyboard(View view) {
        // Needs an attached fragment because it calls getActivity(). The keyboard is hidden using
        // the given view's window token, with no flags.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
