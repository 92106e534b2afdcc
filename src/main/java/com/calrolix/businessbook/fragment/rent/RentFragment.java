/*
 * Shows a list of property rent and sale listings loaded from the server, with text search,
 * category filters, Facebook ads and actions on each row. setupViews starts loading the ads and
 * posts the first fetchRents call. parseRentResponse turns the reply into rents, sorted by
 * distance with native ad placeholders spliced in, and also fills the three lists that feed the
 * filter screen. RentAdapter shows either that list, a slice of it narrowed by the search box, or
 * the result of applyFilters; refreshList and onClearClick go back to the full list. Tapping a row
 * opens the detail screen, after an interstitial ad when one is loaded.
 */
package com.calrolix.businessbook.fragment.rent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.MainActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.chat.ConversationFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.ChatSummary;
import com.calrolix.businessbook.model.RentListing;
import com.calrolix.businessbook.model.RentSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class RentFragment extends BaseFragment {
    /**
     * Full listing list from the last successful response, with ad placeholder rows included
     * (position == 1). It stays null until parseRentResponse succeeds, and refreshList does
     * nothing while it is null.
     */
    public ArrayList<RentListing> rents;
    public RentAdapter rentAdapter;
    /**
     * Filter option lists for city, category and rent/sale type, each filled by parseRentResponse.
     * The filter screen opens only once all three are non-null.
     */
    ArrayList<RentSearch> cities;
    ArrayList<RentSearch> types;
    ArrayList<RentSearch> rentOrSaleTypes;
    /**
     * Listing tapped while an interstitial was showing. The ad's dismiss callback reads it to open
     * the right detail screen.
     */
    RentListing selectedRent;

    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.imgScroll)
    ImageView imgScroll;
    @BindView(R.id.rvRents)
    RecyclerView rvRents;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.txtRentCount)
    TextView txtRentCount;
    @BindView(R.id.linearClear)
    LinearLayout linearClear;
    /**
     * Recreated each time an ad is dismissed. It stays null when there was no network at setup, in
     * which case rows open directly.
     */
    private InterstitialAd interstitialAd;
    private NativeAdsManager nativeAdsManager;

    /**
     * Saves the listing before showing the ad, because the detail screen is opened later from
     * onInterstitialDismissed rather than here.
     */
    private void openRentDetail(RentListing rentListing) {
        selectedRent = rentListing;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            addFullFragment(new RentDetailFragment(rentListing), RentDetailFragment.class.getSimpleName());
        }
    }

    /**
     * Destroys any earlier ad before creating a new one, so only one interstitial is live at a
     * time. The listener's onInterstitialDismissed calls this method again, which keeps one ad
     * preloaded after each view.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.FB_FULL_SCREEN_ADS));

        // set the ad listener.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig =
                interstitialAd.buildLoadAdConfig().withAdListener(new AbstractAdListener() {

                            @Override
                            public void onAdLoaded(Ad ad) {
                                super.onAdLoaded(ad);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                super.onAdClicked(ad);
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                super.onLoggingImpression(ad);
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                super.onInterstitialDisplayed(ad);
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                // The shown ad is spent, so it is dropped and a fresh one is
                                // requested before the detail screen for selectedRent is added.
                                interstitialAd.destroy();
                                interstitialAd = null;
                                loadInterstitialAd();
                                addFullFragment(new RentDetailFragment(selectedRent), RentDetailFragment.class.getSimpleName());
                            }

                            @Override
                            public void onError(Ad ad, AdError error) {
                                super.onError(ad, error);
                            }
                        })
                        .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                        .withRewardData(new RewardData("YOUR_USER_ID", "YOUR_REWARD", 10))
                        .build();
        interstitialAd.loadAd(loadAdConfig);
    }


    /**
     * A listing is kept if it matches any one of the given criteria, so filters combine as OR. For
     * example, city A plus category Rent keeps every listing in A and every Rent listing. Each
     * criterion is matched case-insensitively against one field chosen by its query tag. A tag
     * other than the three handled ones matches nothing, and an empty list yields "0 Property
     * Found".
     */
    public void applyFilters(ArrayList<RentSearch> rentSearches) {
        // Shows the clear control and tints the filter icon in the primary colour, marking that a
        // filter is active. refreshList undoes both.
        linearClear.setVisibility(View.VISIBLE);
        imgFilter.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ArrayList<RentListing> searchedItems = new ArrayList<>();
        for (int i = 0; i < rentSearches.size(); i++) {
            for (int j = 0; j < rents.size(); j++) {
                if (rentSearches.get(i).getQuery().equals("RENT_CATEGORY")) {
                    if (rentSearches.get(i).getRentCategory().equalsIgnoreCase(rents.get(j).getType())) {
                        searchedItems.add(rents.get(j));
                    }
                } else if (rentSearches.get(i).getQuery().equals("CITY")) {
                    if (rentSearches.get(i).getCity().equalsIgnoreCase(rents.get(j).getCity())) {
                        searchedItems.add(rents.get(j));
                    }
                } else if (rentSearches.get(i).getQuery().equals("RENT_TYPE")) {
                    if (rentSearches.get(i).getType().equalsIgnoreCase(rents.get(j).getRentType())) {
                        searchedItems.add(rents.get(j));
                    }
                }
            }
        }
        // One listing can match several criteria and be added once per match. Copying through the
        // LinkedHashSet drops repeats that equals() treats as the same and keeps first-seen order.
        LinkedHashSet<RentListing> hashSet = new LinkedHashSet<>(searchedItems);
        ArrayList<RentListing> listWithoutDuplicates = new ArrayList<>(hashSet);
        txtRentCount.setText(listWithoutDuplicates.size() + " Property Found");
        // Filtered results are reordered by distance, nearest first, no matter which criterion
        // added them.
        Collections.sort(listWithoutDuplicates, new Comparator<RentListing>() {
            @Override
            public int compare(RentListing o1, RentListing o2) {
                return Double.compare(o1.getDistanceAsDouble(), o2.getDistanceAsDouble());
            }
        });
        // A new adapter is built on the filtered list, so search text later typed narrows within
        // these results, not within all rents.
        rentAdapter = new RentAdapter(listWithoutDuplicates);
        rvRents.setAdapter(rentAdapter);
    }

    /**
     * Shows the current list at once via refreshList, then requests a new one. The request carries
     * the stored user id and the last saved coordinates, so the server can work out each listing's
     * distance.
     */
    public void fetchRents() {
        refreshList();
        swipeToRefresh.setRefreshing(true);
        // 151 is the request code this fragment passes to ResponseDispatcher for the rent list
        // call.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(151, this, false);
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "rent_list");
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        params.put("lat", PrefsHelper.getString(getActivity(), "current_latitude"));
        params.put("lng", PrefsHelper.getString(getActivity(), "current_longitude"));
        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    /**
     * Rebuilds the adapter on the full rents list and resets the filter markers. The count skips
     * ad placeholders: with 8 listings and 2 placeholders it shows "8 Property Found".
     */
    public void refreshList() {
        if (rents != null) {
            int rentCount = 0;
            for (RentListing rent : rents) {
                if (rent.position != 1) rentCount++;
            }
            txtRentCount.setText(rentCount + " Property Found");
            linearClear.setVisibility(View.GONE);
            imgFilter.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.paytm_gray), PorterDuff.Mode.SRC_IN);
            Collections.sort(rents, new Comparator<RentListing>() {
                @Override
                public int compare(RentListing o1, RentListing o2) {
                    // Any comparison that involves a placeholder reports equality, so the sort
                    // never moves a placeholder ahead of a listing because of distance.
                    if (o1.position == 1 || o2.position == 1)
                        return 0;
                    return Double.compare(o1.getDistanceAsDouble(), o2.getDistanceAsDouble());
                }
            });
            rentAdapter = new RentAdapter(rents);
            rvRents.setAdapter(rentAdapter);
        }
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound views. Ads load only when a network
     * is present at this moment, so going online later does not load them for this view.
     */
    public void setupViews() {

        if (UiUtils.isNetworkAvailable(getActivity())) {
            loadInterstitialAd();
            // The manager requests up to 5 native ads. Ad rows draw from that pool through
            // nextNativeAd.
            nativeAdsManager = new NativeAdsManager(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS), 5);
            nativeAdsManager.loadAds();
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvRents.setLayoutManager(mLayoutManager);

        imgScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        rvRents.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The jump-to-top button appears once the first visible row is past index 1, and
                // hides again near the top.
                if (mLayoutManager.findFirstVisibleItemPosition() > 1) {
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
                // The pull spinner is turned off right away; fetchRents turns it back on while a
                // request is in flight, so without a network it does not stay spinning.
                swipeToRefresh.setRefreshing(false);
                if (UiUtils.isNetworkAvailable(getActivity()))
                    fetchRents();
                else
                    showMessage(1, "Please Check internet connection");
            }
        });

        // Posting defers the first fetch until the layout has been attached, so
        // setRefreshing(true) actually shows the spinner on the first screen.
        swipeToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(true);
                if (UiUtils.isNetworkAvailable(getActivity()))
                    fetchRents();
                else
                    showMessage(1, "Please Check internet connection");
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke refilters the current adapter. Before the first response there is
                // no adapter, and typing does nothing.
                if (rentAdapter != null)
                    rentAdapter.filter(s.toString());
            }


            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    /**
     * Stops the spinner first, so it is cleared even when parsing throws. Any parse error is only
     * logged, and the previous list and filter options stay in place. The list is replaced only
     * when the "sucess" key is 1; optInt gives 0 when the key is missing, so such replies are
     * ignored.
     */
    public void parseRentResponse(String response) {
        try {
            swipeToRefresh.setRefreshing(false);
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("sucess") == 1) {
                rents = new com.google.gson.Gson().fromJson(jsonObject.getJSONArray("rent_list").toString(),
                        new com.google.gson.reflect.TypeToken<List<RentListing>>() {
                        }.getType());
                // Sorting happens before the placeholders are spliced in, so listings appear
                // nearest first and the ad slots keep fixed indices.
                Collections.sort(rents, new Comparator<RentListing>() {
                    @Override
                    public int compare(RentListing o1, RentListing o2) {
                        return Double.compare(o1.getDistanceAsDouble(), o2.getDistanceAsDouble());
                    }
                });
                // Placeholder item for a native ad at index 2 and every fourth item after it
                RentListing rentListing = new RentListing();
                // One shared instance serves every ad slot. Its position of 1 becomes the row view
                // type, which tells the adapter to draw a native ad.
                rentListing.position = 1;
                // The loop bound reads the growing size. With 8 listings, an ad goes in at 2 (size
                // 9), then at 6 (size 10), and the loop stops at 10. That leaves 2 listings before
                // the first ad and 3 between each pair of ads.
                for (int i = 0; i < rents.size(); i++) {
                    if (i == 2)
                        rents.add(i, rentListing);
                    else if (i > 1 && (i - 2) % 4 == 0) {
                        rents.add(i, rentListing);
                    }
                }
                rentAdapter = new RentAdapter(rents);
                rvRents.setAdapter(rentAdapter);
                types = new com.google.gson.Gson().fromJson(jsonObject.getJSONArray("type").toString(),
                        new com.google.gson.reflect.TypeToken<List<RentSearch>>() {
                        }.getType());
                cities = new com.google.gson.Gson().fromJson(jsonObject.getJSONArray("city").toString(),
                        new com.google.gson.reflect.TypeToken<List<RentSearch>>() {
                        }.getType());
                rentOrSaleTypes = new com.google.gson.Gson().fromJson(jsonObject.getJSONArray("rentorsale_type").toString(),
                        new com.google.gson.reflect.TypeToken<List<RentSearch>>() {
                        }.getType());
                // The count shown comes from the server's rent_count, not from the list size, so
                // it does not include placeholders.
                txtRentCount.setText(jsonObject.getString("rent_count") + " Property Found");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rent, container, false);
        ButterKnife.bind(this, view);

        setupViews();

        return view;
    }

    /**
     * Switches the main activity's drawer to the owner's property section at item index 6. This
     * casts the host to MainActivity, so it only works inside that activity.
     */
    @OnClick
    void onAddBusinessClick() {
        ((MainActivity) getActivity()).selectDrawerItem("My Property Rent/Sale", 6);
    }

    /**
     * Resets the hasResults flag on every filter option so the filter screen shows nothing
     * selected, then refreshList restores the full, unfiltered list. It reads all three option
     * lists, so they must already be loaded.
     */
    @OnClick
    void onClearClick() {

        for (int j = 0; j < rentOrSaleTypes.size(); j++) {
            rentOrSaleTypes.get(j).setHasResults(false);
        }
        for (int j = 0; j < cities.size(); j++) {
            cities.get(j).setHasResults(false);
        }
        for (int j = 0; j < types.size(); j++) {
            types.get(j).setHasResults(false);
        }
        refreshList();
    }

    @OnClick
    void onFilterClick() {
        if (cities != null && types != null && rentOrSaleTypes != null)
            addFullFragment(new RentFilterFragment(cities, types, rentOrSaleTypes), RentFilterFragment.class.getSimpleName());
    }

    /**
     * Renders listing rows and native ad rows from one list, using each entry's position field as
     * its view type. It keeps a copy of all entries taken at construction, so filtering can narrow
     * items and later restore them.
     */
    public class RentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<RentListing> items;
        ArrayList<RentListing> allItems;

        /**
         * items keeps the caller's list object as is, while allItems is an independent copy.
         * filter clears and refills items, which changes that caller list too.
         */
        public RentAdapter(ArrayList<RentListing> items) {
            this.items = items;
            allItems = new ArrayList<>();
            allItems.addAll(items);
        }


        /**
         * Matches the text as a case-insensitive substring in the current default locale against
         * rent type, city, price, description and address. Only entries with position 0 are
         * tested, so ad placeholders drop out of any search. Empty text restores every original
         * entry, placeholders included. For example, "pune" keeps a listing whose city is "Pune".
         */
        public void filter(String text) {
            text = text.toLowerCase(Locale.getDefault());
            items.clear();
            if (text.length() == 0) {
                items.addAll(allItems);
            } else {
                for (RentListing rent : allItems) {
                    if (rent.position == 0) {
                        if (rent.getRentType().toLowerCase(Locale.getDefault()).contains(text) ||
                                rent.getCity().toLowerCase(Locale.getDefault()).contains(text) ||
                                rent.getRentPrice().toLowerCase(Locale.getDefault()).contains(text) ||
                                rent.getDescription().toLowerCase(Locale.getDefault()).contains(text) ||
                                rent.getManuallyAddress().toLowerCase(Locale.getDefault()).contains(text)) {
                            items.add(rent);
                        }
                    }

                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The entry's own position field is the view type: 1 for an ad placeholder, and any
            // other value for a listing row.
            return items.get(position).position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == 1) {
                ((NativeAdViewHolder) holder).bindAd(position);
            } else {
                ((ItemViewHolder) holder).bind(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Only type 1 gets the native ad layout; every other value is inflated as a listing
            // row.
            if (viewType == 1) {
                NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.native_ad_layout_main, parent, false);
                return new NativeAdViewHolder(adView);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.row_item_rents, parent, false);
                return new ItemViewHolder(view);
            }


        }

        /**
         * Fills one ad row from the fragment's NativeAdsManager. If the manager is missing or not
         * loaded yet, the ad unit is hidden instead.
         */
        private class NativeAdViewHolder extends RecyclerView.ViewHolder {
            NativeAdLayout adView;
            LinearLayout adUnit;
            MediaView mediaView;
            TextView titleView;
            TextView bodyView;
            TextView socialContextView;
            TextView sponsoredLabelView;
            Button ctaButton;
            MediaView iconView;
            LinearLayout adChoicesContainer;
            /**
             * Ads already assigned by this holder, keyed by adapter position, so rebinding the
             * same position shows the same ad instead of pulling a new one.
             */
            private SparseArray<NativeAd> nativeAds;

            /**
             * Create a new view holder for this {@code adView}.
             *
             * @param adView a new inflated {@link NativeAdLayout}.
             */
            NativeAdViewHolder(NativeAdLayout adView) {
                super(adView);
                nativeAds = new SparseArray<>();
                this.adView = adView;
                adUnit = (LinearLayout) adView.findViewById(R.id.ad_unit);
                mediaView = adView.findViewById(R.id.native_ad_media);
                titleView = adView.findViewById(R.id.native_ad_title);
                bodyView = adView.findViewById(R.id.native_ad_body);
                socialContextView = adView.findViewById(R.id.native_ad_social_context);
                sponsoredLabelView = adView.findViewById(R.id.native_ad_sponsored_label);
                ctaButton = adView.findViewById(R.id.native_ad_call_to_action);
                iconView = adView.findViewById(R.id.native_ad_icon);
                adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);

            }

            /**
             * This method binds a {@link NativeAd} to an inflated view.
             *
             * @param adIndex the index of the ad item whose view this is.
             */
            public void bindAd(int adIndex) {
                // Add the Audience Network ad to the ad view.
                if (nativeAdsManager != null && nativeAdsManager.isLoaded()) {
                    NativeAd nativeAd;

                    // Each new position takes the manager's next ad and remembers it. A null ad
                    // leaves the row's earlier content and visibility unchanged.
                    if (nativeAds.size() > 0 && nativeAds.get(adIndex, null) != null) {
                        nativeAd = nativeAds.get(adIndex);
                    } else {
                        nativeAd = nativeAdsManager.nextNativeAd();
                        nativeAds.put(adIndex, nativeAd);
                    }
                    if (nativeAd != null) {
                        // Clearing first keeps a rebind from stacking a second AdOptionsView into
                        // the container.
                        adChoicesContainer.removeAllViews();
                        // Create native UI using the ad metadata.

                        titleView.setText(nativeAd.getAdvertiserName());
                        bodyView.setText(nativeAd.getAdBodyText());
                        socialContextView.setText(nativeAd.getAdSocialContext());
                        sponsoredLabelView.setText(R.string.sponsored);
                        ctaButton.setText(nativeAd.getAdCallToAction());
                        // INVISIBLE rather than GONE keeps the button's space, so the ad layout
                        // does not shift when there is no call to action.
                        ctaButton.setVisibility(
                                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                        // Create a AdOptionsView
                        AdOptionsView adOptionsView = new AdOptionsView(RentFragment.this.getActivity(), nativeAd, adView);
                        adChoicesContainer.addView(adOptionsView, 0);

                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(iconView);
                        clickableViews.add(mediaView);
                        clickableViews.add(ctaButton);

                        // Only the icon, media and call-to-action views are registered as
                        // clickable, so taps on the title or body text do not count as ad clicks.
                        nativeAd.registerViewForInteraction(adView, mediaView, iconView, clickableViews);
                        adUnit.setVisibility(View.VISIBLE);
                    }
                } else {
                    adUnit.setVisibility(View.GONE);
                }
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtRentType)
            TextView txtRentType;
            @BindView(R.id.txtContactPerson)
            TextView txtContactPerson;
            @BindView(R.id.txtRentPrice)
            TextView txtRentPrice;
            @BindView(R.id.txtType)
            TextView txtType;
            @BindView(R.id.txtAddress)
            TextView txtAddress;
            @BindView(R.id.txtDescription)
            TextView txtDescription;
            @BindView(R.id.btnShare)
            TextView btnShare;
            @BindView(R.id.txtKm)
            TextView txtKm;
            @BindView(R.id.imgCall)
            ImageView imgCall;
            @BindView(R.id.imgChat)
            ImageView imgChat;
            @BindView(R.id.imgType)
            ImageView imgType;
            @BindView(R.id.linearPrice)
            LinearLayout linearPrice;
            @BindView(R.id.linearKm)
            LinearLayout linearKm;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Fills one listing row and attaches its click handlers. Each handler captures this
             * row's listing, so taps act on that listing even though holders are reused.
             */
            public void bind(int position) {
                final RentListing rent = items.get(position);
                txtRentType.setText(rent.getRentType());
                txtContactPerson.setText(rent.getContactPerson());
                // Only listings of type "Rent" show a price, prefixed with the rupee sign. Any
                // other type gets the sale icon, and its price box is hidden.
                if (rent.getType().equalsIgnoreCase("Rent")) {
                    imgType.setImageResource(R.drawable.rent_icon);
                    linearPrice.setVisibility(View.VISIBLE);
                    txtRentPrice.setText("\u20b9" + rent.getRentPrice());
                } else {
                    imgType.setImageResource(R.drawable.sale_icon);
                    linearPrice.setVisibility(View.GONE);
                }
                txtType.setText(rent.getType());
                txtDescription.setText(rent.getDescription());
                txtAddress.setText(rent.getManuallyAddress());
                // Distance is a string in kilometres. Under 1 km it is shown in whole metres:
                // "0.4567" becomes round(456.7) = "457 M". Otherwise it uses two decimals in the
                // default locale: "2.345" becomes "2.35 KM". A value that cannot be parsed throws
                // from here.
                if (Double.parseDouble(rent.getDistance()) < 1) {
                    int meter = (int) Math.round(Double.parseDouble(rent.getDistance()) * 1000);
                    txtKm.setText(meter + " M");
                } else {
                    txtKm.setText(String.format("%.2f",
                            Double.parseDouble(rent.getDistance())) + " KM");
                }
                // itemView is the holder's root view, so tapping anywhere on the row opens the detail
                // screen.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openRentDetail(rent);
                    }
                });
                // Builds plain-text share content with type, city and address, plus the rent for
                // "Rent" listings, and a property link built from the listing id, then lets the
                // user pick a target app. Any failure is silently ignored.
                btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.putExtra(Intent.EXTRA_SUBJECT, RentFragment.this.getResources().getString(R.string.app_name));
                            String shareMessage = "";
                            if (rent.getType().equalsIgnoreCase("Rent"))
                                shareMessage = rent.getRentType() + " in " + rent.getCity() + " City\n" + rent.getManuallyAddress() + "\nRent: " + rent.getRentPrice() + "Rs" + "\n\nCheck Now";
                            else
                                shareMessage = rent.getRentType() + " in " + rent.getCity() + " City\n" + rent.getManuallyAddress() + "\n\nCheck Now";
                            shareMessage =
                                    shareMessage + "\n" + AppConstants.SHARE_URL + "property?id=" + rent.getId();
                            share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            RentFragment.this.startActivity(Intent.createChooser(share, "choose one"));
                        } catch (Exception e) {
                        }
                    }
                });
                // Opens turn-by-turn navigation to the listing's coordinates, restricted to the
                // Google Maps app. If that app is missing, ActivityNotFoundException is caught and
                // a hint is shown instead.
                linearKm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String coordinates = rent.getLat() + "," + rent.getLng();
                            Uri location = Uri.parse("google.navigation:q=" + coordinates);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, location);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            RentFragment.this.startActivity(mapIntent);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(RentFragment.this.getActivity(), "Please install google map application or change navigation type from setting", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // Opens a chat with the listing's owner, using the owner's user id and name as the
                // conversation partner.
                imgChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatSummary chatSummary = new ChatSummary();
                        chatSummary.setId(rent.getUserId());
                        chatSummary.setName(rent.getUserName());

                        addFullFragment(new ConversationFragment(chatSummary), ConversationFragment.class.getSimpleName());
                    }
                });
                imgCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + rent.getMobile()));
                        RentFragment.this.startActivity(intent);
                    }
                });
            }
        }
    }
}
