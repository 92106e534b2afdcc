/*
 * Shows the detail screen for one business. onCreate reads BUSINESS_ID from the intent and, when
 * online, preloads an interstitial ad and requests the detail. onDetailResponse parses the JSON
 * reply into shared fields (businessDetail, timing, reviews, catalog lists, similarBusinesses,
 * vcfUrl), fills the lists and the slider, and then populateViews writes the text fields. The
 * click handlers read businessDetail, so they depend on a reply having arrived. A review submit or
 * delete sets reviewOpenPending and reloads, which makes populateViews reopen the reviews tab.
 * Tapping a similar business swaps businessId and reloads in place.
 */
package com.calrolix.businessbook.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.adpter.ImageSliderAdapter;
import com.calrolix.businessbook.adpter.NewCatalogImageAdapter;
import com.calrolix.businessbook.event.MessageEvent;
import com.calrolix.businessbook.model.BusinessBrief;
import com.calrolix.businessbook.model.BusinessDetail;
import com.calrolix.businessbook.model.BusinessHours;
import com.calrolix.businessbook.model.ChatSummary;
import com.calrolix.businessbook.model.CompanyImage;
import com.calrolix.businessbook.model.ProductItem;
import com.calrolix.businessbook.model.Review;
import com.calrolix.businessbook.fragment.WebsiteViewFragment;
import com.calrolix.businessbook.fragment.catelog.CatalogFragment;
import com.calrolix.businessbook.fragment.chat.ConversationFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;

