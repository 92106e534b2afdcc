/*
 * Hosts the app's main screen. A navigation drawer whose rows swap the shown fragment, a header
 * search that queries businesses on each keystroke, and routing of launch or new intents (shared
 * links and notification extras) to detail screens all live here. Deep-link loaders send a request
 * through ResponseDispatcher, parse the first list entry with Gson and open a detail fragment. The
 * static fromIntent records that the current screen came from an intent, and onBackPressed uses it
 * to fall back to Home. When the HOW_TO_USE preference is false, a chain of downloads saves the
 * guide images one at a time; the activity and its callbacks share currentPosition to track
 * progress.
 */
package com.calrolix.businessbook.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardData;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.dialog.HowToUseDialog;
import com.calrolix.businessbook.event.MessageEvent;
import com.calrolix.businessbook.fragment.WebViewFragment;
import com.calrolix.businessbook.fragment.business.FavoriteFragment;
import com.calrolix.businessbook.fragment.business.MyBusinessFragment;
import com.calrolix.businessbook.fragment.chat.ChatFragment;
import com.calrolix.businessbook.fragment.home.ContactUsFragment;
import com.calrolix.businessbook.fragment.home.FeedBackFragment;
import com.calrolix.businessbook.fragment.home.MainHomeFragment;
import com.calrolix.businessbook.fragment.home.RateAndShareAppFragment;
import com.calrolix.businessbook.fragment.job.JobsDetailFragment;
import com.calrolix.businessbook.fragment.job.MyAppliedJobFragment;
import com.calrolix.businessbook.fragment.job.MyJobFragment;
import com.calrolix.businessbook.fragment.notification.NotificationFragment;
import com.calrolix.businessbook.fragment.profile.ProfileFragment;
import com.calrolix.businessbook.fragment.rent.AddRentFragment;
import com.calrolix.businessbook.fragment.rent.MyRentFragment;
import com.calrolix.businessbook.fragment.rent.RentDetailFragment;
import com.calrolix.businessbook.fragment.sale.AddSaleFragment;
import com.calrolix.businessbook.fragment.sale.MySaleFragment;
import com.calrolix.businessbook.fragment.sale.SellDetailFragment;
import com.calrolix.businessbook.fragment.template.BusinessTemplateCreateFrag;
import com.calrolix.businessbook.fragment.template.TemplateFragment;
import com.calrolix.businessbook.fragment.timeline.MyTimeLineFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.ImageUtils;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.BusinessSummary2;
import com.calrolix.businessbook.model.ImageItem2;
import com.calrolix.businessbook.model.JobVacancy;
import com.calrolix.businessbook.model.Listing;
import com.calrolix.businessbook.model.RentListing;
import com.calrolix.businessbook.model.TaggedValue;

