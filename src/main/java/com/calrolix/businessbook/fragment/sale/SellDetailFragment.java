/*
 * Shows the details of one listing held in sellItem. onCreateView inflates the layout and binds
 * the views, then bindSellDetails fills the text and the image slider and picks which spec rows to
 * show by category. When a network is available, bindSellDetails also starts a native ad load and
 * posts a view event. sellItem is the shared state that every click handler reads, so it must be
 * set before the view is created; without it the fragment backs out at once. Clicks open map
 * navigation to the listing, a conversation with the seller, an email intent, or a share chooser
 * whose text is assembled per category.
 */
package com.calrolix.businessbook.fragment.sale;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.adpter.ImageSliderAdapter;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.chat.ConversationFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.ChatSummary;
import com.calrolix.businessbook.model.CompanyImage;
import com.calrolix.businessbook.model.Listing;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SellDetailFragment extends BaseFragment {

    @BindView(R.id.imageSlider)
    SliderView imageSlider;
    @BindView(R.id.txtPrice)
    TextView txtPrice;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.txtAddress)
    TextView txtAddress;

    @BindView(R.id.txtSubCategory)
    TextView txtSubCategory;

    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.txtDetail)
    TextView txtDetail;

    @BindView(R.id.linearBrand)
    LinearLayout linearBrand;

    @BindView(R.id.txtBrand)
    TextView txtBrand;

    @BindView(R.id.linearYear)
    LinearLayout linearYear;

    @BindView(R.id.txtYear)
    TextView txtYear;

    @BindView(R.id.linearFuelType)
    LinearLayout linearFuelType;

    @BindView(R.id.txtFuelType)
    TextView txtFuelType;

    @BindView(R.id.linearTransmission)
    LinearLayout linearTransmission;

    @BindView(R.id.txtTransmission)
    TextView txtTransmission;

    @BindView(R.id.linearKmDriven)
    LinearLayout linearKmDriven;

    @BindView(R.id.txtKmDriven)
    TextView txtKmDriven;

    @BindView(R.id.linearOwner)
    LinearLayout linearOwner;

    @BindView(R.id.txtOwner)
    TextView txtOwner;

    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.txtDescription)
    TextView txtDescription;

    @BindView(R.id.txtDate)
    TextView txtDate;

    @BindView(R.id.txtKm)
    TextView txtKm;

    @BindView(R.id.txtUserName)
    TextView txtUserName;

    @BindView(R.id.txtUserCity)
    TextView txtUserCity;

    /**
     * The listing on screen. Only the one-argument constructor sets it, and bindSellDetails and
     * every click handler dereference it.
     */
    Listing sellItem;

    /**
     * The latest ad requested by loadNativeAd. The listener compares each delivered ad against
     * this field, so callbacks from an older request are ignored.
     */
    private NativeAd nativeAd;
    @BindView(R.id.native_ad_container)
    NativeAdLayout nativeAdContainer;
    /**
     * Used when the system recreates the fragment. sellItem then stays null, and onCreateView
     * reacts to that by going back.
     */
    public SellDetailFragment() {
    }

    /**
     * The only way a listing reaches this fragment; nothing copies it into the arguments bundle,
     * so it does not survive recreation.
     */
    public SellDetailFragment(Listing sellItem) {
        this.sellItem = sellItem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sell_detail,container,false);
        ButterKnife.bind(this,view);
        // With no listing, the fragment pops back instead of letting bindSellDetails dereference
        // null. The inflated view is still returned because onCreateView must return one.
        if (sellItem == null) {
            onBack();
            return view;
        }
        bindSellDetails();
        return view;
    }
    /**
     * Creates a new ad object for the placement id in resources and loads it asynchronously; the
     * listener moves on to addNativeAdView only when the ad is fully usable.
     */
    private void loadNativeAd() {

        // Create a native ad request with the placement ID from the resources.
        nativeAd = new NativeAd(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS));

        // Create a listener object for the native ad events.
        NativeAdListener listener =  new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                // Native ad finished downloading all assets
                if (nativeAd == ad) {
                    Log.d("hello","onMediaDownloaded");
                }
            }
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Drops the callback if it belongs to a superseded request or the bound container
                // is gone.
                if (nativeAd == null || nativeAd != ad || nativeAdContainer == null) {
                    return;
                }
                // Clears any earlier view registration before addNativeAdView registers fresh
                // views for this ad.
                nativeAd.unregisterView();

                // Create native UI using the ad metadata.
                if (!nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) {
                    return;
                }
                addNativeAdView(nativeAd);

            }
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Native ad failed to load

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Native ad clicked
                Toast.makeText(getActivity(),"Ad Clicked",Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.d("HEKK","onLoggingImpression");
                // Native ad impression
            }
        };

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(listener)
                .build());
    }
    //SEND VIEW EVENT
    private void sendViewEvent() {
        // Identifies the viewer from stored preferences (id, name, city) and the listing by id and
        // title, together with the API key and action name.
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "view_selldetail");

        requestParams.put("user_id", PrefsHelper.getString(getActivity(),"user_id"));
        requestParams.put("user_name", PrefsHelper.getString(getActivity(), "name"));
        requestParams.put("user_city", PrefsHelper.getString(getActivity(),"city"));
        requestParams.put("sell_id", sellItem.getId());
        requestParams.put("sell_title", sellItem.getTitle());

        // Fire-and-forget: the screen does not depend on the reply, which is only logged, and any
        // exception while logging is swallowed.
        ResponseDispatcher.fetchData(getActivity(), requestParams, false, new ResultCallback() {
            @Override
            public void onResult(String jsonResult) {
                try {
                    Log.d("VIEW_SELL",jsonResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void addNativeAdView(NativeAd nativeAd) {
        // The ad can arrive after the fragment is detached; with no activity there is no context
        // to inflate or build the options view with.
        if (getActivity() == null){
            return;
        }
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflate the Ad view.
        FrameLayout adView = (NativeAdLayout) inflater.inflate(R.layout.native_ad_layout_main, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        // The options view is inserted at index 0, ahead of anything else in the choices
        // container.
        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAd, nativeAdContainer);
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle =  adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia =  adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext =  adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody =  adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction =  adView.findViewById(R.id.native_ad_call_to_action);
        TextView tvSponser = adView.findViewById(R.id.native_ad_sponsored_label);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // With no call to action, the button is hidden but keeps its space. The text is set either
        // way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        tvSponser.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title, media and call-to-action react to clicks. Body, social context and
        // sponsored label are shown but not registered.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // Register the title, media and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Wraps the copied image list in an adapter and starts auto-cycling left to right, with a
     * white indicator for the current image and gray for the rest.
     */
    private void setupImageSlider(List<CompanyImage> sliderData) {
        ImageSliderAdapter adapter = new ImageSliderAdapter(getActivity(),sliderData,2);
        imageSlider.setSliderAdapter(adapter);
        imageSlider.setIndicatorAnimation(IndicatorAnimations.THIN_WORM); //set indicator animation
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSlider.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
        imageSlider.setIndicatorSelectedColor(Color.WHITE);
        imageSlider.setIndicatorUnselectedColor(Color.GRAY);
        imageSlider.setScrollTimeInSec(3); //set scroll delay in seconds :
        imageSlider.setAutoCycle(true);
        imageSlider.startAutoCycle();
    }

    /**
     * Fills the bound views from sellItem. This method only ever hides rows and never makes them
     * visible, so it relies on the freshly inflated layout for initial visibility and is meant to
     * run once per view.
     */
    public void bindSellDetails() {
        // Only the ad and the view event need the network; the rest of the screen is filled
        // offline as well.
        if (UiUtils.isNetworkAvailable(getActivity())) {
            loadNativeAd();
            sendViewEvent();
        }
        // Copies just the image value of each listing image into new CompanyImage objects, which
        // is the type the slider adapter takes.
        List<CompanyImage> list = new ArrayList<>();
        for (int i = 0; i < sellItem.getImages().size(); i++) {
            CompanyImage companyImage = new CompanyImage();
            companyImage.setImage(sellItem.getImages().get(i).getImage());
            list.add(companyImage);
        }

        // With an empty image list, the slider gets no adapter and no auto-cycle is started.
        if (list.size() > 0){
            setupImageSlider(list);
        }

        txtSubCategory.setText(sellItem.getProductSubcategory());
        txtTitle.setText(sellItem.getTitle());
        txtPrice.setText("\u20B9" + sellItem.getPrice());
        txtAddress.setText(sellItem.getAddressOfMap());
        txtDescription.setText(sellItem.getDescription());
        txtDate.setText(sellItem.getDate());
        txtUserName.setText(sellItem.getUserName());
        txtUserCity.setText(sellItem.getCity());
        // Distances below one kilometre are shown in metres
        if (sellItem.getDistance() < 1) {
            // For example, a distance of 0.4567 becomes Math.round(456.7) = 457, shown as "457 M".
            int meters = (int) Math.round(sellItem.getDistance() * 1000);
            txtKm.setText(meters + " M");
        } else {
            double km = sellItem.getDistance();
            // For example, 3.14159 is formatted with two decimals as "3.14 KM"; exactly 1.0 also
            // lands here, as "1.00 KM".
            txtKm.setText(String.format("%.2f", km) + " KM");
        }
        // Category and subcategory comparisons ignore case. Cars show all five spec rows, and
        // bikes hide fuel and transmission. A matching spare-parts subcategory in either category
        // hides every row except brand. Electronics and furniture hide the whole detail block, and
        // any other category keeps only brand and year.
        if (sellItem.getProductCategory().equalsIgnoreCase("Bikes")) {
            txtBrand.setText(sellItem.getBrand());
            if (sellItem.getProductSubcategory().equalsIgnoreCase("Spare Sparts")) {
                linearYear.setVisibility(View.GONE);
                linearFuelType.setVisibility(View.GONE);
                linearTransmission.setVisibility(View.GONE);
                linearKmDriven.setVisibility(View.GONE);
                linearOwner.setVisibility(View.GONE);
            } else {

                linearFuelType.setVisibility(View.GONE);
                linearTransmission.setVisibility(View.GONE);
                txtYear.setText(sellItem.getYear());
                // The driven value is concatenated with a suffix, so 12000 shows as "12000 Km".
                txtKmDriven.setText(sellItem.getKmDriven() + " Km");
                txtOwner.setText(sellItem.getNoOfOwner());
            }
        } else if (sellItem.getProductCategory().equalsIgnoreCase("Cars")) {
            txtBrand.setText(sellItem.getBrand());
            if (sellItem.getProductSubcategory().equalsIgnoreCase("Spare Parts")) {

                linearYear.setVisibility(View.GONE);
                linearFuelType.setVisibility(View.GONE);
                linearTransmission.setVisibility(View.GONE);
                linearKmDriven.setVisibility(View.GONE);
                linearOwner.setVisibility(View.GONE);
            } else {

                txtYear.setText(sellItem.getYear());
                txtFuelType.setText(sellItem.getFuel());
                txtTransmission.setText(sellItem.getTransmission());
                txtKmDriven.setText(sellItem.getKmDriven() + " Km");
                txtOwner.setText(sellItem.getNoOfOwner());
            }
        } else if (sellItem.getProductCategory().equalsIgnoreCase("Electronics & Appliances") ||
                sellItem.getProductCategory().equalsIgnoreCase("Furniture")) {
            // Hides the detail heading, the brand row, every spec row and the view2 divider, so no
            // spec section remains for these categories.
            txtDetail.setVisibility(View.GONE);
            linearBrand.setVisibility(View.GONE);
            linearYear.setVisibility(View.GONE);
            linearFuelType.setVisibility(View.GONE);
            linearTransmission.setVisibility(View.GONE);
            linearKmDriven.setVisibility(View.GONE);
            linearOwner.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);

        } else {
            txtBrand.setText(sellItem.getBrand());
            linearFuelType.setVisibility(View.GONE);
            linearTransmission.setVisibility(View.GONE);
            linearKmDriven.setVisibility(View.GONE);
            linearOwner.setVisibility(View.GONE);

            // Within the catch-all branch, only the mobile accessories subcategory also drops the
            // year row.
            if (sellItem.getProductSubcategory().equalsIgnoreCase("Mobile Accessories")) {
                linearYear.setVisibility(View.GONE);
            } else {

                txtYear.setText(sellItem.getYear());
            }
        }
    }

    @OnClick(R.id.imgBack)
    public void onBack() {
        // getActivity is null once the fragment is detached, so the back press is skipped rather
        // than failing.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.linearKm)
    void onKmClick() {

        try {
            // Coordinates are joined as "lat,lng", so 12.97 and 77.59 give the URI
            // google.navigation:q=12.97,77.59.
            String lat = sellItem.getLat() + "," + sellItem.getLng();
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Restricting the intent to the maps package means that, without that app,
            // startActivity throws ActivityNotFoundException, which the catch turns into a toast.
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "Please install google map application or change navigation type from setting", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.linearChat)
    void onChatClick() {
        // The conversation is keyed by the seller's user id and titled with the seller's name.
        ChatSummary chatSummary = new ChatSummary();
        chatSummary.setId(sellItem.getUserId());
        chatSummary.setName(sellItem.getUserName());
        addFullFragment(new ConversationFragment(chatSummary), "ConversationFragment");
    }

    @OnClick(R.id.linearEmail)
    void onEmailClick() {
        // The seller's email is the single recipient; the subject and body are fixed text.
        String[] addresses = {sellItem.getUserEmail()};
        Intent Email = new Intent(Intent.ACTION_SEND);
        Email.putExtra(Intent.EXTRA_EMAIL, addresses);
        Email.putExtra(Intent.EXTRA_SUBJECT, "enquiry");
        Email.setType("text/plain");
        Email.putExtra(Intent.EXTRA_TEXT, "hello this person contact you..");

        // Prefer the Gmail app: the last matching activity found is used
        ResolveInfo gmailResolveInfo = null;
        PackageManager pm = getActivity().getPackageManager();
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(Email, 0);
        for (ResolveInfo resInfo : resInfoList) {
            // A match is any package name ending in ".gm" or any activity name containing "gmail"
            // after lowercasing.
            if (resInfo.activityInfo.packageName.endsWith(".gm") || resInfo.activityInfo.name.toLowerCase().contains("gmail")) {
                gmailResolveInfo = resInfo;
            }
        }

        // With no match, the intent stays implicit and the system resolves the handler itself.
        if (gmailResolveInfo != null) {
            ActivityInfo ai = gmailResolveInfo.activityInfo;
            Email.setClassName(ai.packageName, ai.name);
        }

        startActivity(Email);
    }

    @OnClick(R.id.linearShare)
    void onShareClick() {
        // Each category branch writes the title, price, address and description, then details
        // shaped like the rows bindSellDetails shows. Every branch ends with the same escaped
        // symbol and a space, so the seller's name appended below follows it.
        StringBuilder sb = new StringBuilder();
        if (sellItem.getProductCategory().equalsIgnoreCase("Bikes")) {
            if (sellItem.getProductSubcategory().equalsIgnoreCase("Spare Sparts")) {
                sb.append(sellItem.getTitle()).append("\n\n\u20B9").append(sellItem.getPrice()).append("\n\n\uD83D\uDCCD")
                        .append(sellItem.getAddressOfMap()).append("\n\n").append(sellItem.getDescription()).append("\n\n")
                        .append(sellItem.getProductCategory()).append(" ").append(sellItem.getProductSubcategory()).append(" (")
                        .append(sellItem.getBrand()).append(")\n\n\uD83D\uDC68\u200D\uD83D\uDCBC ");
            } else {
                sb.append(sellItem.getTitle()).append("\n\n\u20B9").append(sellItem.getPrice()).append("\n\n\uD83D\uDCCD ")
                        .append(sellItem.getAddressOfMap()).append("\n\n").append(sellItem.getDescription()).append("\n\n")
                        .append(sellItem.getProductCategory()).append(" ").append(sellItem.getProductSubcategory()).append(" (")
                        .append(sellItem.getBrand()).append(")\n\n").append(sellItem.getYear()).append(" - ").append(sellItem.getNoOfOwner())
                        .append(" Owner - ").append(sellItem.getKmDriven()).append("Km\n\n\uD83D\uDC68\u200D\uD83D\uDCBC ");
            }

        } else if (sellItem.getProductCategory().equalsIgnoreCase("Cars")) {
            if (sellItem.getProductSubcategory().equalsIgnoreCase("Spare Parts")) {
                sb.append(sellItem.getTitle()).append("\n\n\u20B9").append(sellItem.getPrice()).append("\n\n\uD83D\uDCCD ")
                        .append(sellItem.getAddressOfMap()).append("\n\n").append(sellItem.getDescription()).append("\n\n")
                        .append(sellItem.getProductCategory()).append(" ").append(sellItem.getProductSubcategory()).append(" (")
                        .append(sellItem.getBrand()).append(")\n\n\uD83D\uDC68\u200D\uD83D\uDCBC ");

            } else {

                sb.append(sellItem.getTitle()).append("\n\n\u20B9").append(sellItem.getPrice()).append("\n\n\uD83D\uDCCD ")
                        .append(sellItem.getAddressOfMap()).append("\n\n").append(sellItem.getDescription()).append("\n\n")
                        .append(sellItem.getProductCategory()).append(" ").append(sellItem.getProductSubcategory()).append(" (")
                        .append(sellItem.getBrand()).append(")\n\n").append(sellItem.getFuel()).append(" - ").append(sellItem.getTransmission())
                        .append("\n\n").append(sellItem.getYear()).append(" - ").append(sellItem.getNoOfOwner()).append(" Owner - ").append(sellItem.getKmDriven()).append("\n\n\uD83D\uDC68\u200D\uD83D\uDCBC ");
            }
        } else if (sellItem.getProductCategory().equalsIgnoreCase("Electronics & Appliances") ||
                sellItem.getProductCategory().equalsIgnoreCase("Furniture")) {
            // Electronics and furniture put the subcategory in parentheses, and no brand is
            // written.
            sb.append(sellItem.getTitle()).append("\n\n\u20B9").append(sellItem.getPrice()).append("\n\n\uD83D\uDCCD ")
                    .append(sellItem.getAddressOfMap()).append("\n\n").append(sellItem.getDescription()).append("\n\n")
                    .append(sellItem.getProductCategory()).append(" (").append(sellItem.getProductSubcategory()).append(")\n\n\uD83D\uDC68\u200D\uD83D\uDCBC ");
        } else {
            // In the catch-all branch, mobile accessories omit the year, while other items add
            // "year - " in front of the shared category line that follows.
            if (sellItem.getProductSubcategory().equalsIgnoreCase("Mobile Accessories")) {

                sb.append(sellItem.getTitle()).append("\n\n\u20B9").append(sellItem.getPrice()).append("\n\n\uD83D\uDCCD ")
                        .append(sellItem.getAddressOfMap()).append("\n\n").append(sellItem.getDescription()).append("\n\n");
            } else {
                sb.append(sellItem.getTitle()).append("\n\n\u20B9").append(sellItem.getPrice()).append("\n\n\uD83D\uDCCD ")
                        .append(sellItem.getAddressOfMap()).append("\n\n").append(sellItem.getDescription()).append("\n\n")
                        .append(sellItem.getYear()).append(" - ");
            }
            sb.append(sellItem.getProductCategory()).append(" ").append(sellItem.getProductSubcategory())
                    .append(" (").append(sellItem.getBrand()).append(")\n\n\uD83D\uDC68\u200D\uD83D\uDCBC ");
        }

        // The same tail is added to every branch. For listing id 42, the text ends with the app
        // name, a line break, then SHARE_URL followed by "product?id=42".
        sb.append(sellItem.getUserName()).append("\n\n")
                .append(getResources().getString(R.string.app_name))
                .append("\n").append(AppConstants.SHARE_URL).append("product?id=")
                .append(sellItem.getId());

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        sendIntent.setType("text/plain");
        // The share text goes out as plain text through a chooser, with no chooser title supplied.
        startActivity(Intent.createChooser(sendIntent, null));
    }
}
