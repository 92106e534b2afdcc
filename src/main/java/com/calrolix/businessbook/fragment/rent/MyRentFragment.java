/*
 * Shows the signed-in user's rent and sale listings in a swipe-to-refresh list and lets the user
 * share, edit, delete or add listings. onCreateView binds the views and, when online, calls
 * setupViews, which starts loading native ads and then calls fetchRents to send the myrent_list
 * request. handleRentListResponse turns a reply into rent categories, payment details and
 * listings, adds an ad placeholder after the first listing and installs a fresh MyRentAdapter. The
 * categories and the plan, key and description values from that reply are the shared state that
 * the add and edit actions pass to AddRentFragment. Deleting runs showDeleteDialog, then
 * deleteRent, then handleDeleteResponse, which closes the dialog and fetches the list again on
 * success.
 */
package com.calrolix.businessbook.fragment.rent;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.NamedItem;
import com.calrolix.businessbook.model.RentListing;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyRentFragment extends BaseFragment {

    @BindView(R.id.rvMyRent)
    RecyclerView rvMyRent;
    @BindView(R.id.txtNoRents)
    TextView txtNoRents;
    @BindView(R.id.linearNoData)
    LinearLayout linearNoData;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;

    /**
     * Stays null until a list reply with status 1 arrives; onAddJobClick does nothing while it is
     * null or empty.
     */
    public ArrayList<NamedItem> rentCategories;
    public ArrayList<RentListing> rents;
    /**
     * Holds only the most recently built dialog, because each showDeleteDialog call replaces it.
     * handleDeleteResponse dismisses whatever this field holds.
     */
    Dialog deleteDialog;
    MyRentAdapter adapter;
    /**
     * Created in setupViews with a request for one ad. AdViewHolder.bindAd reads it, which works
     * because setupViews always runs before the list fetch that creates any ad rows.
     */
    private NativeAdsManager adsManager;
    /**
     * Stay empty until a list reply reports payment 0. Otherwise they keep their earlier values,
     * and they are passed unchanged to AddRentFragment.
     */
    String plan = "", razorpayKey = "", razorpayDescription = "";
    /**
     * -1 until a list reply supplies the value, which is also saved to preferences under
     * payment_rent.
     */
    int payment = -1;

    /**
     * The single ad shown in the empty-list state, separate from the ads inside list rows. It is
     * only requested when a list reply contains no listings.
     */
    private NativeAd nativeAd;
    @BindView(R.id.native_ad_container)
    NativeAdLayout nativeAdContainer;

    /**
     * Replaces nativeAd with a new ad for the placement id from resources and requests it. Only
     * onAdLoaded draws anything, by passing the ad to showNativeAd; errors are ignored.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(getActivity(),
                getResources().getString(R.string.FB_NATIVE_ADS));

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
// Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
// Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad || nativeAdContainer == null) {
                    return;
                }

// Inflate Native Ad into Container
                nativeAd.unregisterView();
                // The ad is unregistered first, and it is drawn only if it is still loaded and not
                // invalidated.
                if (!nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) {
                    return;
                }
                showNativeAd(nativeAd);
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
        };

// Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Does nothing once the fragment has no activity. Otherwise it inflates a fresh ad layout,
     * swaps it into the container, fills the text views and registers the clickable views.
     */
    private void showNativeAd(NativeAd ad) {
        if (getActivity() != null) {
            ad.unregisterView();
            LayoutInflater inflater = LayoutInflater.from(getActivity());
// Add the Ad view into the ad container.
            FrameLayout adView = (NativeAdLayout) inflater
                    .inflate(R.layout.native_ad_layout_main, nativeAdContainer, false);
            // Clears the container so that a repeated load replaces the old ad instead of stacking
            // a second one under it.
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adView);

            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(getActivity(), ad, nativeAdContainer);
            // Index 0 puts the AdChoices view first inside its container.
            adChoicesContainer.addView(adOptionsView, 0);
// Set the Text.
            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            nativeAdTitle.setText(ad.getAdvertiserName());
            nativeAdBody.setText(ad.getAdBodyText());
            nativeAdSocialContext.setText(ad.getAdSocialContext());
            // INVISIBLE keeps the button's space in the layout when the ad has no call to action,
            // so the layout does not shift.
            nativeAdCallToAction.setVisibility(
                    ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(ad.getAdCallToAction());
            sponsoredLabel.setText(ad.getSponsoredTranslation());
// Register the title, media and CTA button to listen for clicks.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdCallToAction);
            // Only the title, the media view and the button are registered as clickable; the icon
            // is passed only as the ad's icon view.
            ad.registerViewForInteraction(
                    adView, nativeAdMedia, nativeAdIcon, clickableViews);
        }
    }

    /**
     * Renders the list it was given as either rent rows or ad rows. It keeps the caller's list
     * reference, so it reflects that list object and not a copy.
     */
    public class MyRentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<RentListing> items;

        public MyRentAdapter(ArrayList<RentListing> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // View type 1, produced by getItemViewType, selects the ad layout; every other value
            // selects the rent row layout.
            if (viewType == 1) {
                NativeAdLayout layout =
                        (NativeAdLayout)
                                LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.native_ad_layout_main, parent, false);
                viewHolder =
                        new AdViewHolder(layout);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_my_rent, parent, false);
                viewHolder = new ItemViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder's type. Ad holders receive the position because they use it
            // as their cache key.
            switch (holder.getItemViewType()) {
                case 1:
                    AdViewHolder adViewHolder = (AdViewHolder) holder;
                    adViewHolder.bindAd(position);
                    break;
                default:
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    itemHolder.bindItem(position);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes straight from each entry's position field. The placeholder added in
            // handleRentListResponse carries 1, and any other value is treated as a rent row.
            return items.get(position).position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txtRentType)
            TextView txtRentType;
            @BindView(R.id.txtContactPerson)
            TextView txtContactPerson;
            @BindView(R.id.txtRentPrice)
            TextView txtRentPrice;
            @BindView(R.id.imgType)
            ImageView imgType;
            @BindView(R.id.txtType)
            TextView txtType;
            @BindView(R.id.txtAddress)
            TextView txtAddress;
            @BindView(R.id.txtCity)
            TextView txtCity;
            @BindView(R.id.txtDescription)
            TextView txtDescription;
            @BindView(R.id.btnShare)
            TextView btnShare;
            @BindView(R.id.linearMore)
            LinearLayout linearMore;
            @BindView(R.id.linearPrice)
            LinearLayout linearPrice;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Fills the row from the listing at this position, for example a price of 5000 is
             * shown as ₹5000. It also attaches the share and more-menu listeners.
             */
            public void bindItem(int position) {
                final RentListing rent = items.get(position);
                txtRentType.setText(rent.getRentType());
                txtContactPerson.setText(rent.getContactPerson());

                txtRentPrice.setText("\u20B9" + rent.getRentPrice());

                txtCity.setText(rent.getCity());

                // The comparison ignores case, so "rent" and "RENT" also match. Any other type
                // gets the sale icon and hides the price row.
                if (rent.getType().equalsIgnoreCase("Rent")) {
                    imgType.setImageResource(R.drawable.rent_icon);
                    linearPrice.setVisibility(View.VISIBLE);
                    txtRentPrice.setText("\u20B9" + rent.getRentPrice());
                } else {
                    imgType.setImageResource(R.drawable.sale_icon);
                    linearPrice.setVisibility(View.GONE);
                }

                txtType.setText(rent.getType());
                txtDescription.setText(rent.getDescription());
                txtAddress.setText(rent.getManuallyAddress());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                // Builds plain text from the listing. For a Rent entry of type "2BHK" in "Pune"
                // the text is "2BHK in Pune City", the address, "Rent: 5000Rs" and "Check Now",
                // followed by SHARE_URL + "property?id=" + the id. Sale entries leave out the rent
                // line.
                btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                            String shareBody = "";
                            if (rent.getType().equalsIgnoreCase("Rent")) {
                                shareBody = rent.getRentType() + " in " + rent.getCity() + " City\n" + rent.getManuallyAddress() + "\nRent: " + rent.getRentPrice() + "Rs" + "\n\nCheck Now";
                            } else {
                                shareBody = rent.getRentType() + " in " + rent.getCity() + " City\n" + rent.getManuallyAddress() + "\n\nCheck Now";
                            }
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n" + AppConstants.SHARE_URL + "property?id=" + rent.getId());
                            // Any exception during sharing is caught and ignored, so a failed
                            // share shows the user nothing.
                            startActivity(Intent.createChooser(sharingIntent, "choose one"));
                        } catch (Exception e) {

                        }
                    }
                });

                // The listener keeps this row's listing, so the edit and delete actions act on the
                // listing that was bound when the tap happened.
                linearMore.setOnClickListener(new MoreMenuListener(rent));
            }

            class MoreMenuListener implements View.OnClickListener {

                final RentListing rent;

                MoreMenuListener(RentListing rent) {
                    this.rent = rent;
                }

                @Override
                public void onClick(final View v) {
                    // The popup is anchored to the tapped view and uses the my_timeline menu. Its
                    // item listener is attached right after show(), before the user can pick an
                    // item.
                    PopupMenu menu = new PopupMenu(getActivity(), v);
                    MenuInflater inflater = menu.getMenuInflater();
                    inflater.inflate(R.menu.my_timeline, menu.getMenu());
                    menu.show();
                    menu.setOnMenuItemClickListener(new MenuItemListener(this));
                }

                class MenuItemListener implements PopupMenu.OnMenuItemClickListener {

                    final MoreMenuListener moreMenuListener;

                    MenuItemListener(MoreMenuListener moreMenuListener) {
                        this.moreMenuListener = moreMenuListener;
                    }

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Edit opens AddRentFragment with this listing together with the
                        // categories and payment values from the last list reply. Any other item
                        // id is handled as delete.
                        if (item.getItemId() == R.id.edit) {
                            addFullFragment(new AddRentFragment(moreMenuListener.rent, rentCategories, razorpayKey, plan, razorpayDescription), "AddRentFragment");
                        } else {
                            showDeleteDialog(moreMenuListener.rent.getId());
                        }
                        return false;
                    }
                }
            }

        }

        /**
         * Looks up the ad layout's child views once in the constructor, so bindAd only fills them
         * in.
         */
        private class AdViewHolder extends RecyclerView.ViewHolder {
            LinearLayout adUnit, adChoicesContainer;
            View viewTimeLine;
            TextView adSocialContext, adBody, adSponsoredLabel, adTitle;
            MediaView adIcon, adMedia;
            Button adCallToAction;

            NativeAdLayout adContainer;

            /**
             * Maps adapter positions to ads. The cache belongs to this holder, so an ad is reused
             * only when the same holder binds the same position again.
             */
            private SparseArray<NativeAd> adsCache;

            AdViewHolder(NativeAdLayout container) {
                super(container);
                adContainer = container;
                adUnit = container.findViewById(R.id.ad_unit);
                viewTimeLine = container.findViewById(R.id.viewTimeLine);
                adMedia = container.findViewById(R.id.native_ad_media);
                adTitle = container.findViewById(R.id.native_ad_title);
                adBody = container.findViewById(R.id.native_ad_body);
                adSocialContext = container.findViewById(R.id.native_ad_social_context);
                adSponsoredLabel = container.findViewById(R.id.native_ad_sponsored_label);
                adCallToAction = container.findViewById(R.id.native_ad_call_to_action);
                adIcon = container.findViewById(R.id.native_ad_icon);
                adChoicesContainer = container.findViewById(R.id.ad_choices_container);

                adsCache = new SparseArray<>();
            }

            /**
             * Binds an ad only after the manager has loaded; until then the ad unit is hidden. For
             * example, the first bind at position 1 takes the manager's next ad and stores it
             * under 1, and a later rebind of this holder at 1 reuses that ad.
             */
            public void bindAd(int position) {
                if (adsManager.isLoaded()) {
                    NativeAd ad = null;
                    if (adsCache.size() > 0 && adsCache.get(position, null) != null) {
                        ad = adsCache.get(position);
                    } else {
                        ad = adsManager.nextNativeAd();
                        adsCache.put(position, ad);
                    }

                    // If no ad is available, the row's views are left as they were.
                    if (ad != null) {
                        // Clears the earlier AdChoices view so that rebinding the same holder does
                        // not add a second one.
                        adChoicesContainer.removeAllViews();

                        adTitle.setText(ad.getAdvertiserName());
                        adBody.setText(ad.getAdBodyText());
                        adSocialContext.setText(ad.getAdSocialContext());
                        adSponsoredLabel.setText(R.string.sponsored);
                        adCallToAction.setText(ad.getAdCallToAction());
                        adCallToAction.setVisibility(
                                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                        // Create the AdChoices view
                        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), ad, adContainer);
                        adChoicesContainer.addView(adOptionsView, 0);

                        // Register the views that respond to ad clicks.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(adIcon);
                        clickableViews.add(adMedia);
                        clickableViews.add(adCallToAction);
                        ad.registerViewForInteraction(adContainer, adMedia, adIcon, clickableViews);

                        adUnit.setVisibility(View.VISIBLE);
                        // Hides viewTimeLine whenever an ad is actually shown.
                        viewTimeLine.setVisibility(View.GONE);
                    }
                } else {
                    adUnit.setVisibility(View.GONE);
                }
            }
        }
    }

    public MyRentFragment() {
        // Required empty public constructor
    }

    /**
     * Sends the delete_rent action with the API key and the given id as rent_id to
     * AppConstants.API_URL through a dispatcher that holds this fragment.
     */
    private void deleteRent(String jobId) {

        ResponseDispatcher dispatcher = new ResponseDispatcher(155, MyRentFragment.this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "delete_rent");
        params.put("rent_id", jobId);
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    /**
     * Turns the spinner on, then requests myrent_list for the user_id stored in preferences.
     */
    public void fetchRents() {
        swipeToRefresh.setRefreshing(true);
        ResponseDispatcher dispatcher = new ResponseDispatcher(152, MyRentFragment.this, false);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "myrent_list");
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);

    }


    /**
     * Builds a new dialog for each call. The transparent window background lets the layout's own
     * shape show, and because the dialog cannot be cancelled, only Cancel or a successful delete
     * closes it.
     */
    public void showDeleteDialog(String rentId) {
        deleteDialog = new Dialog(getActivity());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (deleteDialog.getWindow() != null) {
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        deleteDialog.setCancelable(false);

        deleteDialog.setContentView(R.layout.dg_delete_vacancy);

        Button btnCancel = deleteDialog.findViewById(R.id.btnCancel);
        Button btnDelete = deleteDialog.findViewById(R.id.btnDelete);
        TextView txtContent = deleteDialog.findViewById(R.id.txtContent);
        txtContent.setText("Are you sure you want Delete \nthis Rent or Sale?");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection Delete does nothing and the dialog stays open. With
                // one, the dialog also stays open until a reply with status 1 arrives.
                if (UiUtils.isNetworkAvailable(activity)) {
                    deleteRent(rentId);
                }
            }
        });

        deleteDialog.show();

    }

    /**
     * Starts loading the ad for list rows alongside the first list fetch.
     */
    public void setupViews() {
        adsManager = new NativeAdsManager(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS), 1);
        adsManager.loadAds();

        rvMyRent.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeToRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and fetchRents turns it back on only when
                // the device is online. Offline, the user gets a message and the list stays as it
                // is.
                swipeToRefresh.setRefreshing(false);
                if (UiUtils.isNetworkAvailable(getActivity())) {
                    fetchRents();
                } else {
                    showMessage(1, "Please Check internet connection");
                }
            }
        });

        // Posting defers the first fetch until the layout has been attached, so the initial
        // spinner is visible.
        swipeToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(true);
                fetchRents();
            }
        });
    }


    /**
     * optInt returns 0 when "sucess" is missing, so that case is handled as a failure. On status 1
     * the dialog is closed, message type 2 is shown and the list is fetched again. Parse errors
     * are only printed.
     */
    public void handleDeleteResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int status = object.optInt("sucess");
            if (status == 1) {
                deleteDialog.dismiss();
                showMessage(2, object.getString("result"));
                fetchRents();
            } else {
                showMessage(1, object.getString("result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleRentListResponse(String response) {
        try {
            // The spinner is stopped before parsing, so it stops even if the reply is malformed. A
            // status other than 1 changes nothing else, and the old list stays on screen.
            swipeToRefresh.setRefreshing(false);
            JSONObject object = new JSONObject(response);
            int status = object.optInt("sucess");
            if (status == 1) {
                rentCategories = new Gson().fromJson(object.getJSONArray("rent_category").toString(), new TypeToken<List<NamedItem>>() {
                }.getType());
                // getInt throws when "payment" is missing, which skips the rest of the block, so
                // the listings would not be shown.
                payment = object.getInt("payment");
                PrefsHelper.putInt(getActivity(), "payment_rent", payment);
                if (payment == 0) {
                    plan = object.getJSONObject("razorpay_details").getString("plan");
                    razorpayKey = object.getJSONObject("razorpay_details").getString("key");
                    razorpayDescription = object.getJSONObject("razorpay_details").getString("description");

                    PrefsHelper.putString(getActivity(), "payment_key", object.getJSONObject("razorpay_details").getString("key"));
                    PrefsHelper.putString(getActivity(), "payment_secret_key", object.getJSONObject("razorpay_details").getString("secret"));
                    PrefsHelper.putString(getActivity(), "payment_url", object.getJSONObject("razorpay_details").getString("url"));
                }
                rents = new Gson().fromJson(object.getJSONArray("rent_list").toString(), new TypeToken<List<RentListing>>() {
                }.getType());
                // Entry with view type 1 shows a native ad after the first rent.
                RentListing rentListing = new RentListing();
                rentListing.position = 1;
                // The placeholder goes at index 1. Three listings become [first, ad, second,
                // third], and one listing becomes [first, ad]. An empty list gets no placeholder.
                if (!rents.isEmpty()) {
                    rents.add(1, rentListing);
                }
                // After the insertion the size is greater than zero exactly when the reply held at
                // least one listing.
                if (rents.size() > 0) {
                    rvMyRent.setVisibility(View.VISIBLE);
                    linearNoData.setVisibility(View.GONE);
                    adapter = new MyRentAdapter(rents);
                    rvMyRent.setAdapter(adapter);
                } else {
                    // The empty state requests the single native ad for nativeAdContainer.
                    loadNativeAd();
                    rvMyRent.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                    txtNoRents.setText("No Rent Found");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, it shows the no-data state and sets a refresh listener that calls setupViews once a
     * connection exists. setupViews then installs its own refresh listener, which replaces this
     * one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_rent, container, false);
        ButterKnife.bind(this, view);

        if (UiUtils.isNetworkAvailable(getActivity())) {
            setupViews();
        } else {
            showMessage(1, "Please Check internet connection");
            rvMyRent.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
            txtNoRents.setText("Please Check internet connection");
            swipeToRefresh.setOnRefreshListener(() -> {
                swipeToRefresh.setRefreshing(false);
                if (UiUtils.isNetworkAvailable(getActivity())) {
                    setupViews();
                } else {
                    showMessage(1, "Please Check internet connection");
                }
            });
        }

        return view;
    }

    /**
     * Does nothing until a list reply has supplied categories. It passes null where the edit path
     * passes the chosen listing.
     */
    @OnClick(R.id.txtAddRent)
    void onAddJobClick() {
        if (rentCategories != null && rentCategories.size() > 0) {
            addFullFragment(new AddRentFragment(null, rentCategories, razorpayKey, plan, razorpayDescription), "AddRentFragment");
        }
    }

}
