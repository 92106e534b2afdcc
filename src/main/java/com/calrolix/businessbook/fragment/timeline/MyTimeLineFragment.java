/*
 * Shows the signed-in user's own posts in a pull-to-refresh list, with one native-ad row after the
 * first post, and shows a standalone native ad when there are no posts or the fetch fails.
 * fetchMyPosts and deletePost send requests through ResponseDispatcher with codes 111 and 113, and
 * handleTimelineResponse and handleDeleteResponse parse the replies. The adapter reads the shared
 * timelineList directly. Deletion needs a set order: the row menu stores selectedPosition and
 * opens deleteDialog, then a successful delete reply removes that row and closes the dialog. A
 * post is shared as text alone, or as a downloaded image saved to a PNG and passed on through
 * FileProvider.
 */
package com.calrolix.businessbook.fragment.timeline;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;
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

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.Post;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyTimeLineFragment extends BaseFragment {

    /**
     * Replaced on each successful fetch; when it has posts it also holds an ad placeholder at
     * index 1, so adapter positions count that row.
     */
    ArrayList<Post> timelineList;
    @BindView(R.id.rvMyTimeLine)
    RecyclerView rvMyTimeLine;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.linearNoData)
    LinearLayout linearNoData;
    @BindView(R.id.nativeAdContainer)
    NativeAdLayout nativeAdContainer;
    private NativeAd nativeAd;
    /**
     * Stays null until a fetch returns at least one post; a new adapter is made on each such
     * fetch.
     */
    MyTimelineAdapter adapter;
    /**
     * Holds the most recently created dialog, which handleDeleteResponse dismisses on success.
     */
    Dialog deleteDialog;
    /**
     * Stays -1 until a row's Delete menu item is chosen; it is an adapter position, so the ad row
     * is counted.
     */
    int selectedPosition = -1;
    /**
     * Asks for a single ad in setupViews; every AdViewHolder draws its ad from this manager.
     */
    private NativeAdsManager adsManager;
    // Picasso holds a Target only weakly; this field keeps the share's Target until its picture loads.
    private Target shareTarget;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_timeline, container, false);
        // Binding must come before setupViews, because setupViews uses the bound list and refresh
        // layout.
        ButterKnife.bind(this, view);
        setupViews();

        return view;
    }

    /**
     * Each call replaces the nativeAd field with a new ad. The listener compares the ad it gets
     * against that field, so callbacks for an earlier ad are ignored. Only the empty-list and
     * failed-fetch paths call this.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                if (nativeAd == ad) Log.d("hello", "onMediaDownloaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for an ad that has since been replaced, or one that arrives
                // while the container is unbound.
                if (nativeAd == null || nativeAd != ad || nativeAdContainer == null) {
                    return;
                }
                // Unregister last ad
                nativeAd.unregisterView();

                // Setup the Native Ad View
                if (!nativeAd.isAdLoaded() || nativeAd.isAdInvalidated()) {
                    // Ad failed to load or has been invalidated
                    return;
                }
                inflateNativeAd(nativeAd);

            }

            @Override
            public void onAdClicked(Ad ad) {
                Toast.makeText(getActivity(), "Ad Clicked", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("HEKK", "onLoggingImpression");
            }
        };

        // Loading is asynchronous; the listener receives the result.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Sends delete_my_post with the post's time_id and the stored user_id. The dialog stays open
     * until the reply reports success.
     */
    private void deletePost(String timeId) {
        ResponseDispatcher dispatcher = new ResponseDispatcher(113, this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "delete_my_post");
        requestParams.put("time_id", timeId);
        requestParams.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, requestParams);
    }

    private void inflateNativeAd(NativeAd nativeAd) {
        // Returns when the fragment has no activity, because the inflater and AdOptionsView both
        // need it.
        if (getActivity() == null) {
            return;
        }
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflate the Ad view.
        FrameLayout adView = (NativeAdLayout) inflater.inflate(R.layout.native_ad_layout_main, nativeAdContainer, false);
        // Each successful load replaces the earlier ad view in the container.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The ad options view is anchored to the outer container, not to the inflated ad view.
        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAd, nativeAdContainer);
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so the layout keeps the button's space when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // Register the title, media and CTA views to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Each call builds a new dialog and overwrites deleteDialog. The dialog cannot be cancelled,
     * so only its buttons act. Delete does not dismiss it; handleDeleteResponse does that after a
     * successful reply, so a failure leaves it open.
     */
    public void showDeleteDialog(String timeId) {
        deleteDialog = new Dialog(getActivity());
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (deleteDialog.getWindow() != null)
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteDialog.setCancelable(false);
        deleteDialog.setContentView(R.layout.dg_delete_vacancy);
        Button btnCancel = deleteDialog.findViewById(R.id.btnCancel);
        Button btnDelete = deleteDialog.findViewById(R.id.btnDelete);
        TextView txtContent = deleteDialog.findViewById(R.id.txtContent);
        txtContent.setText("Are you sure you want Delete \nthis Post?");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletePost(timeId);
            }
        });
        deleteDialog.show();
    }

    /**
     * Turns the refresh indicator on; handleTimelineResponse turns it off again once it starts
     * parsing.
     */
    public void fetchMyPosts() {
        swipeToRefresh.setRefreshing(true);
        ResponseDispatcher dispatcher = new ResponseDispatcher(111, this, false);
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "fetch_my_post");
        requestParams.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, requestParams);
    }

    /**
     * Writes a PNG, named with the current millisecond time, to the app's external Pictures
     * directory, then returns a content Uri for it. On an IOException it returns null.
     */
    public Uri saveBitmapToUri(Bitmap bitmap, Context context) {
        Uri imageUri = null;
        try {
            // Create a file to store the shared image
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".png");

            // Save the bitmap to the file
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.close();

            // Get the Uri using FileProvider
            imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), file);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageUri;
    }
    /**
     * The ad request starts before any posts are fetched, so the ads may already be loaded when
     * the ad row is first bound.
     */
    public void setupViews(){
        adsManager = new NativeAdsManager(getActivity(), getResources().getString(R.string.FB_NATIVE_ADS), 1);
        adsManager.loadAds();
        rvMyTimeLine.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeToRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The indicator is cleared first; fetchMyPosts turns it back on only when the
                // network is available.
                swipeToRefresh.setRefreshing(false);
                if (UiUtils.isNetworkAvailable(getActivity())) {
                    fetchMyPosts();
                } else {
                    showMessage(1, "Please Check internet connection");
                }
            }
        });
        // Posting delays the first load until the view is laid out, so the indicator set here
        // actually shows.
        swipeToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(true);
                if (UiUtils.isNetworkAvailable(getActivity())) {
                    fetchMyPosts();
                } else {
                    swipeToRefresh.setRefreshing(false);
                    showMessage(1, "Please Check internet connection");
                }
            }
        });
    }
    /**
     * A failed reply shows its message and leaves the row and dialog as they are. Any exception,
     * such as a null adapter, is printed and ignored.
     */
    public void handleDeleteResponse(String responseStr) {
        try {
            JSONObject response = new JSONObject(responseStr);
            // Reads the key spelled "sucess"; optInt gives 0 when the key is missing, so a missing
            // key counts as failure.
            if (response.optInt("sucess") == 1) {
                showMessage(2, response.optString("result"));
                adapter.removeItem(selectedPosition);
                deleteDialog.dismiss();
            } else {
                // The failure message is read from "Result", capitalised, while the success
                // message comes from "result".
                showMessage(1, response.optString("Result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The indicator is stopped before the reply is checked. If the timeline key is missing,
     * getJSONArray throws, the exception is printed, and the earlier list and adapter remain.
     */
    public void handleTimelineResponse(String responseStr) {
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            Log.d("MY_TIMELINE", responseStr);
            swipeToRefresh.setRefreshing(false);
            if (jsonObject.optInt("sucess") == 1) {
                Gson gson = new Gson();
                timelineList = gson.fromJson(jsonObject.getJSONArray("timeline").toString(), new TypeToken<List<Post>>() {
                }.getType());
                if (timelineList.size() > 0) {
                    rvMyTimeLine.setVisibility(View.VISIBLE);
                    linearNoData.setVisibility(View.GONE);
                    // Ad row (view type 1) after the first post
                    Post post = new Post();
                    post.flag = 1;
                    // Index 1 is valid because the list is non-empty. With three posts the list
                    // becomes post0, ad, post1, post2. With one post the ad is appended, giving
                    // post0, ad.
                    timelineList.add(1, post);
                    adapter = new MyTimelineAdapter();
                    rvMyTimeLine.setAdapter(adapter);
                } else {
                    // With no posts, the standalone ad fills the empty screen in place of the
                    // list's ad row.
                    loadNativeAd();
                    rvMyTimeLine.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                }

            } else {
                loadNativeAd();
                rvMyTimeLine.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
                showMessage(1, jsonObject.optString("result"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The Target is kept in shareTarget while Picasso loads the image. Once it loads, the share
     * text is built, the bitmap is saved, and a chooser opens with the image and a read-permission
     * grant. If the image cannot be loaded, nothing is shared.
     */
    public void shareImageWithText(String imageUrl, Context context,Post post) {
        Picasso.get()
                .load(imageUrl)
                .into(shareTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Share the image and text
                        String shareText;
                        // With no post text, the text is the app name, a newline, then the store
                        // link ending in this package name.
                        if (post.getPostText() == null || post.getPostText().isEmpty()){
                            shareText = getResources().getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                        }else {
                            shareText = post.getPostText() + "\n\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                        }
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, saveBitmapToUri(bitmap, context));
                        shareIntent.setType("image/*");
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        // Nothing is shared when the image fails to load
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        // Placeholder image while loading
                    }
                });
    }
    /**
     * The view type is the Post's flag: 1 gives an ad row, and any other value gives a post row.
     */
    public class MyTimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The range change rebinds the rows after the removed one, so their menu listeners pick up
         * the new positions they captured in bind.
         */
        public void removeItem(int position) {
            timelineList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, timelineList.size());
        }

        @Override
        public int getItemCount() {
            return timelineList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return timelineList.get(position).flag;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Chooses the holder by its view type, matching the type given to onCreateViewHolder.
            if (holder.getItemViewType() == 1) {
                ((AdViewHolder) holder).bindAd(position);
            } else {
                ((ItemViewHolder) holder).bind(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Ad rows inflate the same layout as the standalone ad.
            if (viewType == 1) {
                NativeAdLayout v = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_ad_layout_main, parent, false);
                return new AdViewHolder(v);
            }

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_item_my_time_line, parent, false);
            return new ItemViewHolder(v);
        }

        /**
         * Each holder keeps its own cache keyed by adapter position. Rebinding the same position
         * in the same holder reuses its ad, while any other holder bound there asks the manager
         * for a new one.
         */
        private class AdViewHolder extends RecyclerView.ViewHolder {
            LinearLayout adUnit;
            private SparseArray<NativeAd> adCache;
            NativeAdLayout adLayout;
            MediaView iconView, mediaView;
            TextView titleView, bodyView, socialContextView, sponsoredLabel;
            Button callToActionButton;
            LinearLayout adChoicesContainer;
            View viewTimeLine;

            AdViewHolder(NativeAdLayout itemView) {
                super(itemView);
                this.adLayout = itemView;
                this.adUnit = itemView.findViewById(R.id.ad_unit);
                viewTimeLine = itemView.findViewById(R.id.viewTimeLine);
                mediaView = itemView.findViewById(R.id.native_ad_media);
                titleView = itemView.findViewById(R.id.native_ad_title);
                bodyView = itemView.findViewById(R.id.native_ad_body);
                socialContextView = itemView.findViewById(R.id.native_ad_social_context);
                sponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
                callToActionButton = itemView.findViewById(R.id.native_ad_call_to_action);
                iconView = itemView.findViewById(R.id.native_ad_icon);
                adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
                adCache = new SparseArray<>();
            }


            public void bindAd(int position) {
                // Until the manager has loaded, the ad unit is hidden; it appears only when the
                // row is bound again after loading.
                if (adsManager.isLoaded()) {
                    NativeAd ad;
                    if (adCache.size() > 0 && adCache.get(position, null) != null) {
                        ad = adCache.get(position);
                    } else {
                        // If the manager returns null, null is stored; the cache lookup treats
                        // that as absent, so the next bind asks the manager again.
                        ad = adsManager.nextNativeAd();
                        adCache.put(position, ad);
                    }
                    if (ad != null) {
                        // Clears the previous options view so rebinding does not stack them.
                        adChoicesContainer.removeAllViews();
                        titleView.setText(ad.getAdvertiserName());
                        bodyView.setText(ad.getAdBodyText());
                        socialContextView.setText(ad.getAdSocialContext());
                        // The sponsored label comes from a string resource here, not from the ad
                        // as in the standalone ad.
                        sponsoredLabel.setText(R.string.sponsored);
                        callToActionButton.setText(ad.getAdCallToAction());
                        callToActionButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), ad, adLayout);
                        adChoicesContainer.addView(adOptionsView, 0);
                        List<View> clickableViews = new ArrayList<>();
                        // Here the icon, media and call-to-action are clickable, whereas the
                        // standalone ad uses the title instead of the icon.
                        clickableViews.add(iconView);
                        clickableViews.add(mediaView);
                        clickableViews.add(callToActionButton);

                        ad.registerViewForInteraction(adLayout, mediaView, iconView, clickableViews);

                        // Shows the unit again, because an earlier bind may have hidden it.
                        adUnit.setVisibility(View.VISIBLE);
                        viewTimeLine.setVisibility(View.VISIBLE);
                    }
                } else {
                    adUnit.setVisibility(View.GONE);
                }


            }
        }

        /**
         * ButterKnife.bind fills these fields through the generated binding class.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgUser)
            ImageView imgUser;
            @BindView(R.id.iv_auto_image_slider)
            ImageView imgPost;
            @BindView(R.id.imgLike)
            ImageView imgLike;
            @BindView(R.id.txtUserName)
            TextView txtUserName;
            @BindView(R.id.txtDate)
            TextView txtDate;
            @BindView(R.id.txtPostText)
            TextView txtPostText;
            @BindView(R.id.txtLike)
            TextView txtLike;
            @BindView(R.id.linearLike)
            LinearLayout linearLike;
            @BindView(R.id.linearCall)
            LinearLayout linearCall;
            @BindView(R.id.linearShare)
            LinearLayout linearShare;
            @BindView(R.id.imgMore)
            ImageView imgMore;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(int position) {
                // The click listeners below capture this post and this position when the row is
                // bound.
                Post post = timelineList.get(position);
                txtUserName.setText(post.getName());
                txtDate.setText(post.getDate());
                if (post.getPostText() != null && !post.getPostText().isEmpty()) {
                    txtPostText.setVisibility(View.VISIBLE);
                    txtPostText.setText(post.getPostText());
                } else {
                    txtPostText.setVisibility(View.GONE);
                }
                // A missing or empty image URL hides the picture view; otherwise Glide shows
                // default_img until the image loads.
                if (post.getImage() != null && !post.getImage().isEmpty()) {
                    imgPost.setVisibility(View.VISIBLE);
                    Glide.with(itemView).load(post.getImage()).placeholder(R.drawable.default_img).into(imgPost);
                } else {
                    imgPost.setVisibility(View.GONE);
                }
                // Concatenating with "" makes the count a string; setText with an int would treat
                // it as a resource id.
                txtLike.setText("" + post.getLikeCount());
                // A like value of exactly 1 shows the filled heart in the primary colour; any
                // other value shows the outline in gray with black text.
                if (post.getLike() == 1) {
                    imgLike.setImageResource(R.drawable.ic_favorite_fill);
                    imgLike.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    txtLike.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    imgLike.setImageResource(R.drawable.ic_favorite);
                    imgLike.setColorFilter(ContextCompat.getColor(getActivity(), R.color.paytm_gray), PorterDuff.Mode.SRC_IN);
                    txtLike.setTextColor(getResources().getColor(R.color.black));
                }
                // A post without an image is shared as plain text with the store link; otherwise
                // the image is downloaded and shared with its text.
                linearShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (post.getImage() == null || post.getImage().isEmpty()){
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                            intent.putExtra(Intent.EXTRA_TEXT, post.getPostText() + "\n\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                            startActivity(Intent.createChooser(intent, "choose one"));
                        }else {
                            shareImageWithText(post.getImage(), getActivity(),post);
                        }

                    }
                });
                // Selecting edit opens EditTimeLineFragment for this post; any other menu item
                // starts deletion. The handler returns false.
                imgMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu popup = new PopupMenu(getActivity(), v);
                        popup.getMenuInflater().inflate(R.menu.my_timeline, popup.getMenu());
                        popup.show();
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.id.edit) {
                                   addFullFragment(new EditTimeLineFragment(post),"EditTimeLineFragment");
                                } else {
                                    // Must be set before the dialog opens, because the delete
                                    // reply removes the row at this position.
                                    selectedPosition = position;
                                    showDeleteDialog(post.getTimeId());
                                }
                                return false;
                            }
                        });
                    }
                });
            }

        }

    }

}
