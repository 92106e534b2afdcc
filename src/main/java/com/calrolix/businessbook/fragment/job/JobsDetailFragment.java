/*
 * Shows one job vacancy in detail, lets the user apply to it, and offers navigation, company
 * detail, chat and e-mail shortcuts for the vacancy's business. The JobVacancy given to the
 * constructor, together with origin and mode, drives everything. onCreateView binds the views
 * through ButterKnife and calls populateViews, which fills the text fields, picks the apply
 * button's label and, when a network is available, starts loading a native ad. The ad listener
 * hands a loaded ad to showNativeAd, which fills the ad layout inside nativeAdContainer.
 * submitApplication posts the application, and handleApplyResult reads a JSON reply with a success
 * flag and a message.
 */
package com.calrolix.businessbook.fragment.job;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.BusinessDetailActivity;
import com.calrolix.businessbook.model.ChatSummary;
import com.calrolix.businessbook.model.JobVacancy;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.chat.ConversationFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JobsDetailFragment extends BaseFragment {
    /**
     * Vacancy shown by the screen; it stays null with the no-argument constructor, and then
     * onCreateView closes the screen instead of filling it.
     */
    JobVacancy jobInfo;
    /**
     * Only 1 lets the apply button post an application; any other value sends the user to the
     * resume form instead.
     */
    int origin = 0;
    /**
     * 0 treats the vacancy as one the user may apply to, so the button reads Apply or Applied; any
     * other value puts the application status on the button and makes a click on it do nothing.
     */
    int mode = 0;
    /**
     * Kept in a field so the listener callbacks can check that the ad they receive is the one this
     * fragment requested.
     */
    private NativeAd nativeAd;
    @BindView(R.id.txtDesignation)
    TextView txtDesignation;
    @BindView(R.id.txtKm)
    TextView txtKm;
    @BindView(R.id.txtBusinessName)
    TextView txtBusinessName;
    @BindView(R.id.txtDepartment)
    TextView txtDepartment;
    @BindView(R.id.txtFresher)
    TextView txtFresher;
    @BindView(R.id.txtCity)
    TextView txtCity;
    @BindView(R.id.txtQualification)
    TextView txtQualification;
    @BindView(R.id.txtGender)
    TextView txtGender;
    @BindView(R.id.txtSkills)
    TextView txtSkills;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.btnApply)
    Button btnApply;
    @BindView(R.id.linearTimeAddress)
    LinearLayout linearTimeAddress;
    @BindView(R.id.txtInviteTime)
    TextView txtInviteTime;
    @BindView(R.id.txtInviteAddress)
    TextView txtInviteAddress;
    @BindView(R.id.native_ad_container)
    NativeAdLayout nativeAdContainer;

    public JobsDetailFragment() {
    }

    public JobsDetailFragment(JobVacancy jobInfo, int origin, int mode) {
        this.jobInfo = jobInfo;
        this.origin = origin;
        this.mode = mode;
    }

    /**
     * Binding happens before the null check so the click handlers exist even on the early return;
     * with no vacancy it pops back rather than calling populateViews, which would dereference the
     * null jobInfo.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_job_detail, container, false);
        ButterKnife.bind(this, rootView);
        if (jobInfo == null) {
            onBack();
            return rootView;
        }
        populateViews();
        return rootView;
    }

    /**
     * Starts an asynchronous load with the placement id from the FB_NATIVE_ADS string resource;
     * results arrive on the listener below, and the ad is shown only from onAdLoaded.
     */
    private void loadNativeAd() {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS));
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                // Native ad finished downloading all assets
                                if (nativeAd == ad) Log.d("hello", "onMediaDownloaded");
                            }

                            @Override
                            public void onError(Ad ad, AdError error) {
                                // Native ad failed to load
                            }

                            // By the time this runs, the fragment's views may be gone or a newer
                            // ad may have replaced this one, so a stale ad or one with no
                            // container is dropped.
                            @Override
                            public void onAdLoaded(Ad ad) {

                                // Native ad is loaded and ready to be displayed
                                if (nativeAd == null || nativeAd != ad || nativeAdContainer == null) {
                                    return;
                                }
                                nativeAd.unregisterView();
                                // An ad the SDK no longer reports as loaded, or reports as
                                // invalidated, is skipped and nothing is displayed.
                                if (nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated()) {
                                    showNativeAd(nativeAd);
                                }

                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Native ad clicked
                                Toast.makeText(getActivity(), "Ad Clicked", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Native ad impression
                                Log.d("HEKK", "onLoggingImpression");
                            }
                        })
                        .build());

    }

    /**
     * Posts the apply_vacancy action with the stored user id and the vacancy's business id,
     * vacancy id, contact person, city and business name; the request goes through
     * ResponseDispatcher tagged 129, and the reply is not read here.
     */
    private void submitApplication() {
        ResponseDispatcher dispatcher = new ResponseDispatcher(129, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "apply_vacancy");
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        params.put("business_id", jobInfo.getBusinessId());
        params.put("vacancy_id", jobInfo.getId());
        params.put("user_name", jobInfo.getContactPerson());
        params.put("city", jobInfo.getCity());
        params.put("business_name", jobInfo.getBusinessName());
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    /**
     * Returns early once the fragment is detached, because inflating the layout and building
     * AdOptionsView both need the activity.
     */
    private void showNativeAd(NativeAd nativeAd) {
        if (getActivity() == null) {
            return;
        }

        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        FrameLayout adView =
                (NativeAdLayout) inflater.inflate(
                        R.layout.native_ad_layout_main, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAd, nativeAdContainer);
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title, media and call-to-action take ad clicks; the icon is passed for
        // rendering, and taps on it or on the body are not registered as clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    public void populateViews() {
        // The ad request is skipped when offline; the vacancy fields are filled either way.
        if (UiUtils.isNetworkAvailable(getActivity())) {
            loadNativeAd();
        }
        txtDesignation.setText(jobInfo.getDesignation());
        txtBusinessName.setText(jobInfo.getBusinessName());
        txtDepartment.setText(jobInfo.getDepartment());
        txtCity.setText(jobInfo.getCity());
        txtQualification.setText(jobInfo.getQualification());
        txtGender.setText(jobInfo.getGender());
        txtSkills.setText(jobInfo.getSkills());
        txtDescription.setText(jobInfo.getDescription());
        // getDistance must parse as a number; below 1.0 it is shown in whole metres, so "0.4567"
        // gives round(456.7) = 457 M, and otherwise with two decimals, so "1.5" gives 1.50 KM.
        if ((Double.parseDouble(jobInfo.getDistance())) < 1.0) {
            int meter = (int) Math.round(Double.parseDouble(jobInfo.getDistance()) * 1000);
            txtKm.setText(meter + " M");
        } else {
            txtKm.setText(String.format("%.2f", Double.parseDouble(jobInfo.getDistance())) + " KM");

        }
        txtDate.setText(jobInfo.getVacStartDate() + " to " + jobInfo.getVacEndDate());
        // Experience bounds are compared as strings: "0" and "0" give Fresher, "0" and "2" give "0
        // to 2yr Experience", and "1" and "3" give "1yr to 3yr Experience".
        if (jobInfo.getExpMinTime().equals("0") && jobInfo.getExpMaxTime().equals("0")) {
            txtFresher.setText("Fresher");
        } else if (jobInfo.getExpMinTime().equals("0")) {
            txtFresher.setText(jobInfo.getExpMinTime() + " to " + jobInfo.getExpMaxTime() + "yr Experience");
        } else {
            txtFresher.setText(jobInfo.getExpMinTime() + "yr to " + jobInfo.getExpMaxTime() + "yr Experience");
        }
        // In status mode the button shows the raw status text; "invited" also reveals the
        // interview time and address row, and "rejected" turns the button red, both compared
        // without regard to case.
        if (mode == 0) {
            if (jobInfo.getApply() == 1) btnApply.setText("Applied");
            else btnApply.setText("Apply");
        } else {

            btnApply.setText(jobInfo.getStatus());
            if (jobInfo.getStatus().equalsIgnoreCase("invited")) {
                linearTimeAddress.setVisibility(View.VISIBLE);
                txtInviteAddress.setText(jobInfo.getInviteAddress());
                txtInviteTime.setText(jobInfo.getInviteTime());
            }

            if (jobInfo.getStatus().equalsIgnoreCase("rejected")) {
                btnApply.setBackgroundColor(getResources().getColor(R.color.red));

            }
        }
    }

    /**
     * Expects a JSON object with an integer flag under "sucess" and a message under "result". A
     * flag of 1 shows the message as type 2, leaves the screen and, when online, asks the
     * JobFragment found by tag to reload its jobs. A missing or other flag reads as 0 and shows
     * the message as type 1, and parse errors are caught and only printed.
     */
    public void handleApplyResult(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("sucess") == 1) {
                showMessage(2, jsonObject.getString("result"));
                onBack();
                Fragment fragment = getFragmentManager().findFragmentByTag("JobFragment");
                if (fragment != null) {
                    if (UiUtils.isNetworkAvailable(activity))
                        ((JobFragment) fragment).fetchJobs();
                }

            } else {
                showMessage(1, jsonObject.getString("result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.imgBack)
    public void onBack() {
        // Guarded because the fragment has no activity once it is detached.
        if (getActivity() != null)

            getActivity().onBackPressed();

    }

    /**
     * Opens turn-by-turn navigation to the vacancy's latitude,longitude in the maps package only;
     * if that package is missing, startActivity throws ActivityNotFoundException and a toast is
     * shown instead.
     */
    @OnClick(R.id.linearKm)
    void onKmClick() {

        try {
            String destinationAddress = jobInfo.getVacancyLat() + "," + jobInfo.getVacancyLng();


            Uri navigation = Uri.parse("google.navigation:q=" + destinationAddress);
            Intent navigationIntent = new Intent(Intent.ACTION_VIEW, navigation);
            navigationIntent.setPackage("com.google.android.apps.maps");
            startActivity(navigationIntent);


        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "Please install google map application or change navigation type from setting", Toast.LENGTH_LONG).show();
        }

    }

    @OnClick(R.id.btnCompanyDetail)
    void onCompanyDetailClick() {

        Intent intent = new Intent(getActivity(), BusinessDetailActivity.class);
        intent.putExtra("BUSINESS_ID", jobInfo.getBusinessId());
        startActivity(intent);

    }

    /**
     * Builds a ChatSummary from the vacancy's chat id and name and opens it in a
     * ConversationFragment.
     */
    @OnClick(R.id.imgChat)
    void onChatClick() {

        ChatSummary cInfo = new ChatSummary();
        cInfo.setId(jobInfo.getChatId());
        cInfo.setName(jobInfo.getChatName());

        addFullFragment(new ConversationFragment(cInfo), "ConversationFragment");

    }

    @OnClick(R.id.imgEmail)
    void onEmailClick() {

        String[] TO = {jobInfo.getBusinessEmail()};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);


        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "enquiry");
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "hello this person contact you..");
        PackageManager pm = getActivity().getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        // Prefer the Gmail app when one is installed
        ResolveInfo bestResolve = null;
        // Scans every matching handler, so when several qualify the last one wins; with no match
        // the intent stays implicit and the system picks the handler.
        for (ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") ||
                    info.activityInfo.name.toLowerCase().contains("gmail"))
                bestResolve = info;
        if (bestResolve != null)
            emailIntent.setClassName(bestResolve.activityInfo.packageName, bestResolve.activityInfo.name);

        startActivity(emailIntent);

    }

    /**
     * Acts only when online and in mode 0. With origin 1 it submits only while getApply() is 0, so
     * an applied vacancy is not sent again; with any other origin it closes this screen and opens
     * AddResumeFragment with a null argument.
     */
    @OnClick(R.id.btnApply)
    void onApplyClick() {

        if (UiUtils.isNetworkAvailable(activity) && mode == 0) {
            if (origin == 1) {
                if (jobInfo.getApply() == 0)
                    submitApplication();
            } else {

                onBack();
                addFullFragment(new AddResumeFragment(null), "AddResumeFragment");

            }
        }

    }
}
