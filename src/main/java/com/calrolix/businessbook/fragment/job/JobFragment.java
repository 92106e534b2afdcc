/*
 * Shows nearby job vacancies in a RecyclerView: it requests the list with the stored user id and
 * location, sorts it by distance and mixes native ad placeholders in. The user can then search,
 * filter, share, open or apply for each job. handleJobsResponse fills vacancies and the three
 * filter lists and builds a JobAdapter; applyFilters and resetJobList rebuild the adapter from
 * vacancies, and the search box filters whichever adapter is current. Opening a job shows a loaded
 * interstitial first, with selectedJob carrying the job until the ad closes. Applying records the
 * row position so handleApplyResponse can mark that row.
 */
package com.calrolix.businessbook.fragment.job;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.RewardData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.JobFilter;
import com.calrolix.businessbook.model.JobVacancy;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class JobFragment extends BaseFragment {
    /**
     * Views bound by ButterKnife.bind in onCreateView; they are null until that call.
     */
    @BindView(R.id.rvJobs)
    RecyclerView rvJobs;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.linearClear)
    LinearLayout linearClear;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.imgScroll)
    ImageView imgScroll;
    @BindView(R.id.txtJobsCount)
    TextView txtJobsCount;
    /**
     * Full list from the last jobs response, sorted by distance, with flag-1 ad placeholders mixed
     * in; every adapter built from it shares its JobVacancy objects.
     */
    public ArrayList<JobVacancy> vacancies;
    public JobAdapter adapter;
    /**
     * The job last chosen in openJobDetail; onInterstitialDismissed reads it to open that job's
     * detail once the ad closes.
     */
    JobVacancy selectedJob;
    /**
     * Adapter position of the row whose Apply was last tapped, -1 before any tap;
     * handleApplyResponse uses it as an index into visibleJobs.
     */
    int selectedPosition = -1;
    /**
     * Resume flag from the jobs response. 0 sends Apply taps to AddResumeFragment; any other
     * value, including -1 before a successful response, lets the apply request go out. It is also
     * passed to every JobsDetailFragment.
     */
    int resumeStatus = -1;
    /**
     * Asks for five native ads in setupViews; AdViewHolder.bind takes them one by one with
     * nextNativeAd.
     */
    private NativeAdsManager nativeAdsManager;
    /**
     * One interstitial at a time: loadInterstitialAd destroys the previous one before creating the
     * next, and openJobDetail shows it only once it reports loaded.
     */
    private InterstitialAd interstitialAd;
    /**
     * Filter options from the last successful jobs response. All three stay null until then, which
     * keeps onFilterClick from opening the filter screen.
     */
    ArrayList<JobFilter> departmentFilters;
    ArrayList<JobFilter> locationFilters;
    ArrayList<JobFilter> jobTypeFilters;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job, container, false);
        // Binding must run before setupViews, which uses the bound views.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    /**
     * The job is recorded first because, when an interstitial is ready, the detail screen opens
     * only later from onInterstitialDismissed. With no loaded ad, including before the first load
     * finishes, the detail opens at once.
     */
    private void openJobDetail(JobVacancy vacancy) {
        selectedJob = vacancy;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            addFullFragment(new JobsDetailFragment(vacancy, resumeStatus, 0), "JobsDetailFragment");
        }
    }

    /**
     * Posts an apply_vacancy request with the user's id, name and city from PrefsHelper and the
     * job's business and vacancy ids. Nothing is read back here; handleApplyResponse takes the
     * response text and relies on selectedPosition having been set first.
     */
    private void applyForVacancy(JobVacancy vacancy) {
        ResponseDispatcher dispatcher = new ResponseDispatcher(128, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "apply_vacancy");
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        params.put("business_id", vacancy.getBusinessId());
        params.put("vacancy_id", vacancy.getId());
        params.put("user_name", PrefsHelper.getString(getActivity(), "name"));
        params.put("city", PrefsHelper.getString(getActivity(), "city"));
        params.put("business_name", vacancy.getBusinessName());
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    /**
     * Replaces any existing interstitial with a new one and starts loading it. Loading is
     * asynchronous, so isAdLoaded stays false until it finishes.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.FB_FULL_SCREEN_ADS));
        AbstractAdListener listener = new AbstractAdListener() {

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // The spent ad is destroyed and a new one loaded for the next tap before the
                // detail for selectedJob opens, finishing the tap that showed the ad.
                interstitialAd.destroy();
                interstitialAd = null;
                loadInterstitialAd();
                addFullFragment(new JobsDetailFragment(selectedJob, resumeStatus, 0), "JobsDetailFragment");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
            }
        };

        // Set the adListener
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(listener)
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .withRewardData(new RewardData("YOUR_USER_ID", "YOUR_REWARD", 10))
                .build();

        interstitialAd.loadAd(loadAdConfig);
    }

    /**
     * Shows the jobs in vacancies that match at least one of the given filters, so criteria
     * combine with OR, not AND. The clear button appears and the filter icon takes the primary
     * color to mark a filter as active. The result is sorted by distance and becomes a new
     * adapter, while vacancies keeps its order.
     */
    public void applyFilters(ArrayList<JobFilter> filters) {
        linearClear.setVisibility(View.VISIBLE);
        imgFilter.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        ArrayList<JobVacancy> allJobs = new ArrayList<>();
        for (int i = 0; i < filters.size(); i++) {
            for (int j = 0; j < vacancies.size(); j++) {
                // The filter's title picks the field compared: De matches department, Lo matches
                // location against city, and any other title matches job type against job timing.
                if (filters.get(i).getTitle().equals("De")) {
                    if (filters.get(i).getDepartment().equals(vacancies.get(j).getDepartment())) {
                        allJobs.add(vacancies.get(j));
                    }
                } else if (filters.get(i).getTitle().equals("Lo")) {
                    if (filters.get(i).getLocation().equals(vacancies.get(j).getCity())) {
                        allJobs.add(vacancies.get(j));
                    }
                } else {
                    if (filters.get(i).getJobType().equals(vacancies.get(j).getJobTiming())) {
                        allJobs.add(vacancies.get(j));
                    }
                }
            }
        }
        // A vacancy matching several filters was added once per match; the LinkedHashSet keeps one
        // copy, in first-match order. Example: filters for department X and city Y both hit a job
        // in X located in Y, giving two entries in allJobs and one here.
        LinkedHashSet<JobVacancy> filteredVacancies = new LinkedHashSet<>(allJobs);
        ArrayList<JobVacancy> arrayList = new ArrayList<>(filteredVacancies);
        // Counted after de-duplication, so the example above counts as one job.
        txtJobsCount.setText(arrayList.size() + " Jobs Found");
        Collections.sort(arrayList, new Comparator<JobVacancy>() {
            @Override
            public int compare(JobVacancy o1, JobVacancy o2) {
                return Double.compare(o1.getDistanceAsDouble(), o2.getDistanceAsDouble());
            }
        });
        // A later search works only within this filtered list, since the new adapter's allJobs is
        // built from it.
        adapter = new JobAdapter(arrayList);
        rvJobs.setAdapter(adapter);
    }

    /**
     * resetJobList first redraws any earlier list with the filter cleared, then the spinner shows
     * until handleJobsResponse stops it. The request sends the stored user id and the last stored
     * latitude and longitude from PrefsHelper.
     */
    public void fetchJobs() {
        resetJobList();
        swipeToRefresh.setRefreshing(true);
        ResponseDispatcher dispatcher = new ResponseDispatcher(127, this, false);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "vacancy_list");
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        params.put("lat", PrefsHelper.getString(getActivity(), "current_latitude"));
        params.put("lng", PrefsHelper.getString(getActivity(), "current_longitude"));
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    /**
     * Requires the host activity to be MainActivity; switches its drawer to the My Vacancy item.
     */
    @OnClick
    void onAddBusinessClick() {
        ((MainActivity) getActivity()).selectDrawerItem("My Vacancy", 5);
    }

    /**
     * Opens only after a successful jobs response has filled all three filter lists; before that
     * the tap does nothing. JobFilterFragment receives these list objects themselves.
     */
    @OnClick
    void onFilterClick() {
        if (departmentFilters != null && locationFilters != null && jobTypeFilters != null) {
            addFullFragment(new JobFilterFragment(departmentFilters, locationFilters, jobTypeFilters), "JobFilterFragment");
        }
    }

    /**
     * Deselects every option in the same three lists handed to JobFilterFragment, then shows the
     * full list again through resetJobList.
     */
    @OnClick
    void onClearClick() {
        for (int i = 0; i < departmentFilters.size(); i++) {
            departmentFilters.get(i).setSelected(false);
        }
        for (int i = 0; i < locationFilters.size(); i++) {
            locationFilters.get(i).setSelected(false);
        }
        for (int i = 0; i < jobTypeFilters.size(); i++) {
            jobTypeFilters.get(i).setSelected(false);
        }
        resetJobList();
    }

    /**
     * Shows the whole of vacancies again and turns off the filtered look. Does nothing while
     * vacancies is null, that is, before the first successful response.
     */
    public void resetJobList() {
        if (vacancies != null) {
            int jobCount = 0;
            for (JobVacancy vacancy : vacancies) {
                // Ad placeholders are skipped, so 8 jobs with 2 placeholders read 8 Jobs Found.
                if (vacancy.flag != 1) jobCount++;
            }
            txtJobsCount.setText(jobCount + " Jobs Found");
            linearClear.setVisibility(View.GONE);
            imgFilter.setColorFilter(ContextCompat.getColor(getActivity(), R.color.paytm_gray), PorterDuff.Mode.SRC_IN);
            // Re-sorts vacancies in place. Two jobs compare by distance; any pair involving a
            // placeholder compares equal, so placeholders are never ranked by distance.
            Collections.sort(vacancies, new Comparator<JobVacancy>() {
                @Override
                public int compare(JobVacancy o1, JobVacancy o2) {
                    if (!(o1.flag == 1) && !(o2.flag == 1))
                        return Double.compare(o1.getDistanceAsDouble(), o2.getDistanceAsDouble());
                    else
                        return 0;
                }
            });
            adapter = new JobAdapter(vacancies);
            rvJobs.setAdapter(adapter);
        }
    }

    public void setupViews() {
        // Five native ads are requested up front; rows with flag 1 draw from this pool.
        nativeAdsManager = new NativeAdsManager(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS), 5);
        nativeAdsManager.loadAds();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvJobs.setLayoutManager(layoutManager);
        imgScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        rvJobs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The scroll-to-top button appears once the first visible row is at position 2 or
                // later, that is, the third row.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    imgScroll.setVisibility(View.VISIBLE);
                } else {
                    imgScroll.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        swipeToRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The gesture's spinner is turned off at once and fetchJobs turns it back on when
                // a request goes out. With no network it stays off and only the message shows.
                swipeToRefresh.setRefreshing(false);
                if (UiUtils.isNetworkAvailable(getActivity())) {
                    fetchJobs();
                } else {
                    showMessage(1, "Please Check internet connection");
                }
            }
        });
        // Posted to run after the current layout pass; it shows the spinner and loads the jobs
        // once, with the same network check as pull-to-refresh.
        swipeToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(true);
                if (UiUtils.isNetworkAvailable(getActivity())) {
                    fetchJobs();
                } else {
                    showMessage(1, "Please Check internet connection");
                }
            }
        });
        // The interstitial is loaded only when the network is up at start; otherwise
        // interstitialAd stays null and jobs open without an ad.
        if (UiUtils.isNetworkAvailable(getActivity())) {
            loadInterstitialAd();
        }

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters the current adapter, filtered or not; with no adapter
                // yet, typing has no effect.
                if (adapter != null)
                    adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
    }

    /**
     * On success, shows the message and marks the applied row; on failure, shows the server's
     * message. A body that is not JSON or lacks result is caught and only logged.
     */
    public void handleApplyResponse(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // optInt gives 0 when sucess is missing or not a number, so either case counts as
            // failure.
            if (object.optInt("sucess") == 1) {
                showMessage(2, object.getString("result"));
                // The stored position belongs to the list the adapter shows
                adapter.visibleJobs.get(selectedPosition).setApply(1);
                // The JobVacancy changed is the same object held in vacancies, so Applied also
                // stays after resetJobList or applyFilters; notifyDataSetChanged redraws the
                // button.
                adapter.notifyDataSetChanged();
            } else {
                showMessage(1, object.getString("result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, replaces vacancies, the three filter lists, resumeStatus and the count text, and
     * shows a new adapter. Any exception, such as from a missing key, is caught and logged, and
     * fields assigned before it keep their new values.
     */
    public void handleJobsResponse(String result) {
        try {
            Log.d("RESPONSE", result);
            // Stopped first so the spinner ends even when the body fails to parse or reports
            // failure.
            swipeToRefresh.setRefreshing(false);
            JSONObject object = new JSONObject(result);
            if (object.optInt("sucess") == 1) {
                vacancies = (ArrayList<JobVacancy>) new Gson().fromJson(object.getJSONArray("vacancy_list").toString(), new TypeToken<List<JobVacancy>>() {
                }.getType());
                // Nearest first, by getDistanceAsDouble.
                Collections.sort(vacancies, new Comparator<JobVacancy>() {
                    @Override
                    public int compare(JobVacancy o1, JobVacancy o2) {
                        return Double.compare(o1.getDistanceAsDouble(), o2.getDistanceAsDouble());
                    }
                });
                // Placeholder entries with flag 1 are shown as native ads
                JobVacancy vacancy = new JobVacancy();
                vacancy.flag = 1;
                // size grows as placeholders go in, so the loop also reaches the new tail. The one
                // placeholder object lands at index 2 and every fourth index after: 8 jobs A to H
                // become A B ad C D E ad F G H. With 5 jobs only index 2 gets one, and with 2 or
                // fewer jobs none is added.
                for (int i = 0; i < vacancies.size(); i++) {
                    if (i == 2) {
                        vacancies.add(i, vacancy);
                    } else if (i > 1 && (i - 2) % 4 == 0) {
                        vacancies.add(i, vacancy);
                    }
                }
                adapter = new JobAdapter(vacancies);
                rvJobs.setAdapter(adapter);
                departmentFilters = (ArrayList<JobFilter>) new Gson().fromJson(object.getJSONArray("deartment").toString(), new TypeToken<List<JobFilter>>() {
                }.getType());
                locationFilters = (ArrayList<JobFilter>) new Gson().fromJson(object.getJSONArray("locatin").toString(), new TypeToken<List<JobFilter>>() {
                }.getType());
                jobTypeFilters = (ArrayList<JobFilter>) new Gson().fromJson(object.getJSONArray("job_type").toString(), new TypeToken<List<JobFilter>>() {
                }.getType());
                resumeStatus = object.getInt("resume");
                // The count shown comes from job_count in the response, not from the list size;
                // resetJobList later counts the list itself.
                txtJobsCount.setText(object.getString("job_count") + " Jobs Found");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * visibleJobs is a copy of the list passed in and is changed in place by filter; allJobs is a private
     * copy that filter rebuilds from.
     */
    public class JobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<JobVacancy> visibleJobs;
        ArrayList<JobVacancy> allJobs;

        public JobAdapter(ArrayList<JobVacancy> list) {
            this.visibleJobs = new ArrayList<>(list);
            this.allJobs = new ArrayList<>();
            this.allJobs.addAll(list);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 1 gets the native ad layout; every other value gets a job row.
            if (viewType == 1) {
                NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_ad_layout_main, parent, false);
                return new AdViewHolder(adLayout);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_jobs, parent, false);
                return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == 1) {
                AdViewHolder adHolder = (AdViewHolder) holder;
                adHolder.bind(position);
            } else {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                itemHolder.bind(position);
            }
        }

        @Override
        public int getItemCount() {
            return visibleJobs.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The entry's flag serves as the view type, so placeholders with flag 1 become ad
            // rows.
            return visibleJobs.get(position).flag;
        }

        // Filters the jobs by the search text
        public void filter(String strSearch) {
            // Matching ignores case, lowercasing in the default locale.
            strSearch = strSearch.toLowerCase(Locale.getDefault());
            // visibleJobs is the adapter's own copy, so clearing it leaves the list the fragment
            // handed in, such as vacancies, untouched.
            visibleJobs.clear();
            // An empty search brings back allJobs as given, placeholders included.
            if (strSearch.length() == 0) {
                visibleJobs.addAll(allJobs);
            } else {
                // Only entries with flag 0 are tested, so a search result holds no ad rows. A job
                // is kept when its department, designation, city, skills or description contains
                // the text: sales matches a department of Sales Team.
                for (JobVacancy model : allJobs) {
                    if (model.flag == 0 && (model.getDepartment().toLowerCase(Locale.getDefault()).contains(strSearch)
                            || model.getDesignation().toLowerCase(Locale.getDefault()).contains(strSearch)
                            || model.getCity().toLowerCase(Locale.getDefault()).contains(strSearch)
                            || model.getSkills().toLowerCase(Locale.getDefault()).contains(strSearch)
                            || model.getDescription().toLowerCase(Locale.getDefault()).contains(strSearch))) {
                        visibleJobs.add(model);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Fills one native ad row from nativeAdsManager and hides the ad unit while the manager
         * has not finished loading.
         */
        private class AdViewHolder extends RecyclerView.ViewHolder {
            /**
             * Ads this holder has shown, keyed by adapter position, so rebinding the same position
             * reuses the same ad instead of taking a new one. Each holder has its own cache; the
             * adapter does not share one.
             */
            private SparseArray<NativeAd> ads;
            NativeAdLayout adLayout;
            LinearLayout adUnit;
            MediaView adMedia;
            TextView adTitle;
            TextView adBody;
            TextView adSocialContext;
            TextView sponsoredLabel;
            Button callToAction;
            MediaView adIcon;
            LinearLayout adChoicesContainer;

            AdViewHolder(NativeAdLayout adLayout) {
                super(adLayout);
                this.adLayout = adLayout;
                adUnit = adLayout.findViewById(R.id.ad_unit);
                adMedia = adLayout.findViewById(R.id.native_ad_media);
                adTitle = adLayout.findViewById(R.id.native_ad_title);
                adBody = adLayout.findViewById(R.id.native_ad_body);
                adSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
                sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
                callToAction = adLayout.findViewById(R.id.native_ad_call_to_action);
                adIcon = adLayout.findViewById(R.id.native_ad_icon);
                adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
                ads = new SparseArray<>();
            }

            public void bind(int position) {
                if (nativeAdsManager.isLoaded()) {
                    NativeAd ad;
                    // A new ad is taken only when this holder has none for the position. An
                    // invalidated ad is still drawn this time but not cached, so the next bind
                    // takes another.
                    if (ads.size() > 0 && ads.get(position, null) != null) {
                        ad = ads.get(position);
                    } else {
                        ad = nativeAdsManager.nextNativeAd();
                        if (!ad.isAdInvalidated()) {
                            ads.put(position, ad);
                        } else {
                            Log.w("TEST", "Ad is invalidated!");
                        }
                    }
                    if (ad != null) {
                        adChoicesContainer.removeAllViews();
                        adTitle.setText(ad.getAdvertiserName());
                        adBody.setText(ad.getAdBodyText());
                        adSocialContext.setText(ad.getAdSocialContext());
                        sponsoredLabel.setText(R.string.sponsored);
                        callToAction.setText(ad.getAdCallToAction());
                        callToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        // The AdChoices view is rebuilt on each bind after the old one is removed,
                        // so the container holds only the current ad's.
                        AdOptionsView adChoicesView = new AdOptionsView(getActivity(), ad, adLayout);
                        adChoicesContainer.addView(adChoicesView, 0);
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(adIcon);
                        clickableViews.add(adMedia);
                        clickableViews.add(callToAction);
                        // Icon, media and call-to-action are the clickable parts; the whole layout
                        // is registered as the ad's view.
                        ad.registerViewForInteraction(
                                adLayout, adMedia, adIcon, clickableViews);
                        adUnit.setVisibility(View.VISIBLE);
                    }
                } else {
                    adUnit.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Its nine views are filled by ButterKnife through the matching _ViewBinding class.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtDesignation)
            TextView txtDesignation;
            @BindView(R.id.txtBusinessName)
            TextView txtBusinessName;
            @BindView(R.id.txtFresher)
            TextView txtFresher;
            @BindView(R.id.txtLocation)
            TextView txtLocation;
            @BindView(R.id.linearKm)
            LinearLayout linearKm;
            @BindView(R.id.txtKm)
            TextView txtKm;
            @BindView(R.id.txtSkills)
            TextView txtSkills;
            @BindView(R.id.btnShare)
            TextView btnShare;
            @BindView(R.id.btnApply)
            TextView btnApply;

            public ItemViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }

            /**
             * Fills one job row from visibleJobs and wires its four click targets; the listeners
             * capture this vacancy and position.
             */
            public void bind(final int position) {
                final JobVacancy vacancy = visibleJobs.get(position);
                txtDesignation.setText(vacancy.getDesignation());
                txtBusinessName.setText(vacancy.getBusinessName());
                // Experience values are compared as strings with 0. Both zero gives Fresher, a min
                // of 0 and max of 3 gives 0 to 3yr Experience, and 2 and 5 give 2yr to 5yr
                // Experience.
                if (vacancy.getExpMinTime().equals("0") && vacancy.getExpMaxTime().equals("0")) {
                    txtFresher.setText("Fresher");
                } else {
                    if (vacancy.getExpMinTime().equals("0")) {
                        txtFresher.setText(vacancy.getExpMinTime() + " to " + vacancy.getExpMaxTime() + "yr Experience");
                    } else {
                        txtFresher.setText(vacancy.getExpMinTime() + "yr to " + vacancy.getExpMaxTime() + "yr Experience");
                    }
                }
                txtLocation.setText(vacancy.getCity());
                txtSkills.setText(vacancy.getSkills());
                // getDistance must parse as a number in kilometres. Under 1 it shows whole metres,
                // so 0.4567 becomes 457 M; from 1 up it keeps two decimals in the default locale,
                // so 3.14159 becomes 3.14 KM.
                if (Double.parseDouble(vacancy.getDistance()) < 1) {
                    int in_meter = (int) Math.round(Double.parseDouble(vacancy.getDistance()) * 1000);
                    txtKm.setText(in_meter + " M");
                } else {
                    txtKm.setText(String.format("%.2f", Double.parseDouble(vacancy.getDistance())) + " KM");
                }
                // An apply value of 1 shows a filled Applied button; any other value shows the
                // outlined Apply button. Both branches set text, background and color because
                // recycled rows keep the previous job's look.
                if (vacancy.getApply() == 1) {
                    btnApply.setText("Applied");
                    btnApply.setBackground(getResources().getDrawable(R.drawable.btn_blue_bg_radius_3));
                    btnApply.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btnApply.setText("Apply");
                    btnApply.setBackground(getResources().getDrawable(R.drawable.blue_stroke_bg));
                    btnApply.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openJobDetail(vacancy);
                    }
                });
                btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                            // The shared text lists designation, city, gender, business and
                            // vacancy dates, followed by a link built from SHARE_URL, job?id= and
                            // the vacancy id.
                            String shareBody = vacancy.getDesignation() + " vacancy  in " + vacancy.getCity()
                                    + "\n" + vacancy.getGender() + "\n" + vacancy.getBusinessName() + "\n" + vacancy.getVacStartDate() +
                                    " - " + vacancy.getVacEndDate()
                                    + "\n\nApply now";
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n" + AppConstants.SHARE_URL
                                    + "job?id=" + vacancy.getId());
                            startActivity(Intent.createChooser(sharingIntent, "choose one"));
                        } catch (Exception e) {
                        }
                    }
                });
                btnApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A resumeStatus of 0 opens the resume form instead of applying. Otherwise
                        // a request goes out only for jobs not yet applied, so tapping Applied
                        // does nothing.
                        if (resumeStatus == 0) {
                            addFullFragment(new AddResumeFragment(null), "AddResumeFragment");
                        } else {
                            if (vacancy.getApply() == 0) {
                                // Saved before the request so handleApplyResponse knows which row
                                // to mark.
                                selectedPosition = position;
                                applyForVacancy(vacancy);
                            }
                        }
                    }
                });
                linearKm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String currentLocation = vacancy.getVacancyLat() + "," + vacancy.getVacancyLng();
                            Uri gmmIntent = Uri.parse("google.navigation:q=" + currentLocation);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntent);
                            // Restricted to the Google Maps app; without it, startActivity throws
                            // ActivityNotFoundException and the toast below is shown.
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getActivity(), "Please install google map application or change navigation type from setting", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    }
}
