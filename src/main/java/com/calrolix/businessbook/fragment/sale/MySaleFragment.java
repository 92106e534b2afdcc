/*
 * Shows the stored user's own sale listings in a pull-to-refresh list with native ads. Once the
 * network is reachable, initViews starts a NativeAdsManager, sets up the list and refresh handler,
 * and queues the first fetchMySell. That response fills the shared categories and mySellProducts
 * fields, which MySellAdapter reads on every bind. When listings exist, a placeholder Listing with
 * position 1 is inserted at index 1 and drawn as an ad row from the manager. When none exist,
 * loadNativeAd renders one separate ad into nativeAdContainer. Tapping a listing opens its detail
 * screen with the same categories.
 */
package com.calrolix.businessbook.fragment.sale;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.model.Category;
import com.calrolix.businessbook.model.Listing;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MySaleFragment extends BaseFragment {
    @BindView(R.id.rvMySell)
    RecyclerView rvMySell;
    @BindView(R.id.linearNoData)
    LinearLayout linearNoData;
    @BindView(R.id.txtNoSell)
    TextView txtNoSell;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    /**
     * Filled from the last successful fetch; the add-sale action is skipped while it is null or
     * empty.
     */
    ArrayList<Category> categories;
    /**
     * Backing list for MySellAdapter, including the inserted ad placeholder; it is replaced
     * wholesale on each successful fetch.
     */
    ArrayList<Listing> mySellProducts;
    MySellAdapter sellAdapter;
    /**
     * Created in initViews and read by NativeAdViewHolder.bindAd; an ad row stays hidden until the
     * manager reports loaded.
     */
    private NativeAdsManager adsManager;
    /**
     * The single ad shown in nativeAdContainer when the user has no listings; listener callbacks
     * compare against it to ignore ads from an earlier load.
     */
    private NativeAd nativeAd;
    @BindView(R.id.native_ad_container)
    NativeAdLayout nativeAdContainer;
    @OnClick
    void AddSaleClick() {
        // Opening the add form needs the category list, which only arrives with a successful
        // fetch.
        if (categories != null && categories.size() > 0)
            addFullFragment(new AddSaleFragment(categories, null), "AddSaleFragment");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_sale, container, false);
        // Binding must happen before the views are touched below, or the bound fields are still
        // null.
        ButterKnife.bind(this, view);
        // With no connection, the list and ads are set up by the first pull-to-refresh that finds
        // the network available.
        if (UiUtils.isNetworkAvailable(getActivity()))
            initViews();
        else {
            showMessage(1,"Please Check internet connection");
            rvMySell.setVisibility(View.GONE);
            linearNoData.setVisibility((View.VISIBLE));
            txtNoSell.setText("Please Check internet connection");
            // setRefreshing(false) is called first so the spinner never stays on, since no request
            // is started from this offline listener itself.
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
    private void initViews() {
        // Asks for one ad up front so it can be ready by the time the list's ad row is bound;
        // bindAd hides the row while the manager is not yet loaded.
        adsManager = new NativeAdsManager(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS), 1);
        adsManager.loadAds();
        rvMySell.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeToRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // Replaces any offline listener set in onCreateView; each pull re-checks the network and
        // either refetches or swaps the list for the no-connection message.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToRefresh.setRefreshing(false);
                if (UiUtils.isNetworkAvailable(MySaleFragment.this.getActivity()))
                    fetchMySell();
                else {

                    showMessage(1,"Please Check internet connection");
                    rvMySell.setVisibility(View.GONE);
                    linearNoData.setVisibility((View.VISIBLE));
                    txtNoSell.setText("Please Check internet connection");
                }
            }

        });
        // Queues the first fetch on the view's message queue, so it runs after onCreateView
        // returns rather than during it.
        swipeToRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (UiUtils.isNetworkAvailable(activity))
                    fetchMySell();
            }
        });
    }

    /**
     * Used only when the fetch returns no listings: builds one NativeAd and, once it loads,
     * renders it into nativeAdContainer through inflateNativeAd.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                if (nativeAd == ad) {
                    Log.d("hello", "onMediaDownloaded");
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                if (nativeAdContainer == null) return;
                // Detaches any views the ad was registered with, then checks that the ad is still
                // loaded and not invalidated before rendering.
                nativeAd.unregisterView();
                if (!nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) {
                    return;
                }
                inflateNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Toast.makeText(MySaleFragment.this.getActivity(),
                        "Ad Clicked",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("HEKK", "onLoggingImpression");
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener).build());
    }

    /**
     * The parameter shadows the field, so everything below works on the ad passed in.
     */
    private void inflateNativeAd(com.facebook.ads.NativeAd nativeAd) {
        // A detached fragment has no activity to inflate with, so rendering is skipped.
        if (getActivity() == null) {
            return;
        }
        // Unregister previous native ad
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        NativeAdLayout adView = (NativeAdLayout) inflater.inflate(R.layout.native_ad_layout_main, nativeAdContainer, false);
        // The layout replaces any earlier one, so repeated loads keep one ad view in the container.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Inserted at index 0 so the AdChoices icon comes first in its container.
        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAd, nativeAdContainer);
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView adIconView = adView.findViewById(R.id.native_ad_icon);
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
        // Only the title, media and call-to-action respond to clicks; the body and social-context
        // text do not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        // Registration ties the SDK's impression and click tracking to adView, with adIconView
        // used as the icon view.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                adIconView,
                clickableViews);
    }

    public void fetchMySell() {
        // The spinner is turned on here and turned off in the callback as soon as any result
        // arrives, before parsing.
        swipeToRefresh.setRefreshing(true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "fetch_mysell");
        // Identifies whose listings to fetch, read from saved preferences.
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        ResponseDispatcher.fetchData(getActivity(), params, false, new ResultCallback() {
            @Override
            public void onResult(String result) {

                try {
                    swipeToRefresh.setRefreshing(false);
                    JSONObject jsonObject = new JSONObject(result);
                    Log.d("MY_JOB", result);
                    // Only a response with sucess equal to 1 changes state; any other value leaves
                    // the current list, categories and visibility as they were.
                    if (jsonObject.optInt("sucess") == 1) {
                        // Both arrays must be present: if category parses but myoldproduct is
                        // missing, categories is already replaced when getJSONArray throws into
                        // the catch below.
                        categories = new com.google.gson.Gson().fromJson(jsonObject.getJSONArray("category").toString(), new com.google.gson.reflect.TypeToken<List<Category>>() {
                        }.getType());
                        mySellProducts = new com.google.gson.Gson().fromJson(jsonObject.getJSONArray("myoldproduct").toString(), new com.google.gson.reflect.TypeToken<List<Listing>>() {
                        }.getType());
                        if (mySellProducts.size() > 0) {
                            // Placeholder item rendered as a native ad row
                            Listing nativeAdItem = new Listing();
                            // Here position is the view-type marker read by getItemViewType, not
                            // an index.
                            nativeAdItem.position = 1;
                            // The ad goes at index 1, after the first listing. With 3 listings the
                            // list becomes listing, ad, listing, listing, and getItemCount returns
                            // 4. A single listing still works, since add(1, ...) on a one-item
                            // list appends.
                            mySellProducts.add(1, nativeAdItem);
                            rvMySell.setVisibility(View.VISIBLE);
                            linearNoData.setVisibility((View.GONE));
                            sellAdapter = new MySellAdapter();
                            rvMySell.setAdapter(sellAdapter);
                        } else {
                            // With no listings, the single-ad path through loadNativeAd is used
                            // instead of the in-list ad row.
                            loadNativeAd();
                            rvMySell.setVisibility(View.GONE);
                            linearNoData.setVisibility((View.VISIBLE));
                            txtNoSell.setText("No Sell Found");
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only printed; the spinner was already stopped at the top
                    // of the try.
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Reads mySellProducts and categories straight from the fragment; fetchMySell pairs each new
     * list with a new adapter.
     */
    public class MySellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The view type is the listing's position field: 1 selects the ad layout, and any
            // other value falls through to the listing row in onCreateViewHolder and
            // onBindViewHolder.
            return mySellProducts.get(position).position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder type matches the view type chosen in getItemViewType(), so the casts below match the
            // inflated layouts.
            if (holder.getItemViewType() == 1) {
                NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
                adHolder.bindAd(position);
            } else {
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.bind(position);
            }
        }

        @Override
        public int getItemCount() {
            return mySellProducts.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // Must agree with the check in onBindViewHolder; both treat only type 1 as an ad.
            if (viewType == 1) {
                NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_ad_layout_main, parent, false);
                holder = new NativeAdViewHolder(adLayout);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_my_sell, parent, false);
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        private class NativeAdViewHolder extends RecyclerView.ViewHolder {
            LinearLayout adUnit;
            View timelineView;
            NativeAdLayout adContainer;
            MediaView iconView, mediaView;
            TextView titleView, bodyView, socialContextView, sponsoredLabel;
            Button ctaButton;
            LinearLayout choicesContainer;
            /**
             * Per-holder cache from adapter position to the ad shown there, so rebinding this
             * holder at the same position keeps the same ad instead of pulling a new one.
             */
            private SparseArray<NativeAd> adsByPosition;

            NativeAdViewHolder(NativeAdLayout itemView) {
                super(itemView);
                this.adContainer = itemView;
                adUnit = itemView.findViewById(R.id.ad_unit);
                timelineView = itemView.findViewById(R.id.viewTimeLine);
                mediaView = itemView.findViewById(R.id.native_ad_media);
                titleView = itemView.findViewById(R.id.native_ad_title);
                bodyView = itemView.findViewById(R.id.native_ad_body);
                socialContextView = itemView.findViewById(R.id.native_ad_social_context);
                sponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
                ctaButton = itemView.findViewById(R.id.native_ad_call_to_action);
                iconView = itemView.findViewById(R.id.native_ad_icon);
                choicesContainer = itemView.findViewById(R.id.ad_choices_container);
                adsByPosition = new SparseArray<>();
            }

            public void bindAd(int position) {
                // Until the manager reports loaded, the whole ad unit is hidden in the else branch
                // and nothing is cached.
                if (adsManager.isLoaded()) {
                    NativeAd ad;
                    // A cached entry is reused. Otherwise the next ad is taken and stored even
                    // when it is null, and a null entry leads to another nextNativeAd call on the
                    // next bind.
                    if (adsByPosition.size() > 0 && adsByPosition.get(position, null) != null) {
                        ad = adsByPosition.get(position);
                    } else {
                        ad = adsManager.nextNativeAd();
                        adsByPosition.put(position, ad);
                    }

                    if (ad != null) {
                        // Cleared first because a recycled holder may already carry an
                        // AdOptionsView from an earlier bind.
                        choicesContainer.removeAllViews();
                        titleView.setText(ad.getAdvertiserName());
                        bodyView.setText(ad.getAdBodyText());
                        socialContextView.setText(ad.getAdSocialContext());
                        sponsoredLabel.setText(R.string.sponsored);
                        ctaButton.setText(ad.getAdCallToAction());
                        ctaButton.setVisibility(
                                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                        // Add adChoices icon
                        AdOptionsView adOptionsView = new AdOptionsView(MySaleFragment.this.getActivity(), ad, adContainer);
                        choicesContainer.addView(adOptionsView, 0);

                        // Register the icon, media and call-to-action views for clicks.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(iconView);
                        clickableViews.add(mediaView);
                        clickableViews.add(ctaButton);
                        ad.registerViewForInteraction(adContainer, mediaView, iconView, clickableViews);
                        // Made visible on success, undoing a GONE set by an earlier bind that ran
                        // before the manager loaded.
                        adUnit.setVisibility(View.VISIBLE);
                        timelineView.setVisibility((View.GONE));
                    }
                } else {
                    adUnit.setVisibility(View.GONE);
                }
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_auto_image_slider)
            ImageView imgSellPost;
            @BindView(R.id.txtCategory)
            TextView txtCategory;
            @BindView(R.id.linearViewer)
            LinearLayout linearViewer;
            @BindView(R.id.txtTitle)
            TextView txtTitle;
            @BindView(R.id.txtViewer)
            TextView txtViewer;
            @BindView(R.id.txtPrice)
            TextView txtPrice;
            @BindView(R.id.txtAddress)
            TextView txtAddress;
            @BindView(R.id.txtDate)
            TextView txtDate;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(int position) {
                // The position counts the ad placeholder, so it is an index into mySellProducts
                // rather than into the server's listing order.
                Listing listing = mySellProducts.get(position);
                // Glide runs only when the first image URL is non-empty; otherwise no load is
                // started for imgSellPost.
                if (listing.getImages() != null && listing.getImages().size() > 0 && !listing.getImages().get(0).getImage().isEmpty())
                    com.bumptech.glide.Glide.with(MySaleFragment.this.getActivity())
                            .load(listing.getImages().get(0).getImage())
                            .placeholder(R.drawable.default_img)
                            .into(imgSellPost);
                txtCategory.setText(listing.getProductCategory());
                txtTitle.setText(listing.getTitle());
                // If getViewCount returns an int, setText(int) would read it as a string resource
                // id; concatenating with an empty string passes text instead.
                txtViewer.setText(listing.getViewCount() + "");
                // The rupee sign is prefixed to the raw price value from the listing.
                txtPrice.setText("₹" + listing.getPrice());
                txtAddress.setText(listing.getAddressOfMap());
                txtDate.setText(listing.getDate());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen with this row's listing and the current
                        // categories list.
                        addFullFragment(new MySellDetailFragment(listing, categories), "MySellDetailFragment");
                    }
                });
            }
        }
    }
}