import cz.msebera.android.httpclient.Header;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements InAppUpdateManager.InAppUpdateHandler{
    /**
     * Set true when a shared link or notification chose the screen. onBackPressed then pops once,
     * clears it and falls back to Home, instead of offering the press to fragments. Being static,
     * it outlives a single activity instance.
     */
    public static boolean fromIntent = false;
    /**
     * Assigned in onCreate, so it refers to the most recently created MainActivity.
     */
    public static MainActivity instance;
    /**
     * Set true whenever intent routing opens a business detail or template screen; nothing in this
     * class sets it back to false.
     */
    public static boolean businessOpened = false;
    /**
     * True for two seconds after the first back press on Home; a second press inside that window
     * exits.
     */
    boolean exitPending = false;
    /**
     * youtubeLink is opened only if its scheme is http or https, and facebookUrl is read by
     * getFacebookIntent; both start empty.
     */
    public String youtubeLink = "", facebookUrl = "";
    /**
     * Drawer rows in display order. Adapter position p shows index p-1, because position 0 is the
     * profile header.
     */
    ArrayList<TaggedValue> drawerItems;
    DrawerAdapter drawerAdapter;
    /**
     * Index of the "How To Use" image being downloaded. It is -1 until loadFirstImages starts the
     * chain, and ImageSaveCallback advances it after each save.
     */
    int currentPosition = -1;
    /**
     * Current search results. A new list replaces it on each successful search response, and
     * whenever search is opened, cleared or closed.
     */
    ArrayList<BusinessSummary2> businessList;
    /**
     * Built in onCreate with request code 1234, which onActivityResult checks.
     */
    InAppUpdateManager appUpdateManager;
    ReviewManager appUpdateInfoManager;
    /**
     * Replaced by loadInterstitialAd, and shown from the My Earning drawer item when an ad has
     * loaded.
     */
    private InterstitialAd interstitialAd;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.relativeDrawer)
    RelativeLayout relativeDrawer;
    @BindView(R.id.imgDrawerIcon)
    ImageView imgDrawerIcon;
    @BindView(R.id.txtHeaderTitle)
    TextView txtHeaderTitle;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.relativeNotification)
    RelativeLayout relativeNotification;
    @BindView(R.id.linearCount)
    LinearLayout linearCount;
    @BindView(R.id.linearSearch)
    LinearLayout linearSearch;
    @BindView(R.id.relativeSearch)
    RelativeLayout relativeSearch;
    @BindView(R.id.rvSearchBusiness)
    RecyclerView rvSearchBusiness;
    @BindView(R.id.txtNoSearchFound)
    TextView txtNoSearchFound;
    @BindView(R.id.rvDrawer)
    RecyclerView rvDrawer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Downloads the image at position and hands the bitmap to a callback. That callback saves it
     * and then calls this method again for the next index, so images are fetched strictly one
     * after another, never in parallel.
     */
    final void saveImageAt(final ArrayList<ImageItem2> data, final int position){
        new ImageUtils(new HowToUseImageCallback(this, position, data)).download(data.get(position).getImg(), true);
    }
    /**
     * Double-press-to-exit. The first press only arms exitPending and shows a toast; a second
     * press within 2000 ms passes to the default back handling.
     */
    private void confirmExit() {

        if (exitPending) {
            super.onBackPressed();
            return;
        }

        this.exitPending = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Disarms the flag after 2 * 1000 = 2000 ms, so any later press counts as a first press
        // again.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                exitPending = false;
            }
        }, 2 * 1000);

    }

    /**
     * Asks the server for the vacancy with this id, sending the user id and the last stored
     * coordinates, and opens its detail screen. Nothing is shown unless the response has "sucess"
     * equal to 1.
     */
    private void loadVacancyDeepLink(final String id) {
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "vacancy_deeplink");
        params.put("vacancy_id", id);
        params.put("user_id", PrefsHelper.getString(getApplicationContext(), "user_id"));
        params.put("lat", PrefsHelper.getString(getApplicationContext(), "current_latitude"));
        params.put("lng", PrefsHelper.getString(getApplicationContext(), "current_longitude"));
        ResponseDispatcher.fetchData(MainActivity.this, params, true, new ResultCallback() {
            @Override
            public void onResult(String response) {
                Log.d("RESPONSE", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 when the key is absent or not a number, so such responses
                    // fall through and show nothing.
                    int sucess = jsonObject.optInt("sucess");
                    if (sucess == 1){
                        Gson gson = new Gson();
                        String value = jsonObject.getJSONArray("vacancy_list").toString();
                        List<JobVacancy> vacancyList = gson.fromJson(value, new TypeToken<List<JobVacancy>>(){}.getType());
                        // Only the first vacancy is used. The "resume" field (0 if absent) is
                        // passed to the detail fragment along with a constant 0.
                        UiUtils.showFullFragment(getSupportFragmentManager(), new JobsDetailFragment(vacancyList.get(0), jsonObject.optInt("resume"), 0), "JobsDetailFragment");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same request and response flow as loadVacancyDeepLink, for a rental property: the first
     * entry of "rent_list" opens RentDetailFragment.
     */
    private void loadPropertyDeepLink(final String id) {
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "property_deeplink");
        params.put("property_id", id);
        params.put("user_id", PrefsHelper.getString(getApplicationContext(), "user_id"));
        params.put("lat", PrefsHelper.getString(getApplicationContext(), "current_latitude"));
        params.put("lng", PrefsHelper.getString(getApplicationContext(), "current_longitude"));
        ResponseDispatcher.fetchData(MainActivity.this, params, true, new ResultCallback() {
            @Override
            public void onResult(String response) {
                Log.d("RESPONSE", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int sucess = jsonObject.optInt("sucess");
                    if (sucess == 1){
                        Gson gson = new Gson();
                        String value = jsonObject.getJSONArray("rent_list").toString();
                        List<RentListing> propertyList = gson.fromJson(value, new TypeToken<List<RentListing>>(){}.getType());
                        UiUtils.showFullFragment(getSupportFragmentManager(), new RentDetailFragment(propertyList.get(0)), "RentDetailFragment");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow for a second-hand product. It also sends the stored user name and city, and the
     * first "myoldproduct" entry opens SellDetailFragment.
     */
    private void loadOldProductDeepLink(final String id) {
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "oldproduct_deeplink");
        params.put("oldproduct_id", id);
        params.put("user_id", PrefsHelper.getString(getApplicationContext(), "user_id"));
        params.put("lat", PrefsHelper.getString(getApplicationContext(), "current_latitude"));
        params.put("lng", PrefsHelper.getString(getApplicationContext(), "current_longitude"));
        params.put("user_name", PrefsHelper.getString(getApplicationContext(), "name"));
        params.put("user_city", PrefsHelper.getString(getApplicationContext(), "city"));
        ResponseDispatcher.fetchData(MainActivity.this, params, true, new ResultCallback() {
            @Override
            public void onResult(String response) {
                Log.d("RESPONSE", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int sucess = jsonObject.optInt("sucess");
                    if (sucess == 1){
                        Gson gson = new Gson();
                        String value = jsonObject.getJSONArray("myoldproduct").toString();
                        List<Listing> detailList = gson.fromJson(value, new TypeToken<List<Listing>>(){}.getType());
                        UiUtils.showFullFragment(getSupportFragmentManager(), new SellDetailFragment(detailList.get(0)), "SellDetailFragment");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the "How To Use" image list. On success it starts the save chain at index 0 and
     * shows HowToUseDialog with the same list, without waiting for any download to finish.
     */
    private void loadFirstImages() {
        RequestParams params = new RequestParams();
        params.put("action", "firstimg");
        params.put("key", AppConstants.API_KEY);
        ResponseDispatcher.fetchData(MainActivity.this, params, false, new ResultCallback() {
            @Override
            public void onResult(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int sucess = jsonObject.optInt("sucess");
                    if (sucess == 1){
                        Gson gson = new Gson();
                        String value = jsonObject.getJSONArray("firstimg").toString();
                        List<ImageItem2> imageItems = gson.fromJson(value, new TypeToken<List<ImageItem2>>(){}.getType());
                        // Reset before the chain starts, because ImageSaveCallback advances this
                        // shared index after each save and stops when it reaches the list size.
                        currentPosition = 0;
                        // Gson builds List types as ArrayList, which is why this cast and the one
                        // below succeed.
                        saveImageAt((ArrayList<ImageItem2>) imageItems, 0);
                        UiUtils.showFullFragment(getSupportFragmentManager(), new HowToUseDialog((ArrayList<ImageItem2>) imageItems), "HowToUseDialog");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    // Saves each downloaded "How To Use" image to external storage, one after another
    private static class HowToUseImageCallback implements ImageUtils.DownloadCallback {
        /**
         * The activity whose currentPosition the chain advances and whose saveImageAt starts the
         * next download.
         */
        final MainActivity activity;
        /**
         * Index of this callback's image, used in the saved file name: index 2 becomes "How To
         * Use_2.jpeg".
         */
        final int position;
        final ArrayList<ImageItem2> images;

        /**
         * Runs after one bitmap is written to disk. It registers the file with MediaStore, then
         * advances the shared index and starts the next download.
         */
        private static class ImageSaveCallback implements ImageUtils.SaveCallback {
            final HowToUseImageCallback callback;
            final File file;

            private ImageSaveCallback(HowToUseImageCallback callback, File file) {
                this.callback = callback;
                this.file = file;
            }

            @Override public void onSaved() {
                ContentValues values = new ContentValues();
                // DATE_TAKEN is the save time in milliseconds, and the MIME type matches the JPEG
                // format used in onBitmapReady.
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

                // The DATA column carries the file's absolute path, so the inserted media row
                // points at the file just written.
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                callback.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Log.d("SUCCESS", "Image saved as: " + file.getAbsolutePath());

                // Example with 3 images: after index 0 is saved the index becomes 1 and image 1 is
                // fetched. After index 2 it becomes 3, equal to the size, and the chain stops.
                callback.activity.currentPosition++;
                if (callback.activity.currentPosition != callback.images.size()){
                    callback.activity.saveImageAt(callback.images, callback.activity.currentPosition);
                }
            }

            /**
             * A save failure is only logged and does not advance the index, so the remaining
             * images are not fetched.
             */
            @Override public void onSaveError(ImageUtils.ImageError err) {
                Log.d("ERROR", err.getCode()+" : "+err.getMessage());
                err.printStackTrace();
            }
        }

        private HowToUseImageCallback(MainActivity activity, int position, ArrayList<ImageItem2> images) {
            this.activity = activity;
            this.position = position;
            this.images = images;
        }

        /**
         * Writes the bitmap as JPEG into a folder named by the app_name string under external
         * storage. The extension comes from format.name() lowercased, "JPEG" to "jpeg".
         */
        @Override public void onBitmapReady(Bitmap bitmap) {
            final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            final File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + activity.getResources().getString(R.string.app_name) + File.separator + "How To Use_"+position+"." + format.name().toLowerCase());
            // The save callback keeps the same File so it can register that path with MediaStore
            // afterwards.
            ImageUtils.saveBitmap(file, bitmap, new ImageSaveCallback(this, file), format, false);
        }

        /**
         * Download progress is ignored.
         */
        @Override public void onProgress(int percent) {
        }

        /**
         * A failed download shows its code and message in a long toast. The chain ends here
         * because no save callback runs.
         */
        @Override public void onError(ImageUtils.ImageError e) {
            Toast.makeText(activity, "Error code " + e.getCode() + ": " + e.getMessage(), Toast.LENGTH_LONG)
                    .show();
            e.printStackTrace();
        }
    }

    private void setHeaderTitle(String title) {
        txtHeaderTitle.setText(title);
    }

    /**
     * Completion handler for the review flow requested in onCreate. On success the ReviewInfo is
     * read into a local and not used further; on failure only the exception message is logged.
     */
    private void onReviewComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = task.getResult();
        } else {
            // There was some problem, continue regardless of the result.
            Log.d("REVIEW", task.getException().getLocalizedMessage());
        }
    }

    /**
     * Snackbar RESTART action shown after an update has downloaded; completeUpdate asks the update
     * manager to install it.
     */
    private void onRestartClick(View view) {
        appUpdateManager.completeUpdate();
    }

    /**
     * Opens the navigation panel relativeDrawer inside drawerLayout.
     */
    @OnClick
    void onDrawerIconClick() {
        drawerLayout.openDrawer(relativeDrawer);
    }

    /**
     * Destroys any previous ad first, so only one interstitial object is alive, then requests a
     * new one with video caching and the listener below.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Create the interstitial unit with a placement ID
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.FB_FULL_SCREEN_ADS));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
                super.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                super.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                super.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                super.onLoggingImpression(ad);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                super.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed: load the next ad and open the earning screen
                super.onInterstitialDismissed(ad);
                // The dismissed ad is destroyed and the field cleared before loadInterstitialAd
                // creates its replacement, so the next My Earning tap has a fresh ad to check.
                interstitialAd.destroy();
                interstitialAd = null;
                loadInterstitialAd();
                UiUtils.showMainFragment(getSupportFragmentManager(), new RateAndShareAppFragment(), "RateAndShareAppFragment");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                        .withRewardData(new RewardData("YOUR_USER_ID", "YOUR_REWARD", 10))
                        .build());

    }

    /**
     * Hides the notification count badge before opening the notification list;
     * showNotificationCount makes it visible again. Intent routing also uses this as the fallback
     * for unknown notification types.
     */
    @OnClick
    public void onNotificationClick() {
        linearCount.setVisibility(View.GONE);
        UiUtils.showFullFragment(getSupportFragmentManager(), new NotificationFragment(), "NotificationFragment");
    }

    /**
     * Opens youtubeLink in an outside viewer, but only for http or https. An empty or scheme-less
     * link parses to a null scheme, so it is logged and ignored.
     */
    @OnClick
    void onYoutubeClick() {
        Uri linkUri = Uri.parse(youtubeLink);
        String scheme = linkUri.getScheme();
        if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            Log.d("LINK", "Unsupported link: " + youtubeLink);
            return;
        }
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, linkUri);
        // CATEGORY_BROWSABLE limits the target to activities that accept links opened from a
        // browser.
        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        startActivity(viewIntent);
    }

    /**
     * Index 1 is the Inbox row, and the count is stored as text: 5 becomes "5". The rebind then
     * shows it in the row badge, where values above 99 appear as "99+".
     */
    public void setChatCount(int value) {
        drawerItems.get(1).value = String.valueOf(value);
        drawerAdapter.notifyDataSetChanged();
    }

    public void showNotificationCount() {
        linearCount.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads open screens while a network is available. If a fragment with that tag exists,
     * MyBusinessFragment reloads its businesses and AddRentFragment sets up its listeners.
     */
    public void refreshFragments() {
        if (UiUtils.isNetworkAvailable(this)) {
            Fragment businessFragment = getSupportFragmentManager().findFragmentByTag("MyBusinessFragment");
            if (businessFragment != null) {
                ((MyBusinessFragment) businessFragment).loadMyBusinesses();
            }
            Fragment rentFragment = getSupportFragmentManager().findFragmentByTag("AddRentFragment");
            if (rentFragment != null && UiUtils.isNetworkAvailable(this)) {
                ((AddRentFragment) rentFragment).setupListeners();
            }
        }
    }

    /**
     * 0 shows the header search icon; any other value hides it.
     */
    public void setSearchVisibility(int type) {
        if (type == 0) {
            imgSearch.setVisibility(View.VISIBLE);
        } else {
            imgSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the fixed drawer rows, attaches the adapter, then routes the launch intent. Row order
     * matters: selectDrawerItem and the intent routes pass adapter positions, so Inbox at index 1
     * is position 2.
     */
    private void setupDrawer() {
        drawerItems = new ArrayList<>();

        // In each TaggedValue, name is the row title and the key selectDrawerItem matches on,
        // count holds the icon's drawable id, value holds the badge text, and enabled marks the
        // highlighted row. Only Home starts highlighted.
        TaggedValue category = new TaggedValue();
        category.name = "Home";
        category.count = R.drawable.ic_home;
        category.value = "";
        category.enabled = true;
        drawerItems.add(category);

        TaggedValue category1 = new TaggedValue();
        category1.name = "Inbox";
        category1.count = R.drawable.ic_inbox;
        category1.value = "";
        category1.enabled = false;
        drawerItems.add(category1);

        TaggedValue category2 = new TaggedValue();
        category2.name = "My Post";
        category2.count = R.drawable.ic_my_post;
        category2.value = "";
        category2.enabled = false;
        drawerItems.add(category2);

        TaggedValue category3 = new TaggedValue();
        category3.name = "My Business";
        category3.count = R.drawable.ic_business_detail;
        category3.enabled = false;
        category3.value = "";
        drawerItems.add(category3);

        TaggedValue category4 = new TaggedValue();
        category4.name = "My Vacancy";
        category4.count = R.drawable.ic_job;
        category4.enabled = false;
        category4.value = "";
        drawerItems.add(category4);

        TaggedValue category5 = new TaggedValue();
        category5.name = "My Property Rent/Sale";
        category5.count = R.drawable.rent_sale_icon;
        category5.enabled = false;
        category5.value = "";
        drawerItems.add(category5);

        TaggedValue category6 = new TaggedValue();
        category6.name = "My Sell";
        category6.count = R.drawable.sell_icon;
        category6.enabled = false;
        category6.value = "";
        drawerItems.add(category6);

        TaggedValue category7 = new TaggedValue();
        category7.name = "My Applied Vacancy";
        category7.count = R.drawable.ic_job;
        category7.value = "";
        category7.enabled = false;
        drawerItems.add(category7);

        TaggedValue category8 = new TaggedValue();
        category8.name = "My Earning";
        category8.count = R.drawable.ic_erning;
        category8.enabled = false;
        category8.value = "";
        drawerItems.add(category8);

        TaggedValue category9 = new TaggedValue();
        category9.name = "Favorites";
        category9.count = R.drawable.ic_favorite;
        category9.enabled = false;
        category9.value = "";
        drawerItems.add(category9);

        TaggedValue category10 = new TaggedValue();
        category10.name = "Feedback";
        category10.count = R.drawable.ic_feedback;
        category10.enabled = false;
        category10.value = "";
        drawerItems.add(category10);

        TaggedValue category11 = new TaggedValue();
        category11.name = "How To Use";
        category11.count = R.drawable.how_to_use;
        category11.enabled = false;
        category11.value = "";
        drawerItems.add(category11);

        TaggedValue category13 = new TaggedValue();
        category13.name = "About Us";
        category13.count = R.drawable.ic_info;
        category13.enabled = false;
        category13.value = "";
        drawerItems.add(category13);

        TaggedValue category14 = new TaggedValue();
        category14.name = "Contact Us";
        category14.count = R.drawable.ic_contact;
        category14.enabled = false;
        category14.value = "";
        drawerItems.add(category14);

        TaggedValue category15 = new TaggedValue();
        category15.name = "Terms & Conditions";
        category15.count = R.drawable.ic_business_detail;
        category15.enabled = false;
        category15.value = "";
        drawerItems.add(category15);

        TaggedValue category16 = new TaggedValue();
        category16.name = "Rate Us";
        category16.count = R.drawable.ic_rate;
        category16.enabled = false;
        category16.value = "";
        drawerItems.add(category16);

        TaggedValue category12 = new TaggedValue();
        category12.name = "Logout";
        category12.count = R.drawable.ic_logout;
        category12.enabled = false;
        category12.value = "";
        drawerItems.add(category12);

        // The adapter reads drawerItems directly, so the list must be complete before the adapter
        // is attached.
        rvDrawer.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        drawerAdapter = new DrawerAdapter();
        rvDrawer.setAdapter(drawerAdapter);

        // A launch without extras or data opens Home. With an action, the data URI is treated as a shared
        // link. Otherwise FROM == "1" marks a notification.
        if (getIntent().getExtras() != null || getIntent().getData() != null){
            // A non-empty action marks a shared link; without one, the FROM and WHAT extras
            // describe a notification.
            String strAction = getIntent().getAction();
            if (strAction != null && !strAction.isEmpty()) {
                // Opened from a shared link; the id follows the '='
                Uri LaunchUri = getIntent().getData();
                Log.d("EXTRA", ""+LaunchUri);
                // The whole data URI is searched as text for "job", "property" or "product" below.
                String link = LaunchUri.toString();
                // For a link like ...?id=42, splitting on "=" gives id[1] = "42". A link without
                // "=" opens Home.
                String id[] = link.split("=");
                if (id.length < 2) {
                    fromIntent = false;
                    UiUtils.showMainFragment(getSupportFragmentManager(), new MainHomeFragment(), "MainHomeFragment");
                    return;
                }
                // Deep links set fromIntent, so back from the detail screen returns to Home.
                fromIntent = true;
                // Checked in the order job, property, product. A URI whose text contains both
                // "job" and "product" loads the vacancy, and one matching none is treated as a
                // business id.
                if (LaunchUri.toString().contains("job")){
                    loadVacancyDeepLink(id[1]);
                }else if (LaunchUri.toString().contains("property")){
                    loadPropertyDeepLink(id[1]);
                }else if (LaunchUri.toString().contains("product")){
                    loadOldProductDeepLink(id[1]);
                }else {
                    // Home is shown under the business detail activity, so closing that activity
                    // lands on Home.
                    businessOpened = true;
                    UiUtils.showMainFragment(getSupportFragmentManager(), new MainHomeFragment(), "MainHomeFragment");

                    Intent intent = new Intent(this, BusinessDetailActivity.class);
                    intent.putExtra("BUSINESS_ID", id[1]);
                    startActivity(intent);
                }

            } else {
                // Notification extras: WHAT picks the destination. For business, property, job and
                // product, the id comes from the business_id extra.
                String from = getIntent().getStringExtra("FROM");
                if (from.equalsIgnoreCase("1")) {
                    fromIntent = true;
                    String what = getIntent().getStringExtra("WHAT");
                    Log.d("WHAT", what);
                    if (what.equalsIgnoreCase("chat")) {
                        // Position 2 is the Inbox row, drawerItems index 1.
                        selectDrawerItem("Inbox", 2);
                    } else if (what.equalsIgnoreCase("YOUTUBE")) {
                        // The LINK extra replaces youtubeLink and is opened at once, with Home
                        // loaded behind it.
                        youtubeLink = getIntent().getStringExtra("LINK");
                        onYoutubeClick();
                        UiUtils.showMainFragment(getSupportFragmentManager(), new MainHomeFragment(), "MainHomeFragment");
                    }else {
                        if (what.equalsIgnoreCase("home")) {
                            UiUtils.showMainFragment(getSupportFragmentManager(), new MainHomeFragment(), "MainHomeFragment");
                        }else if (what.equalsIgnoreCase("business")) {
                            businessOpened = true;
                            UiUtils.showMainFragment(getSupportFragmentManager(), new MainHomeFragment(), "MainHomeFragment");
                            String id = getIntent().getStringExtra("business_id");
                            Intent intent = new Intent(this, BusinessDetailActivity.class);
                            intent.putExtra("BUSINESS_ID", id);
                            startActivity(intent);
                        }else if (what.equalsIgnoreCase("brandimage")) {
                            businessOpened = true;
                            UiUtils.showMainFragment(getSupportFragmentManager(), new MainHomeFragment(), "MainHomeFragment");
                            String templateName = getIntent().getStringExtra("NAME");
                            Intent intent = new Intent(this, TemplateFragment.class);
                            intent.putExtra("NAME", templateName);
                            startActivity(intent);
                        }
                        else if (what.equalsIgnoreCase("property")) {
                            String id = getIntent().getStringExtra("business_id");
                            loadPropertyDeepLink(id);
                        }
                        else if (what.equalsIgnoreCase("job")) {
                            String id = getIntent().getStringExtra("business_id");
                            loadVacancyDeepLink(id);
                        }
                        else if (what.equalsIgnoreCase("product")) {
                            String id = getIntent().getStringExtra("business_id");
                            loadOldProductDeepLink(id);
                        }else {
                            // Any other WHAT value opens the notification list.
                            onNotificationClick();
                        }
                    }
                } else {
                    // A FROM other than "1" opens Home and leaves fromIntent unchanged.
                    UiUtils.showMainFragment(getSupportFragmentManager(), new MainHomeFragment(), "MainHomeFragment");
                }
            }
        }else {
            // A plain launch clears fromIntent, since as a static it may still hold a value from
            // an earlier instance.
            fromIntent = false;
            UiUtils.showMainFragment(getSupportFragmentManager(), new MainHomeFragment(), "MainHomeFragment");
        }

    }

    /**
     * Handles an intent delivered to the already running activity with the same routing as
     * setupDrawer. An action means a shared link whose id follows "=", otherwise FROM "1" picks a
     * notification route by WHAT. Unlike the launch path, the business route here opens the detail
     * activity without showing Home first.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String strAction = intent.getAction();
        if (strAction != null && !strAction.isEmpty()) {
            // Opened from a shared link; the id follows the '='
            Uri LaunchUri = intent.getData();
            Log.d("EXTRA", ""+LaunchUri);
            // For data ending in "=42", element 1 of the split is "42".
            String id = LaunchUri.toString().split("=")[1];
            fromIntent = true;
            if (LaunchUri.toString().contains("job")){
                loadVacancyDeepLink(id);
            }else if (LaunchUri.toString().contains("property")){
                loadPropertyDeepLink(id);
            }else if (LaunchUri.toString().contains("product")){
                loadOldProductDeepLink(id);
            }else {
                businessOpened = true;
                UiUtils.showMainFragment(getSupportFragmentManager(), new MainHomeFragment(), "MainHomeFragment");

                Intent detailIntent = new Intent(this, BusinessDetailActivity.class);
                detailIntent.putExtra("BUSINESS_ID", id);
                startActivity(detailIntent);
            }
        } else if (intent.getStringExtra("FROM").equalsIgnoreCase("1")) {
            fromIntent = true;
            String what = intent.getStringExtra("WHAT");
            Log.d("WHAT", what);
            if (what.equalsIgnoreCase("chat")) {
                selectDrawerItem("Inbox", 2);
            } else if (what.equalsIgnoreCase("YOUTUBE")) {
                youtubeLink = intent.getStringExtra("LINK");
                onYoutubeClick();
                UiUtils.showMainFragment(getSupportFragmentManager(), new MainHomeFragment(), "MainHomeFragment");
            } else if (what.equalsIgnoreCase("home")) {
                UiUtils.showMainFragment(getSupportFragmentManager(), new MainHomeFragment(), "MainHomeFragment");
            } else if (what.equalsIgnoreCase("business")) {
                businessOpened = true;
                // As in setupDrawer, the business id for notification routes comes from the
                // business_id extra.
                String id = intent.getStringExtra("business_id");
                Intent detailIntent = new Intent(this, BusinessDetailActivity.class);
                detailIntent.putExtra("BUSINESS_ID", id);
                startActivity(detailIntent);
            } else if (what.equalsIgnoreCase("brandimage")) {
                businessOpened = true;
                UiUtils.showMainFragment(getSupportFragmentManager(), new MainHomeFragment(), "MainHomeFragment");
                String templateName = intent.getStringExtra("NAME");
                Intent templateIntent = new Intent(this, TemplateFragment.class);
                templateIntent.putExtra("NAME", templateName);
                startActivity(templateIntent);
            } else if (what.equalsIgnoreCase("property")) {
                loadPropertyDeepLink(intent.getStringExtra("business_id"));
            } else if (what.equalsIgnoreCase("job")) {
                loadVacancyDeepLink(intent.getStringExtra("business_id"));
            } else if (what.equalsIgnoreCase("product")) {
                loadOldProductDeepLink(intent.getStringExtra("business_id"));
            } else {
                onNotificationClick();
            }
        }
    }

    /**
     * Switches the header into search mode. It hides the drawer icon, title, search icon and
     * notification area, shows the search input with focus and the keyboard, and attaches an empty
     * result list.
     */
    @OnClick
    void onSearchClick() {
        imgDrawerIcon.setVisibility(View.GONE);
        txtHeaderTitle.setVisibility(View.GONE);
        imgSearch.setVisibility(View.GONE);
        relativeNotification.setVisibility(View.GONE);
        linearSearch.setVisibility(View.VISIBLE);

        edtSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
        rvSearchBusiness.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        businessList = new ArrayList<>();
        // Each search state gets a fresh list and adapter rather than clearing the old one.
        rvSearchBusiness.setAdapter(new SearchBusinessAdapter(businessList));
        relativeSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Behaves exactly like onSearchBackClick.
     */
    @OnClick
    void onSearchOutsideClick() {
        onSearchBackClick();
    }

    /**
     * Restores the normal header and hides the search views. Setting the text to empty fires the
     * text watcher, which sends a search for an empty word when a network is available.
     */
    @OnClick
    public void onSearchBackClick() {
        hideKeyboard();
        imgDrawerIcon.setVisibility(View.VISIBLE);
        txtHeaderTitle.setVisibility(View.VISIBLE);
        imgSearch.setVisibility(View.VISIBLE);
        relativeNotification.setVisibility(View.VISIBLE);
        linearSearch.setVisibility(View.GONE);
        relativeSearch.setVisibility(View.GONE);
        edtSearch.setText("");
        businessList = new ArrayList<>();
        rvSearchBusiness.setAdapter(new SearchBusinessAdapter(businessList));
    }

    /**
     * Acts only when the trimmed text is non-empty, so text made only of spaces is left in place.
     * Clearing also fires the text watcher.
     */
    @OnClick
    void onClearClick() {
        if (!edtSearch.getText().toString().trim().isEmpty()) {
            edtSearch.setText("");
            businessList = new ArrayList<>();
            rvSearchBusiness.setAdapter(new SearchBusinessAdapter(businessList));
        }
    }

    /**
     * Posts the search word with the user id, stored city and coordinates, and fills the results
     * from "business_list". It is called on every text change, so each response replaces the shown
     * list and the last response to arrive wins.
     */
    public void searchBusiness(String word) {
        RequestParams params = new RequestParams();
        params.put("action", "search_business");
        params.put("key", AppConstants.API_KEY);
        params.put("user_id", PrefsHelper.getString(getApplicationContext(), "user_id"));
        params.put("word", word);
        params.put("city", PrefsHelper.getString(getApplicationContext(), "current_city"));
        params.put("lat", PrefsHelper.getString(getApplicationContext(), "current_latitude"));
        params.put("lng", PrefsHelper.getString(getApplicationContext(), "current_longitude"));
        // Ports 80 and 443 are the http and https ports. The first argument, false, keeps the
        // library's default certificate handling, and the timeout of 10000 ms is 10 seconds.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        client.setTimeout(10000);
        client.post(AppConstants.API_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress bar is hidden again in both onSuccess and onFailure.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                progressBar.setVisibility(View.GONE);
                String response = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws when "sucess" is absent; the JSONException is caught and only
                    // printed, and the previous results stay on screen.
                    int sucess = jsonObject.getInt("sucess");
                    if (sucess == 1){
                        businessList = new ArrayList<>();
                        Gson gson = new Gson();
                        String value = jsonObject.getJSONArray("business_list").toString();
                        businessList = gson.fromJson(value, new TypeToken<List<BusinessSummary2>>(){}.getType());
                        // An empty array hides the list and shows the no-result text instead.
                        if (businessList.size() > 0){
                            rvSearchBusiness.setVisibility(View.VISIBLE);
                            txtNoSearchFound.setVisibility(View.GONE);
                        }
                        else {
                            rvSearchBusiness.setVisibility(View.GONE);
                            txtNoSearchFound.setVisibility(View.VISIBLE);
                        }
                        rvSearchBusiness.setAdapter(new SearchBusinessAdapter(businessList));
                    }else {
                        // Any other status shows the server's "result" message as a toast.
                        String mess = jsonObject.getString("result");
                        UiUtils.showToast(1, mess, getApplicationContext());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                // Network failures and timeouts show the throwable's message as a toast.
                UiUtils.showToast(1, throwable.getLocalizedMessage(), getApplicationContext());
            }
        });
    }

    /**
     * Setup order: views are bound before anything touches them, then the drawer is built and the
     * launch intent routed, then the search watcher is attached. The ad, first-run images, update
     * check and review flow start after that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // With this policy, disk and network calls on the main thread run without StrictMode
        // penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Set after binding, so code that reaches MainActivity.instance finds the views already
        // bound.
        instance = this;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), hence the version check; it
        // draws dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The drawer is built even without a network, so setChatCount and selectDrawerItem can
        // always use drawerItems.
        setupDrawer();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a request while a network is available; nothing is sent
                // offline.
                if (UiUtils.isNetworkAvailable(MainActivity.this)) {
                    searchBusiness(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field holds text.
                if (edtSearch.getText().toString().isEmpty()){
                    imgClear.setVisibility(View.GONE);
                }else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });

        if (UiUtils.isNetworkAvailable(getApplicationContext())) {
            loadInterstitialAd();
        }

        // Guide images are fetched only when the HOW_TO_USE preference is false and a network is
        // available.
        if (PrefsHelper.getBoolean(getApplicationContext(), "HOW_TO_USE")){

        }else {
            if (UiUtils.isNetworkAvailable(MainActivity.this)) {
                loadFirstImages();
            }

        }

        // Request code 1234 must match the case in onActivityResult. IMMEDIATE mode runs the
        // update as a full-screen flow, resumeUpdates(true) picks up an update already in
        // progress, and this activity receives status and errors as the handler.
        appUpdateManager = InAppUpdateManager.Builder(this, 1234);
        appUpdateManager.resumeUpdates(true);
        appUpdateManager.mode(eu.dkaratzas.android.inapp.update.Constants.UpdateMode.IMMEDIATE);
        appUpdateManager.snackBarMessage("An update has just been downloaded.");
        appUpdateManager.snackBarAction("RESTART");
        appUpdateManager.handler(this);
        appUpdateManager.checkForAppUpdate();

        appUpdateInfoManager = new FakeReviewManager(getApplicationContext());
        Task<ReviewInfo> manager = appUpdateInfoManager.requestReviewFlow();
        // The review request's completion, successful or not, goes to onReviewComplete.
        manager.addOnCompleteListener(task -> onReviewComplete(task));
    }

    @OnClick
    void onFacebookClick() {
        startActivity(getFacebookIntent(getApplicationContext()));
    }

    /**
     * If the Facebook app package is installed, getPackageInfo succeeds and facebookUrl is opened
     * as it is. Otherwise the exception path rebuilds a web address from the fourth "/" part. For
     * "https:" + "//host/page", the split gives ["https:", "", "host", "page"], so index 3 is
     * "page".
     */
    public Intent getFacebookIntent(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
        } catch (Exception e) {
            String facebookId[] = facebookUrl.split("/");
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/"+facebookId[3]));
        }
    }

    /**
     * Runs on the main thread, and only while the activity sits between onStart and onStop, the
     * span in which it is registered. It shows the event's title, message and type through a
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        UiUtils.showToastDialog(event.getTitle(), event.getMessage(), 0, event.getType(), getSupportFragmentManager());
    }

    /**
     * position is the row's adapter position, so drawerItems index position-1 is highlighted:
     * ("Home", 1) highlights index 0. The title, compared without case, picks the action.
     */
    public void selectDrawerItem(String title, int position) {
        Log.d("ChangePosition", title+"-"+position);
        // The bound size()-1 clears the flag on every row except the last one.
        for (int i=0; i<drawerItems.size()-1; i++) {
            drawerItems.get(i).enabled = false;
        }
        drawerItems.get(position-1).enabled = true;
        drawerAdapter.notifyDataSetChanged();
        // The drawer closes before the chosen screen loads.
        drawerLayout.closeDrawer(Gravity.LEFT);
        if (title.equalsIgnoreCase("Logout")) {
            // Keep the last known location across logout
            String lat = PrefsHelper.getString(getApplicationContext(), "current_latitude");
            String lng = PrefsHelper.getString(getApplicationContext(), "current_longitude");
            // The two coordinates are read before clearAll and written back after it, so they
            // survive the logout.
            PrefsHelper.clearAll(getApplicationContext());
            PrefsHelper.putString(this, "current_latitude", lat);
            PrefsHelper.putString(this, "current_longitude", lng);
            startActivity(new Intent(this, LoginActivity.class));
            // finish removes this activity once the login screen is started.
            finish();
        } else if (title.equalsIgnoreCase("Home")) {
            imgSearch.setVisibility(View.VISIBLE);
            setHeaderTitle("BusinessBook");
            UiUtils.showMainFragment(getSupportFragmentManager(), new MainHomeFragment(), "MainHomeFragment");
        } else if (title.equalsIgnoreCase("Inbox")) {
            // Opening Inbox sets its badge text to "0", which the adapter treats as no badge on a
            // later rebind.
            drawerItems.get(1).value = "0";
            imgSearch.setVisibility(View.GONE);
            setHeaderTitle(title);
            UiUtils.showMainFragment(getSupportFragmentManager(), new ChatFragment(), "ChatFragment");
        } else if (title.equalsIgnoreCase("My Post")) {
            imgSearch.setVisibility(View.GONE);
            setHeaderTitle(title);
            UiUtils.showMainFragment(getSupportFragmentManager(), new MyTimeLineFragment(), "MyTimeLineFragment");
        } else if (title.equalsIgnoreCase("My Business")) {
            imgSearch.setVisibility(View.GONE);
            setHeaderTitle(title);
            UiUtils.showMainFragment(getSupportFragmentManager(), new MyBusinessFragment(""), "MyBusinessFragment");
        } else if (title.equalsIgnoreCase("My Vacancy")) {
            imgSearch.setVisibility(View.GONE);
            setHeaderTitle(title);
            UiUtils.showMainFragment(getSupportFragmentManager(), new MyJobFragment(), "MyJobFragment");
        } else if (title.equalsIgnoreCase("My Property Rent/Sale")) {
            imgSearch.setVisibility(View.GONE);
            setHeaderTitle(title);
            UiUtils.showMainFragment(getSupportFragmentManager(), new MyRentFragment(), "MyRentFragment");
        } else if (title.equalsIgnoreCase("My Sell")) {
            imgSearch.setVisibility(View.GONE);
            setHeaderTitle(title);
            UiUtils.showMainFragment(getSupportFragmentManager(), new MySaleFragment(), "MySaleFragment");
        } else if (title.equalsIgnoreCase("My Applied Vacancy")) {
            imgSearch.setVisibility(View.GONE);
            setHeaderTitle(title);
            UiUtils.showMainFragment(getSupportFragmentManager(), new MyAppliedJobFragment(), "MyAppliedJobFragment");
        } else if (title.equalsIgnoreCase("Favorites")) {
            setHeaderTitle("Favourite");
            imgSearch.setVisibility(View.GONE);
            setHeaderTitle(title);
            UiUtils.showMainFragment(getSupportFragmentManager(), new FavoriteFragment(), "FavoriteFragment");
        } else if (title.equalsIgnoreCase("Feedback")) {
            imgSearch.setVisibility(View.GONE);
            setHeaderTitle(title);
            UiUtils.showMainFragment(getSupportFragmentManager(), new FeedBackFragment(), "FeedBackFragment");
        } else if (title.equalsIgnoreCase("My Earning")) {
            imgSearch.setVisibility(View.GONE);
            setHeaderTitle(title);
            // Show the interstitial first when one is ready; its dismissal opens the earning screen
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                // Dismissing this ad runs the listener from loadInterstitialAd, which opens
                // RateAndShareAppFragment.
                interstitialAd.show();
            } else {
                UiUtils.showMainFragment(getSupportFragmentManager(), new RateAndShareAppFragment(), "RateAndShareAppFragment");
            }
        } else if (title.equalsIgnoreCase("Contact Us")) {
            imgSearch.setVisibility(View.GONE);
            setHeaderTitle(title);
            UiUtils.showMainFragment(getSupportFragmentManager(), new ContactUsFragment(), "ContactUsFragment");
        } else if (title.equalsIgnoreCase("About Us")) {
            imgSearch.setVisibility(View.GONE);
            setHeaderTitle(title);
            // WebViewFragment's argument picks the page: 0 for About Us, 2 for How To Use, 1 for
            // Terms & Conditions.
            UiUtils.showMainFragment(getSupportFragmentManager(), new WebViewFragment(0), "WebViewFragment");
        } else if (title.equalsIgnoreCase("How To Use")) {
            imgSearch.setVisibility(View.GONE);
            setHeaderTitle(title);
            UiUtils.showMainFragment(getSupportFragmentManager(), new WebViewFragment(2), "WebViewFragment");
        } else if (title.equalsIgnoreCase("Terms & Conditions")) {
            imgSearch.setVisibility(View.GONE);
            setHeaderTitle(title);
            UiUtils.showMainFragment(getSupportFragmentManager(), new WebViewFragment(1), "WebViewFragment");
        } else if (title.equalsIgnoreCase("Rate Us")) {
            // Opens the store page for this app's package name; the header and the shown fragment
            // stay as they were.
            final String appPackageName = getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Search result list. It keeps the list passed in, which is why a new adapter is set whenever
     * the results change.
     */
    public class SearchBusinessAdapter extends RecyclerView.Adapter<SearchBusinessAdapter.ItemViewHolder> {
        ArrayList<BusinessSummary2> businesses;

        public SearchBusinessAdapter(ArrayList<BusinessSummary2> businessList) {
            this.businesses = businessList;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            final BusinessSummary2 business = businesses.get(position);
            holder.txtBusinessName.setText(business.getBusinessName());
            holder.txtCityName.setText(business.getCityName());

            (holder.itemView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the keyboard, then opens the business detail with the business id in
                    // BUSINESS_ID, with FLAG_ACTIVITY_NEW_TASK set on the intent.
                    hideKeyboard();
                    Intent intent = new Intent(MainActivity.this, BusinessDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("BUSINESS_ID", business.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_business, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return businesses.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtBusinessName)
            TextView txtBusinessName;
            @BindView(R.id.txtCityName)
            TextView txtCityName;

            /**
             * ButterKnife.bind fills the two text views from the row view through the matching
             * _ViewBinding class.
             */
            public ItemViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Uses edtSearch's window token, so it closes the keyboard of the window that holds the search
     * field.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(),0);
    }

    /**
     * Update errors are only logged with their code and message.
     */
    @Override
    public void onInAppUpdateError(int code, Throwable error) {
        Log.d("STATUS", code+" Message "+error.getLocalizedMessage());
    }

    /**
     * Once the update has downloaded, an indefinite snackbar offers RESTART, which calls
     * onRestartClick to install it.
     */
    @Override
    public void onInAppUpdateStatus(InAppUpdateStatus status) {
        if (status.isDownloaded()) {

            Snackbar snackbar = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                    "An update has just been downloaded.",
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RESTART", view -> onRestartClick(view));
            snackbar.show();

        }
    }

    /**
     * Drawer list with one header row followed by one row per drawerItems entry; view type 0 is
     * the header and 1 is an item.
     */
    class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // Position 0 is the profile header, the rest map to drawerItems shifted by one
        @Override
        public int getItemCount() {
            // With the 17 rows built in setupDrawer, this returns 18.
            return drawerItems.size()+1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0)
                return 0;
            else
                return 1;
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                // count holds a drawable resource id, not a number.
                itemHolder.img_drawer.setImageResource(drawerItems.get(position-1).count);
                itemHolder.txt_drawer.setText(drawerItems.get(position-1).name);
                // The highlighted row gets the primary colour on icon and text plus the drawer_bg
                // background; other rows are gray on white.
                if (drawerItems.get(position-1).enabled) {
                    itemHolder.img_drawer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    itemHolder.txt_drawer.setTextColor(getResources().getColor(R.color.colorPrimary));
                    itemHolder.lin_drawer_row.setBackground(getResources().getDrawable(R.drawable.drawer_bg));
                } else {
                    itemHolder.img_drawer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.paytm_gray), PorterDuff.Mode.SRC_IN);
                    itemHolder.txt_drawer.setTextColor(getResources().getColor(R.color.paytm_gray));
                    itemHolder.lin_drawer_row.setBackgroundColor(getResources().getColor(R.color.white));
                }

                // The badge shows only for a non-null, non-empty value other than "0". Values
                // above 99 show as "99+", so "150" becomes "99+" while "42" shows as it is. The
                // value must parse as an integer.
                if (drawerItems.get(position-1).value != null && !drawerItems.get(position-1).value.isEmpty() && !drawerItems.get(position-1).value.equals("0")) {
                    itemHolder.relativeMsgCount.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(drawerItems.get(position-1).value) > 99) {
                        itemHolder.txtCount.setText("99+");
                    } else {
                        itemHolder.txtCount.setText(drawerItems.get(position-1).value);
                    }
                } else {
                    itemHolder.relativeMsgCount.setVisibility(View.GONE);
                }

                itemHolder.lin_drawer_row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time and passed as the adapter position,
                        // matching selectDrawerItem's position-1 lookup.
                        selectDrawerItem(drawerItems.get(position - 1).name, position);
                    }
                });
            } else {
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // Name and email are read from preferences on every bind, so notifyDataSetChanged
                // also refreshes the header.
                headerHolder.txtUserName.setText(PrefsHelper.getString(getApplicationContext(), "name"));
                headerHolder.txtUserEmail.setText(PrefsHelper.getString(getApplicationContext(), "email"));
                headerHolder.txtEditProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Profile is opened directly rather than through selectDrawerItem, so the
                        // drawer highlight stays unchanged.
                        drawerLayout.closeDrawer(Gravity.LEFT);
                        imgSearch.setVisibility(View.GONE);
                        setHeaderTitle("Profile");
                        UiUtils.showMainFragment(getSupportFragmentManager(), new ProfileFragment(), "ProfileFragment");
                    }
                });
            }
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtUserName)
            TextView txtUserName;
            @BindView(R.id.txtUserEmail)
            TextView txtUserEmail;
            @BindView(R.id.txtEditProfile)
            TextView txtEditProfile;

            HeaderViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType comes from getItemViewType: 0 inflates the header layout, and any other
            // value inflates a drawer row.
            if (viewType == 0) {
                View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_drawer_header, parent, false);
                return new HeaderViewHolder(view);
            } else {

                View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_drawer_list_design, parent, false);
                return new ItemViewHolder(view);
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_drawer)
            ImageView img_drawer;
            @BindView(R.id.txt_drawer)
            TextView txt_drawer;
            @BindView(R.id.lin_drawer_row)
            LinearLayout lin_drawer_row;
            @BindView(R.id.relativeMsgCount)
            RelativeLayout relativeMsgCount;
            @BindView(R.id.txtCount)
            TextView txtCount;

            ItemViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * With fragments on the back stack and no intent route, AddSaleFragment, then HowToUseDialog,
     * then BusinessTemplateCreateFrag is asked to handle the press if present; otherwise one entry
     * is popped. After an intent route it pops once, clears fromIntent and selects Home when no
     * MainHomeFragment is found. With an empty stack, Home closes search or starts the
     * double-press exit, and any other screen switches to Home.
     */
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (!fromIntent){
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("AddSaleFragment");
                if (fragment != null){
                    ((AddSaleFragment) fragment).onBack();
                }else {
                    Fragment dialog = getSupportFragmentManager().findFragmentByTag("HowToUseDialog");
                    if (dialog != null){
                        ((HowToUseDialog) dialog).onCancelClick();
                    }else {
                        Fragment createFragment = getSupportFragmentManager().findFragmentByTag("BusinessTemplateCreateFrag");
                        if (createFragment != null){
                            ((BusinessTemplateCreateFrag) createFragment).onBack();
                        }else {
                            getSupportFragmentManager().popBackStack();
                        }
                    }
                }
            }else {
                getSupportFragmentManager().popBackStack();
                // Cleared here so that later presses use the fragment-first handling again.
                fromIntent = false;
                Fragment homeFragment = getSupportFragmentManager().findFragmentByTag("MainHomeFragment");
                if (homeFragment != null){

                }else {
                    selectDrawerItem("Home", 1);
                }
            }
        } else {
            Fragment homeFragment = getSupportFragmentManager().findFragmentByTag("MainHomeFragment");
            if (homeFragment != null){
                // An open search is closed first, so exiting takes further presses.
                if (linearSearch.getVisibility() == View.VISIBLE) {
                    onSearchBackClick();
                } else {
                    confirmExit();
                }
            }else {
                selectDrawerItem("Home", 1);
            }
        }
    }

    /**
     * Paired with unregister in onStop, so MessageEvents are delivered only while the activity is
     * started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Case 1234 matches the update manager's request code; cancelling the immediate update closes
     * the activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1234:
                // The immediate update was cancelled
                if (resultCode == RESULT_CANCELED) {
                    finish();
                }
        }
    }
}
