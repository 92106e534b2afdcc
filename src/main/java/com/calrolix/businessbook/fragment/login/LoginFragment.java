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

import d.e.a.a.r;

import org.json.JSONObject;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.edtMobileNo)
    EditText edtMobileNo;
    @BindView(R.id.edtPassword)
    EditText edtPassword;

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

    @OnClick
    void onLoginClick() {
        if (edtMobileNo.getText().toString().trim().isEmpty()){
            UiUtils.showToast(1, "Please Enter Mobile Number", k());
        } else if (edtPassword.getText().toString().trim().isEmpty()) {
            UiUtils.showToast(1, "Please enter password", k());
        } else {
            if (UiUtils.isNetworkAvailable(k())) {
                loginUser();
            }  else {
                UiUtils.showToast(1, "Please check internet connection", k());
            }
        }
    }

    @OnClick
    void onGoogleLoginClick() {
        ((LoginActivity)k()).onGoogleLoginClick();
    }

    @OnClick
    void onForgotPasswordClick() {
        showForgotPasswordDialog();
    }

    /* Login User */

    private void loginUser() {
        ResponseDispatcher dispatcher = new ResponseDispatcher(103, this, true);

        r params = new r();
        params.l("key", AppConstants.API_KEY);
        params.l("action", "user_login");
        params.l("username", edtMobileNo.getText().toString());
        params.l("password", edtPassword.getText().toString());

        dispatcher.dispatchResponse(k(), AppConstants.API_URL, params);
    }

    // Handles the reply to the password reset request.
    public void handleLoginResponse(String response) {

        try {
            JSONObject jObject = new JSONObject(response);

            if (jObject.getInt("sucess") == 1){
                forgotPasswordDialog.dismiss();
                UiUtils.showToast(2, jObject.getString("result"), k());
            }
            else{
                UiUtils.showToast(1, jObject.getString("result"), k());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void handleUserResponse(String response) {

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
                    edtMobileNo.setText("");
                    edtPassword.setText("");
                    UiUtils.showToast(1, profileData.getResult(), k());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /* Password Reset Dialog */

    public void showForgotPasswordDialog() {

        forgotPasswordDialog = new Dialog(k());
        forgotPasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (forgotPasswordDialog.getWindow() != null) {
            forgotPasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        forgotPasswordDialog.setCancelable(false);
        forgotPasswordDialog.setContentView(R.layout.dg_forgot_password);
        Button btnSubmit = forgotPasswordDialog.findViewById(R.id.btnSubmit);
        EditText edtEmail = forgotPasswordDialog.findViewById(R.id.edtEmail);
        Button btnCancel = forgotPasswordDialog.findViewById(R.id.btnCancel);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtEmail.getText().toString().trim().isEmpty()){
                    UiUtils.showToast(1, "Please enter Email Address", k());
                } else {
                    if (UiUtils.isNetworkAvailable(k())) {
                        requestPasswordReset(edtEmail.getText().toString());
                    }  else {
                        UiUtils.showToast(1, "Please check internet connection", k());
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

        r params = new r();
        params.l("action", "forget_password");
        params.l("email", emailAddress);
        params.l("key", AppConstants.API_KEY);

        dispatcher.dispatchResponse(k(), AppConstants.API_URL, params);
    }

}
