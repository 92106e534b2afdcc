/*
 * Shows the contact email, phone number and address returned by the server, and lets the user act
 * on them. onCreateView binds the views and calls loadContactInfo, which checks connectivity and
 * posts a contactus request through ResponseDispatcher. onContactResponse takes the raw response
 * text and fills the three text views. Tapping the email card opens a send intent that prefers a
 * Gmail handler, and tapping the mobile card opens the dialer; each tap does nothing while its
 * text view is empty.
 */
package com.calrolix.businessbook.fragment.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;

import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class ContactUsFragment extends BaseFragment {
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.txtMobileNo)
    TextView txtMobileNo;
    @BindView(R.id.txtAddress)
    TextView txtAddress;

    /**
     * Sends only the API key and the contactus action to the API URL; no user data goes with this
     * request.
     */
    private void sendContactRequest() {
        ResponseDispatcher dispatcher = new ResponseDispatcher(140, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "contactus");
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    /**
     * With no network reported, an error message is shown instead and the three text views keep
     * whatever text they already had.
     */
    public void loadContactInfo() {
        if (UiUtils.isNetworkAvailable(getActivity())) {
            sendContactRequest();
        } else {
            showMessage(1, "Please Check internet connection");
        }
    }

    /**
     * optInt returns 0 when sucess is absent, so a missing key takes the else branch like any
     * value other than 1. Malformed JSON, a missing contactus object or a missing field lands in
     * the catch, which only prints the stack trace and leaves the views unchanged.
     */
    public void onContactResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("sucess") == 1) {

                txtEmail.setText(jsonObject.getJSONObject("contactus").getString("email"));
                txtMobileNo.setText(jsonObject.getJSONObject("contactus").getString("contact"));
                txtAddress.setText(jsonObject.getJSONObject("contactus").getString("address"));
            } else {
                showMessage(1, jsonObject.getString("result"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        ButterKnife.bind(this, view);
        loadContactInfo();
        return view;
    }

    @OnClick(R.id.cardEmail)
    void onEmailClick() {
        // Only the trimmed text is tested, but the untrimmed text becomes the recipient, so any
        // surrounding spaces stay in the address.
        if (!txtEmail.getText().toString().trim().isEmpty()) {

            String[] TO = {txtEmail.getText().toString()};

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "enquiry");
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "hello this person contact you..");
            PackageManager pm = getActivity().getPackageManager();
            // Lists every installed activity that accepts a plain-text ACTION_SEND, which the loop
            // below scans for a Gmail handler.
            List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);

            ResolveInfo best = null;

            // Prefer the Gmail app when it can handle the intent
            for (final ResolveInfo info : matches)
                if (info.activityInfo.packageName.endsWith(".gm") ||
                        info.activityInfo.name.toLowerCase().contains("gmail"))
                    best = info;

            // The loop keeps the last match rather than the first. With no match the intent stays
            // implicit, and the system picks the handler or asks the user.
            if (best != null) {
                emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            }
            startActivity(emailIntent);
        }
    }

    @OnClick(R.id.cardMobile)
    void onMobileClick() {
        if (!txtMobileNo.getText().toString().trim().isEmpty()) {
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // places the call.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + txtMobileNo.getText().toString()));
            startActivity(callIntent);
        }
    }
}
