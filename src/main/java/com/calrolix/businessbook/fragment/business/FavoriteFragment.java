/*
 * Shows the favourite businesses for the stored user id in a pull-to-refresh list, fetched from
 * the server together with the stored current latitude and longitude. Once the network is found
 * available, initViews sets up the list, the scroll-to-top button and refresh handling, and starts
 * the first fetch. parseFavourites then sorts the reply by distance, slips an ad placeholder in at
 * index 1 and hands the shared businesses list to FavoriteAdapter. The adapter draws that
 * placeholder as a native ad row fed by adsManager and every other entry as a business row whose
 * heart icon sends an add_favourite request; a successful reply triggers a fresh fetch. When the
 * reply holds no businesses, one native ad is loaded into a separate container beside the
 * empty-state view instead.
 */
package com.calrolix.businessbook.fragment.business;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.BusinessDetailActivity;
import com.calrolix.businessbook.activity.ImageViewActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.BusinessSummary;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;
import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The adapter reads businesses directly by position, so the list is only ever replaced together
 * with a new adapter, as parseFavourites does.
 */
public class FavoriteFragment extends BaseFragment {

    @BindView(R.id.rvFavorite)
    RecyclerView rvFavorite;

    @BindView(R.id.linearNoData)
    LinearLayout linearNoData;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;

    @BindView(R.id.imgScroll)
    ImageView imgScroll;

    // for native ads
    @BindView(R.id.native_ad_container)
    NativeAdLayout nativeAdContainer;
    /**
     * Single ad used only for the empty-list case; onAdLoaded compares against it so a callback
     * from an older ad is ignored.
     */
    private NativeAd nativeAd;
    /**
     * Supplies the ad for the list's placeholder row; each initViews call creates a new manager
     * asking for one ad.
     */
    private NativeAdsManager adsManager;

    FavoriteAdapter adapter;
    int clickedPosition;
    ArrayList<BusinessSummary> businesses;

