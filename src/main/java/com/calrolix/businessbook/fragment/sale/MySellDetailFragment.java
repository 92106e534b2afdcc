/*
 * Shows one of the user's own sale listings in detail and lets them share, edit or delete it. The
 * caller passes the listing and the category records through the constructor. onCreateView binds
 * the views and, when a listing is present, populateDetails fills the text, hides rows that do not
 * apply to the category, starts the image slider and requests a native ad. The overflow menu
 * either reopens the listing in AddSaleFragment or leads through a confirmation dialog to a server
 * delete, which also refreshes the list fragment. Sharing downloads the first image, writes it to
 * a file and sends it with text built for the listing's category.
 */
package com.calrolix.businessbook.fragment.sale;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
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

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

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
import com.loopj.android.http.RequestParams;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.adpter.ImageSliderAdapter;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.Category;
import com.calrolix.businessbook.model.CompanyImage;
import com.calrolix.businessbook.model.Listing;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MySellDetailFragment extends BaseFragment {
    @BindView(R.id.imageSlider)
    SliderView imageSlider;
    @BindView(R.id.txtCategory)
    TextView txtCategory;
    @BindView(R.id.txtSubCategory)
    TextView txtSubCategory;
    @BindView(R.id.txtViewer)
    TextView txtViewer;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtBrand)
    TextView txtBrand;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.txtYear)
    TextView txtYear;
    @BindView(R.id.txtFuelType)
    TextView txtFuelType;
    @BindView(R.id.txtTransmission)
    TextView txtTransmission;
    @BindView(R.id.txtKmDriven)
    TextView txtKmDriven;
    @BindView(R.id.txtOwner)
    TextView txtOwner;
    @BindView(R.id.txtDetail)
    TextView txtDetail;
    @BindView(R.id.native_ad_container)
    NativeAdLayout nativeAdContainer;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.linearBrand)
    LinearLayout linearBrand;
    @BindView(R.id.linearYear)
    LinearLayout linearYear;
    @BindView(R.id.linearFuelType)
    LinearLayout linearFuelType;
    @BindView(R.id.linearTransmission)
    LinearLayout linearTransmission;
    @BindView(R.id.linearKmDriven)
    LinearLayout linearKmDriven;
    @BindView(R.id.linearOwner)
    LinearLayout linearOwner;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    /**
     * The listing every part of the screen reads; it is null after the no-argument constructor,
     * and onCreateView then closes the screen at once.
     */
    Listing sellDetail;
    /**
     * Created anew by each showDeleteDialog call and dismissed on deleteSell's success path, so
     * the dialog must exist before a delete request is sent.
     */
    Dialog deleteDialog;
    /**
     * The current ad; listener callbacks compare against it to ignore results from any earlier ad
     * object.
     */
    private NativeAd nativeAd;
    /**
     * Not read here except to be handed to AddSaleFragment when editing.
     */
    ArrayList<Category> sellRecords;
    private Target shareTarget;
    public MySellDetailFragment() {
    }

    /**
     * Keeps references to the caller's objects rather than copies.
     */
    public MySellDetailFragment(Listing sellDetail, ArrayList<Category> sellRecords) {
        this.sellDetail = sellDetail;
        this.sellRecords = sellRecords;
    }

    /**
     * Creates a native ad from the placement id in string resources and starts an asynchronous
     * load. The listener shows the ad only while it is still the current ad and the container view
     * still exists. Errors and expired ads are ignored.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(getContext(), getResources().getString(R.string.FB_NATIVE_ADS));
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
                // Ignore callbacks for another ad or when the container is gone
                if (nativeAd == null || nativeAd != ad || nativeAdContainer == null) {
                    return;
                }
                // Detaches any views tied to this ad before showNativeAd attaches new ones.
                nativeAd.unregisterView();
                if (!nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) {
                    // Ad expired
                } else {
                    showNativeAd(nativeAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Toast.makeText(getContext(), "Ad Clicked", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("HEKK", "onLoggingImpression");
            }


        };

        // loadAd returns at once; results arrive later through the listener above.
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Sends a delete_sell request with the API key and the listing id. A response whose "sucess"
     * field is 1 shows the server message, closes the confirmation dialog, pops this screen and
     * asks the MySaleFragment found by tag to reload its list. Any other value shows the "Result"
     * text. Parse errors are only printed.
     */
    private void deleteSell(String sellId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "delete_sell");
        requestParams.put("sell_id", sellId);
        ResponseDispatcher.fetchData(getActivity(), requestParams, true, new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("sucess") == 1) {
                        showMessage(2, jsonObject.optString("result"));
                        deleteDialog.dismiss();
                        // onBack only schedules the pop, so the lookup below still runs while this
                        // fragment is attached.
                        onBack();
                        Fragment fragment = getFragmentManager().findFragmentByTag("MySaleFragment");
                        // When no fragment has that tag, nothing is refreshed.
                        if (fragment != null) {
                            ((MySaleFragment) fragment).fetchMySell();
                        }
                    } else {
                        showMessage(1, jsonObject.optString("Result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Inflates the ad layout into nativeAdContainer, fills its text from the ad metadata and makes
     * the title, media and call-to-action views clickable. It returns early when the fragment has
     * no context, because both inflation and the options view need one.
     */
    private void showNativeAd(NativeAd ad) {
        if (getContext() == null) {
            return;
        }
        // Unregister last ad
        ad.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = nativeAdContainer;
        // attachToRoot is false, so inflate returns the new view instead of the container, and the
        // view is then added explicitly.
        FrameLayout adView = (NativeAdLayout) inflater.inflate(R.layout.native_ad_layout_main, nativeAdLayout, false);
        nativeAdContainer.addView(adView);
        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getContext(), ad, nativeAdContainer);
        // Index 0 places the options view first in its container.
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Setting the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        // Views that respond to clicks on the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        // Ties the ad to the inflated view and its media and icon views; only the views in
        // clickableViews open the ad.
        ad.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @OnClick
    void onViewerClick() {

    }

    /**
     * Feeds the images to a slider adapter and starts auto-cycling, with a new page every 3
     * seconds and white and gray page indicators.
     */
    private void setupImageSlider(List<CompanyImage> imageItems) {
        ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter(getActivity(), imageItems, 2);
        imageSlider.setSliderAdapter(imageSliderAdapter);
        imageSlider.setIndicatorAnimation(IndicatorAnimations.THIN_WORM);
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSlider.setAutoCycleDirection(0);
        imageSlider.setIndicatorSelectedColor(Color.WHITE);
        imageSlider.setIndicatorUnselectedColor(Color.GRAY);
        imageSlider.setScrollTimeInSec(3);
        imageSlider.setAutoCycle(true);
        imageSlider.startAutoCycle();
    }

    /**
     * Builds a title-less dialog on a transparent background and stores it in deleteDialog. Back
     * presses and outside taps cannot close it. Cancel closes it, and Delete calls deleteSell only
     * when the network is available; otherwise the tap does nothing and the dialog stays open.
     */
    public void showDeleteDialog(String sellId) {
        deleteDialog = new Dialog(getContext());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (deleteDialog.getWindow() != null) {
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        deleteDialog.setCancelable(false);
        deleteDialog.setContentView(R.layout.dg_delete_vacancy);
        Button btnCancel = (Button) deleteDialog.findViewById(R.id.btnCancel);
        Button btnDelete = (Button) deleteDialog.findViewById(R.id.btnDelete);
        TextView txtContent = (TextView) deleteDialog.findViewById(R.id.txtContent);
        txtContent.setText("Are you sure you want Delete \nthis Sell Post?");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (UiUtils.isNetworkAvailable(activity)) {
                    deleteSell(sellId);
                }
            }
        });
        deleteDialog.show();
    }

    @OnClick
    public void onBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_sell_detail, container, false);
        ButterKnife.bind(this, v);
        // Without a listing there is nothing to show, so the screen closes and the bound but empty
        // view is returned.
        if (sellDetail == null) {
            onBack();
            return v;
        }
        populateDetails();
        return v;
    }

    /**
     * Shows the overflow menu anchored on the more icon. The edit item pops this screen before it
     * opens AddSaleFragment with the same records and listing. Any other item opens the delete
     * confirmation for this listing's id.
     */
    @OnClick
    void onMoreClick() {
        PopupMenu popup = new PopupMenu(getContext(), imgMore);
        popup.getMenuInflater().inflate(R.menu.my_timeline, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.edit) {
                    onBack();
                    addFullFragment(new AddSaleFragment(sellRecords,sellDetail), "AddSaleFragment");
                } else {
                    showDeleteDialog(sellDetail.getId());
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });
    }

    @OnClick
    void onShareCLick() {
        if (sellDetail.getImages().size() == 0) {
            return;
        }
        UiUtils.showProgress(getActivity());
        // Shares only the first image, so a listing with no images is not shared. Picasso holds
        // the Target weakly, so the target is kept in a field until a callback arrives.
        Picasso.get().load(sellDetail.getImages().get(0).getImage()).into(shareTarget = new Target() {

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                UiUtils.dismissProgress();
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                UiUtils.dismissProgress();
                // Follows the same category branches as populateDetails. Spare parts for bikes or
                // cars get title, price, address, description and a category line with the brand.
                // Other bikes add year, owners and km, and other cars also add fuel and
                // transmission. Electronics & Appliances and Furniture drop the brand. The
                // remaining categories add the year unless the subcategory is "Mobile
                // Accessories". For example, category "Cars" with subcategory "Sedan" ends with a
                // "fuel - transmission" line and a "year - owners Owner - km" line.
                String shareText;
                if (sellDetail.getProductCategory().equalsIgnoreCase("Bikes")) {
                    if (sellDetail.getProductSubcategory().equalsIgnoreCase("Spare Sparts")) {
                        shareText = sellDetail.getTitle() + "\n\n\u20B9" + sellDetail.getPrice() + "\n\n" + "\uD83D\uDCCD" + sellDetail.getAddressOfMap() + "\n\n" + sellDetail.getDescription() + "\n\n" + sellDetail.getProductCategory() + " " + sellDetail.getProductSubcategory() + " (" + sellDetail.getBrand() + ")" + "\n\n\uD83D\uDC68\u200D\uD83D\uDCBC ";
                    } else {
                        shareText = sellDetail.getTitle() + "\n\n\u20B9" + sellDetail.getPrice() + "\n\n" + "\uD83D\uDCCD " + sellDetail.getAddressOfMap() + "\n\n" + sellDetail.getDescription() + "\n\n" + sellDetail.getProductCategory() + " " + sellDetail.getProductSubcategory() + " (" + sellDetail.getBrand() + ")" + "\n\n" + sellDetail.getYear() + " - " + sellDetail.getNoOfOwner() + " Owner - " + sellDetail.getKmDriven() + "Km\n\n\uD83D\uDC68\u200D\uD83D\uDCBC ";
                    }
                } else if (sellDetail.getProductCategory().equalsIgnoreCase("Cars")) {
                    if (sellDetail.getProductSubcategory().equalsIgnoreCase("Spare Parts")) {
                        shareText = sellDetail.getTitle() + "\n\n\u20B9" + sellDetail.getPrice() + "\n\n\uD83D\uDCCD " + sellDetail.getAddressOfMap() + "\n\n" + sellDetail.getDescription() + "\n\n" + sellDetail.getProductCategory() + " " + sellDetail.getProductSubcategory() + " (" + sellDetail.getBrand() + ")" + "\n\n\uD83D\uDC68\u200D\uD83D\uDCBC ";
                    } else {
                        shareText = sellDetail.getTitle() + "\n\n\u20B9" + sellDetail.getPrice() + "\n\n" + "\uD83D\uDCCD " + sellDetail.getAddressOfMap() + "\n\n" + sellDetail.getDescription() + "\n\n" + sellDetail.getProductCategory() + " " + sellDetail.getProductSubcategory() + " (" + sellDetail.getBrand() + ")" + "\n\n" + sellDetail.getFuel() + " - " + sellDetail.getTransmission() + "\n\n" + sellDetail.getYear() + " - " + sellDetail.getNoOfOwner() + " Owner - " + sellDetail.getKmDriven() + "\n\n\uD83D\uDC68\u200D\uD83D\uDCBC ";
                    }
                } else {
                    if (sellDetail.getProductCategory().equalsIgnoreCase("Electronics & Appliances") || sellDetail.getProductCategory().equalsIgnoreCase("Furniture")) {
                        shareText = sellDetail.getTitle() + "\n\n\u20B9" + sellDetail.getPrice() + "\n\n" + "\uD83D\uDCCD " + sellDetail.getAddressOfMap() + "\n\n" + sellDetail.getDescription() + "\n\n" + sellDetail.getProductCategory() + " (" + sellDetail.getProductSubcategory() + ")"+ "\n\n\uD83D\uDC68\u200D\uD83D\uDCBC ";

                    } else {
                        if (sellDetail.getProductSubcategory().equalsIgnoreCase("Mobile Accessories")) {
                            shareText = sellDetail.getTitle() + "\n\n\u20B9" + sellDetail.getPrice() + "\n\n" + "\uD83D\uDCCD " + sellDetail.getAddressOfMap() + "\n\n" + sellDetail.getDescription() + "\n\n" + sellDetail.getProductCategory() + " " + sellDetail.getProductSubcategory() + " (" + sellDetail.getBrand() + ")" + "\n\n\uD83D\uDC68\u200D\uD83D\uDCBC ";

                        } else {
                            shareText = sellDetail.getTitle() + "\n\n\u20B9" + sellDetail.getPrice() + "\n\n" + "\uD83D\uDCCD " + sellDetail.getAddressOfMap() + "\n\n" + sellDetail.getDescription() + "\n\n" + sellDetail.getYear() + " - " + sellDetail.getProductCategory() + " " + sellDetail.getProductSubcategory() + " (" + sellDetail.getBrand() + ")" + "\n\n\uD83D\uDC68\u200D\uD83D\uDCBC ";
                        }
                    }
                }
                // Appends the seller name stored in preferences under "name", then the app name
                // and a product link built from SHARE_URL and the listing id.
                shareText += PrefsHelper.getString(getContext(), "name") + "\n\n";
                shareText += getResources().getString(R.string.app_name) + "\n" + AppConstants.SHARE_URL + "product?id=" + sellDetail.getId();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                // The share intent carries a content URI for the saved file, not the bitmap
                // itself; the URI is null when writing failed.
                intent.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(bitmap, getContext()));
                intent.setType("image/*");
                // Lets the receiving app read the FileProvider URI without needing storage
                // permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent shareIntent = Intent.createChooser(intent, "Share Image");
                startActivity(shareIntent);
            }
        });
    }

    /**
     * Requests an ad only when the network is available and copies each image URL into a
     * CompanyImage for the slider. It then fills the common fields and hides detail rows by
     * category. Rows are only ever hidden here, so any row left alone keeps the visibility set in
     * the layout.
     */
    public void populateDetails() {
        if (UiUtils.isNetworkAvailable(getContext())) {
            loadNativeAd();
        }
        List<CompanyImage> sliderImages = new ArrayList<>();
        for (int i = 0; i < sellDetail.getImages().size(); i++) {
            CompanyImage sliderImage = new CompanyImage();
            sliderImage.setImage(sellDetail.getImages().get(i).getImage());
            sliderImages.add(sliderImage);
        }
        // The slider is set up only when there is at least one image; with none it stays
        // unconfigured.
        if (sliderImages.size() > 0) {
            setupImageSlider(sliderImages);
        }
        txtCategory.setText(sellDetail.getProductCategory());
        txtSubCategory.setText(sellDetail.getProductSubcategory());
        txtTitle.setText(sellDetail.getTitle());
        // Concatenating with an empty string passes the count to setText as text.
        txtViewer.setText("" + sellDetail.getViewCount());
        txtPrice.setText("\u20B9" + sellDetail.getPrice());
        txtAddress.setText(sellDetail.getAddressOfMap());
        txtDescription.setText(sellDetail.getDescription());
        // Bikes always show the brand. Spare parts hide every vehicle row; other bikes hide fuel
        // and transmission and show year, km and owners.
        if (sellDetail.getProductCategory().equalsIgnoreCase("Bikes")) {
            txtBrand.setText(sellDetail.getBrand());
            if (sellDetail.getProductSubcategory().equalsIgnoreCase("Spare Sparts")) {
                linearYear.setVisibility(View.GONE);
                linearFuelType.setVisibility(View.GONE);
                linearTransmission.setVisibility(View.GONE);
                linearKmDriven.setVisibility(View.GONE);
                linearOwner.setVisibility(View.GONE);
            } else {
                linearFuelType.setVisibility(View.GONE);
                linearTransmission.setVisibility(View.GONE);
                txtYear.setText(sellDetail.getYear());
                txtKmDriven.setText(sellDetail.getKmDriven() + " Km");
                txtOwner.setText(sellDetail.getNoOfOwner());
            }
        } else if (sellDetail.getProductCategory().equalsIgnoreCase("Cars")) {
            txtBrand.setText(sellDetail.getBrand());
            if (sellDetail.getProductSubcategory().equalsIgnoreCase("Spare Parts")) {
                linearYear.setVisibility(View.GONE);
                linearFuelType.setVisibility(View.GONE);
                linearTransmission.setVisibility(View.GONE);
                linearKmDriven.setVisibility(View.GONE);
                linearOwner.setVisibility(View.GONE);
            } else {
                txtYear.setText(sellDetail.getYear());
                txtFuelType.setText(sellDetail.getFuel());
                txtTransmission.setText(sellDetail.getTransmission());
                txtKmDriven.setText(sellDetail.getKmDriven() + " Km");
                txtOwner.setText(sellDetail.getNoOfOwner());
            }
        } else {
            // Electronics & Appliances and Furniture hide the detail heading, the brand row, every
            // vehicle row and the separator, leaving only the common fields.
            if (sellDetail.getProductCategory().equalsIgnoreCase("Electronics & Appliances") || sellDetail.getProductCategory().equalsIgnoreCase("Furniture")) {
                txtDetail.setVisibility(View.GONE);
                linearBrand.setVisibility(View.GONE);
                linearYear.setVisibility(View.GONE);
                linearFuelType.setVisibility(View.GONE);
                linearTransmission.setVisibility(View.GONE);
                linearKmDriven.setVisibility(View.GONE);
                linearOwner.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);

            } else {
                // Any other category keeps the brand and year rows, and hides the year only for
                // "Mobile Accessories".
                txtBrand.setText(sellDetail.getBrand());
                linearFuelType.setVisibility(View.GONE);
                linearTransmission.setVisibility(View.GONE);
                linearKmDriven.setVisibility(View.GONE);
                linearOwner.setVisibility(View.GONE);
                if (sellDetail.getProductSubcategory().equalsIgnoreCase("Mobile Accessories")) {
                    linearYear.setVisibility(View.GONE);
                } else {
                    txtYear.setText(sellDetail.getYear());
                }
            }

        }
    }

    /**
     * Writes the bitmap as a PNG into the app's external Pictures directory under a timestamped
     * name and returns a FileProvider content URI for it, or null when an IOException occurs. The
     * provider authority is the package name, and getUriForFile throws if no FileProvider is
     * declared with that authority.
     */
    public Uri saveBitmapToUri(Bitmap bitmap, Context context) {
        Uri imageUri = null;
        try {
            // Create a file to save the bitmap
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream fos = new FileOutputStream(file);
            // Compress bitmap to PNG format and write to file
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
            // Get the content URI for the file
            imageUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName(), file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageUri;
    }
}
