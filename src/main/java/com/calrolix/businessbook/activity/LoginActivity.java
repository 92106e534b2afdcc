package com.calrolix.businessbook.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.login.LoginFragment;
import com.calrolix.businessbook.fragment.login.RegisterFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.CityItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import standin.googlesignin.GoogleSignInStandIn;

/**
 * Entry screen for a logged-out user. It hosts the login and register fragments in frameLogin and
 * starts with LoginFragment. Google sign-in leads to the register form, filled with the Google
 * name and email.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Name and email of the Google account, kept until the city list needed by the register form
     * has arrived.
     */
    String googleName = "", googleEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // After a recreation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            // RegisterFragment is reached later by replacing this one through the same helper.
            UiUtils.showLoginFragment(getSupportFragmentManager(), new LoginFragment(), "LoginFragment");
        }
    }

    /**
     * Back from the register form or a picker pops it; back from the login form leaves the app,
     * instead of showing an empty screen.
     */
    @Override
    public void onBackPressed() {
        // With more than one entry, something sits above the first form. Popping the last entry
        // would leave frameLogin empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Signs in with Google. With an account, the city list is fetched (route 101) and the register
     * form opens when it arrives; without one, a message is shown.
     */
    public void onGoogleLoginClick() {
        GoogleSignInStandIn.signIn(this, new GoogleSignInStandIn.Callback() {
            @Override
            public void onSignedIn(GoogleSignInStandIn.Account account) {
                // A missing name or email becomes "", so the register form never gets null.
                googleName = account.getDisplayName() != null ? account.getDisplayName() : "";
                googleEmail = account.getEmail() != null ? account.getEmail() : "";
                // Offline, no city request is sent, but the Google name and email stay in the
                // fields.
                if (UiUtils.isNetworkAvailable(LoginActivity.this)) {
                    fetchCities();
                } else {
                    UiUtils.showToast(1, "Please check internet connection", LoginActivity.this);
                }
            }

            @Override
            public void onSignInFailed(String reason) {
                UiUtils.showToast(1, "Google sign in failed: " + reason, LoginActivity.this);
            }
        });
    }

    /**
     * Asks for the cities the register form offers; the reply comes back to onLoginResponse.
     */
    private void fetchCities() {
        // Route 101 sends the reply to onLoginResponse.
        ResponseDispatcher dispatcher = new ResponseDispatcher(101, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "fetch_city");
        dispatcher.dispatchResponse(this, AppConstants.API_URL, params);
    }

    /**
     * Reply to fetch_city after a Google sign-in: opens the register form with the Google name and
     * email and the cities under "city". A failed reply shows its "result" text.
     */
    public void onLoginResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The server's key is spelled "sucess". optInt gives 0 when it is missing, which
            // counts as failure.
            if (jsonObject.optInt("sucess") == 1) {
                // getJSONArray throws when "city" is absent; the catch below then opens no form.
                List<CityItem> cities = new Gson().fromJson(jsonObject.getJSONArray("city").toString(),
                        new TypeToken<List<CityItem>>() {
                        }.getType());
                // Gson gives null for a JSON null, so the form always receives a list, possibly
                // empty.
                if (cities == null) {
                    cities = new ArrayList<>();
                }
                UiUtils.showLoginFragment(getSupportFragmentManager(), new RegisterFragment(googleName, googleEmail, cities), "RegisterFragment");
            } else {
                UiUtils.showToast(1, jsonObject.optString("result"), this);
            }
        } catch (Exception e) {
            // A malformed reply is only logged; the user sees no message.
            e.printStackTrace();
        }
    }
}