    /**
     * Requests one native ad and, once it arrives, shows it in nativeAdContainer through
     * showNativeAd; load errors are ignored, so the container just stays as it was.
     */
    private void loadNativeAd() {

        nativeAd = new NativeAd(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS));
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A later loadNativeAd call replaces nativeAd, so a callback for an earlier ad
                // stops here.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // The container is null after the fragment's views are unbound, so a late callback
                // does nothing.
                if (nativeAdContainer == null){
                    return;
                }
                // Clears any earlier registration before showNativeAd registers the ad again on a
                // fresh layout.
                nativeAd.unregisterView();
                // An ad invalidated since loading is not shown.
                if (nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated()) {
                    showNativeAd(nativeAd);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                Toast.makeText(getActivity(), "Ad Clicked", Toast.LENGTH_SHORT).show();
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
        }).build());
    }

    /**
     * Asks the server for the favourites list with the stored user id and current coordinates; the
     * spinner is switched on here and off again at the start of parseFavourites.
     */
    private void fetchFavourites() {
        swipeToRefresh.setRefreshing(true);
        ResponseDispatcher dispatcher = new ResponseDispatcher(116, this, false);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "fetch_favouritelist");
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        params.put("lat", PrefsHelper.getString(getActivity(), "current_latitude"));
        params.put("lng", PrefsHelper.getString(getActivity(), "current_longitude"));
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    /**
     * Sends an add_favourite request for one business id with the stored user id; unlike
     * fetchFavourites it leaves the refresh spinner alone.
     */
    private void addFavourite(String business_id) {
        ResponseDispatcher dispatcher = new ResponseDispatcher(117, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "add_favourite");
        params.put("business_id", business_id);
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    /**
     * Replaces any earlier ad layout in the container with a fresh one on every call.
     */
    private void showNativeAd(NativeAd ad) {
        // The ad may arrive after the fragment has left its activity, and both the inflater and
        // AdOptionsView below need that activity.
        if (getActivity() == null){
            return;
        }
        // Detaching the ad from views it was registered on before lets registerViewForInteraction
        // attach it to the new layout.
        ad.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // inflate ad into UI
       NativeAdLayout nativeAdLayout = (NativeAdLayout) inflater.inflate(R.layout.native_ad_layout_main, nativeAdContainer,false);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(nativeAdLayout);

        LinearLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
        // The options view is anchored to the outer container, not to the newly inflated layout.
        AdOptionsView adOptionsView1 = new AdOptionsView(getActivity(), ad, nativeAdContainer);
        adChoicesContainer.addView(adOptionsView1, 0);

        MediaView nativeAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Register the title, media and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        // The media view and icon are also passed on their own as the ad's media and icon targets.
        ad.registerViewForInteraction(nativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Sets up the list and refresh handling and starts the first fetch; it runs from onCreateView,
     * or from the offline refresh listener once the network returns, and each call builds a new
     * ads manager and replaces the refresh listener.
     */
    public void initViews() {
        /*
         * Facebook Native Ads Manager
         */
        adsManager = new NativeAdsManager(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS), 1);
        adsManager.loadAds();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvFavorite.setLayoutManager(layoutManager);

        // Jumps straight back to the first row without animating.
        imgScroll.setOnClickListener(view -> layoutManager.scrollToPositionWithOffset(0, 0));

        rvFavorite.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The button shows once the first visible row is at index 2 or later, so it stays
                // hidden while the top business or the ad row at index 1 is first on screen.
                if (layoutManager.findFirstVisibleItemPosition() > 1) {
                    imgScroll.setVisibility(View.VISIBLE);
                } else {
                    imgScroll.setVisibility(View.GONE);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        swipeToRefresh.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark
        );

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared here and set again by fetchFavourites, so the offline
                // branch leaves no spinner running.
                swipeToRefresh.setRefreshing(false);
                if (UiUtils.isNetworkAvailable(getActivity())) {
                    fetchFavourites();
                } else {
                    showMessage(1, "Please Check internet connection");
                    rvFavorite.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                }
            }
        });

        // Posted so the spinner is switched on after the layout is attached; the first fetch then
        // starts without the user pulling.
        swipeToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(true);
                fetchFavourites();

            }
        });
    }

    /**
     * Example: distances 5.0, 0.3 and 2.1 sort to 0.3, 2.1, 5.0, and the placeholder then goes in
     * at index 1, giving 0.3, ad, 2.1, 5.0; with a single business, index 1 equals the size, so
     * the ad row is appended last.
     */
    public void parseFavourites(String response) {
        try {
            // Cleared first so the spinner stops even when the reply fails to parse and the catch
            // below swallows the error.
            swipeToRefresh.setRefreshing(false);
            JSONObject jsonObject = new JSONObject(response);
            // A reply without a business_list array throws here, before businesses is reassigned,
            // so the previous list and adapter stay on screen.
            businesses = new Gson().fromJson(jsonObject.getJSONArray("business_list").toString(), new TypeToken<List<BusinessSummary>>() {
            }.getType());
            if (businesses.size() > 0) {
                Collections.sort(businesses, new Comparator<BusinessSummary>() {
                    @Override
                    public int compare(BusinessSummary businessSummary, BusinessSummary businessSummary2) {
                        return Double.compare(businessSummary.getDistance(), businessSummary2.getDistance());
                    }
                });

                /*
                 * For Ads view
                 */
                BusinessSummary model=new BusinessSummary();
                // count 1 is the value the adapter maps to the ad row view type.
                model.count = 1;
                businesses.add(1,model);

                /*
                 * For Business view
                 */

                rvFavorite.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
                // A new adapter each time makes the list redraw against the freshly parsed
                // businesses.
                adapter = new FavoriteAdapter();
                rvFavorite.setAdapter(adapter);
            } else {
                // With nothing to list, the ad goes into the standalone container rather than into
                // the list.
                loadNativeAd();
                rvFavorite.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the success flag from the key sucess, the message from result on success but from
     * Result otherwise; a missing flag reads as 0 and takes the second branch.
     */
    public void handleAddFavouriteResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("sucess") == 1) {
                showMessage(2, jsonObject.optString("result"));
                // Refetching rebuilds the whole list, so the heart icons follow the server's new
                // favourite state.
                fetchFavourites();
            } else {
                showMessage(1, jsonObject.optString("Result"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        ButterKnife.bind(this, view);
        // Without a network, initViews is deferred until a pull-to-refresh finds the network
        // available.
        if (UiUtils.isNetworkAvailable(getActivity())) {
            initViews();
        } else {
            showMessage(1, "Please Check internet connection");
            rvFavorite.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
            // This listener lasts only until initViews runs, which installs its own refresh
            // listener in its place.
            swipeToRefresh.setOnRefreshListener(() -> {
                swipeToRefresh.setRefreshing(false);
                if (UiUtils.isNetworkAvailable(getActivity())) {
                    initViews();
                } else {
                    showMessage(1, "Please Check internet connection");
                }
            });
        }
        return view;
    }

    /**
     * Positions here are indexes into the fragment's businesses list, ad placeholder included.
     */
    public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The count field doubles as the view type: 1 selects the ad row, any other value a
            // business row.
            return businesses.get(position).count;
        }

        @Override
        public int getItemCount() {
            return businesses.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_layout_main, parent, false);
                return new FavoriteAdapter.AdViewHolder(adLayout);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_home_business, parent, false);
                return new FavoriteAdapter.ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder carries the type chosen in onCreateViewHolder, so each cast below matches
            // the holder class created there.
            if (holder.getItemViewType() == 1) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.bindAd(position);
            } else {
                ((ItemViewHolder) holder).bindItem(position);
            }
        }

        private class AdViewHolder extends RecyclerView.ViewHolder {
            LinearLayout adUnit, adChoicesContainer;
            View timeLineView;
            MediaView adIcon, adMedia;
            TextView adTitle, adBody, adSocialContext, adSponsored;
            Button adCallToAction;
            NativeAdLayout adLayout;

            /**
             * Ads remembered per adapter position for this holder only, so rebinding the same
             * position reuses its ad instead of taking another from the manager.
             */
            private SparseArray<NativeAd> adCache;

            AdViewHolder(NativeAdLayout adLayout) {
                super(adLayout);
                this.adLayout = adLayout;
                adUnit = adLayout.findViewById(R.id.ad_unit);
                timeLineView = adLayout.findViewById(R.id.viewTimeLine);
                adMedia = adLayout.findViewById(R.id.native_ad_media);
                adTitle = adLayout.findViewById(R.id.native_ad_title);
                adBody = adLayout.findViewById(R.id.native_ad_body);
                adSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
                adSponsored = adLayout.findViewById(R.id.native_ad_sponsored_label);
                adCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);
                adIcon = adLayout.findViewById(R.id.native_ad_icon);
                adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
                adCache = new SparseArray<>();
            }

            public void bindAd(final int position) {
                // Until the manager has loaded, the whole ad unit is hidden.
                if (adsManager.isLoaded()) {
                    NativeAd ad;
                    if (adCache.size() > 0 && adCache.get(position, null) != null) {
                        ad = adCache.get(position);
                    } else {
                        // A null ad is cached too, but the lookup above treats null as absent, so
                        // the next bind asks the manager again.
                        ad = adsManager.nextNativeAd();
                        adCache.put(position, ad);
                    }
                    if (ad != null) {
                        // Emptied first because a recycled holder would otherwise stack a second
                        // AdOptionsView.
                        adChoicesContainer.removeAllViews();
                        adTitle.setText(ad.getAdvertiserName());
                        adBody.setText(ad.getAdBodyText());
                        adSocialContext.setText(ad.getAdSocialContext());
                        adSponsored.setText(R.string.sponsored);
                        adCallToAction.setText(ad.getAdCallToAction());
                        adCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), ad, adLayout);
                        adChoicesContainer.addView(adOptionsView, 0);

                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(adIcon);
                        clickableViews.add(adMedia);
                        clickableViews.add(adCallToAction);

// Register the icon, media and CTA button to listen for clicks.
                        ad.registerViewForInteraction(adLayout, adMedia, adIcon, clickableViews);


                        adUnit.setVisibility(View.VISIBLE);
                        timeLineView.setVisibility(View.GONE);
                    }
                } else {
                    adUnit.setVisibility(View.GONE);
                }
            }

        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgBusiness)
            ImageView imgBusiness;
            @BindView(R.id.txtCompanyName)
            TextView txtCompanyName;
            @BindView(R.id.txtCategory)
            TextView txtCategory;
            @BindView(R.id.txtAddress)
            TextView txtAddress;
            @BindView(R.id.imgFavorite)
            ImageView imgFavorite;
            @BindView(R.id.ratingBar)
            RatingBar ratingBar;
            @BindView(R.id.txtKm)
            TextView txtKm;
            @BindView(R.id.linearKm)
            LinearLayout linearKm;

            public ItemViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Opens the detail screen for this business, passing only its id under BUSINESS_ID.
             */
            private void openDetail(BusinessSummary businessSummary, View view) {
                Intent intent = new Intent(getActivity(), BusinessDetailActivity.class);
                intent.putExtra("BUSINESS_ID", businessSummary.getBussId());
                startActivity(intent);
            }

            /**
             * Fills a business row from businesses at the given position and wires its four click
             * targets: heart, whole row, logo and distance.
             */
            public void bindItem(int position) {
                final BusinessSummary businessSummary = businesses.get(position);
                Glide.with(itemView).load(businessSummary.getLogo()).placeholder(R.drawable.default_img).into(imgBusiness);
                txtCompanyName.setText(businessSummary.getBusinessName());
                txtCategory.setText(businessSummary.getCategory());
                ratingBar.setRating((float) businessSummary.getRating());

                txtAddress.setText(businessSummary.getAddress());
                double distance = businessSummary.getDistance();
                // Under 1 km the distance is shown in whole metres, otherwise in kilometres with
                // two decimals: 0.4 gives 400 M, 0.9996 rounds to 1000 M, 3.14159 gives 3.14 KM.
                if (distance < 1) {
                    int meters = (int) Math.round(distance * 1000);
                    txtKm.setText(meters + " M");
                } else {
                    txtKm.setText(String.format("%.2f", distance) + " KM");
                }


                // Only the string "1" marks a favourite; null or any other value shows the
                // unfilled icon with a different tint.
                if (businessSummary.getFav() != null && businessSummary.getFav().equals("1")) {
                    imgFavorite.setImageResource(R.drawable.ic_favorite_fill);
                    imgFavorite.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                } else {
                    imgFavorite.setImageResource(R.drawable.ic_favorite);
                    imgFavorite.setColorFilter(ContextCompat.getColor(getActivity(), R.color.paytm_gray), PorterDuff.Mode.SRC_IN);
                }

                imgFavorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UiUtils.isNetworkAvailable(getActivity())) {
                            clickedPosition = position;
                            addFavourite(businessSummary.getBussId());
                        } else {
                            showMessage(1, "Please check internet connection");
                        }
                    }
                });

                itemView.setOnClickListener(view -> openDetail(businessSummary, view));

                // Passes the logo path to ImageViewActivity under the key image_path.
                imgBusiness.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ImageViewActivity.class);
                        intent.putExtra("image_path", businessSummary.getLogo());
                        startActivity(intent);
                    }
                });

                linearKm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Builds a navigation URI to the business coordinates and restricts it
                            // to the Google Maps package, so a device without that app throws
                            // ActivityNotFoundException and shows the toast instead.
                            String lat_long = businessSummary.getBusinessLat() + "," + businessSummary.getBusinessLng();
                            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat_long);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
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
