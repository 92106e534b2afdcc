/*
 * Drives the sign-in screen. It checks that a mobile number and password are filled in and a
 * network is up, then posts a user_login request through ResponseDispatcher. It also offers a
 * dialog that posts a forget_password request for an email address. Two public handlers parse
 * server replies: one reads a JSON object with a success flag and message and closes the reset
 * dialog on success, and the other maps the reply onto UserProfile, stores it in preferences and
 * opens MainActivity. The reset dialog lives in a field so its handler can close it, so that
 * dialog must be shown before its reply is handled.
 */
package com.calrolix.businessbook.fragment.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.LoginActivity;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.UserProfile;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.edtMobileNo)
    EditText edtMobileNo;
    @BindView(R.id.edtPassword)
    EditText edtPassword;

    /**
     * Replaced by every showForgotPasswordDialog call and null until the first one; the
     * reset-reply handler dismisses whichever instance is current.
     */
    Dialog forgotPasswordDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    public void setupViews() {

    }

    /**
     * Checks run in order and stop at the first failure: mobile number, then password, then
     * connectivity. Emptiness is tested on trimmed text, so a field holding only spaces counts as
     * empty.
     */
    @OnClick
    void onLoginClick() {
        if (edtMobileNo.getText().toString().trim().isEmpty()){
            UiUtils.showToast(1, "Please Enter Mobile Number", getActivity());
        } else if (edtPassword.getText().toString().trim().isEmpty()) {
            UiUtils.showToast(1, "Please enter password", getActivity());
        } else {
            if (UiUtils.isNetworkAvailable(getActivity())) {
                loginUser();
            }  else {
                UiUtils.showToast(1, "Please check internet connection", getActivity());
            }
        }
    }

    /**
     * Casts the host to LoginActivity, so any other hosting activity throws ClassCastException
     * here.
     */
    @OnClick
    void onGoogleLoginClick() {
        ((LoginActivity)getActivity()).onGoogleLoginClick();
    }

    @OnClick
    void onForgotPasswordClick() {
        showForgotPasswordDialog();
    }

    /* Login User */

    private void loginUser() {
        ResponseDispatcher dispatcher = new ResponseDispatcher(103, this, true);

        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "user_login");
        // Username and password are sent exactly as typed, untrimmed, although validation looked
        // only at the trimmed text.
        params.put("username", edtMobileNo.getText().toString());
        params.put("password", edtPassword.getText().toString());

        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    // Handles the reply to the password reset request.
    public void handleLoginResponse(String response) {

        try {
            JSONObject jObject = new JSONObject(response);

            // Success is the integer 1 under the key "sucess". Any other value shows the server's
            // result text as an error toast and leaves the dialog open. A missing key or a
            // non-JSON reply throws and is only logged.
            if (jObject.getInt("sucess") == 1){
                // Needs the dialog field set by showForgotPasswordDialog; if it is null, the
                // NullPointerException lands in the catch below and the success toast is skipped.
                forgotPasswordDialog.dismiss();
                UiUtils.showToast(2, jObject.getString("result"), getActivity());
            }
            else{
                UiUtils.showToast(1, jObject.getString("result"), getActivity());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void handleUserResponse(String response) {

        try {

            com.google.gson.Gson gson = new com.google.gson.Gson();
            // Gson fills UserProfile from the whole reply. A malformed reply throws, is caught
            // below and only logged, so the user sees no message.
            UserProfile profileData = gson.fromJson(response, UserProfile.class);

            // A null parse result is ignored without any toast.
            if (profileData != null) {
                if (profileData.getSuccess() == 1){
                    UiUtils.showToast(2, profileData.getResult(), getActivity());

                    PrefsHelper.putString(getActivity(), "is_first_time", "1");
                    PrefsHelper.putBoolean(getActivity(), "is_login", Boolean.TRUE);

                    PrefsHelper.putString(getActivity(), "user_id", profileData.getUserId());
                    PrefsHelper.putString(getActivity(), "name", profileData.getName());
                    PrefsHelper.putString(getActivity(), "email", profileData.getEmail());
                    // Stores the result of PrefsHelper.passwordHash over the returned user id and
                    // password, not the text typed into this form.
                    PrefsHelper.putString(getActivity(), "password", PrefsHelper.passwordHash(profileData.getUserId(), profileData.getPassword()));
                    PrefsHelper.putString(getActivity(), "contact", profileData.getContact());
                    PrefsHelper.putString(getActivity(), "blood_group", profileData.getBloodGroup());
                    PrefsHelper.putString(getActivity(), "gender", profileData.getGender());
                    PrefsHelper.putString(getActivity(), "city", profileData.getCity());
                    PrefsHelper.putString(getActivity(), "referal", profileData.getReferal());
                    PrefsHelper.putString(getActivity(), "payment", profileData.getPayment());

                    Intent main  = new Intent(getActivity(), MainActivity.class);
                    startActivity(main);
                    // Finishing the hosting activity removes the login screen, so Back from
                    // MainActivity does not return here.
                    getActivity().finish();

                }
                else{
                    // A failed login clears both inputs before showing the server's message.
                    edtMobileNo.setText("");
                    edtPassword.setText("");
                    UiUtils.showToast(1, profileData.getResult(), getActivity());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /* Password Reset Dialog */

    public void showForgotPasswordDialog() {

        forgotPasswordDialog = new Dialog(getActivity());
        // The no-title feature has to be requested before setContentView, which is why it comes
        // first.
        forgotPasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (forgotPasswordDialog.getWindow() != null) {
            forgotPasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        // Back and outside taps are ignored, so only Cancel or a successful reset reply closes the
        // dialog.
        forgotPasswordDialog.setCancelable(false);
        forgotPasswordDialog.setContentView(R.layout.dg_forgot_password);
        Button btnSubmit = forgotPasswordDialog.findViewById(R.id.btnSubmit);
        EditText edtEmail = forgotPasswordDialog.findViewById(R.id.edtEmail);
        Button btnCancel = forgotPasswordDialog.findViewById(R.id.btnCancel);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here; the address format is left to the server.
                if (edtEmail.getText().toString().trim().isEmpty()){
                    UiUtils.showToast(1, "Please enter Email Address", getActivity());
                } else {
                    if (UiUtils.isNetworkAvailable(getActivity())) {
                        requestPasswordReset(edtEmail.getText().toString());
                    }  else {
                        UiUtils.showToast(1, "Please check internet connection", getActivity());
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotPasswordDialog.dismiss();
            }
        });
        forgotPasswordDialog.show();
    }

    /* Request Password Reset */

    private void requestPasswordReset(String emailAddress) {
        ResponseDispatcher dispatcher = new ResponseDispatcher(157, this, true);

        RequestParams params = new RequestParams();
        params.put("action", "forget_password");
        params.put("email", emailAddress);
        params.put("key", AppConstants.API_KEY);

        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

}