import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BusinessDetailActivity extends AppCompatActivity {
    @BindView(R.id.linearTiming)
    LinearLayout linearTiming;
    @BindView(R.id.linearInfo)
    LinearLayout linearInfo;
    @BindView(R.id.linearReview)
    LinearLayout linearReview;
    @BindView(R.id.linearMyReview)
    LinearLayout linearMyReview;
    @BindView(R.id.linearAddReview)
    LinearLayout linearAddReview;
    @BindView(R.id.linearWebSite)
    LinearLayout linearWebSite;
    @BindView(R.id.txtSunday)
    TextView txtSunday;
    @BindView(R.id.txtMonday)
    TextView txtMonday;
    @BindView(R.id.txtTuesday)
    TextView txtTuesday;
    @BindView(R.id.txtWednesday)
    TextView txtWednesday;
    @BindView(R.id.txtThursday)
    TextView txtThursday;
    @BindView(R.id.txtFriday)
    TextView txtFriday;
    @BindView(R.id.txtSaturday)
    TextView txtSaturday;
    @BindView(R.id.txtReviewCount)
    TextView txtReviewCount;
    @BindView(R.id.txtProductName)
    TextView txtProductName;
    @BindView(R.id.txtReview)
    TextView txtReview;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtHeaderTitle)
    TextView txtHeaderTitle;
    @BindView(R.id.txtBusinessName)
    TextView txtBusinessName;
    @BindView(R.id.txtViewer)
    TextView txtViewer;
    @BindView(R.id.txtFullName)
    TextView txtFullName;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtCategory)
    TextView txtCategory;
    @BindView(R.id.txtCatalog)
    TextView txtCatalog;
    @BindView(R.id.txtAbout)
    TextView txtAbout;
    @BindView(R.id.txtKm)
    TextView txtKm;
    @BindView(R.id.imageSlider)
    SliderView imageSlider;
    @BindView(R.id.rvSimilarBusiness)
    RecyclerView rvSimilarBusiness;
    @BindView(R.id.rvReviews)
    RecyclerView rvReviews;
    @BindView(R.id.imgArrow)
    ImageView imgArrow;
    @BindView(R.id.imgFavorite)
    ImageView imgFavorite;
    @BindView(R.id.imgBusinessLLogo)
    ImageView imgBusinessLLogo;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.viewInfo)
    View viewInfo;
    @BindView(R.id.viewReview)
    View viewReview;

    /**
     * Holds the opening hours from the last detail reply. populateViews reads it to fill the seven
     * day labels.
     */
    BusinessHours timing;
    /**
     * Holds the review list from the last detail reply. onReviewClick builds a new ReviewsAdapter
     * over it each time the tab opens.
     */
    ArrayList<Review> reviews;
    /**
     * showLoader is the third ResponseDispatcher argument for every detail request.
     * onReviewResponse sets reviewOpenPending, and populateViews clears it after reopening the
     * reviews tab.
     */
    boolean showLoader=true,reviewOpenPending;
    /**
     * Id of the business on screen. It comes from the intent extra, is replaced when a similar
     * business is tapped, and goes with the detail, favourite and review requests.
     */
    String businessId;
    BusinessDetail businessDetail;
    /**
     * SimilarBusinessAdapter reads this field directly, so assigning a new list changes what that
     * adapter reports.
     */
    private ArrayList<BusinessBrief> similarBusinesses;
    /**
     * These four lists are handed as they are to each CatalogFragment that gets created.
     */
    private ArrayList<ProductItem> catalogImages,catalogPdfs,catalogVideos,catalogExcelItems;
    /**
     * onTimingClick flips this flag, and it decides whether the next tap collapses or expands the
     * hours.
     */
    boolean timingExpanded;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rvCatalogPhotos)
    RecyclerView rvCatalogPhotos;
    @BindView(R.id.relativeCatalog)
    RelativeLayout relativeCatalog;
    @BindView(R.id.viewMainCatalog)
    View viewMainCatalog;
    @BindView(R.id.viewRvCatalogImage)
    View viewRvCatalogImage;

    /**
     * Only one ad instance is kept. loadInterstitialAd destroys the old one before it creates the
     * next.
     */
    private InterstitialAd interstitialAd;

    /**
     * Taken from the reply's vcf key. onSaveContactClick acts only when it is non-empty.
     */
    String vcfUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_detail);
        ButterKnife.bind(this);
        // The downloader gets 30000 ms read and connect timeouts here, before onSaveContactClick
        // can start any contact download.
        PRDownloaderConfig.Builder builder = PRDownloaderConfig.newBuilder();
        builder.setReadTimeout(30000);
        builder.setConnectTimeout(30000);
        PRDownloaderConfig config = builder.build();
        PRDownloader.initialize(getApplicationContext(), config);
        // The light status bar flag exists from API 23 (M), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Without extras, businessId stays null.
        if (getIntent().getExtras() !=null){
            businessId=getIntent().getExtras().getString("BUSINESS_ID");
        }
        // When offline, only a toast is shown: no ad or detail is requested, and businessDetail
        // and the lists stay null.
        if (UiUtils.isNetworkAvailable(getApplicationContext())) {
            loadInterstitialAd();
            loadBusinessDetail();
        } else {
            UiUtils.showToast(1, "Please check internet connection", getApplicationContext());
        }
    }

    @OnClick
    void onMessageClick() {
        // The conversation is opened with the business owner's user id and full name, not with the
        // business id.
        ChatSummary chatSummary=new ChatSummary();
        chatSummary.setId(businessDetail.getUserId());
        chatSummary.setName(businessDetail.getFullName());
        UiUtils.showBusinessDetailFragment(getSupportFragmentManager(),new ConversationFragment(chatSummary),"ConversationFragment");
    }

    @OnClick
    void onCallClick() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + businessDetail.getMobile()));
        startActivity(intent);
    }

    @OnClick
    void onEmailClick() {
        String[] TO = {businessDetail.getBussEmail()};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "enquiry");
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "hello this person contact you..");

        // The loop keeps the last resolver whose package ends in .gm or whose activity name
        // contains gmail. With two matches, the second wins. With none, the intent stays implicit
        // and the system resolves it.
        ResolveInfo best = null;
        for (final ResolveInfo info : BusinessDetailActivity.this.getPackageManager().queryIntentActivities(emailIntent, 0))
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        startActivity(emailIntent);
    }

    @OnClick
    void onWhatsAppClick() {
        String numberWithCountryCode;
        // +91 is prepended only when it is missing: 12345 becomes +9112345, and +9112345 is kept
        // as it is.
        if (businessDetail.getWhatsappNo().startsWith("+91")) {
            numberWithCountryCode = businessDetail.getWhatsappNo();
        } else {
            numberWithCountryCode = "+91" + businessDetail.getWhatsappNo();
        }
        String toNumber = numberWithCountryCode;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so this line
            // only checks that it is installed. The send link itself goes to whatever handles the
            // URL.
            getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            Intent i = new Intent(Intent.ACTION_VIEW);

            String url = "https://api.whatsapp.com/send?phone=" + toNumber ;
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @OnClick
    void onBackClick() {
        onBackPressed();
    }

    @OnClick
    void onKmClick() {
        try {
            String nat;
            // Latitude and longitude are joined as lat,lng, for example 12.5,77.25. setPackage
            // limits the intent to Maps, so ActivityNotFoundException reaches the catch when Maps
            // is absent.
            nat = businessDetail.getBusinessLat() + "," + businessDetail.getBusinessLng();
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + nat);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        }catch (ActivityNotFoundException e){
            Toast.makeText(getApplicationContext(), "Please install google map application or change navigation type from setting", Toast.LENGTH_LONG).show();
        }
    }

    private void addFavourite() {
        // Only ids go with this request. onFavoriteResponse applies the state returned in the
        // reply's status field.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(161, this, false);
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "add_favourite");
        requestParams.put("business_id", businessId);
        requestParams.put("user_id", PrefsHelper.getString(this, "user_id"));
        responseDispatcher.dispatchResponse(this, AppConstants.API_URL, requestParams);
    }

    @OnClick
    void onFavoriteClick() {
        // An offline tap does nothing and shows no message.
        if (UiUtils.isNetworkAvailable(this)) {
            addFavourite();
        }
    }

    /**
     * action is sent as type: add from the add dialog, update from the edit dialog, or delete from
     * the popup menu with a rating of 0 and empty text.
     */
    private void submitReview(float rating, String review, String action) {
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(125, this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "add_review");
        requestParams.put("user_id", PrefsHelper.getString(getApplicationContext(), "user_id"));
        requestParams.put("business_id",businessId);
        requestParams.put("rating", rating);
        requestParams.put("review", review);
        requestParams.put("type", action);
        requestParams.put("user_name", PrefsHelper.getString(getApplicationContext(), "name"));
        requestParams.put("city", PrefsHelper.getString(getApplicationContext(), "city"));
        responseDispatcher.dispatchResponse(this, AppConstants.API_URL, requestParams);

    }


    Dialog reviewDialog;
    /**
     * Builds a new dialog on each call and stores it in reviewDialog, so onReviewResponse and
     * onBackPressed can dismiss it. When action is not add, rating must parse as a float.
     */
    public void showReviewDialog(String action,String rating,String reviews){
        reviewDialog=new Dialog(this);
        reviewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (reviewDialog.getWindow() != null) {
            reviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A non-cancelable dialog ignores outside touches and the back key. It closes through the
        // close icon or a successful review reply.
        reviewDialog.setCancelable(false);
        reviewDialog.setContentView(R.layout.dg_add_review);
        Button btnAddReview=reviewDialog.findViewById(R.id.btnAddReview);
        ImageView imgClose=reviewDialog.findViewById(R.id.imgClose);
        RatingBar ratingBar=reviewDialog.findViewById(R.id.ratingBar);
        EditText edtRating=reviewDialog.findViewById(R.id.edtRating);
        TextView txtHeaderTitle=reviewDialog.findViewById(R.id.txtHeaderTitle);
        if (action.equals("add")){
            txtHeaderTitle.setText("Add Review");
        }else {
            txtHeaderTitle.setText("Edit Review");
            ratingBar.setRating( Float.parseFloat(rating));
            edtRating.setText(reviews);
        }
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reviewDialog.dismiss();
            }
        });
        btnAddReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The rating is checked before the text. The text is trimmed only for the
                // emptiness check and is sent as typed.
                if (ratingBar.getRating()==0){
                    UiUtils.showToast(1, "Please add rating", getApplicationContext());
                }else if (edtRating.getText().toString().trim().isEmpty()) {
                    UiUtils.showToast(1, "Please Write Review", getApplicationContext());
                } else {
                    if (UiUtils.isNetworkAvailable(getApplicationContext())) {
                        submitReview(ratingBar.getRating(), edtRating.getText().toString(),action);
                    } else {
                        UiUtils.showToast(1, "Please check internet connection", getApplicationContext());
                    }
                }
            }
        });
        reviewDialog.show();
    }

    @OnClick
    void onAddReviewClick() {
        showReviewDialog("add","","");
    }


    @OnClick
    void onWebSiteClick() {
if (businessDetail.getBussWebsite().startsWith("http://") || businessDetail.getBussWebsite().startsWith("https://")){
    UiUtils.showBusinessDetailFragment(getSupportFragmentManager(), new WebsiteViewFragment(businessDetail.getBussName(),  businessDetail.getBussWebsite()), "WebsiteViewFragment");
}else {
    UiUtils.showBusinessDetailFragment(getSupportFragmentManager(), new WebsiteViewFragment(businessDetail.getBussName(),  "http://"+businessDetail.getBussWebsite()), "WebsiteViewFragment");
}


    }

    @OnClick
    void onLogoClick() {
        Intent intent = new Intent(this, ImageViewActivity.class);
        intent.putExtra("image_path", businessDetail.getLogoImage());
        startActivity(intent);
    }

    @OnClick
    void onShareClick() {
        // appPackageName holds the business name, which heads the shared text.
        final String appPackageName = businessDetail.getBussName();
        String shareBody;
        // The website line is added only when a website is set. Each line pairs a symbol with one
        // field, and the text ends with the app name and a link built from SHARE_URL and
        // businessId.
        if(businessDetail.getBussWebsite() == null || businessDetail.getBussWebsite().isEmpty()){
             shareBody = appPackageName+"\n\uD83D\uDC68\u200D\uD83D\uDCBC "+businessDetail.getFullName()+"\n\uD83D\uDCF1 " +businessDetail.getMobile()+"\n\uD83E\uDE80 "+ businessDetail.getWhatsappNo() +"\n\u2709 "+businessDetail.getBussEmail()
                    +"\n\uD83D\uDCCD "+businessDetail.getAddress() +"\n\n"+ getResources().getString(R.string.app_name)+"\n"+ AppConstants.SHARE_URL+"business.php?id="+businessId;
        }else {
             shareBody = appPackageName+"\n\uD83D\uDC68\u200D\uD83D\uDCBC "+businessDetail.getFullName()+"\n\uD83D\uDCF1 " +businessDetail.getMobile()+"\n\uD83E\uDE80 "+ businessDetail.getWhatsappNo() +"\n\u2709 "+businessDetail.getBussEmail()
                    +"\n\uD83C\uDF10 "+businessDetail.getBussWebsite()+"\n\uD83D\uDCCD "+businessDetail.getAddress()
                    +"\n\n"+ getResources().getString(R.string.app_name)+"\n"+ AppConstants.SHARE_URL+"business?id="+businessId;
        }
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.setType("text/plain");
        // A chooser with a null title lets the user pick the target app on each share.
        startActivity(Intent.createChooser(sharingIntent, null));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means onMessageEvent runs only while
        // the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick
    void onTimingClick() {
        // Collapsing hides the hours and restores the down arrow. Expanding shows them and scrolls
        // to the bottom.
        if (timingExpanded) {
            imgArrow.setImageResource(R.drawable.ic_down_arow);
            linearTiming.setVisibility(View.GONE);
            timingExpanded = false;
        } else {
            timingExpanded = true;
            linearTiming.setVisibility(View.VISIBLE);
            imgArrow.setImageResource(R.drawable.ic_arrow_up);
            // Posting delays the scroll until the newly visible rows are laid out. Scrolling at
            // once would use the old content height.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(androidx.core.widget.NestedScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    @OnClick
    void onInfoClick() {
        // The info and review tabs each show their own panel and underline and hide the other
        // pair.
        linearInfo.setVisibility(View.VISIBLE);
        viewInfo.setVisibility(View.VISIBLE);
        linearReview.setVisibility(View.GONE);
        viewReview.setVisibility(View.GONE);
    }
    @OnClick
    void onReviewClick() {
        viewReview.setVisibility(View.VISIBLE);
        linearReview.setVisibility(View.VISIBLE);
        linearInfo.setVisibility(View.GONE);
        viewInfo.setVisibility(View.GONE);
        // A new layout manager and adapter are set on each open. This needs reviews to be set by a
        // detail reply first.
        rvReviews.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        if (reviews.size()>0) {
            rvReviews.setVisibility(View.VISIBLE);
            ReviewsAdapter discussionAdapter = new ReviewsAdapter(reviews);
            rvReviews.setAdapter(discussionAdapter);
        }else {
            rvReviews.setVisibility(View.GONE);
        }
        rvReviews.setNestedScrollingEnabled(false);
        // Your own review panel appears only when both the user rating and the user review are
        // non-empty. Otherwise the add-review prompt shows.
        if (businessDetail.getUserRating()!=null && !businessDetail.getUserRating().isEmpty()
        && businessDetail.getUserReview()!=null && !businessDetail.getUserReview().isEmpty()){
            linearAddReview.setVisibility(View.GONE);
            linearMyReview.setVisibility(View.VISIBLE);
            txtUserName.setText(PrefsHelper.getString(getApplicationContext(),"name"));
            ratingBar.setRating(Float.parseFloat(businessDetail.getUserRating()));
            txtReview.setText(businessDetail.getUserReview());
        }else {
            linearAddReview.setVisibility(View.VISIBLE);
            linearMyReview.setVisibility(View.GONE);
        }
    }

    @OnClick
    void onReviewMoreCLick() {
        // The menu item with id edit opens the dialog filled with your review. Any other item
        // sends a delete. Returning false leaves the menu's default handling in place.
        PopupMenu popupMenu = new PopupMenu(this, imgMore);
        popupMenu.getMenuInflater().inflate(R.menu.my_timeline, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.edit) {
                    showReviewDialog("update", businessDetail.getUserRating(), businessDetail.getUserReview());
                } else {
                    submitReview(0.0F, "", "delete");
                }
                return false;
            }
        });
    }



    @OnClick
    void onCatalogClick() {
        // When an ad is loaded, only the ad shows here, and the catalog opens from
        // onInterstitialDismissed. Otherwise the catalog opens at once.
        if(interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }
       else  UiUtils.showBusinessDetailFragment(getSupportFragmentManager(), new CatalogFragment(catalogImages, catalogVideos, catalogPdfs,catalogExcelItems, businessDetail,businessId), "CatalogFragment");

    }

    @OnClick
    void onSaveContactClick() {
        if (vcfUrl!=null && !vcfUrl.isEmpty()){
            ProgressDialog progressDialog=new ProgressDialog(this);
            // The file goes under external storage in a folder named after the app, as
            // Contact_<business name>_<user id>.vcf.
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R.string.app_name) + File.separator;
            File file = new File(dirPath + "Contact_" + businessDetail.getBussName() + "_" + businessDetail.getUserId() + ".vcf");
            // The name includes server text. The file is used only when its canonical path stays
            // under dirPath, so a name whose segments resolve elsewhere stops here.
            if (!isInsideFolder(new File(dirPath), file)) {
                return;
            }
            // A file already on disk is opened again without downloading.
            if (file.exists()) {
                openVcfFile(file);
            } else {
                DownloadRequestBuilder downloadBuilder = PRDownloader.download
                        (vcfUrl, dirPath, "Contact_" + businessDetail.getBussName() + "_" + businessDetail.getUserId() + ".vcf");
                DownloadRequest downloadRequest = downloadBuilder
                        .build();

                // The wait dialog is shown when the download starts or resumes and is dismissed on
                // completion or error.
                downloadRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("Please Wait...");
                        progressDialog.show();
                    }
                });
                downloadRequest.setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                });
                downloadRequest.setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
                downloadRequest.setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // The percentage uses integer math: 512 of 2048 bytes gives 512*100/2048 =
                        // 25.
                        final long per = progress.currentBytes * 100 / progress.totalBytes;
                        progressDialog.setMessage("Please Wait...("+ (int) per +")");
                    }
                });
                downloadRequest.start(new OnDownloadListener() {

                    @Override
                    public void onDownloadComplete() {

                        progressDialog.dismiss();
                        // Builds the same path as above so the just-written file is opened.
                        File file = new File(dirPath + "Contact_" + businessDetail.getBussName() + "_" + businessDetail.getUserId() + ".vcf");
                        openVcfFile(file);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // A failed download only closes the dialog and shows no message.
                        progressDialog.dismiss();
                    }


                });
            }
        }else {
            UiUtils.showToast(1, "file is Empty", getApplicationContext());
        }
    }

    private void loadBusinessDetail() {
        // The detail request also sends the stored current latitude and longitude, which the
        // distance in the reply can depend on.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(124, this, showLoader);
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "business_detail");
        requestParams.put("user_id", PrefsHelper.getString(getApplicationContext(), "user_id"));
        requestParams.put("business_id", businessId);
        requestParams.put("lat", PrefsHelper.getString(getApplicationContext(), "current_latitude"));
        requestParams.put("lng", PrefsHelper.getString(getApplicationContext(), "current_longitude"));
        requestParams.put("user_name",PrefsHelper.getString(getApplicationContext(), "name"));
        requestParams.put("city", PrefsHelper.getString(getApplicationContext(), "city"));
        responseDispatcher.dispatchResponse(this, AppConstants.API_URL, requestParams);
    }

    public void onDetailResponse(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            // The key is spelled sucess as the reply uses it. optInt gives 0 when the key is
            // missing, so any status other than 1 leaves the screen as it was.
            int status = jsonObject.optInt("sucess");
            if (status == 1) {
                // Posting the scroll to the top matters when a similar business is loaded into a
                // screen that is already scrolled.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0,0);
                    }
                });
                 // Each field is assigned as soon as it is parsed. getString and getJSONArray
                 // throw on a missing key and the catch only prints, so fields parsed before that
                 // key keep their new values while the views keep the old ones.
                 businessDetail = new Gson().fromJson(jsonObject.getString("business_detail"),
                                                        BusinessDetail.class);
                 timing = new Gson().fromJson(jsonObject.getString("timing"),
                                                        BusinessHours.class);
                reviews = new Gson().fromJson(jsonObject.getJSONArray("review_list").toString(),
                        new TypeToken<List<Review>>() {
                        }.getType());
                ArrayList<ProductItem> catalogImage = new Gson().fromJson(jsonObject.getJSONArray("catalogimage").toString(),
                        new TypeToken<List<ProductItem>>() {
                        }.getType());
                 catalogVideos = new Gson().fromJson(jsonObject.getJSONArray("catalogvideo").toString(),
                        new TypeToken<List<ProductItem>>() {
                        }.getType());
                 catalogPdfs = new Gson().fromJson(jsonObject.getJSONArray("catalogpdf").toString(),
                        new TypeToken<List<ProductItem>>() {
                        }.getType());
                 catalogExcelItems = new Gson().fromJson(jsonObject.getJSONArray("catalogexcel").toString(),
                        new TypeToken<List<ProductItem>>() {
                        }.getType());

                similarBusinesses = new Gson().fromJson(jsonObject.getJSONArray("related_business").toString(),
                        new TypeToken<List<BusinessBrief>>() {
                        }.getType());
                // When there are no similar businesses, any adapter left from a previous business
                // is removed.
                if (similarBusinesses.size() > 0) {
                    rvSimilarBusiness.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
                    SimilarBusinessAdapter similarBusinessAdapter = new SimilarBusinessAdapter();
                    rvSimilarBusiness.setAdapter(similarBusinessAdapter);
                } else {
                    rvSimilarBusiness.setAdapter(null);
                }
                // Only a fav value of 1 shows the filled primary-colored heart. Null or any other
                // value shows the gray outline.
                if (businessDetail.getFav() != null && businessDetail.getFav().equals("1")) {
                    imgFavorite.setImageResource(R.drawable.ic_favorite_fill);
                    imgFavorite.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                } else {
                    imgFavorite.setImageResource(R.drawable.ic_favorite);
                    imgFavorite.setColorFilter(ContextCompat.getColor(this, R.color.paytm_gray), PorterDuff.Mode.SRC_IN);
                }
                // catalogImages is a new copy used for CatalogFragment, while the photo row's
                // adapter gets the parsed list catalogImage.
                catalogImages=new ArrayList<>();
                catalogImages.addAll(catalogImage);

                // The catalog section is hidden only when all four lists are empty. Otherwise the
                // photo row and its divider show only when there are images.
                if (catalogImages.size()<=0 && catalogVideos.size()<=0 &&catalogPdfs.size()<=0 &&catalogExcelItems.size()<=0){
                    relativeCatalog.setVisibility(View.GONE);
                    viewMainCatalog.setVisibility(View.GONE);
                    rvCatalogPhotos.setVisibility(View.GONE);
                }else {
                    rvCatalogPhotos.setVisibility(View.VISIBLE);
                    relativeCatalog.setVisibility(View.VISIBLE);
                    viewMainCatalog.setVisibility(View.VISIBLE);
                    if (catalogImages.size() > 0) {
                        rvCatalogPhotos.setVisibility(View.VISIBLE);
                        viewRvCatalogImage.setVisibility(View.VISIBLE);
                        rvCatalogPhotos.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
                        NewCatalogImageAdapter newCatalogImageAdapter = new NewCatalogImageAdapter(catalogImage,this);
                        rvCatalogPhotos.setAdapter(newCatalogImageAdapter);
                    } else {
                        rvCatalogPhotos.setVisibility(View.GONE);
                        viewRvCatalogImage.setVisibility(View.GONE);
                    }
                }
                // A non-empty list gets the full auto-cycling setup. An empty list still gets an
                // adapter over that empty list, so the previous business's images are replaced.
                if (businessDetail.getImages().size() > 0) {
                    setupImageSlider(businessDetail.getImages());
                } else {
                    imageSlider.setSliderAdapter(new ImageSliderAdapter(this, businessDetail.getImages(), 0));
                }
                // vcf is read last. A missing key throws before populateViews, so the text fields
                // are not refreshed.
                vcfUrl=jsonObject.getString("vcf");
                populateViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Applies the favourite state from the reply's status field to businessDetail and redraws the
     * heart with the same rule as onDetailResponse. Any other sucess value changes nothing.
     */
    public void onFavoriteResponse(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            int status = jsonObject.optInt("sucess");
            if (status == 1) {
                businessDetail.setFav(jsonObject.optString("status"));
                if (businessDetail.getFav() != null && businessDetail.getFav().equals("1")) {
                    imgFavorite.setImageResource(R.drawable.ic_favorite_fill);
                    imgFavorite.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                } else {
                    imgFavorite.setImageResource(R.drawable.ic_favorite);
                    imgFavorite.setColorFilter(ContextCompat.getColor(this, R.color.paytm_gray), PorterDuff.Mode.SRC_IN);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onReviewResponse(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            // getInt throws when the key is missing, unlike the optInt used in the other handlers.
            // The catch below handles it.
            int status = jsonObject.getInt("sucess");
            if (status == 1) {
                UiUtils.showToast(2, jsonObject.getString("result"), getApplicationContext());
                // A delete from the review's menu comes with no dialog open on this screen.
                if (reviewDialog != null) reviewDialog.dismiss();
                // Reloading ends in populateViews, which sees this flag and reopens the reviews
                // tab with the new list.
                reviewOpenPending=true;
                loadBusinessDetail();


            } else {
                // On failure, the server's result text is shown and the dialog stays open for
                // another try.
                UiUtils.showToast(1, jsonObject.getString("result"), getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadInterstitialAd() {
        // Destroying the previous ad first keeps at most one instance alive.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Create the interstitial unit with a placement ID.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.FB_FULL_SCREEN_ADS));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
            }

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

            // After the ad is closed, it is destroyed, a new one is loaded for the next catalog
            // open, and then the catalog the user asked for is opened.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                interstitialAd.destroy();
                interstitialAd = null;
                loadInterstitialAd();
                UiUtils.showBusinessDetailFragment(getSupportFragmentManager(), new CatalogFragment(catalogImages, catalogVideos, catalogPdfs,catalogExcelItems, businessDetail,businessId), "CatalogFragment");
            }

        };
        // Video assets are cached with the load. The reward data is passed exactly as written.
        InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .withRewardData(new RewardData("YOUR_USER_ID", "YOUR_REWARD", 10))
                .build();
        interstitialAd.loadAd(interstitialLoadAdConfig);
    }

    @Override
    public void onBackPressed() {
        // Back closes the open fragment first, then the review dialog, and only then the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // When CatalogFragment is present, it handles back through onBack and nothing is
            // popped here.
            Fragment fragment =getSupportFragmentManager().findFragmentByTag("CatalogFragment");
            if (fragment != null){
                ((CatalogFragment) fragment).onBack();
            }else {
                getSupportFragmentManager().popBackStack();
            }
        } else if (reviewDialog!=null && reviewDialog.isShowing()){
            reviewDialog.dismiss();
        }else {
            // The flag on MainActivity is cleared before the screen finishes.
            if (MainActivity.businessOpened) {
                MainActivity.businessOpened = false;
            }
            finish();
        }
    }

    private void populateViews() {

        // The logo is loaded center-cropped into the header image.
        RequestBuilder imgLogo = (RequestBuilder) Glide.with(this).load(businessDetail.getLogoImage()).centerCrop();
        imgLogo.into(imgBusinessLLogo);
        // Distances under 1 show in meters, rounded: 0.456 gives 456 M. Distances of 1 or more
        // keep two decimals in the device locale: 2.3456 gives 2.35 KM.
        if (businessDetail.getDistance()<1){
            int meter= (int) Math.round(businessDetail.getDistance() * 1000);
            txtKm.setText(meter + " M");
        }else {
            txtKm.setText(String.format("%.2f", businessDetail.getDistance()) + " KM");

        }
        txtHeaderTitle.setText(businessDetail.getBussName());
        txtBusinessName.setText(businessDetail.getBussName());
        txtViewer.setText(businessDetail.getViewerCount());
        // Shown as rating and count separated by a dash, for example 4.5 - 12.
        txtReviewCount.setText(businessDetail.getRating()+" - "+businessDetail.getReviewCount());
        if (businessDetail.getBussWebsite()!=null && !businessDetail.getBussWebsite().isEmpty()){
            linearWebSite.setVisibility(View.VISIBLE);
        }else {
            linearWebSite.setVisibility(View.GONE);
        }
        txtFullName.setText(businessDetail.getFullName());
        txtAddress.setText(businessDetail.getAddressManually());
        txtCategory.setText(businessDetail.getCategory());
        txtCatalog.setText("Product (Catalog)");
        txtProductName.setText(businessDetail.getProductName());
        txtAbout.setText(businessDetail.getAboutBuss());

        txtMonday.setText(timing.getMonday());
        txtTuesday.setText(timing.getTuesday());
        txtWednesday.setText(timing.getWednesday());
        txtThursday.setText(timing.getThursday());
        txtFriday.setText(timing.getFriday());
        txtSaturday.setText(timing.getSaturday());
        txtSunday.setText(timing.getSunday());
       // Clearing the flag before the call means one review reply reopens the tab only once.
       if (reviewOpenPending){
           reviewOpenPending=false;
           onReviewClick();
        }
    }

    /**
     * Horizontal list of related businesses. It reads the activity's similarBusinesses field
     * directly, and a tap loads that business into this same screen.
     */
    public class SimilarBusinessAdapter extends RecyclerView.Adapter<SimilarBusinessAdapter.ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_similar_business, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            BusinessBrief item= similarBusinesses.get(position);
            holder.txtBusinessName.setText(item.getBussName());
            holder.txtCategory.setText(item.getCategory());
            RequestBuilder profileImg = (RequestBuilder) Glide.with(holder.itemView).load(item.getLogoImage()).placeholder(R.drawable.default_img);
            profileImg.into(holder.imgLogo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new id replaces the current one and the detail is reloaded. The reply
                    // scrolls to the top and rebuilds every section.
                    businessId=item.getId();
                    loadBusinessDetail();
                }
            });
        }

        @Override
        public int getItemCount() {
            return similarBusinesses.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgLogo)
            ImageView imgLogo;
            @BindView(R.id.txtBusinessName)
            TextView txtBusinessName;
            @BindView(R.id.txtCategory)
            TextView txtCategory;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Unlike SimilarBusinessAdapter, it keeps the list reference passed to its constructor.
     */
    public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ItemViewHolder> {
        ArrayList<Review> reviews;

        public ReviewsAdapter(ArrayList<Review> reviews) {
            this.reviews = reviews;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_reviews, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            Review item = reviews.get(position);
            holder.txt_user_name.setText(item.getUserName());
            // Each row's rating string is parsed to a float for the bar.
            holder.ratting_bar.setRating(Float.parseFloat(item.getRating()));
            holder.txt_feedback.setText(item.getReview());
        }

        @Override
        public int getItemCount() {
            return reviews.size();
        }

        /**
         * ButterKnife.bind(this, itemView) fills these fields through the matching _ViewBinding
         * class.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_user)
            CircleImageView img_user;
            @BindView(R.id.ratting_bar)
            RatingBar ratting_bar;
            @BindView(R.id.img_more)
            ImageView img_more;
            @BindView(R.id.txt_user_name)
            TextView txt_user_name;
            @BindView(R.id.txt_feedback)
            TextView txt_feedback;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Configures the slider for the business images: worm indicator, white and gray dots, a scroll
     * time of 3, and auto-cycling started at once.
     */
    private void setupImageSlider(List<CompanyImage> items) {
        ImageSliderAdapter adapter = new ImageSliderAdapter(this, items, 0);
        imageSlider.setSliderAdapter(adapter);
        imageSlider.setIndicatorAnimation(IndicatorAnimations.THIN_WORM);
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSlider.setAutoCycleDirection(0);
        imageSlider.setIndicatorSelectedColor(Color.WHITE);
        imageSlider.setIndicatorUnselectedColor(Color.GRAY);
        imageSlider.setScrollTimeInSec(3); //scroll delay in seconds
        imageSlider.setAutoCycle(true);
        imageSlider.startAutoCycle();
    }
    /**
     * Does the same as onCatalogClick, but is public so other code can open the catalog behind the
     * ad.
     */
    public void showCatalog() {
        if(interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
        } else {
            UiUtils.showBusinessDetailFragment(getSupportFragmentManager(), new CatalogFragment(catalogImages, catalogVideos, catalogPdfs,catalogExcelItems, businessDetail,businessId), "CatalogFragment");

        }
    }
    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the dialog can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        UiUtils.showToastDialog(event.getTitle(), event.getMessage(), 1, event.getPayload(),getSupportFragmentManager());

    }
    /**
     * The separator is appended before comparing, so /x/App accepts /x/App/f but rejects
     * /x/AppOther/f. Any IOException from resolving paths counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void openVcfFile(File file) {
        try {

            // MimeTypeMap returns null when the platform has no mapping for the extension.
            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension("vcf");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The FileProvider authority used here is the package name, so it must match the
            // provider declared for the app.
            intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), getPackageName(), file), mimetype);

            try {
                // Prefer the contacts app's vCard import activity when it is available
                PackageManager pm = getPackageManager();
                if (pm != null) {
                    List<ResolveInfo> lri = pm.queryIntentActivities(intent, 0);
                    if (lri != null) {
                        // The first contacts-app activity whose name contains ImportVCardActivity
                        // pins the intent to that package. Entries with a null activity, package
                        // or class name are skipped.
                        for (ResolveInfo ri : lri) {
                            ActivityInfo ai = ri.activityInfo;
                            if (ai == null) {
                                continue;
                            }
                            String pn = ai.packageName;
                            String cn = ai.name;
                            if (pn == null || cn == null) {
                                continue;
                            } else if (pn.equals("com.android.contacts") && cn.contains("ImportVCardActivity")) {
                                intent.setPackage(pn);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception vie) {
                // A failed lookup does not stop the open. The intent stays implicit.
                Log.d("NotFIRST", vie.getLocalizedMessage());
            }


            // The read grant lets the receiving app open the content URI from FileProvider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(intent);
        } catch (Exception e) {
            // Any failure here, such as no app for the intent, is only logged.
            Log.d("NotOpen", e.getLocalizedMessage());
        }
    }
}
