/*
 * Shows a two-column grid of nearby sale listings fetched from the server and sorted by distance,
 * with a native ad row inserted as the third entry, plus shortcuts to search, to posting and to
 * five category screens. initViews sets the shared tile size, starts ad loading when online,
 * configures the grid and triggers the first fetch, and pull-to-refresh repeats that fetch. Each
 * successful fetch replaces products and builds a fresh SellAdapter, whose holders read items and
 * the fragment's nativeAdsManager. Tapping a tile goes through openSellDetail, which shows a
 * loaded interstitial first and opens the detail screen only after that ad is dismissed.
 */
package com.calrolix.businessbook.fragment.sale;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.Listing;

import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import org.json.JSONObject;

public class SellFragment extends BaseFragment {

    /**
     * Grid manager that reports it cannot scroll vertically, so the RecyclerView does not scroll
     * its own rows on drag gestures.
     */
    private static class NonScrollingGridLayoutManager extends GridLayoutManager {

        public NonScrollingGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }

    /**
     * Pixel height given to every tile image. It is static so ItemViewHolder instances can read
     * the value computed in initViews, which must run before any holder is created.
     */
    public static int imageWidth;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.rvSells)
    RecyclerView rvSells;
    /**
     * Latest fetched listings including the ad placeholder; the adapter holds this same list as
     * its items.
     */
    ArrayList<Listing> products;
    SellAdapter adapter;
    private NativeAdsManager nativeAdsManager;
    private InterstitialAd interstitialAd;
    /**
     * Listing tapped most recently, kept so the interstitial's dismissal callback can open its
     * detail screen.
     */
    private Listing selectedProduct;

    public SellFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sell, container, false);
        // Binding must happen before initViews, which uses swipeToRefresh and rvSells.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    public void initViews() {
        Display disp = getActivity().getWindowManager().getDefaultDisplay();
        int width = disp.getWidth();
        int height = disp.getHeight();
        // Half the display width minus 30dp in pixels; e.g. a 1080 px wide display with xdpi 480
        // gives 540 - 90 = 450 px.
        imageWidth = ((disp.getWidth() * 50 / 100)) - dpToPx(30);

        // When offline neither ad is loaded, so interstitialAd and nativeAdsManager stay null;
        // openSellDetail then opens details directly and bindAd hides the ad unit.
        if (UiUtils.isNetworkAvailable(getActivity())) {
            loadInterstitialAd();
            // Requests one native ad, which the single ad placeholder row consumes.
            nativeAdsManager = new NativeAdsManager(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS), 1);
            nativeAdsManager.loadAds();
        }

        GridLayoutManager gridLayoutManager = new NonScrollingGridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Index 2 spans both columns because fetchSells inserts the ad placeholder there;
                // every other index takes one of the two columns.
                if (position == 2)
                    return 2;
                else
                    return 1;
            }
        });
        rvSells.setLayoutManager(gridLayoutManager);

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing false makes fetchSells show the pull-down spinner instead of asking
                // ResponseDispatcher for its progress display.
                if (UiUtils.isNetworkAvailable(getActivity()))
                    fetchSells(false);
                else {
                    // Stops the spinner that the pull gesture started, since no request will end
                    // it.
                    swipeToRefresh.setRefreshing(false);
                    showMessage(1, "Please Check internet connection");
                }
            }
        });

        // Posting defers the first fetch until the refresh view is attached; this initial load
        // asks ResponseDispatcher for its progress display.
        swipeToRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (UiUtils.isNetworkAvailable(getActivity()))
                    fetchSells(true);
                else
                    showMessage(1, "Please Check internet connection");
            }
        });
    }

    @OnClick(R.id.cardSearch)
    void onCardSearchClick() {
        addFullFragment(new SearchSellFragment(), "SearchSellFragment");
    }

    /**
     * Requires the host activity to be MainActivity, since the cast fails otherwise; it switches
     * to the drawer entry for the user's own sales.
     */
    @OnClick(R.id.cardAddSell)
    void onAddSellClick() {
        ((MainActivity) getActivity()).selectDrawerItem("My Sell", 7);
    }

    /**
     * The five category handlers differ only in the category string passed to
     * SellCategoryDetailFragment.
     */
    @OnClick(R.id.linearBike)
    void onBikeClick() {
        addFullFragment(new SellCategoryDetailFragment("Bikes"), "SellCategoryDetailFragment");
    }

    @OnClick(R.id.linearCar)
    void onCarClick() {
        addFullFragment(new SellCategoryDetailFragment("Cars"), "SellCategoryDetailFragment");
    }

    @OnClick(R.id.linearElectronics)
    void onElectronicsClick() {
        addFullFragment(new SellCategoryDetailFragment("Electronics & Appliances"), "SellCategoryDetailFragment");
    }

    @OnClick(R.id.linearFurniture)
    void onFurnitureClick() {
        addFullFragment(new SellCategoryDetailFragment("Furniture"), "SellCategoryDetailFragment");
    }

    @OnClick(R.id.linearMobile)
    void onMobileClick() {
        addFullFragment(new SellCategoryDetailFragment("Mobile"), "SellCategoryDetailFragment");
    }

    /**
     * Posts the fetch_sell action with the stored user and location preferences. When showProgress
     * is false, the swipe spinner is shown instead, and the result callback clears it before
     * parsing.
     */
    public void fetchSells(boolean showProgress) {
        if (!showProgress)
            swipeToRefresh.setRefreshing(true);

        RequestParams rp = new RequestParams();
        rp.put("key", AppConstants.API_KEY);
        rp.put("action", "fetch_sell");
        rp.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        rp.put("lat", PrefsHelper.getString(getActivity(), "current_latitude"));
        rp.put("lng", PrefsHelper.getString(getActivity(), "current_longitude"));
        rp.put("user_name", PrefsHelper.getString(getActivity(), "name"));
        rp.put("user_city", PrefsHelper.getString(getActivity(), "city"));

        ResponseDispatcher.fetchData(getActivity(), rp, showProgress, new ResultCallback() {
            @Override
            public void onResult(String response) {
                try {
                    swipeToRefresh.setRefreshing(false);
                    JSONObject jObj = new JSONObject(response);
                    Log.d("MY_JOB", response);
                    // Only a response whose "sucess" field is 1 updates the list; any other value,
                    // or a parse error caught below, leaves the current adapter in place.
                    if (jObj.optInt("sucess") == 1) {

                        Type type = new TypeToken<List<Listing>>() {
                        }.getType();
                        products = new Gson().fromJson(
                                jObj.getJSONArray("myoldproduct").toString(), type);
                        // Orders listings nearest first; e.g. distances 2.5, 0.3 and 1.0 sort as
                        // 0.3, 1.0, 2.5.
                        Collections.sort(products, new Comparator<Listing>() {
                            @Override
                            public int compare(Listing obj1, Listing obj2) {
                                return Double.compare(
                                        obj1.getDistance(), obj2.getDistance());
                            }
                        });

                        // An empty result keeps the previous adapter, so the old listings stay on
                        // screen.
                        if (products.size() > 0) {

                            // Placeholder row that is shown as a native ad
                            if (products.size() > 1) {
                                Listing listing = new Listing();
                                listing.position = 1;
                                products.add(2, listing);
                            }

                            // Each fetch builds a new adapter, so a refresh starts with fresh
                            // holders and ad caches.
                            adapter = new SellAdapter(products);
                            rvSells.setAdapter(adapter);
                        }
                    }
                } catch (Exception e) {
                    // Failures are only logged, and the spinner has already been cleared.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adapter with two view types, product tiles and the native ad row, chosen from each Listing's
     * position field.
     */
    public class SellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<Listing> items, allItems;

        public SellAdapter(ArrayList<Listing> items) {
            this.items = items;
            // allItems is a separate list holding the initial contents, so later changes to items
            // do not reach it.
            allItems = new ArrayList<>();
            allItems.addAll(items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // View type 1 is the ad placeholder; any other value inflates a product tile.
            if (viewType == 1) {
                NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_ad_layout_main, parent, false);
                return new NativeAdViewHolder(adView);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_sell, parent, false);
                return new ItemViewHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position) {

            // Listing.position doubles as the view type, and in this code only the inserted
            // placeholder is set to 1.
            return items.get(position).position;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Dispatches on the holder's type, which matches the class created in
            // onCreateViewHolder for that type.
            if (holder.getItemViewType() == 1) {
                NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
                nativeAdViewHolder.bindAd(position);
            } else {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bindItem(position);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgSellPost)
            ImageView imgSellPost;
            @BindView(R.id.txtCategory)
            TextView txtCategory;
            @BindView(R.id.txtTitle)
            TextView txtTitle;
            @BindView(R.id.txtPrice)
            TextView txtPrice;
            @BindView(R.id.txtAddress)
            TextView txtAddress;
            @BindView(R.id.relativeImageLay)
            RelativeLayout relativeImageLay;
            @BindView(R.id.txtKm)
            TextView txtKm;
            @BindView(R.id.linearKm)
            LinearLayout linearKm;

            public ItemViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
                // Setting both heights to imageWidth makes the image area as tall as the value
                // computed in initViews, close to the width of a half-width column.
                imgSellPost.getLayoutParams().height = imageWidth;
                relativeImageLay.getLayoutParams().height = imageWidth;
            }

            /**
             * Fills a product tile from items at the given adapter position and attaches the
             * navigation and detail click handlers for that listing.
             */
            public void bindItem(int position) {
                final Listing listing = items.get(position);

                // Only the first image is loaded, and a listing without images skips the load.
                if (listing.getImages().size() > 0)
                    Glide.with(itemView).load(listing.getImages().get(0).getImage()).into(imgSellPost);

                txtCategory.setText(listing.getProductCategory());
                txtTitle.setText(listing.getTitle());
                txtPrice.setText("₹" + listing.getPrice());
                txtAddress.setText(listing.getCity());

                // Under one kilometre the distance is shown in metres, e.g. 0.4567 becomes 457 M;
                // otherwise it is shown with two decimals, e.g. 3.14159 becomes 3.14 KM.
                if (listing.getDistance() < 1) {
                    int ceil = (int) Math.round(listing.getDistance() * 1000);
                    txtKm.setText(ceil + " M");
                } else
                    txtKm.setText(String.format("%.2f", listing.getDistance()) + " KM");

                linearKm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Builds a navigation URI to the listing's coordinates in the form
                            // google.navigation:q=lat,lng.
                            String latitude = listing.getLat() + "," + listing.getLng();
                            String uriString = "google.navigation:q=" + latitude;

                            Uri uri = Uri.parse(uriString);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // Restricting the intent to the Google Maps package makes
                            // startActivity throw ActivityNotFoundException when that app is
                            // missing, which the catch turns into a toast.
                            intent.setPackage("com.google.android.apps.maps");
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(getActivity(), "Please install google map application or change navigation type from setting", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                // A tap elsewhere on the tile goes through openSellDetail, so an interstitial can
                // show first.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSellDetail(listing);
                    }
                });
            }
        }

        /**
         * Holds the native ad row; its views are looked up by ID directly rather than through
         * ButterKnife.
         */
        private class NativeAdViewHolder extends RecyclerView.ViewHolder {

            MediaView adIcon, adMediaView;
            TextView adTitle, adSponsoredLabel, adSocialContext, adBody;
            Button adCallToAction;
            NativeAdLayout adLayout;
            LinearLayout adChoicesContainer, adUnit;
            /**
             * Per-holder map from adapter position to the ad shown there, so rebinding the same
             * position reuses that ad instead of taking another from the manager.
             */
            private SparseArray<NativeAd> adCache;

            NativeAdViewHolder(NativeAdLayout itemView) {
                super(itemView);
                adLayout = itemView;
                adUnit = itemView.findViewById(R.id.ad_unit);
                adMediaView = itemView.findViewById(R.id.native_ad_media);
                adTitle = itemView.findViewById(R.id.native_ad_title);
                adBody = itemView.findViewById(R.id.native_ad_body);
                adSocialContext = itemView.findViewById(R.id.native_ad_social_context);
                adSponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
                adCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
                adIcon = itemView.findViewById(R.id.native_ad_icon);
                adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
                adCache = new SparseArray<>();
            }

            public void bindAd(int pos) {

                // If ads were never requested or have not loaded yet, the whole ad unit is hidden.
                if (nativeAdsManager != null && nativeAdsManager.isLoaded()) {

                    NativeAd nativeAd;
                    // Both branches take a new ad from the manager when the position has no cached
                    // entry; the size check only separates out the empty-cache case.
                    if (adCache.size() > 0) {
                        if (adCache.get(pos, null) != null) {
                            nativeAd = adCache.get(pos);
                        } else {
                            nativeAd = nativeAdsManager.nextNativeAd();
                            adCache.put(pos, nativeAd);
                        }
                    } else {
                        nativeAd = nativeAdsManager.nextNativeAd();
                        adCache.put(pos, nativeAd);
                    }

                    // With no ad, the views are left as they were, including adUnit's visibility.
                    if (nativeAd != null) {
                        // Clearing first keeps only one AdOptionsView in the container when the
                        // holder is rebound.
                        adChoicesContainer.removeAllViews();

                        adTitle.setText(nativeAd.getAdvertiserName());
                        adBody.setText(nativeAd.getAdBodyText());
                        adSocialContext.setText(nativeAd.getAdSocialContext());
                        adSponsoredLabel.setText(R.string.sponsored);
                        adCallToAction.setText(nativeAd.getAdCallToAction());
                        adCallToAction.setVisibility(
                                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                        // Add the Ad choices icon
                        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAd, adLayout);
                        adChoicesContainer.addView(adOptionsView, 0);

                        List<View> clickables = new ArrayList<>();
                        clickables.add(adIcon);
                        clickables.add(adMediaView);
                        clickables.add(adCallToAction);
                        // Registers the layout with the ad, making the icon, media view and
                        // call-to-action button respond to taps.
                        nativeAd.registerViewForInteraction(
                                adLayout, adMediaView, adIcon, clickables);

                        adUnit.setVisibility(View.VISIBLE);
                    }
                } else {
                    adUnit.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens a listing's detail screen, showing a loaded interstitial first; in that case
     * onInterstitialDismissed opens the screen using selectedProduct.
     */
    private void openSellDetail(Listing product) {
        selectedProduct = product;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            addFullFragment(new SellDetailFragment(product), "SellDetailFragment");
        }
    }

    /**
     * Replaces any existing interstitial with a fresh one and starts loading it; each dismissal
     * calls this again so a later tap can show a new ad.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.FB_FULL_SCREEN_ADS));
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(new AbstractAdListener() {
                    @Override
                    public void onAdClicked(Ad ad) {
                        super.onAdClicked(ad);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        super.onError(ad, adError);
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        // The shown ad is destroyed and cleared before reloading, so
                        // openSellDetail opens details directly until the new ad reports loaded.
                        interstitialAd.destroy();
                        interstitialAd = null;
                        loadInterstitialAd();
                        // Opens the detail screen that the tap deferred while the ad was
                        // displayed.
                        addFullFragment(new SellDetailFragment(selectedProduct), "SellDetailFragment");
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        super.onInterstitialDisplayed(ad);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        super.onLoggingImpression(ad);
                    }

                })
                // Set a cache flag strategy
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                // Set a Reward Data
                .withRewardData(
                        new RewardData(
                                "YOUR_USER_ID", // userID
                                "YOUR_REWARD",  // reward
                                10))            //amount
                .build();

        // Loading is asynchronous, so taps made before it completes find isAdLoaded false and open
        // details directly.
        interstitialAd.loadAd(loadAdConfig);
    }

    /**
     * Converts dp to pixels using the display's physical horizontal density over the 160 dpi
     * baseline; e.g. 30 dp at xdpi 320 is 60 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(dp * (r.getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }
}
