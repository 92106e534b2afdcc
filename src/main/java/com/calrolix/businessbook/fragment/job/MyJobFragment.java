/*
 * Shows the vacancies posted by the user id stored in preferences as a pull-to-refresh list with
 * one native ad inside it, and lets the user add, edit, share or delete them. onCreateView binds
 * views and calls setupRefresh, which prepares the ads manager and the list and starts the first
 * load when online. loadMyJobs and deleteVacancy post requests through ResponseDispatcher, while
 * handleJobsResponse and handleDeleteResponse take JSON reply strings and turn them into screen
 * state. The vacancies list is shared with MyJobAdapter, and businesses is passed on to
 * AddJobFragment. Deleting runs in order through the row menu, the confirmation dialog, the
 * request and then a full reload.
 */
package com.calrolix.businessbook.fragment.job;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.CityItem;
import com.calrolix.businessbook.model.JobVacancy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyJobFragment extends BaseFragment {

    @BindView(R.id.rvMyJobs)
    RecyclerView rvMyJobs;

    @BindView(R.id.txtAddJob)
    TextView txtAddJob;

    @BindView(R.id.linearNoData)
    LinearLayout linearNoData;

    @BindView(R.id.txtNoBusiness)
    TextView txtNoBusiness;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;

    /**
     * Replaced with a new MyJobAdapter on each successful non-empty load rather than updated in
     * place.
     */
    MyJobAdapter adapter;
    /**
     * Set to the row position when delete is picked from that row's menu.
     */
    int selectedPosition;
    /**
     * After a non-empty load this holds the server's vacancies plus one ad placeholder at index 1;
     * the adapter renders this same list object.
     */
    public ArrayList<JobVacancy> vacancies;
    /**
     * Businesses from the last successful load, passed to AddJobFragment for both adding and
     * editing; null until a load succeeds.
     */
    public ArrayList<CityItem> businesses;

    /**
     * Holds the standalone ad, which is loaded only when the vacancy list comes back empty.
     */
    @BindView(R.id.native_ad_container)
    NativeAdLayout nativeAdContainer;


    /**
     * The ad from the latest loadNativeAd call; the listener compares each callback's ad against
     * it.
     */
    private NativeAd nativeAd;

    /**
     * Requests one native ad with the placement id from resources, and the listener shows it
     * through showNativeAd once it has loaded; handleJobsResponse calls this only when there are
     * no vacancies.
     */
    private void loadNativeAd() {

        nativeAd = new NativeAd(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS));
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                // Ignores callbacks for an ad that a later loadNativeAd call has
                                // replaced.
                                if (nativeAd != ad) {
                                    return;
                                }
                                Log.d("hello", "onMediaDownloaded");
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                                // Ad error callback
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Native ad is loaded, ready to be displayed
                                if (nativeAd == null || nativeAd != ad) {
                                    return;
                                }
                                if(nativeAdContainer==null){
                                    return;
                                }

                                // Detaches the ad from any earlier views before the loaded and
                                // invalidated checks, so a rejected ad stays unregistered and an
                                // accepted one is registered fresh in showNativeAd.
                                nativeAd.unregisterView();
                                // Check if ad is loaded and ready to be displayed
                                if (!nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) {
                                    return;
                                }
                                // Inflate Native Ad into Container
                                showNativeAd(nativeAd);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Only shows a toast; the SDK handles the click itself through the
                                // views registered in showNativeAd.
                                Toast.makeText(getActivity(), "Ad Clicked", Toast.LENGTH_SHORT).show();                                    // Ad clicked callback
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                Log.d("HEKK", "onLoggingImpression");
                                // Ad impression logged callback
                            }
                        })
                        .build());
    }

    /**
     * Inflates a fresh ad layout and puts it in nativeAdContainer in place of any earlier one, so
     * repeated loads do not stack ad views.
     */
    private void showNativeAd(NativeAd nativeAd) {

        // Skipped when the fragment has no activity, since both inflation and AdOptionsView need
        // one.
        if (getActivity() != null) {

            nativeAd.unregisterView();

            LayoutInflater inflater = LayoutInflater.from(getActivity());

            // attachToRoot is false, so the view is added only after the old ad view has been
            // cleared from the container.
            NativeAdLayout adView = (NativeAdLayout) inflater.inflate(R.layout.native_ad_layout_main, nativeAdContainer, false);

            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adView);

            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

            // The ad-choices control goes at index 0, ahead of anything else in
            // ad_choices_container.
            AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAd, nativeAdContainer);

            adChoicesContainer.addView(adOptionsView, 0);

            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Setting the Text
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE, so the layout keeps the button's space when the ad has
            // no call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // You can use the following to specify the clickable areas.
            List<View> clickableViews = new ArrayList<>();
            // Title, media and button become clickable; the icon is passed to
            // registerViewForInteraction separately and is not in this list.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdCallToAction);
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

        }

    }

    /**
     * Shows the spinner and requests the full list for the stored user id; handleJobsResponse
     * turns the spinner off again and rebuilds the list.
     */
    public void loadMyJobs() {

        swipeToRefresh.setRefreshing(true);
        ResponseDispatcher dispatcher = new ResponseDispatcher(130, this, false);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "myvacancy_list");
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    /**
     * Builds a confirmation dialog for one vacancy and keeps it in the dialog field, so
     * handleDeleteResponse can dismiss it after a successful delete. Cancel only dismisses; Delete
     * sends the request but leaves the dialog open.
     */
    public void showDeleteDialog(String vacancyId) {

        this.dialog = new Dialog(getActivity());
        this.dialog.requestWindowFeature(1);
        if (this.dialog.getWindow() != null) {
            // A fully transparent window background (color value 0), so only the dialog layout's
            // own background shows.
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // Back press and outside touches cannot close it; only the two buttons do.
        this.dialog.setCancelable(false);
        this.dialog.setContentView(R.layout.dg_delete_vacancy);
        Button btnCancel = this.dialog.findViewById(R.id.btnCancel);
        Button btnDelete = this.dialog.findViewById(R.id.btnDelete);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyJobFragment.this.dialog.dismiss();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteVacancy(vacancyId);

            }
        });
        this.dialog.show();
    }

    /**
     * Last dialog built by showDeleteDialog; null until one has been shown.
     */
    Dialog dialog;


    /**
     * Sends the delete request for one vacancy id; pressing Delete again while the dialog is still
     * up sends another request.
     */
    private void deleteVacancy(String vacancyId) {

        ResponseDispatcher dispatcher = new ResponseDispatcher(131, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "delete_vacancy");
        params.put("vacancy_id", vacancyId);
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);

    }


    /**
     * Asked for one ad, which fills the in-list ad row through AdViewHolder.bindAd; it is created
     * in setupRefresh, so that must run before the adapter binds any ad row.
     */
    private NativeAdsManager adsManager;

    /**
     * Must run after the views are bound. It starts the list ad request, sets up the list and the
     * swipe handler, and, when online, posts the first load to run later on the UI thread rather
     * than inside onCreateView.
     */
    public void setupRefresh() {

        adsManager = new NativeAdsManager(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS), 1);
        adsManager.loadAds();

        rvMyJobs.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.swipeToRefresh.setColorSchemeResources(new int[]{R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark});
        this.swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns off the spinner the swipe started; loadMyJobs turns it back on when
                // online, and when offline it stays off while the no-data panel shows the reason.
                MyJobFragment.this.swipeToRefresh.setRefreshing(false);
                if (UiUtils.isNetworkAvailable(getActivity())) {
                    MyJobFragment.this.loadMyJobs();
                } else {
                    MyJobFragment.this.showMessage(1, "Please Check internet connection");
                    MyJobFragment.this.rvMyJobs.setVisibility(View.GONE);
                    MyJobFragment.this.linearNoData.setVisibility(View.VISIBLE);
                    MyJobFragment.this.txtNoBusiness.setText("Please Check internet connection");

                }
            }
        });
        if (UiUtils.isNetworkAvailable(getActivity())) {
            this.swipeToRefresh.post(new Runnable() {
                public void run() {
                    MyJobFragment.this.swipeToRefresh.setRefreshing(true);
                    MyJobFragment.this.loadMyJobs();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_job, container, false);

        // Binding must come before setupRefresh, which uses rvMyJobs and swipeToRefresh.
        ButterKnife.bind(this, view);

        // When offline at creation, the first load is skipped; swipe reloads once connectivity
        // returns.
        setupRefresh();
        if (!UiUtils.isNetworkAvailable(getActivity())) {
            showMessage(1, "Please Check internet connection");
            rvMyJobs.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
            txtNoBusiness.setText("Please Check internet connection");
        }


        return view;
    }

    /**
     * When sucess is 1, fills vacancies and businesses, shows the add button only if
     * business_count is above 0, and then either fills the list or shows the empty panel. Any
     * other reply only stops the spinner. Parse errors are printed and leave the screen as it was,
     * apart from the stopped spinner.
     */
    public void handleJobsResponse(String responseString) {

        try {

            swipeToRefresh.setRefreshing(false);

            JSONObject jsonResponse = new JSONObject(responseString);
            Log.d("MY_JOB", responseString);

            // optInt gives 0 for a missing key, so a reply without sucess is handled like a failed
            // one.
            if (jsonResponse.optInt("sucess") == 1) {

                vacancies = new Gson().fromJson(jsonResponse.getJSONArray("vacancy_list").toString(), new TypeToken<List<JobVacancy>>() {
                }.getType());

                businesses = new Gson().fromJson(jsonResponse.getJSONArray("business_name").toString(), new TypeToken<List<CityItem>>() {
                }.getType());

                // Example: business_count 0 with no vacancies hides the add button and shows the
                // add-business text; with some vacancies the list below is still shown.
                if (jsonResponse.getInt("business_count") > 0) {

                    txtAddJob.setVisibility(View.VISIBLE);

                } else {

                    txtAddJob.setVisibility(View.GONE);

                    if (vacancies.size() == 0) {

                        rvMyJobs.setVisibility(View.GONE);
                        linearNoData.setVisibility(View.VISIBLE);
                        txtNoBusiness.setText("Please First Add Business");
                    }
                }

                if (vacancies.size() > 0) {

                    rvMyJobs.setVisibility(View.VISIBLE);
                    linearNoData.setVisibility(View.GONE);

                    // Placeholder row shown as a native ad
                    JobVacancy vacancy = new JobVacancy();
                    vacancy.flag = 1;
                    // Flag 1 makes the adapter render this entry as an ad row. Example: v0, v1, v2
                    // become v0, ad, v1, v2, so the ad is the second row; with a single vacancy it
                    // becomes the last row.
                    vacancies.add(1, vacancy);

                    adapter = new MyJobAdapter(vacancies);
                    rvMyJobs.setAdapter(adapter);

                } else {
                    // With no vacancies there is no list to hold the ad row, so a standalone ad
                    // goes into nativeAdContainer instead.
                    loadNativeAd();

                    rvMyJobs.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                    // When business_count is 0, the add-business text set above is kept.
                    if (jsonResponse.getInt("business_count") == 0) {
                        //do nothing
                    } else {
                        txtNoBusiness.setText("No Vacancy Found");
                    }
                }
            }


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @OnClick(R.id.txtAddJob)
    void onAddJobClick() {
        // Passes a null vacancy, unlike the edit path in the row menu, which passes that row's
        // vacancy.
        addFullFragment(new AddJobFragment(null, businesses), "AddJobFragment");
    }


    /**
     * When sucess is 1, closes the confirmation dialog, shows the server's result text and reloads
     * the whole list, which also rebuilds the ad row. Otherwise it shows the result text and
     * leaves the dialog open. Relies on showDeleteDialog having set the dialog field.
     */
    public void handleDeleteResponse(String responseString) {

        try {

            JSONObject jsonResponse = new JSONObject(responseString);

            if (jsonResponse.optInt("sucess") == 1) {
                this.dialog.dismiss();
                showMessage(2, jsonResponse.getString("result"));

                loadMyJobs();

            } else {
                showMessage(1, jsonResponse.getString("result"));
            }


        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Renders the shared vacancies list as job rows and ad rows, choosing each row's layout from
     * the item's flag.
     */
    public class MyJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<JobVacancy> items;


        public MyJobAdapter(ArrayList<JobVacancy> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Flag 1 selects the ad layout; any other value selects the job row.
            return items.get(position).flag;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            // Branches on the holder's own type, so the cast matches what onCreateViewHolder built
            // for that type.
            if (holder.getItemViewType() == 1) {
                ((AdViewHolder) holder).bindAd(position);
            } else {
                ((ItemViewHolder) holder).bind(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_ad_layout_main, parent, false);
                return new AdViewHolder(adLayout);
            }
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_item_my_job, parent, false);
            return new ItemViewHolder(view);
        }


        /**
         * Fills the in-list ad row from adsManager and hides its ad unit while the manager has no
         * ads loaded.
         */
        private class AdViewHolder extends RecyclerView.ViewHolder {
            NativeAdLayout adLayout;
            LinearLayout adUnit;
            View timelineView;
            MediaView iconView;
            MediaView adMediaView;
            TextView titleView;

            TextView bodyView;
            TextView socialContextView;
            TextView sponsoredView;
            Button ctaButton;
            LinearLayout choicesContainer;


            /**
             * Per-holder map from adapter position to the ad first shown there, so rebinding this
             * holder at the same position shows the same ad instead of taking a new one.
             */
            private SparseArray<NativeAd> adCache;

            AdViewHolder(NativeAdLayout adLayout) {
                super(adLayout);

                this.adLayout = adLayout;
                adUnit = (LinearLayout) adLayout.findViewById(R.id.ad_unit);
                timelineView = adLayout.findViewById(R.id.viewTimeLine);
                adMediaView = (MediaView) adLayout.findViewById(R.id.native_ad_media);
                titleView = (TextView) adLayout.findViewById(R.id.native_ad_title);
                bodyView = (TextView) adLayout.findViewById(R.id.native_ad_body);
                socialContextView = (TextView) adLayout.findViewById(R.id.native_ad_social_context);
                sponsoredView = (TextView) adLayout.findViewById(R.id.native_ad_sponsored_label);
                ctaButton = (Button) adLayout.findViewById(R.id.native_ad_call_to_action);
                iconView = (MediaView) adLayout.findViewById(R.id.native_ad_icon);
                choicesContainer = (LinearLayout) adLayout.findViewById(R.id.ad_choices_container);
                adCache = new SparseArray<>();
            }

            public void bindAd(int position) {

                // Before the manager has loaded, the ad unit is hidden and the row is filled only
                // on a later bind.
                if (adsManager.isLoaded()) {

                    NativeAd ad;

                    // A miss takes the next ad and caches it. A cached null still reads back as
                    // null, so a later bind asks the manager again.
                    if (adCache.size() > 0 && adCache.get(position, null) != null) {
                        ad = adCache.get(position);
                    } else {
                        ad = adsManager.nextNativeAd();
                        adCache.put(position, ad);
                    }

                    // With a null ad, the views keep whatever this holder showed last.
                    if (ad != null) {
                        // Clears the earlier ad-choices view so a recycled holder does not collect
                        // several of them.
                        choicesContainer.removeAllViews();
                        titleView.setText(ad.getAdvertiserName());
                        bodyView.setText(ad.getAdBodyText());
                        socialContextView.setText(ad.getAdSocialContext());
                        sponsoredView.setText(R.string.sponsored);
                        ctaButton.setText(ad.getAdCallToAction());

                        ctaButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        AdOptionsView adChoicesView = new AdOptionsView(getActivity(), ad, adLayout);
                        choicesContainer.addView(adChoicesView, 0);

                        List<View> adViews = new ArrayList<>();
                        adViews.add(iconView);
                        adViews.add(adMediaView);
                        adViews.add(ctaButton);

                        // Icon, media and button are the clickable views here, whereas the
                        // standalone ad uses the title in place of the icon.
                        ad.registerViewForInteraction(adLayout, adMediaView, iconView, adViews);

                        adUnit.setVisibility(View.VISIBLE);
                        timelineView.setVisibility(View.GONE);
                    }
                } else
                    adUnit.setVisibility(View.GONE);
            }
        }

        /**
         * Job row whose fields are filled by ButterKnife.bind in the constructor.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.linearMore)
            LinearLayout linearMore;

            @BindView(R.id.btnShare)
            TextView btnShare;

            @BindView(R.id.txtDesignation)
            TextView txtDesignation;

            @BindView(R.id.txtBusinessName)
            TextView txtBusinessName;

            @BindView(R.id.txtFresher)
            TextView txtFresher;

            @BindView(R.id.txtLocation)
            TextView txtLocation;

            @BindView(R.id.txtSkills)
            TextView txtSkills;

            @BindView(R.id.txtApplyCount)
            TextView txtApplyCount;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Fills one job row and wires its tap, share and more-menu actions. The listeners
             * capture this vacancy and position and are replaced on every bind, so a recycled row
             * acts on its new item.
             */
            public void bind(final int pos) {

                final JobVacancy vacancy = items.get(pos);
                txtDesignation.setText(vacancy.getDesignation());
                txtBusinessName.setText(vacancy.getBusinessName());
                txtApplyCount.setText("" + vacancy.getApplyCount());

                // Values are compared as strings. Examples: min 0 and max 0 give Fresher, min 0
                // and max 2 give 0 to 2yr Experience, and min 1 and max 3 give 1yr to 3yr
                // Experience.
                if (vacancy.getExpMinTime().equals("0") && vacancy.getExpMaxTime().equals("0")) {
                    txtFresher.setText("Fresher");
                } else if (vacancy.getExpMinTime().equals("0")) {
                    txtFresher.setText(vacancy.getExpMinTime() + " to " + vacancy.getExpMaxTime() + "yr Experience");

                } else {
                    txtFresher.setText(vacancy.getExpMinTime() + "yr to " + vacancy.getExpMaxTime() + "yr Experience");
                }

                txtLocation.setText(vacancy.getCity());
                txtSkills.setText(vacancy.getSkills());


                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addFullFragment(new MyJobsDetailFragment(vacancy), "MyJobsDetailFragment");
                    }
                });

                btnShare.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Exceptions while building or launching the share chooser are caught and
                        // ignored, so the screen stays unchanged.
                        try {
                            Intent i = new Intent("android.intent.action.SEND");
                            i.setType("text/plain");
                            i.putExtra("android.intent.extra.SUBJECT",
                                    MyJobFragment.this.getResources().getString(R.string.app_name));
                            // Lists the designation with the city, then the gender, the business
                            // name and the start and end dates on separate lines; the link is
                            // SHARE_URL followed by job?id= and the vacancy id.
                            String sAux = vacancy.getDesignation() + " vacancy  in "
                                    + vacancy.getCity() + "\n" + vacancy.getGender() + "\n"
                                    + vacancy.getBusinessName() + "\n"
                                    + vacancy.getVacStartDate() + " - " + vacancy.getVacEndDate() + "\n\nApply now";
                            i.putExtra("android.intent.extra.TEXT", sAux + "\n" + AppConstants.SHARE_URL + "job?id=" + vacancy.getId());
                            MyJobFragment.this.startActivity(Intent.createChooser(i, "choose one"));
                        } catch (Exception e) {
                        }
                    }
                });

                linearMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Builds a new menu on each tap; the listener is set after show but before
                        // any item can be picked.
                        PopupMenu popup = new PopupMenu(getActivity(), v);
                        popup.getMenuInflater().inflate(R.menu.my_timeline, popup.getMenu());
                        popup.show();
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {

                                // Any item other than edit is treated as delete.
                                if (item.getItemId() == R.id.edit) {
                                    addFullFragment(new AddJobFragment(vacancy, businesses), "AddJobFragment");
                                } else {
                                    selectedPosition = pos;
                                    showDeleteDialog(vacancy.getId());
                                }
                                return false;
                            }
                        });
                    }
                });


            }
        }


    }
}
