/*
 * Shows the user's applied job vacancies and their resume card, and places native ads among them.
 * onCreateView binds the views and, when a network is available, calls setupJobList. That method
 * starts ad loading through a NativeAdsManager and calls loadAppliedJobs, which posts the user id
 * and stored coordinates to the API. onJobsLoaded parses the reply, inserts an ad placeholder row
 * into the list and fills the resume card. The resume menu leads either to editing or to a delete
 * dialog whose confirm button calls deleteResume, and onDeleteResult reloads the list on success.
 * The fields resume, hasResume and deleteDialog carry state between these steps, and the inner
 * adapter reads adsManager and hasResume from the fragment.
 */
package com.calrolix.businessbook.fragment.job;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.ImageViewActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.JobVacancy;
import com.calrolix.businessbook.model.Resume;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyAppliedJobFragment extends BaseFragment {
    /**
     * Replaced as a whole on each successful load, and includes the ad placeholder inserted at
     * index 1.
     */
    public ArrayList<JobVacancy> jobs;
    @BindView(R.id.rvMyJobs)
    RecyclerView rvMyJobs;
    MyJobAdapter jobAdapter;
    @BindView(R.id.linearAddResume)
    LinearLayout linearAddResume;
    @BindView(R.id.linearNoData)
    LinearLayout linearNoData;
    @BindView(R.id.cardMyResume)
    CardView cardMyResume;
    @BindView(R.id.txtQualification)
    TextView txtQualification;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtSkills)
    TextView txtSkills;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.imgPdf)
    ImageView imgPdf;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    /**
     * Set only when a reply has is_resume true; the image click, edit and delete actions all read
     * it, so they depend on a resume having been loaded.
     */
    Resume resume;
    /**
     * 1 after a reply that carries a resume, 0 otherwise; handed to JobsDetailFragment when a row
     * is tapped.
     */
    int hasResume = 0;
    /**
     * Kept so onDeleteResult can dismiss the same dialog after a successful delete.
     */
    Dialog deleteDialog;
    @BindView(R.id.native_ad_container)
    NativeAdLayout nativeAdContainer;
    /**
     * adsManager supplies ads to the placeholder rows in the list, while nativeAd is the single ad
     * shown in nativeAdContainer when the list is empty.
     */
    private NativeAdsManager adsManager;
    private NativeAd nativeAd;

    /**
     * Requests one native ad using the id in the FB_NATIVE_ADS string resource; once it loads, the
     * listener renders it into nativeAdContainer through showNativeAd.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS));

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                // Compares by identity, so callbacks for any other ad instance are ignored.
                if (nativeAd == ad) {
                    Log.d("hello", "onMediaDownloaded");
                }
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // A failed load leaves the ad container as it was.
                return;
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

                // The container is null once the views have been unbound, so an ad that finishes
                // loading after that point is dropped.
                if (nativeAd != null && nativeAd == ad) {
                    if (nativeAdContainer == null) {
                        return;
                    }
                    // Unregister last ad
                    nativeAd.unregisterView();
                    // An ad that is no longer loaded, or was invalidated in the meantime, is not
                    // shown.
                    if (!nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) {
                        return;
                    }

                    // Render the Native Ad Template
                    showNativeAd(nativeAd);
                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Toast.makeText(getActivity(), "Ad Clicked", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.d("HEKK", "onLoggingImpression");
            }
        };

        // The listener is attached only through this config, so it must be built before loadAd
        // runs.
        NativeAdBase.NativeLoadAdConfig loadConfig = nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();

        nativeAd.loadAd(loadConfig);

    }

    /**
     * Asks the API to delete the current resume by its id, so resume must already be set; the
     * delete dialog's confirm button calls this.
     */
    private void deleteResume() {
        ResponseDispatcher dispatcher = new ResponseDispatcher(146, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "delete_resume");
        params.put("resume_id", resume.getResumeId());
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    /**
     * Fills the native_ad_layout_main template from the ad's metadata and registers it for clicks;
     * nothing happens if the fragment is no longer attached to an activity.
     */
    private void showNativeAd(NativeAd ad) {
        if (getActivity() != null) {
            // Unregister last ad
            ad.unregisterView();

            // Add the Ad view into the ad container.
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Inflated with attachToRoot false and then added by hand, in place of any earlier
            // ad view in the container.
            NativeAdLayout adView = (NativeAdLayout) inflater.inflate(R.layout.native_ad_layout_main, nativeAdContainer, false);
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adView);


            // Create native UI using the ad metadata.
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            // The options view is inserted at index 0 of its container.
            AdOptionsView adOptionsView = new AdOptionsView(getActivity(), ad, nativeAdContainer);
            adChoicesContainer.addView(adOptionsView, 0);
            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(ad.getAdvertiserName());
            nativeAdBody.setText(ad.getAdBodyText());
            nativeAdSocialContext.setText(ad.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(ad.getAdCallToAction());
            sponsoredLabel.setText(ad.getSponsoredTranslation());

            // You can use the following to specify the clickable areas.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdCallToAction);
            // Only the title, media and call-to-action views are clickable; the icon is passed as
            // the ad's icon view but is not in the clickable list.
            ad.registerViewForInteraction(
                    adView, nativeAdMedia, nativeAdIcon, clickableViews);
        }
    }

    /**
     * Sends the stored user id and the latitude and longitude saved in preferences; this is also
     * run again after a resume is deleted.
     */
    public void loadAppliedJobs() {
        ResponseDispatcher dispatcher = new ResponseDispatcher(132, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "myapplyvacancy_list");
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        params.put("lat", PrefsHelper.getString(getActivity(), "current_latitude"));
        params.put("lng", PrefsHelper.getString(getActivity(), "current_longitude"));
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    @OnClick
    void onAddResumeClick() {
        // Opens the resume form with no resume, for creating a new one.
        addFullFragment(new AddResumeFragment(null), "AddResumeFragment");
    }

    /**
     * A pdf-type resume is opened by its URL with ACTION_VIEW in whatever app handles it; any
     * other type is shown in ImageViewActivity. getResumePdf supplies the address in both cases.
     */
    @OnClick
    void onResumeImageClick() {
        Intent pdfIntent;
        if (resume.getType().equals("pdf")) {
            pdfIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(resume.getResumePdf()));
        } else {
            pdfIntent = new Intent(getActivity(), ImageViewActivity.class);
            pdfIntent.putExtra("image_path", resume.getResumePdf());
        }
        startActivity(pdfIntent);
    }

    /**
     * Builds a non-cancelable confirm dialog with no title from dg_delete_vacancy. Only the cancel
     * button closes it directly; the delete button leaves it open until onDeleteResult dismisses
     * it on success.
     */
    public void showDeleteDialog() {
        deleteDialog = new Dialog(getActivity());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (deleteDialog.getWindow() != null)
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        deleteDialog.setCancelable(false);
        deleteDialog.setContentView(R.layout.dg_delete_vacancy);
        Button btnCancel = deleteDialog.findViewById(R.id.btnCancel);
        // Despite its name, btnNo is the layout's delete button and confirms the delete.
        Button btnNo = deleteDialog.findViewById(R.id.btnDelete);
        TextView txtContent = deleteDialog.findViewById(R.id.txtContent);
        txtContent.setText("Are you sure you want Delete \nthis Resume?");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteResume();
            }
        });
        deleteDialog.show();
    }

    /**
     * Shows the my_timeline menu anchored on imgMore. The edit item opens the form pre-filled with
     * resume; any other item opens the delete dialog.
     */
    @OnClick
    void onResumeMoreClick() {
        PopupMenu popup = new PopupMenu(getActivity(), imgMore);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.my_timeline, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.edit)
                    addFullFragment(new AddResumeFragment(resume), "AddResumeFragment");
                else
                    showDeleteDialog();
                // The chosen action has already started by this point; false only reports the
                // click as not consumed.
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_applied_job, container, false);
        ButterKnife.bind(this, view);
        // Without a network, no request or ad load starts: the list is hidden and the no-data
        // panel shows the connection message.
        if (UiUtils.isNetworkAvailable(getActivity()))
            setupJobList();
        else {
            showMessage(1, "Please Check internet connection");
            rvMyJobs.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
            txtNoData.setText("Please Check internet connection");
        }
        return view;
    }

    public void setupJobList() {
        // Requests one ad up front so placeholder rows can draw from it when they are bound; until
        // it loads, those rows hide their ad unit.
        adsManager = new NativeAdsManager(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS), 1);
        adsManager.loadAds();
        rvMyJobs.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadAppliedJobs();
    }

    /**
     * optInt gives 0 when the 'sucess' key is missing, so that case counts as a failure and shows
     * the 'result' text. Parse errors are printed and otherwise ignored.
     */
    public void onDeleteResult(String response) {
        try {
            JSONObject jo = new JSONObject(response);
            int status = jo.optInt("sucess");
            if (status == 1) {
                // deleteDialog was set by showDeleteDialog, which has to run before a delete reply
                // can arrive.
                deleteDialog.dismiss();
                showMessage(2, jo.getString("result"));
                loadAppliedJobs();
            } else {
                showMessage(1, jo.getString("result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On status 1, replaces jobs with the parsed vacancy_list and updates the resume card. Any
     * other status, or a parse error, leaves the screen unchanged.
     */
    public void onJobsLoaded(String response) {
        try {
            JSONObject jo = new JSONObject(response);
            Log.d("MY_APPLIED_JOB", response);
            int status = jo.optInt("sucess");
            if (status == 1) {
                jobs = new Gson().fromJson(jo.getJSONArray("vacancy_list").toString(),
                        new TypeToken<List<JobVacancy>>() {
                        }.getType());
                if (jobs.size() > 0) {
                    rvMyJobs.setVisibility(View.VISIBLE);
                    linearNoData.setVisibility(View.GONE);
                    // Inserts a JobVacancy with flag 1 at index 1 as an ad placeholder. With three
                    // jobs, the rows become job, ad, job, job. With one job, the placeholder goes
                    // at the end, since add at index size is allowed.
                    JobVacancy jobVacancy = new JobVacancy();
                    jobVacancy.flag = 1;
                    jobs.add(1, jobVacancy);
                    jobAdapter = new MyJobAdapter(jobs);
                    rvMyJobs.setAdapter(jobAdapter);
                } else {
                    // An empty list shows the no-data panel plus a single ad in nativeAdContainer
                    // instead of ad rows in the list.
                    loadNativeAd();
                    rvMyJobs.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                }

                // A missing or false is_resume shows the add-resume prompt and resets hasResume
                // to 0.
                if (jo.optBoolean("is_resume")) {
                    linearAddResume.setVisibility(View.GONE);
                    cardMyResume.setVisibility(View.VISIBLE);
                    hasResume = 1;
                    resume = new Gson().fromJson(jo.getJSONObject("resume").toString(), Resume.class);
                    // Only image-type resumes get a preview loaded into imgPdf; for other types
                    // the image is left as it is.
                    if (resume.getType().equals("image"))
                        Glide.with(getActivity()).load(resume.getResumePdf()).into(imgPdf);
                    txtQualification.setText(resume.getQualification() + " (" + resume.getLastPassingYear() + ")");
                    txtDate.setText(UiUtils.formatDate(resume.getBirthDate()));
                    txtSkills.setText(resume.getSkill());
                } else {
                    linearAddResume.setVisibility(View.VISIBLE);
                    cardMyResume.setVisibility(View.GONE);
                    hasResume = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter over jobs in which each item's flag picks the row type: 1 draws a native ad row and
     * any other value draws a job row.
     */
    public class MyJobAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<JobVacancy> items;

        public MyJobAdapter(ArrayList<JobVacancy> items) {
            this.items = items;
        }


        @Override
        public int getItemViewType(int position) {
            // flag is used directly as the view type, so the placeholder returns 1 and a parsed
            // vacancy returns whatever flag it parsed with.
            return items.get(position).flag;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder's own view type decides the cast, which matches the holder
            // onCreateViewHolder built for that type.
            if (holder.getItemViewType() == 1) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.bindAd(position);
            } else {
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.bind(position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 inflates the ad template as a NativeAdLayout, the type AdViewHolder takes;
            // every other type gets the job row layout.
            if (viewType == 1) {
                NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_ad_layout_main, parent, false);
                return new AdViewHolder(adLayout);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_my_applied_jobs, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the ad template's child views once, when the holder is created, and reuses them
         * on every bind.
         */
        private class AdViewHolder extends RecyclerView.ViewHolder {

            MediaView mediaView, iconView;
            LinearLayout adUnit, choicesContainer;
            TextView titleView, bodyView, socialContextView, sponsoredView;
            Button ctaButton;
            NativeAdLayout adContainer;
            /**
             * Maps positions to the ads shown there, so rebinding the same position on this holder
             * reuses its ad instead of taking the next one from adsManager. Each holder has its
             * own cache.
             */
            private SparseArray<NativeAd> adsCache;
            View timelineView;

            AdViewHolder(NativeAdLayout nativeAdLayout) {
                super(nativeAdLayout);
                adContainer = nativeAdLayout;
                adUnit = adContainer.findViewById(R.id.ad_unit);
                timelineView = adContainer.findViewById(R.id.viewTimeLine);
                mediaView = adContainer.findViewById(R.id.native_ad_media);
                titleView = adContainer.findViewById(R.id.native_ad_title);
                bodyView = adContainer.findViewById(R.id.native_ad_body);
                socialContextView = adContainer.findViewById(R.id.native_ad_social_context);
                sponsoredView = adContainer.findViewById(R.id.native_ad_sponsored_label);
                ctaButton = adContainer.findViewById(R.id.native_ad_call_to_action);
                iconView = adContainer.findViewById(R.id.native_ad_icon);
                choicesContainer = adContainer.findViewById(R.id.ad_choices_container);
                adsCache = new SparseArray<>();
            }

            public void bindAd(int position) {
                // Until adsManager has loaded, the ad unit stays hidden; a later bind can fill it.
                if (adsManager.isLoaded()) {
                    NativeAd ad;
                    if (adsCache.size() > 0 && adsCache.get(position, null) != null) {
                        ad = adsCache.get(position);
                    } else {
                        // If this returns null, the null is cached, but the cache check skips null
                        // entries, so the next bind asks adsManager again. Nothing is drawn in the
                        // meantime.
                        ad = adsManager.nextNativeAd();
                        adsCache.put(position, ad);
                    }

                    if (ad != null) {
                        // Removes the options view added by an earlier bind before a new one is
                        // added.
                        choicesContainer.removeAllViews();

                        titleView.setText(ad.getAdvertiserName());
                        bodyView.setText(ad.getAdBodyText());
                        socialContextView.setText(ad.getAdSocialContext());
                        sponsoredView.setText(R.string.sponsored);
                        ctaButton.setText(ad.getAdCallToAction());
                        ctaButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                        AdOptionsView adChoicesView = new AdOptionsView(getActivity(), ad, adContainer);
                        choicesContainer.addView(adChoicesView, 0);

                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(iconView);
                        clickableViews.add(mediaView);
                        clickableViews.add(ctaButton);

                        ad.registerViewForInteraction(adContainer, mediaView, iconView, clickableViews);
                        adUnit.setVisibility(View.VISIBLE);
                        // The viewTimeLine view is hidden only once an ad has been drawn.
                        timelineView.setVisibility(View.GONE);
                    }
                } else {
                    adUnit.setVisibility(View.GONE);
                }
            }


        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtDesignation)
            TextView txtDesignation;
            @BindView(R.id.txtBusinessName)
            TextView txtBusinessName;
            @BindView(R.id.txtFresher)
            TextView txtFresher;
            @BindView(R.id.txtLocation)
            TextView txtLocation;
            @BindView(R.id.txtKm)
            TextView txtKm;
            @BindView(R.id.txtSkills)
            TextView txtSkills;
            @BindView(R.id.btnShare)
            Button btnShare;
            @BindView(R.id.btnApply)
            Button btnApply;
            @BindView(R.id.linearKm)
            LinearLayout linearKm;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }


            /**
             * Fills one job row and sets its click actions. The distance must parse as a number:
             * '0.456' shows as '456 M' and '2.5' shows as '2.50 KM'.
             */
            public void bind(int position) {
                JobVacancy job = items.get(position);
                txtDesignation.setText(job.getDesignation());
                txtBusinessName.setText(job.getBusinessName());
                if (Double.parseDouble(job.getDistance()) < 1) {
                    int m = (int) Math.round((Double.parseDouble(job.getDistance()) * 1000));
                    txtKm.setText(m + " M");
                } else {
                    txtKm.setText(String.format("%.2f", Double.parseDouble(job.getDistance())) + " KM");
                }
                // Both values '0' give 'Fresher'. A min of '0' and a max of '3' give '0 to 3yr
                // Experience', and a min of '1' with a max of '3' gives '1yr to 3yr Experience'.
                if (job.getExpMinTime().equals("0") && job.getExpMaxTime().equals("0")) {
                    txtFresher.setText("Fresher");
                } else if (job.getExpMinTime().equals("0")) {
                    txtFresher.setText(job.getExpMinTime() + " to " + job.getExpMaxTime() + "yr Experience");
                } else {
                    txtFresher.setText(job.getExpMinTime() + "yr to " + job.getExpMaxTime() + "yr Experience");
                }
                txtLocation.setText(job.getCity());
                txtSkills.setText(job.getSkills());
                // The status text becomes the button label; 'rejected' in any letter case gets the
                // red background and every other status gets blue.
                btnApply.setText(job.getStatus());
                if (job.getStatus().equalsIgnoreCase("rejected")) {
                    btnApply.setBackground(getResources().getDrawable(R.drawable.btn_red_bg_radius_3));
                } else {
                    btnApply.setBackground(getResources().getDrawable(R.drawable.btn_blue_bg_radius_3));
                }

                // hasResume is read when the row is tapped, so it reflects the latest load rather
                // than the bind.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addFullFragment(new JobsDetailFragment(job, hasResume, 1), "JobsDetailFragment");
                    }
                });

                btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            // Builds a plain-text message from the designation, city, gender,
                            // business name and vacancy dates, then appends the store page for
                            // this package. Any exception raised while sharing is swallowed.
                            String shareMessage = job.getDesignation() + " vacancy " + " in " + job.getCity() + "\n" + job.getGender() + "\n" + job.getBusinessName() + "\n" + job.getVacStartDate() + " - " + job.getVacEndDate() + "\n\nApply now";
                            shareMessage = shareMessage + "\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            startActivity(Intent.createChooser(shareIntent, "choose one"));
                        } catch (Exception e) {
                        }
                    }
                });


                linearKm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            String lat = job.getVacancyLat();
                            String lng1 = job.getVacancyLng();
                            String latitude = lat + "," + lng1;
                            // Starts navigation to the vacancy's lat,lng, limited by package name
                            // to one maps app. If starting it throws, for example when no app
                            // handles it, a toast asks the user to install the app or change the
                            // navigation setting.
                            Uri loc = Uri.parse("google.navigation:q=" + latitude);
                            Intent mapCall = new Intent(Intent.ACTION_VIEW, loc);
                            mapCall.setPackage("com.google.android.apps.maps");
                            startActivity(mapCall);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "Please install google map application or change navigation type from setting", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        }
    }
}
