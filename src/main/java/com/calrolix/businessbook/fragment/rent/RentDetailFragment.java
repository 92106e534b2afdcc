/*
 * Shows one rent or sale listing. onCreateView binds the layout's views and, when a listing was
 * passed to the constructor, populateViews fills the text fields, picks the icon and price row
 * from the listing type, formats the distance and, if a network is available, starts a native ad
 * load. The ad load is asynchronous: its listener checks that the loaded ad is still the one held
 * in nativeAd before showNativeAd inflates the ad layout into nativeAdContainer. The call, chat
 * and map buttons all act on the same listing held in rentItem.
 */
package com.calrolix.businessbook.fragment.rent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.chat.ConversationFragment;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.ChatSummary;
import com.calrolix.businessbook.model.RentListing;

import java.util.ArrayList;
import java.util.List;

public class RentDetailFragment extends BaseFragment {

    @BindView(R.id.imgType)
    ImageView imgType;
    @BindView(R.id.txtType)
    TextView txtType;
    @BindView(R.id.txtRentType)
    TextView txtRentType;
    @BindView(R.id.txtKm)
    TextView txtKm;
    @BindView(R.id.txtContactPerson)
    TextView txtContactPerson;
    @BindView(R.id.linearPrice)
    LinearLayout linearPrice;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.txtCity)
    TextView txtCity;
    @BindView(R.id.txtMobileNo)
    TextView txtMobileNo;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    /**
     * Host view that showNativeAd adds the inflated ad layout to; onAdLoaded returns early while
     * it is null.
     */
    @BindView(R.id.native_ad_container)
    com.facebook.ads.NativeAdLayout nativeAdContainer;
    /**
     * Current ad request. It is replaced on every loadNativeAd call, and listener callbacks for
     * any other ad are ignored by comparing against it.
     */
    private NativeAd nativeAd;




    /**
     * Listing shown by this screen. It stays null when the no-argument constructor is used; then
     * onCreateView leaves the views empty and the call, chat and map handlers return without
     * acting.
     */
    RentListing rentItem;

    public RentDetailFragment(RentListing rentListing) {
        this.rentItem = rentListing;
    }

    public RentDetailFragment() {
    }

    /**
     * Builds a new ad for the placement id read from a string resource and loads it with a
     * listener. Only onAdLoaded changes the screen; the other callbacks log, show a toast or do
     * nothing.
     */
    private void loadNativeAd() {

        nativeAd= new NativeAd(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS));

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                // Native ad finished downloading all assets
                                if (RentDetailFragment.this.nativeAd == ad) {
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
                                if (RentDetailFragment.this.nativeAd == null || RentDetailFragment.this.nativeAd != ad || RentDetailFragment.this.nativeAdContainer == null) {
                                    return;
                                }
                                // Inflate Native Ad into Container
                                RentDetailFragment.this.nativeAd.unregisterView();
                                // Renders only an ad that is loaded and not invalidated.
                                if (  RentDetailFragment.this.nativeAd!= null && RentDetailFragment.this.nativeAd.isAdLoaded() && !RentDetailFragment.this.nativeAd.isAdInvalidated()) {
                                    showNativeAd(RentDetailFragment.this.nativeAd);
                                }
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Native ad clicked
                                Toast.makeText(   getActivity(),"Ad Clicked", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Native ad impression
                                Log.d("HEKK" ,"onLoggingImpression");
                            }
                        })
                        .build());
    }

    /**
     * Runs only while attached to an activity, which it needs for the inflater and the options
     * view. It inflates the ad layout without attaching it and then adds it to the container
     * itself, with the options view placed first in its own container. Title, media and
     * call-to-action are registered as the clickable views, and the media and icon views are
     * handed to the ad to display its images.
     */
    private void showNativeAd(NativeAd nativeAd) {
        if(getActivity() != null) {
            nativeAd.unregisterView();
            // Add the Ad view into the Content.
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

            com.facebook.ads.NativeAdLayout adView = (com.facebook.ads.NativeAdLayout) layoutInflater.inflate(R.layout.native_ad_layout_main, nativeAdContainer, false);
            nativeAdContainer.addView(adView);

            // Add the AdOptionsView
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAd, nativeAdContainer);
            adChoicesContainer.addView(adOptionsView, 0);

            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Setting the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE keeps the button's space when the ad has no call to action, so the layout
            // does not shift.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // You can use the following to specify the clickable areas.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdCallToAction);
            nativeAd.registerViewForInteraction(
                    adView, nativeAdMedia, nativeAdIcon, clickableViews);
        }
    }


    /**
     * Needs the views already bound and rentItem non-null; onCreateView checks the latter before
     * calling.
     */
    public void populateViews() {
        if (UiUtils.isNetworkAvailable(   getActivity())) {
          loadNativeAd();
        }
        txtRentType.setText(rentItem.getRentType());
        txtContactPerson.setText(rentItem.getContactPerson());
        txtCity.setText(rentItem.getCity());
        txtMobileNo.setText(rentItem.getMobile());
        txtAddress.setText(rentItem.getManuallyAddress());
        txtDescription.setText(rentItem.getDescription());
        txtType.setText(rentItem.getType());

        // The match ignores case, so "Rent" or "RENT" shows the rent icon and the price row. Any
        // other type shows the sale icon and hides the price.
        if (rentItem.getType().equalsIgnoreCase("Rent")) {
            imgType.setImageResource(R.drawable.rent_icon);
            linearPrice.setVisibility(View.VISIBLE);
            // The price is shown as a currency symbol followed by the listing's rent price.
            txtPrice.setText("\u20b9" + rentItem.getRentPrice());
        } else {
            imgType.setImageResource(R.drawable.sale_icon);
            linearPrice.setVisibility(View.GONE);

        }
        // The distance string is read as kilometres. Below 1 it is shown in whole metres: "0.4567"
        // becomes 456.7, rounded to "457 M". From 1 up it keeps two decimals, so "2.5" gives "2.50
        // KM", using the default locale's decimal separator.
        if (Double.parseDouble(rentItem.getDistance()) < 1) {
            int meter = (int) Math.round(Double.parseDouble(rentItem.getDistance()) * 1000);
            txtKm.setText(meter + " M");
        } else {
            txtKm.setText(String.format("%.2f", Double.parseDouble(rentItem.getDistance())) + " KM");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rent_detail, container, false);
        // Binding must run before populateViews, which writes to the bound fields.
        ButterKnife.bind(this, view);
        if (rentItem != null) {
            populateViews();
        }
        return view;
    }


    @OnClick(R.id.imgBack)
    public void onBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }


    @OnClick(R.id.imgCall)
    void onCallClick() {
        if (rentItem == null) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user places the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + rentItem.getMobile()));
        startActivity(callIntent);
    }

    @OnClick(R.id.imgChat)
    void onChatClick() {
        if (rentItem == null) {
            return;
        }
        // The conversation is keyed by the listing owner's user id and titled with their user
        // name.
        ChatSummary chatSummary = new ChatSummary();
        chatSummary.setId(rentItem.getUserId());
        chatSummary.setName(rentItem.getUserName());
        addFullFragment(new ConversationFragment(chatSummary), "ConversationFragment");

    }

    @OnClick(R.id.imgLocation)
    void onKmClick() {
        if (rentItem == null) {
            return;
        }
        try {
            String locationUrl = rentItem.getLat() + "," + rentItem.getLng();
            // The navigation URI takes "lat,lng" as the destination. setPackage restricts the
            // intent to the maps app, so startActivity throws ActivityNotFoundException when that
            // app is absent and the toast below is shown instead.
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + locationUrl);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(   getActivity(), "Please install google map application or change navigation type from setting", Toast.LENGTH_LONG).show();
        }
    }


}
