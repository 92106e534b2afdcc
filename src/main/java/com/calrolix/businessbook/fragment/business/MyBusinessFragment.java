/*
 * Shows the signed-in user's businesses in a pull-to-refresh list fetched from the server API, and
 * offers delete, edit, catalog, timing, invoice and share actions on them. Creating the view binds
 * it with ButterKnife and, when online, runs setupList, which configures the list and triggers
 * loadMyBusinesses. handleBusinessResponse then parses the reply: it stores the payment plan
 * details or the invoice URL, fills businessList, and picks which of two native ad containers
 * loadNativeAd fills. The inner adapter reads businessList directly, and each bound row writes
 * selectedBusiness, which the header buttons then use. Deleting requires the account password, and
 * invoices require storage permission through Dexter; an invoice opens from a cached PDF or is
 * downloaded first with PRDownloader.
 */
package com.calrolix.businessbook.fragment.business;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.facebook.ads.NativeAdsManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.AddBusinessActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.catelog.MyCatalogFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.BusinessProfile;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import com.downloader.request.DownloadRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class MyBusinessFragment extends BaseFragment {


    /**
     * Created and told to load in setupList, asking for a single ad.
     */
    private NativeAdsManager nativeAdsManager;

    /**
     * Replaced on every loadNativeAd call; onAdLoaded compares the callback's ad with this field
     * so only the most recent request is rendered.
     */
    private NativeAd nativeAd;

    @BindView(R.id.txtAddBusiness)
    TextView txtAddBusiness;
    @BindView(R.id.relativeHeader)
    RelativeLayout relativeHeader;
    @BindView(R.id.txtViewInvoice)
    TextView txtViewInvoice;
    @BindView(R.id.native_ad_container)
    NativeAdLayout nativeAdContainer;
    @BindView(R.id.native_ad_containerNoBusiness)
    NativeAdLayout native_ad_containerNoBusiness;
    @BindView(R.id.linearButtons)
    LinearLayout linearButtons;
    @BindView(R.id.linearNoData)
    LinearLayout linearNoData;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;

    @BindView(R.id.rvMyBusiness)
    RecyclerView rvMyBusiness;

    /**
     * Rebuilt each time a non-empty list arrives; it reads businessList at call time and keeps no
     * copy of its own.
     */
    MyBusinessAdapter businessAdapter;
    /**
     * Null until the first successful reply, then replaced wholesale by each later reply.
     */
    ArrayList<BusinessProfile> businessList;
    /**
     * Only the value "template", in any letter case, makes setupList show the header; the null
     * left by the no-argument constructor hides it.
     */
    String source;
    /**
     * Kept as a field so handleDeleteResponse can dismiss it after a successful delete.
     */
    Dialog deleteDialog;
    /**
     * Filled only when the reply's payment flag is 0 and passed as extras to AddBusinessActivity;
     * they stay empty strings otherwise.
     */
    String razorpayPlan = "", razorpayKey = "", razorpayDescription = "";
    /**
     * Stays -1 until a reply arrives, then holds the server's payment value; 0 selects the plan
     * branch and any other value the invoice branch.
     */
    int paymentStatus = -1;
    /**
     * Set from the reply when payment is not 0; openInvoice downloads from it when no cached PDF
     * exists.
     */
    String invoiceUrl = "";
    /**
     * Created when a download starts and updated with the percentage as bytes arrive.
     */
    ProgressDialog progressDialog;
    /**
     * Written by every row bind, so the header actions (catalog, delete, edit, timing) act on the
     * profile of whichever row was bound last; null until a row binds.
     */
    BusinessProfile selectedBusiness;


    /**
     * A public no-argument constructor lets Android re-create the fragment; source stays null, so
     * the header is hidden.
     */
    public MyBusinessFragment() {

    }

    /**
     * Passing "template" makes setupList show the header bar.
     */
    public MyBusinessFragment(String source) {

        this.source = source;

    }

    /**
     * Requests one native ad with the ad unit id from resources. Position 0 targets the container
     * above the business list, and any other value targets the container shown with the empty
     * state. Rendering happens later, in onAdLoaded, through bindNativeAd.
     */
    private void loadNativeAd(int position) {

        nativeAd = new NativeAd(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS));
        nativeAd.loadAd(
                nativeAd.
                        buildLoadAdConfig().
                        withAdListener(new NativeAdListener() {

                            @Override
                            public void onAdClicked(Ad ad) {
                                Toast.makeText(getActivity(), "Ad Clicked", Toast.LENGTH_SHORT)
                                        .show();
                            }

                            @Override
                            public void onError(Ad ad, AdError error) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                                // Ignores callbacks for an ad that a newer loadNativeAd call has
                                // since replaced.
                                if (nativeAd == null || nativeAd != ad) {

                                    return;

                                }

                                // Drops the ad when the container chosen by position is null; the
                                // other container is not checked.
                                if (position == 0) {

                                    if (nativeAdContainer == null) {

                                        return;

                                    }

                                } else {

                                    if (native_ad_containerNoBusiness == null) {

                                        return;

                                    }

                                }

                                // Detaches any previous view registration before validity is
                                // checked and the ad is bound again.
                                nativeAd.unregisterView();

                                if (!nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) {
                                    return;
                                }
                                bindNativeAd(nativeAd, position);
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                                Log.d("HEKK", "onLoggingImpression");

                            }

                            @Override
                            public void onMediaDownloaded(Ad ad) {

                                if (nativeAd == ad) {

                                    Log.d("hello", "onMediaDownloaded");

                                }

                            }
                        }).
                        build());

    }

    /**
     * Sends the delete_mybusiness action with the API key and the business id, and the reply
     * arrives asynchronously through the dispatcher. handleDeleteResponse parses replies of that
     * form.
     */
    private void deleteBusiness(String businessId) {
        ResponseDispatcher dispatcher = new ResponseDispatcher(135, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "delete_mybusiness");
        params.put("business_id", businessId);
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);


    }

    private void bindNativeAd(NativeAd nativeAd, int position) {

        // Returns without touching any view when the fragment has no activity, because inflation
        // below needs the activity as context.
        if (getActivity() == null) {

            return;

        } else {

            nativeAd.unregisterView();

        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        NativeAdLayout adView = null;

        // Inflates the shared ad layout and replaces whatever the chosen container held, so
        // repeated loads never stack ad views.
        if (position == 0) {

            adView = (NativeAdLayout) inflater.inflate(R.layout.native_ad_layout_main, this.nativeAdContainer, false);
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adView);

        } else {

            adView = (NativeAdLayout) inflater.inflate(R.layout.native_ad_layout_main, this.native_ad_containerNoBusiness, false);
            native_ad_containerNoBusiness.removeAllViews();
            native_ad_containerNoBusiness.addView(adView);

        }

        // AdOptionsView is inserted at index 0 so it comes before any other child of the choices
        // container.
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

        if (position == 0) {

            AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAd, this.nativeAdContainer);
            adChoicesContainer.addView(adOptionsView, 0);

        } else {

            AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAd, this.native_ad_containerNoBusiness);
            adChoicesContainer.addView(adOptionsView, 0);

        }

        // Create native UI using the ad metadata.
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
        // When the ad has no call to action, the button is made INVISIBLE rather than GONE, so it
        // keeps its place in the layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the title, media and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Closes the rationale dialog before leaving for the system settings screen.
     */
    private void onGoToSettingsClicked(DialogInterface dialog, int which) {

        dialog.cancel();
        openAppSettings();

    }

    /**
     * Opens this app's detail page in system settings, where the user can grant a permanently
     * denied permission; the request code passed is 101.
     */
    private void openAppSettings() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivityForResult(intent, 101);

    }

    /**
     * Shown only when the storage permission is permanently denied; the positive button leads to
     * settings and the negative one just closes the dialog.
     */
    private void showPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));

        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> onGoToSettingsClicked(dialog, which));
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());

        builder.show();
    }

    /**
     * Downloads the invoice to directory/fileName, shows a non-cancelable progress dialog while it
     * runs, and opens the PDF when it completes. On error it only closes the dialog.
     */
    private void downloadInvoice(String url, final String directory, final String fileName) {

        DownloadRequest downloader = PRDownloader.download(url, directory, fileName).build();

        downloader.setOnStartOrResumeListener(new OnStartOrResumeListener() {

            @Override
            public void onStartOrResume() {

                // Any exception while building the dialog is printed and ignored, so the download
                // still proceeds.
                try {

                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Downloading...");
                    progressDialog.show();

                } catch (Exception e) {

                    e.printStackTrace();

                }
            }

        });

        downloader.setOnPauseListener(new OnPauseListener() {

            @Override
            public void onPause() {

            }

        });

        downloader.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel() {

            }

        });

        downloader.setOnProgressListener(new OnProgressListener() {

            @Override
            public void onProgress(Progress progress) {

                // Multiplying by 100 before dividing keeps integer precision. For 512 of 2048
                // bytes this gives 51200 / 2048 = 25, whereas dividing first would give 0.
                long value = (progress.currentBytes * 100L / progress.totalBytes);
                progressDialog.setMessage("Downloading... (" + value + "%)");

            }

        });

        downloader.start(new OnDownloadListener() {

            @Override
            public void onDownloadComplete() {

                // Guarded because the dialog may not exist if creating it failed at start.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Rebuilds the same path that openInvoice checks, so later taps open this file
                // without downloading again.
                File file = new File(directory + "/" + fileName);
                // The FileProvider authority is the package name, and read permission is granted
                // so the external PDF viewer can open the content URI.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), file);

                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setDataAndType(uri, "application/pdf");
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent2);

            }

            @Override
            public void onError(com.downloader.Error error) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }

        });

    }

    /**
     * Turns the refresh spinner on, then posts the mybusiness_detail action for the stored
     * user_id. handleBusinessResponse turns the spinner off when the reply is parsed.
     */
    public void loadMyBusinesses() {

        swipeToRefresh.setRefreshing(true);
        ResponseDispatcher dispatcher = new ResponseDispatcher(134, this, false);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "mybusiness_detail");
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);

    }

    /**
     * Builds a titleless, non-cancelable dialog that asks for the account password. The delete
     * request is sent only when passwordHash of user_id and the typed password equals the value
     * stored under "password".
     */
    public void showDeleteDialog(String businessId) {

        deleteDialog = new Dialog(getActivity());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (deleteDialog.getWindow() != null) {
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        deleteDialog.setCancelable(false);
        deleteDialog.setContentView(R.layout.dg_delete_business);
        Button btnCancel = deleteDialog.findViewById(R.id.btnCancel);
        Button btnDelete = deleteDialog.findViewById(R.id.btnDelete);
        TextView txtContent = deleteDialog.findViewById(R.id.txtContent);
        EditText edtPassword = deleteDialog.findViewById(R.id.edtPassword);
        txtContent.setText("Are you sure you want Delete \nthis Business?");

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                deleteDialog.dismiss();

            }

        });

        btnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Empty or whitespace-only input is rejected before any hashing.
                if (edtPassword.getText().toString().trim().isEmpty()) {

                    showMessage(1, "Please enter password!");

                } else {

                    // The typed text is trimmed before hashing, so leading or trailing spaces are
                    // not part of the checked password.
                    if (PrefsHelper.passwordHash(PrefsHelper.getString(getActivity(), "user_id"), edtPassword.getText().toString().trim()).equals(PrefsHelper.getString(getActivity(), "password"))) {

                        deleteBusiness(businessId);

                    } else {

                        showMessage(1, "Password does not match!");

                    }

                }

            }

        });

        deleteDialog.show();

    }

    /**
     * Looks for this year's invoice in a folder named after the app at the root of external
     * storage. The file name is user_id, then the four-digit year, then "_Invoice.pdf"; for
     * example, user_id "42" gives "42", the year and "_Invoice.pdf". An existing file opens
     * directly; otherwise invoiceUrl is downloaded under that name.
     */
    void openInvoice() {

        String directory = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name) + File.separator;
        // mkdir creates only the last folder, which is enough here because its parent is the
        // storage root.
        if (!new File(directory).exists()) {
            new File(directory).mkdir();
        }

        String fileName = PrefsHelper.getString(getActivity(), "user_id") + Calendar.getInstance().get(Calendar.YEAR) + "_Invoice.pdf";
        File file = new File(directory + "/" + fileName);

        // Because the name includes the year, a new year's name forces one fresh download.
        if (file.exists()) {

            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);

        } else {

            downloadInvoice(invoiceUrl, directory, fileName);

        }

    }

    /**
     * Must run after ButterKnife has bound the views. It sets the header visibility from source,
     * starts the native ads manager, configures the list and pull-to-refresh, and then triggers
     * the first load.
     */
    public void setupList() {

        if ("template".equalsIgnoreCase(source)) {

            relativeHeader.setVisibility(View.VISIBLE);

        } else {

            relativeHeader.setVisibility(View.GONE);

        }
        nativeAdsManager = new NativeAdsManager(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS), 1);
        nativeAdsManager.loadAds();
        rvMyBusiness.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeToRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // The gesture's spinner is cleared at once; loadMyBusinesses turns it on again
                // only when a request is actually sent.
                swipeToRefresh.setRefreshing(false);
                if (UiUtils.isNetworkAvailable(getActivity())) {

                    loadMyBusinesses();

                } else {

                    // When offline, hides the list, shows the empty state and a message, and sends
                    // no request.
                    rvMyBusiness.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                    showMessage(1, "Please Check internet connection");

                }

            }

        });

        // Posted so it runs after the layout pass; a SwipeRefreshLayout that has not been measured
        // yet may not show its spinner.
        swipeToRefresh.post(new Runnable() {

            @Override
            public void run() {

                swipeToRefresh.setRefreshing(true);
                loadMyBusinesses();

            }

        });

    }

    /**
     * Parses a reply of the form {sucess, result}. When sucess is 1, it closes the password
     * dialog, shows result as a success message and reloads the list; any other value shows result
     * as an error. Parse errors are printed and dropped, which leaves the dialog open.
     */
    public void handleDeleteResponse(String response) {

        try {

            JSONObject k = new JSONObject(response);
            // optInt returns 0 when the key is missing, so a reply without it counts as a failure.
            if (k.optInt("sucess") == 1) {

                deleteDialog.dismiss();
                showMessage(2, k.getString("result"));
                loadMyBusinesses();

            } else {

                showMessage(1, k.getString("result"));

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Parses the mybusiness_detail reply. Payment 0 keeps the razorpay plan, key and description
     * in fields, saves key, secret and url in preferences, and hides the invoice button; any other
     * value shows the button and keeps the invoice URL. It then fills businessList from
     * business_detail and switches between the list and the empty state, loading the ad into the
     * matching container.
     */
    public void handleBusinessResponse(String response) {

        try {

            // The spinner is stopped first so it clears even when parsing below throws.
            swipeToRefresh.setRefreshing(false);
            JSONObject k = new JSONObject(response);
            if (k.optInt("sucess") == 1) {

                // getInt, getString and getJSONObject throw on missing keys, and the catch block
                // then skips all remaining UI updates.
                paymentStatus = k.getInt("payment");
                PrefsHelper.putInt(getActivity(), "payment_business", paymentStatus);
                if (paymentStatus == 0) {

                    txtViewInvoice.setVisibility(View.GONE);
                    razorpayPlan = k.getJSONObject("razorpay_details").getString("plan");
                    razorpayKey = k.getJSONObject("razorpay_details").getString("key");
                    razorpayDescription = k.getJSONObject("razorpay_details").getString("description");
                    PrefsHelper.putString(getActivity(), "payment_key", k.getJSONObject("razorpay_details").getString("key"));
                    PrefsHelper.putString(getActivity(), "payment_secret_key", k.getJSONObject("razorpay_details").getString("secret"));
                    PrefsHelper.putString(getActivity(), "payment_url", k.getJSONObject("razorpay_details").getString("url"));

                } else {

                    txtViewInvoice.setVisibility(View.VISIBLE);
                    invoiceUrl = k.getString("invoice");

                }

                businessList = new Gson().fromJson(k.getJSONArray("business_detail").toString(), new TypeToken<List<BusinessProfile>>() {
                }.getType());

                // For a non-empty list, shows the list and the action buttons, hides the
                // add-business prompt, and places the ad in the list container (position 0).
                if (businessList.size() > 0) {

                    rvMyBusiness.setVisibility(View.VISIBLE);
                    linearNoData.setVisibility(View.GONE);
                    businessAdapter = new MyBusinessAdapter();
                    rvMyBusiness.setAdapter(businessAdapter);
                    txtAddBusiness.setVisibility(View.INVISIBLE);
                    linearButtons.setVisibility(View.VISIBLE);
                    loadNativeAd(0);

                } else {

                    // For an empty list, hides the buttons, shows the empty state and the add
                    // prompt, and places the ad in the empty-state container (position 1).
                    linearButtons.setVisibility(View.INVISIBLE);
                    rvMyBusiness.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                    txtAddBusiness.setVisibility(View.VISIBLE);
                    loadNativeAd(1);

                }

            } else {

                // On a server-side failure, the list stays visible with whatever adapter it
                // already had, and the server's message is shown.
                loadNativeAd(1);
                rvMyBusiness.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
                showMessage(1, k.optString("result"));

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Binds the views, then runs setupList. When offline, it instead shows the empty state and
     * installs a refresh listener that retries setupList once a connection exists; setupList then
     * replaces that listener with its own.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_business, container, false);
        ButterKnife.bind(this, view);
        if (UiUtils.isNetworkAvailable(getActivity())) {

            setupList();

        } else {

            rvMyBusiness.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
            showMessage(1, "Please Check internet connection");
            swipeToRefresh.setOnRefreshListener(() -> {
                swipeToRefresh.setRefreshing(false);
                if (UiUtils.isNetworkAvailable(getActivity())) {
                    setupList();
                } else {
                    showMessage(1, "Please Check internet connection");
                }
            });

        }
        return view;

    }

    /**
     * Passes the plan values from the last payment-0 reply; they are empty strings if no such
     * reply has arrived.
     */
    @OnClick
    void onAddBusinessClick() {
        Intent intent = new Intent(getActivity(), AddBusinessActivity.class);
        intent.putExtra("PRICE", razorpayPlan);
        intent.putExtra("DESCRIPTION", razorpayDescription);
        intent.putExtra("KEY", razorpayKey);
        startActivity(intent);
    }

    /**
     * Pops the back stack only when a fragment manager is available.
     */
    @OnClick
    public void onBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Uses selectedBusiness, the last row the adapter bound; it is null before any row binds.
     */
    @OnClick
    void onCatalogClick() {

        addFullFragment(new MyCatalogFragment(selectedBusiness.getBusinessId()), "CatalogFragment");

    }

    /**
     * Opens the password dialog for the last bound row's business id.
     */
    @OnClick
    void onDeleteCLickClick() {

        showDeleteDialog(selectedBusiness.getBusinessId());

    }

    /**
     * Sends the whole profile of the last bound row to AddBusinessActivity for editing.
     */
    @OnClick
    void onEditBusinessClick() {

        Intent intent = new Intent(getActivity(), AddBusinessActivity.class);
        intent.putExtra("BUSINESS_MODEL", selectedBusiness);
        startActivity(intent);

    }

    @OnClick
    void onEditTimingClick() {

        addFullFragment(new EditTimingFragment(selectedBusiness), "EditTimingFragment");

    }

    /**
     * Requests the storage write permission through Dexter and continues past any rationale
     * without showing one. When the permission is granted, the invoice opens; a permanent denial
     * shows the settings dialog. Both checks run on the same report independently.
     */
    @OnClick
    void onInvoiceClick() {

        Dexter.withActivity(getActivity()).

                withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).

                withListener(new MultiplePermissionsListener() {

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

                        token.continuePermissionRequest();

                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        if (report.areAllPermissionsGranted()) {

                            openInvoice();

                        }

                        if (report.isAnyPermissionPermanentlyDenied()) {

                            showPermissionDialog();

                        }

                    }

                }).

                check();


    }

    /**
     * Renders businessList rows; each row opens the detail screen, the reviews, the viewers or a
     * share sheet for its own profile.
     */
    public class MyBusinessAdapter extends RecyclerView.Adapter<MyBusinessAdapter.ItemViewHolder> {


        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

            holder.bind(position);

        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_my_business, parent, false));

        }

        @Override
        public int getItemCount() {
            // Reads the fragment's list directly; the adapter is created only after businessList
            // has been assigned.
            return businessList.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.linearReviewer)
            LinearLayout linearReviewer;
            @BindView(R.id.linearViewer)
            LinearLayout linearViewer;
            @BindView(R.id.imgBusiness)
            ImageView imgBusiness;
            @BindView(R.id.txtCompanyName)
            TextView txtCompanyName;
            @BindView(R.id.txtAddress)
            TextView txtAddress;
            @BindView(R.id.txtRating)
            TextView txtRating;
            @BindView(R.id.txtViewer)
            TextView txtViewer;
            @BindView(R.id.imgShare)
            ImageView imgShare;

            public ItemViewHolder(@NonNull View itemView) {

                super(itemView);
                ButterKnife.bind(this, itemView);

            }

            /**
             * The field assignment feeds the header actions. The final local copy shadows it, so
             * every listener below keeps this row's profile even after other rows bind.
             */
            public void bind(int position) {

                selectedBusiness = businessList.get(position);
                final BusinessProfile selectedBusiness = businessList.get(position);
                com.bumptech.glide.Glide.with(itemView).
                        load(selectedBusiness.getLogoImage()).
                        placeholder(R.drawable.default_img).
                        into(imgBusiness);

                txtCompanyName.setText(selectedBusiness.getBussName());
                txtAddress.setText(selectedBusiness.getAddress());
                // Concatenating with "" makes these calls use the CharSequence overload of
                // setText.
                txtRating.setText("" + selectedBusiness.getRatingCount());
                txtViewer.setText("" + selectedBusiness.getViewerCount());

                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        addFullFragment(new MyBusinessDetailFragment(selectedBusiness), "MyBusinessDetailFragment");

                    }

                });

                linearReviewer.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens ReviewerFragment in mode 0 with the reviews only when there is at
                        // least one; otherwise shows a message.
                        if (selectedBusiness.getReviewList().size() > 0) {

                            addFullFragment(new ReviewerFragment(0, selectedBusiness.getReviewList()), "ReviewerFragment");

                        } else {

                            showMessage(1, "No Review");

                        }

                    }

                });

                linearViewer.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Same pattern as for reviews, using mode 1 and the viewer list.
                        if (selectedBusiness.getViewList().size() > 0) {

                            addFullFragment(new ReviewerFragment(1, selectedBusiness.getViewList()), "ReviewerFragment");

                        } else {

                            showMessage(1, "No View");

                        }

                    }

                });

                imgShare.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The website line is included only when the website is non-empty. Both
                        // variants put each field on its own line and end with the app name and a
                        // link built from SHARE_URL, "business?id=" and the business id.
                        String shareLink = "";
                        if (selectedBusiness.getBussWebsite().isEmpty()) {

                            shareLink = selectedBusiness.getBussName() +
                                    "\n\uD83D\uDC68\u200D\uD83D\uDCBC " +
                                    selectedBusiness.getFullName() +
                                    "\n\uD83D\uDCF1 " +
                                    selectedBusiness.getMobile() +
                                    "\n\uD83E\uDE80 " +
                                    selectedBusiness.getWhatsappNo() +
                                    "\n \u2709 " +
                                    selectedBusiness.getBussEmail() +
                                    "\n\uD83D\uDCCD " +
                                    selectedBusiness.getAddress() +
                                    "\n\n" +
                                    getResources().getString(R.string.app_name) +
                                    "\n" +
                                    AppConstants.SHARE_URL +
                                    "business?id=" +
                                    selectedBusiness.getBusinessId();

                        } else {

                            shareLink = selectedBusiness.getBussName() +
                                    "\n\uD83D\uDC68\u200D\uD83D\uDCBC " +
                                    selectedBusiness.getFullName() +
                                    "\n\uD83D\uDCF1 " +
                                    selectedBusiness.getMobile() +
                                    "\n\uD83E\uDE80 " +
                                    selectedBusiness.getWhatsappNo() +
                                    "\n \u2709 " +
                                    selectedBusiness.getBussEmail() +
                                    "\n\uD83C\uDF10 " +
                                    selectedBusiness.getBussWebsite() +
                                    "\n\uD83D\uDCCD " +
                                    selectedBusiness.getAddress() +
                                    "\n\n" +
                                    getResources().getString(R.string.app_name) +
                                    "\n" +
                                    AppConstants.SHARE_URL +
                                    "business?id=" +
                                    selectedBusiness.getBusinessId();

                        }

                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
                        sharingIntent.setType("text/plain");
                        // A chooser with no title lets the user pick the target app each time.
                        Intent share = Intent.createChooser(sharingIntent, null);
                        startActivity(share);

                    }

                });

            }

        }

    }

}
