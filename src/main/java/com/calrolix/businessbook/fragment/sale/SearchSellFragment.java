/*
 * Runs a two-stage sale search screen. Each edit of the search box sends a live request (type L),
 * whose matching titles fill rvLiveSearch. Choosing a suggestion or pressing search switches to a
 * detail request (type D), whose listings are sorted by distance, get one ad slot inserted, and
 * fill a two-column grid in rvDoneSearch. The text watcher, the suggestion click, the search
 * button and fetchSearchResults all share state through searchType, subCategory and showLoader,
 * and a successful D response resets them to live mode. A suggestion click works by setting the
 * search text, which fires the watcher and so sends the D request.
 */
package com.calrolix.businessbook.fragment.sale;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.BusinessSummary2;
import com.calrolix.businessbook.model.Listing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class SearchSellFragment extends BaseFragment {
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.rvLiveSearch)
    RecyclerView rvLiveSearch;
    @BindView(R.id.rvDoneSearch)
    RecyclerView rvDoneSearch;

    LiveSearchAdapter liveSearchAdapter;
    ArrayList<BusinessSummary2> liveSearchItems;
    /**
     * L asks for live suggestions and D for full listings. The value is read when a request is
     * built and goes back to L after a D request succeeds.
     */
    String searchType = "L";
    /**
     * Sent as sub_category. It is filled from the chosen suggestion's category or from the typed
     * text before a D request, and emptied after a D request succeeds.
     */
    String subCategory = "";
    /**
     * Passed to ResponseDispatcher.fetchData as its loader flag. It is set true before each D
     * request and back to false when one succeeds.
     */
    boolean showLoader;

    /**
     * Height in pixels for listing images, computed in setupViews and read by every
     * ItemViewHolder. Because the field is static, it holds the last value computed by any
     * instance.
     */
    public static int imageHeight;
    /**
     * Stays null when the network was unavailable at setup, and bindAd treats null as having no
     * ads.
     */
    private NativeAdsManager nativeAdsManager;


    /**
     * Scales by horizontal pixel density over the 160-dpi baseline. For example, with xdpi 480 the
     * factor is 3, so 30 dp becomes 90 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round((float) dp * density);
    }

    /**
     * Shows detail results in the grid. Entries whose position field is 1 are drawn as native ad
     * cells, and all other entries as listing cards.
     */
    public class DoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // List of items
        ArrayList<Listing> items;
        /**
         * A separate copy of the starting entries, while items is the very list passed in.
         */
        ArrayList<Listing> allItems;

        public DoneAdapter(ArrayList<Listing> newItems) {
            items = newItems;
            allItems = new ArrayList<>();
            allItems.addAll(newItems);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        // Return the view type of the item at position for the purposes of view recycling.
        @Override
        public int getItemViewType(int position) {
            return items.get(position).position; // 0 for regular view type, 1 for ad view type
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The number that getItemViewType returns also picks the holder class in
            // onCreateViewHolder, so the cast made here always matches the holder that was
            // created.
            if (holder.getItemViewType() == 1) {
                NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
                nativeAdViewHolder.bindAd(position);
            } else {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bindItem(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) { // VIEW_TYPE_AD
                NativeAdLayout v = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_layout_main, parent, false);
                return new NativeAdViewHolder(v);
            } else { // Default view type
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_sell, parent, false);
                return new ItemViewHolder(v);
            }
        }

        // ViewHolder class for your list items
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
                // Both the image and its container take the shared imageHeight, so setupViews must
                // run before any row is created.
                imgSellPost.getLayoutParams().height = imageHeight;
                relativeImageLay.getLayoutParams().height = imageHeight;
            }

            public void bindItem(int position) {
                final Listing listing = items.get(position);

                // Only the first image is loaded, with default_img shown until it arrives; an
                // empty image list loads nothing.
                if (listing.getImages().size() > 0) {
                    Glide.with(itemView).load(listing.getImages().get(0).getImage())
                            .placeholder(R.drawable.default_img).into(imgSellPost);
                }
                txtCategory.setText(listing.getProductCategory());
                txtTitle.setText(listing.getTitle());
                txtPrice.setText("₹" + listing.getPrice());
                txtAddress.setText(listing.getCity());
                // Distances under 1 are shown in metres, e.g. 0.4567 becomes 457 M. From 1 upward
                // they show two decimals, e.g. 3.14159 becomes 3.14 KM.
                if (listing.getDistance() < 1) {
                    int rounded = (int) Math.round(listing.getDistance() * 1000);
                    txtKm.setText(rounded + " M");
                } else {
                    txtKm.setText(String.format("%.2f", listing.getDistance()) + " KM");
                }

                linearKm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Builds a google.navigation URI from lat,lng and restricts the intent
                            // to the Google Maps package. A device without that app reaches the
                            // catch and gets a toast instead.
                            String Url = listing.getLat() + "," + listing.getLng();

                            String uri = "google.navigation:q=" + Url;

                            Uri gmmIntentUri = Uri.parse(uri);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText(getActivity(), "Please install google map application or change navigation type from setting", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen for the listing that was captured when this row
                        // was bound.
                        addFullFragment(new SellDetailFragment(listing), "SellDetailFragment");
                    }
                });
            }
        }


        /**
         * Fills the native ad layout from nativeAdsManager. Each holder keeps its own cache keyed
         * by adapter position, so rebinding the same position in this holder reuses that ad rather
         * than taking a new one.
         */
        private class NativeAdViewHolder extends RecyclerView.ViewHolder {
            LinearLayout adUnit;
            MediaView mediaView;
            TextView adTitle;
            TextView adBody;
            TextView adSocialContext;
            TextView adSponsoredLabel;
            Button ctaButton;
            MediaView iconView;
            LinearLayout adChoicesContainer;
            NativeAdLayout adLayout;
            private SparseArray<NativeAd> adCache;

            NativeAdViewHolder(NativeAdLayout adLayout) {
                super(adLayout);
                this.adLayout = adLayout;
                adUnit = adLayout.findViewById(R.id.ad_unit);
                mediaView = adLayout.findViewById(R.id.native_ad_media);
                adTitle = adLayout.findViewById(R.id.native_ad_title);
                adBody = adLayout.findViewById(R.id.native_ad_body);
                adSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
                adSponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
                ctaButton = adLayout.findViewById(R.id.native_ad_call_to_action);
                iconView = adLayout.findViewById(R.id.native_ad_icon);
                adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
                adCache = new SparseArray<>();
            }

            public void bindAd(int position) {
                // The ads manager is only created when the network was available at setup
                if (nativeAdsManager != null && nativeAdsManager.isLoaded()) {
                    NativeAd ad = null;
                    // A cached ad for the position is reused. Otherwise the next ad is taken from
                    // the manager and cached, and a null result is cached as well, which makes the
                    // next bind ask again.
                    if (adCache.size() > 0 && adCache.get(position, null) != null) {
                        ad = adCache.get(position);
                    } else {
                        ad = nativeAdsManager.nextNativeAd();
                        adCache.put(position, ad);
                    }

                    // If no ad is available, the view's contents and visibility are left as they
                    // were.
                    if (ad != null) {

                        // Clear the previous AdChoices icon
                        adChoicesContainer.removeAllViews();

                        // Setting the Text
                        adTitle.setText(ad.getAdvertiserName());
                        adBody.setText(ad.getAdBodyText());
                        adSocialContext.setText(ad.getAdSocialContext());
                        adSponsoredLabel.setText(R.string.sponsored);
                        ctaButton.setText(ad.getAdCallToAction());
                        // INVISIBLE rather than GONE keeps the button's space in the layout when
                        // the ad has no call to action.
                        ctaButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                        // The container was emptied just above, so each bind leaves exactly one
                        // options icon in it.
                        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), ad, adLayout);
                        adChoicesContainer.addView(adOptionsView, 0);

                        // Register the icon, media and CTA button to listen for clicks.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(iconView);
                        clickableViews.add(mediaView);
                        clickableViews.add(ctaButton);
                        // Registering a touch
                        ad.registerViewForInteraction(adLayout, mediaView, iconView, clickableViews);

                        adUnit.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without a loaded manager the whole ad unit is hidden inside its cell.
                    adUnit.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Lists suggestion titles from the fragment's liveSearchItems field. It reads that field on
     * every call, so a new list assigned by fetchSearchResults shows up after a notify.
     */
    public class LiveSearchAdapter extends RecyclerView.Adapter<LiveSearchAdapter.ItemViewHolder> {

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            holder.txTitle.setText(liveSearchItems.get(position).getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    // Prepares a D request and then sets the text. The watcher fires on that
                    // change and sends the request with these values, with the loader shown.
                    showLoader = true;
                    subCategory = liveSearchItems.get(position).getCategory();
                    searchType = "D";
                    edtSearch.setText(liveSearchItems.get(position).getTitle());
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_live_search, viewGroup, false);
            return new ItemViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return liveSearchItems.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txTitle)
            TextView txTitle;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Sends one search built from the stored user, location and city preferences plus word,
     * subCategory and searchType. On success it fills one of the two lists, chosen by the type the
     * request was sent with.
     */
    public void fetchSearchResults(final String word) {
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "search_selllive");
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        params.put("lat", PrefsHelper.getString(getActivity(), "current_latitude"));
        params.put("lng", PrefsHelper.getString(getActivity(), "current_longitude"));
        params.put("city", PrefsHelper.getString(getActivity(), "city"));
        params.put("word", word);
        params.put("sub_category", subCategory);
        params.put("type", searchType);
        // searchType is captured now because it can change before the response arrives, and the
        // branch below must follow the type of this request.
        final String requestType = searchType;

        ResponseDispatcher.fetchData(getActivity(), params, showLoader, new ResultCallback() {
            @Override
            public void onResult(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    Log.d("MY_JOB", data);

                    // A response whose sucess field is not 1 is ignored, and both lists stay as
                    // they were.
                    if (object.optInt("sucess") == 1) {
                        if (requestType.equals("D")) {
                            // A successful detail search returns the screen to live mode, so the
                            // next keystroke asks for suggestions again.
                            showLoader = false;
                            subCategory = "";
                            searchType = "L";
                            rvDoneSearch.setVisibility(View.VISIBLE);
                            rvLiveSearch.setVisibility(View.GONE);
                            ArrayList<Listing> listings = new Gson().fromJson(object.getJSONArray("myoldproduct").toString(), new TypeToken<List<Listing>>() {
                            }.getType());
                            // Listings are ordered nearest first, by ascending distance.
                            Collections.sort(listings, new Comparator<Listing>() {
                                @Override
                                public int compare(Listing r1, Listing r2) {
                                    return Double.compare(r1.getDistance(), r2.getDistance());
                                }
                            });
                            // With no results an empty adapter replaces the previous one.
                            if (listings.size() > 0) {
                                // With two or more results an ad entry is inserted at index 2, and
                                // with exactly two it lands at the end. For example, 5 listings
                                // become listing, listing, ad, then the remaining three. A single
                                // result gets no ad.
                                if (listings.size() > 1) {
                                    Listing ad = new Listing();
                                    ad.position = 1;
                                    listings.add(2, ad);
                                }
                                DoneAdapter doneAdapter = new DoneAdapter(listings);
                                rvDoneSearch.setAdapter(doneAdapter);
                            } else {
                                rvDoneSearch.setAdapter(new DoneAdapter(listings));
                            }
                        } else {
                            rvDoneSearch.setVisibility(View.GONE);
                            rvLiveSearch.setVisibility(View.VISIBLE);
                            // The field is replaced rather than the adapter's data, and the
                            // adapter reads the field, so notifyDataSetChanged picks up the new
                            // suggestions.
                            liveSearchItems = new Gson().fromJson(object.getJSONArray("sell_list").toString(), new TypeToken<List<BusinessSummary2>>() {
                            }.getType());
                            liveSearchAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing array ends here, so it is printed and otherwise
                    // ignored.
                    e.printStackTrace();
                }
            }
        });
    }

    public void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Does nothing when the fragment is detached from its activity; requireNonNull throws
            // if the fragment has no view.
            inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(getView()).getWindowToken(), 0);
        }
    }

    public void setupViews() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        int displayWidth = display.getWidth();
        // Image height is half the display width minus 30 dp. For example, a 1080 px wide display
        // with a density factor of 3 gives 540 − 90 = 450 px.
        imageHeight = displayWidth * 50 / 100;
        imageHeight = imageHeight - (int) dpToPx(30);

        // Ads are requested only when the network is available at setup. Otherwise
        // nativeAdsManager stays null and every ad slot stays hidden.
        if (UiUtils.isNetworkAvailable(getActivity())) {
            nativeAdsManager = new NativeAdsManager(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS), 1);
            nativeAdsManager.loadAds();
        }

        GridLayoutManager gridLayoutManager = new SearchSellFragment.NonScrollingGridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        rvDoneSearch.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                // Position 2 spans both columns. fetchSearchResults puts its ad entry there
                // whenever there are at least two results, so the ad fills a full row.
                if (pos == 2) {
                    return 2;
                }
                return 1;
            }
        });
        // Set before the adapter is attached because getItemCount reads this list.
        liveSearchItems = new ArrayList<>();
        rvLiveSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        liveSearchAdapter = new LiveSearchAdapter();
        rvLiveSearch.setAdapter(liveSearchAdapter);
        showKeyboard();
        edtSearch.requestFocus();

        // Every text change, including one made by code, sends a request using the current
        // searchType, so typing produces one live request per keystroke.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (UiUtils.isNetworkAvailable(activity)) {
                    fetchSearchResults(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_sell, container, false);

        // Views must be bound before setupViews runs, because it uses edtSearch and both lists.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @OnClick
    public void onBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
        hideKeyboard();
    }

    @OnClick
    void onCloseClick() {
        // Clearing the text also fires the watcher, which sends a request for an empty word in the
        // current mode.
        edtSearch.setText("");
    }

    @OnClick
    void onSearchClick() {
        // Empty input only shows a message. Otherwise the typed text is sent as both the word and
        // the sub_category of a D request. When offline, the D state is still set, so the next
        // text change sends a detail request.
        if (edtSearch.getText().toString().isEmpty()) {
            showMessage(1, "Please enter any words");
        } else {
            showLoader = true;
            subCategory = edtSearch.getText().toString();
            searchType = "D";
            if (UiUtils.isNetworkAvailable(activity)) {
                fetchSearchResults(edtSearch.getText().toString());
            }
        }
    }

    /**
     * A grid with vertical scrolling turned off, so rvDoneSearch does not scroll by itself.
     */
    private static class NonScrollingGridLayoutManager extends GridLayoutManager {

        public NonScrollingGridLayoutManager(Context context, int spanCount,
                                             int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
}
