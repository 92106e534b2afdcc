/*
 * Shows a timeline of posts in a swipe-to-refresh list, lets the user write a post with optional
 * text and picture, and lets them like, call or share a post. Each request goes through
 * ResponseDispatcher with the API key, an action name and the stored user id, and has its own
 * numeric code. The public handle…Response methods turn the returned JSON strings into list state:
 * the timeline reply rebuilds timelineItems with ad slots and builds a new adapter, the like reply
 * patches the entry at likePosition, and the insert reply clears the compose box and fetches
 * again. The adapter shares timelineItems by reference, so changes there show after a notify. A
 * picked image arrives in onActivityResult and stays in selectedImage until a post succeeds.
 */
package com.calrolix.businessbook.fragment.timeline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.ImagePickerActivity;
import com.calrolix.businessbook.activity.ImageViewActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.Post;
import com.calrolix.businessbook.model.UserProfile;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TimeLineFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView rvTimeLine;

    @BindView(R.id.edtTimeLine)
    EditText edtTimeLine;

    @BindView(R.id.imgTimeline)
    ImageView imgTimeline;

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;

    @BindView(R.id.imgScroll)
    ImageView imgScroll;
    /**
     * The picture to attach to the next post; null means a text-only post, and a successful insert
     * resets it to null.
     */
    File selectedImage = null;
    public TimelineAdapter timelineAdapter;
    ArrayList<Post> timelineItems;
    /**
     * Adapter position of the last like tapped, written by the like click and read by
     * handleLikeResponse; it indexes timelineItems, whose positions count the inserted ad slots.
     */
    private int likePosition = -1;

    /**
     * Requests up to three native ads in setupViews; every ad holder pulls its ad from here and
     * hides its ad unit until this reports loaded.
     */
    private NativeAdsManager nativeAdsManager;
    // Picasso holds a Target only weakly; this field keeps the share's Target until its picture loads.
    private Target shareTarget;

    /**
     * Sends the composed post; it passes true to ResponseDispatcher, where the fetch and like
     * requests pass false.
     */
    private void submitTimeline() {
        ResponseDispatcher dispatcher = new ResponseDispatcher(106, this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "insert_timeline");
        requestParams.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        // Only the first character is upper-cased and the rest lower-cased, so "hELLO World" is
        // sent as "Hello world"; an empty box sends "".
        requestParams.put("post_text", !edtTimeLine.getText().toString().isEmpty() ? edtTimeLine.getText().toString().substring(0, 1).toUpperCase() + edtTimeLine.getText().toString().substring(1).toLowerCase() : "");
        try {
            // If the file can't be opened, the exception is printed and the request is still
            // dispatched below.
            requestParams.put("image", selectedImage);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, requestParams);
    }

    /**
     * Sends a like_post action for post id str; the reply's status field, read in
     * handleLikeResponse, gives the new like state.
     */
    private void likePost(String str) {
        ResponseDispatcher dispatcher = new ResponseDispatcher(108, this, false);
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "like_post");
        requestParams.put("post_id", str);
        requestParams.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, requestParams);
    }

    private void fetchTimeline() {
        // Shows the spinner before the request; handleTimelineResponse turns it off again.
        swipeToRefresh.setRefreshing(true);
        ResponseDispatcher dispatcher = new ResponseDispatcher(107, this, false);
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "fetch_timeline");
        requestParams.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, requestParams);
    }

    /**
     * Bound to the dialog's positive button, not to cancel: it closes the dialog, then opens this
     * app's system settings page.
     */
    private void onSettingsDialogCancel(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        openAppSettings();
    }

    /**
     * Both pickers use request code 100, the only code onActivityResult acts on. This camera route
     * also asks for the picture to be scaled to at most 1000 by 1000, which the gallery route does
     * not.
     */
    private void openCameraPicker() {
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, 100);
    }

    private void openGalleryPicker() {
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, 100);
    }

    /**
     * Opens the system detail page for this package, where permanently denied permissions can be
     * granted; code 101 gets no handling in onActivityResult.
     */
    private void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivityForResult(intent, 101);
    }

    /**
     * Shows the camera-or-gallery choice; each answer launches the matching picker activity.
     */
    private void showImagePicker() {
        ImagePickerActivity.showImagePickerOptions(getActivity(), new ImagePickerActivity.ImagePickerCallback() {
            @Override
            public void onCameraSelected() {
                TimeLineFragment.this.openCameraPicker();
            }

            @Override
            public void onGallerySelected() {
                TimeLineFragment.this.openGalleryPicker();
            }
        });
    }

    /**
     * Shown after a permanent denial, when the system permission prompt can no longer appear for
     * that permission.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (d,w) -> {
            onSettingsDialogCancel(d,w);
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (d, w) -> d.cancel());
        builder.show();
    }

    /**
     * Writes bitmap to a PNG with a timestamped name in the app's external Pictures folder and
     * returns a content URI for it, or null if writing fails.
     */
    public Uri saveBitmapToUri(Bitmap bitmap, Context context) {
        Uri uri = null;
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.close();
            // The authority is the package name, so a FileProvider with exactly that authority
            // must be declared, or this call throws.
            uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Runs from onCreateView after ButterKnife has bound the views, which every step here relies
     * on, and ends by starting the first timeline load.
     */
    public void setupViews() {
        nativeAdsManager = new NativeAdsManager(getActivity(),
                getResources().getString(R.string.FB_NATIVE_ADS), 3);

        nativeAdsManager.setListener(new NativeAdsManager.Listener() {

            @Override
            public void onAdsLoaded() {
                Log.i("HELLO", "onAdsLoaded!" + nativeAdsManager.getUniqueNativeAdCount());
            }

            @Override
            public void onAdError(AdError adError) {

            }

        });

        // Loading is asynchronous; until it finishes, ad rows bind with their ad unit hidden.
        nativeAdsManager.loadAds();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvTimeLine.setLayoutManager(linearLayoutManager);
        // Jumps straight to the first row, with no smooth scroll.
        imgScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        rvTimeLine.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The jump-to-top button shows only when the first visible row is past position 0,
                // that is, once the top row has scrolled out of view.
                TimeLineFragment.this.imgScroll.setVisibility(linearLayoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The layout shrinks above the keyboard, so the text box stays visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        swipeToRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared first, and fetchTimeline turns it back on only when the
                // network check passes, so an offline pull does not leave it spinning.
                swipeToRefresh.setRefreshing(false);
                if (UiUtils.isNetworkAvailable(getActivity())) {
                    fetchTimeline();
                } else {
                    showMessage(1, "Please Check internet connection");
                }
            }
        });
        // Posted so the first load runs once the view is attached, which lets the spinner show; it
        // repeats the refresh listener's steps.
        swipeToRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeToRefresh.setRefreshing(true);
                if (UiUtils.isNetworkAvailable(getActivity())) {
                    fetchTimeline();
                } else {
                    showMessage(1, "Please Check internet connection");
                }
            }
        });
    }

    /**
     * Parses the insert reply as a UserProfile. A success of 1 resets the compose box, picture and
     * camera icon, then fetches again if online; any other value only shows the server's result
     * text. A missing success field throws, and the exception is only printed.
     */
    public void handleInsertResponse(String str) {
        try {
            UserProfile userProfile = new com.google.gson.Gson().fromJson(str, UserProfile.class);
            if (userProfile.getSuccess().intValue() == 1) {
                showMessage(2, userProfile.getResult());
                edtTimeLine.setText("");
                selectedImage = null;
                imgTimeline.setImageResource(R.drawable.ic_photo_camera_black_24dp);
                if (UiUtils.isNetworkAvailable(activity)) {
                    fetchTimeline();
                    return;
                }
                return;
            }
            showMessage(2, userProfile.getResult());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A status of 0 means the post is now unliked and its count drops by one; any other status
     * stores that status as the like state and adds one. For example, a post at 4 likes with a
     * reply status of 1 shows 5.
     */
    public void handleLikeResponse(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The like response is checked under the key "sucess", as the timeline response is.
            // Any other value leaves the list untouched.
            if (jSONObject.optInt("sucess") == 1) {
                timelineItems.get(likePosition).setLike(jSONObject.optInt("status"));
                if (jSONObject.optInt("status") == 0) {
                    timelineItems.get(likePosition).setLikeCount(timelineItems.get(likePosition).getLikeCount() - 1);
                } else {
                    timelineItems.get(likePosition).setLikeCount(timelineItems.get(likePosition).getLikeCount() + 1);
                }
                // Redraws all rows, so the heart and count at likePosition are redrawn from the
                // updated Post.
                timelineAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list from the reply's "timeline" array; any sucess value other than 1 shows the
     * reply's result text instead. The spinner is cleared first, so parse errors, which are only
     * printed, don't leave it running.
     */
    public void handleTimelineResponse(String str) {
        try {
            swipeToRefresh.setRefreshing(false);
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.optInt("sucess") == 1) {
                // The list Gson returns replaces timelineItems, and a new adapter built on it
                // replaces the old adapter below.
                timelineItems = (ArrayList) new com.google.gson.Gson().fromJson(jSONObject.getJSONArray("timeline").toString(), new com.google.gson.reflect.TypeToken<List<Post>>() {
                }.getType());
                // One Post with flag 1 is shared by every ad slot; the adapter draws flag 1 as an
                // ad row.
                Post adItem = new Post();
                adItem.flag = 1;
                // Insert an ad slot at position 2 and then after every few posts
                for (int i = 0; i < timelineItems.size(); i++) {
                    // The list grows as ads go in, so indices count ads too. The first ad lands at
                    // index 2 and later ones at 6, 10, 14 and so on, with three posts between
                    // them. With 6 posts: the ad at 2 makes the size 7, the ad at 6 makes it 8,
                    // and the loop stops. An ad never ends up last, because each insert pushes a
                    // post past it.
                    if (i == 2) {
                        timelineItems.add(i, adItem);
                    }
                    else if (i>1 && ((i - 2) % 4 == 0)) {
                        timelineItems.add(i, adItem);
                    }
                }
                TimelineAdapter timelineAdapter2 = new TimelineAdapter(timelineItems);
                timelineAdapter = timelineAdapter2;
                rvTimeLine.setAdapter(timelineAdapter2);
                Log.d("SIZE", "" + timelineItems.size());
                return;
            }
            showMessage(1, jSONObject.optString("result"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws items, the list it was built with, as post rows or ad rows depending on each Post's
     * flag.
     */
    public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Held by reference, so changes made through timelineItems show here after a notify.
         */
        ArrayList<Post> items;
        ArrayList<Post> itemsCopy;

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The flag value becomes the view type: 1 picks the ad layout in onCreateViewHolder,
            // and any other value picks the post row.
            return this.items.get(position).flag;
        }

        /**
         * Holds the views of one timeline post.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.imgUser)
            ImageView imgUser;

            @BindView(R.id.txtUserName)
            TextView txtUserName;

            @BindView(R.id.txtDate)
            TextView txtDate;

            @BindView(R.id.txtPostText)
            TextView txtPostText;

            @BindView(R.id.iv_auto_image_slider)
            ImageView imgPost;

            @BindView(R.id.linearLike)
            LinearLayout linearLike;

            @BindView(R.id.txtLike)
            TextView txtLike;

            @BindView(R.id.linearCall)
            LinearLayout linearCall;

            @BindView(R.id.linearShare)
            LinearLayout linearShare;

            @BindView(R.id.imgLike)
            ImageView imgLike;

            @BindView(R.id.linearUserInfo)
            LinearLayout linearUserInfo;

            /**
             * Construct the ViewHolder.
             *
             * @param itemView is the view to hold onto.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields through the generated binding class.
                ButterKnife.bind(this, itemView);
            }

            /**
             * Bind the content to the view.
             */
            void bind(int position) {
                // The click listeners below capture position, so they act on the position this
                // holder was bound at.
                Post post = items.get(position);
                Glide.with(getActivity())
                        .load(post.getLogo())
                        .placeholder(R.drawable.user_icon)
                        .into(imgUser);
                txtUserName.setText(post.getName());
                txtDate.setText(post.getDate());
                // The text and the picture each hide their view when null or empty, so a
                // picture-only post shows no empty text line.
                if (post.getPostText() != null && !post.getPostText().isEmpty()) {
                    txtPostText.setVisibility(View.VISIBLE);
                    txtPostText.setText(post.getPostText());
                } else {
                    txtPostText.setVisibility(View.GONE);
                }

                if (post.getImage() != null && !post.getImage().isEmpty()) {
                    imgPost.setVisibility(View.VISIBLE);
                    RequestCreator requestCreator = Picasso.get()
                            .load(post.getImage());
                    requestCreator.placeholder(R.drawable.default_img);
                    requestCreator.into(imgPost);
                } else {
                    imgPost.setVisibility(View.GONE);
                }

                // Opens the full-size viewer with the picture URL; the listener is set even when
                // the picture view is hidden.
                imgPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, ImageViewActivity.class);
                        intent.putExtra("image_path", post.getImage());
                        startActivity(intent);
                    }
                });

                linearUserInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addFullFragment(new TimeLineDetailFragment(post), "TimeLineDetailFragment");
                    }
                });

                // Like equal to 1 draws the filled heart and primary colours; any other value
                // draws the unliked style.
                txtLike.setText(post.getLikeCount() + "");
                if (post.getLike() == 1) {
                    imgLike.setImageResource(R.drawable.ic_favorite_fill);
                    imgLike.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    txtLike.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    imgLike.setImageResource(R.drawable.ic_favorite);
                    imgLike.setColorFilter(ContextCompat.getColor(getActivity(), R.color.paytm_gray), PorterDuff.Mode.SRC_IN);
                    txtLike.setTextColor(getResources().getColor(R.color.black));
                }
                linearLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UiUtils.isNetworkAvailable(getActivity())) {
                            // Stored before the request so the reply can find its row; a second
                            // tap before the reply arrives overwrites it.
                            likePosition = position;
                            likePost(post.getTimeId());
                        } else {
                            showMessage(1, "Please check internet connection");
                        }
                    }
                });
                linearCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the dialer with the contact number filled in; the user still has
                        // to place the call.
                        Intent intent = new Intent("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:" + post.getContact()));
                        startActivity(intent);
                    }
                });
                linearShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A post without a picture shares its text plus the store link directly; a
                        // post with a picture goes through shareImage, which loads the picture
                        // first.
                        if (post.getImage() == null || post.getImage().isEmpty()) {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                            share.putExtra(Intent.EXTRA_TEXT, post.getPostText() + "\n\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                            startActivity(Intent.createChooser(share, "choose one"));
                        } else {
                            shareImage(post.getImage(), getActivity(), post);
                        }
                    }
                });
            }
        }

        /**
         * itemsCopy is a separate shallow copy, so later changes to items don't reach it.
         */
        public TimelineAdapter(ArrayList<Post> arrayList) {
            this.items = arrayList;
            this.itemsCopy = new ArrayList<>(arrayList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // viewType is the Post flag returned by getItemViewType.
            if (viewType == 1) {

                // FACEBOOK AD LAYOUT
                NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.native_ad_layout_main, viewGroup, false);
                return new TimelineAdapter.AdViewHolder(adLayout);
            }
            return new TimelineAdapter.ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_time_line, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // holder.getItemViewType() is compared with the value getItemViewType returned for this holder, so 1
            // selects the ad holder.
            if (holder.getItemViewType() == 1) {
                ((TimelineAdapter.AdViewHolder) holder).bindAd(position);
            } else {
                ((TimelineAdapter.ItemViewHolder) holder).bind(position);
            }
        }

        /**
         * Each ad holder keeps its own cache of ads by position, so rebinding the same holder at
         * the same position shows the same ad instead of taking a new one.
         */
        private class AdViewHolder extends RecyclerView.ViewHolder {

            // FACEBOOK NATIVE ADS
            private SparseArray<NativeAd> nativeAds;
            LinearLayout adUnit;
            NativeAdLayout adLayout;
            LinearLayout adChoicesContainer;
            MediaView adMedia;
            MediaView adIcon;
            TextView adTitle;
            TextView adBody;
            TextView adSocialContext;
            TextView sponsoredLabel;
            Button callToAction;

            View timeLineView;

            AdViewHolder(NativeAdLayout v) {
                super(v);
                adLayout = v;
                timeLineView = v.findViewById(R.id.viewTimeLine);
                adUnit = v.findViewById(R.id.ad_unit);
                adMedia = v.findViewById(R.id.native_ad_media);
                adTitle = v.findViewById(R.id.native_ad_title);
                adBody = v.findViewById(R.id.native_ad_body);
                adSocialContext = v.findViewById(R.id.native_ad_social_context);
                sponsoredLabel = v.findViewById(R.id.native_ad_sponsored_label);
                callToAction = v.findViewById(R.id.native_ad_call_to_action);
                adIcon = v.findViewById(R.id.native_ad_icon);
                adChoicesContainer = v.findViewById(R.id.ad_choices_container);
                nativeAds = new SparseArray<>();
            }

            public void bindAd(int position) {
                if (nativeAdsManager.isLoaded()) {
                    NativeAd nativeAd;
                    // An ad cached for this position is reused; otherwise the manager supplies the
                    // next one, which is cached only if it is not invalidated.
                    if (nativeAds.size() > 0 && nativeAds.get(position, null) != null) {
                         nativeAd = nativeAds.get(position);
                    } else {
                        nativeAd = nativeAdsManager.nextNativeAd();
                        if (!nativeAd.isAdInvalidated()) {
                            nativeAds.put(position, nativeAd);
                            Log.d("ADS", nativeAds.size() + "");
                        } else {
                            Log.w("TEST", "Ad is invalidated!");

                        }
                    }

                    if (nativeAd != null) {
                        {
                            // Cleared first so that a rebound holder does not stack
                            // AdOptionsViews.
                            adChoicesContainer.removeAllViews();
                            adTitle.setText(nativeAd.getAdvertiserName());
                            adBody.setText(nativeAd.getAdBodyText());
                            adSocialContext.setText(nativeAd.getAdSocialContext());
                            sponsoredLabel.setText(R.string.sponsored);
                            callToAction.setText(nativeAd.getAdCallToAction());
                            callToAction.setVisibility(
                                    nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                            // Add the AdChoices icon
                            AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAd, adLayout);
                            adChoicesContainer.addView(adOptionsView, 0);

                            // Register the icon, media and CTA button to listen for clicks.
                            List<View> clickableViews = new ArrayList<>();
                            clickableViews.add(adIcon);
                            clickableViews.add(adMedia);
                            clickableViews.add(callToAction);
                            // Click tracking is registered only on the icon, the media view and
                            // the call-to-action button inside adLayout.
                            nativeAd.registerViewForInteraction(
                                    adLayout,
                                    adMedia,
                                    adIcon,
                                    clickableViews
                            );

                            // Reverses the GONE set on an earlier bind made before the ads had
                            // loaded.
                            adUnit.setVisibility(View.VISIBLE);
                            timeLineView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    //ad not loaded so make a view not visible
                    adUnit.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * Loads the picture at str, saves it with saveBitmapToUri, then offers it with share text
     * through a chooser; a failed load shows nothing.
     */
    public void shareImage(String str, Context context, Post post) {
        Picasso.get().load(str).into(shareTarget = new Target() {
            @Override
            public void onPrepareLoad(Drawable drawable) {
            }

            @Override
            public void onBitmapFailed(Exception exc, Drawable drawable) {
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // If the post text is null or empty, the app name stands in front of the store
                // link.
                String str = (post.getPostText() == null || post.getPostText().isEmpty() ? (new StringBuilder()).append(TimeLineFragment.this.getResources().getString(R.string.app_name)).append("\nhttps://play.google.com/store/apps/details?id=") : (new StringBuilder()).append(post.getPostText()).append("\n\nhttps://play.google.com/store/apps/details?id=")).append(TimeLineFragment.this.getActivity().getPackageName()).toString();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", str);
                // This URI is null if saving failed.
                intent.putExtra("android.intent.extra.STREAM", TimeLineFragment.this.saveBitmapToUri(bitmap, context));
                intent.setType("image/*");
                // Lets the receiving app read the FileProvider URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, "Share Image"));
            }
        });
    }

    /**
     * Code 100 comes from both pickers, and the picked URI returns in the "path" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick leaves the previous selection in place.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Uri uri = intent.getParcelableExtra("path");
            try {
                if (uri != null) {
                    // The URI's path is used as a local file, which imgTimeline previews and
                    // submitTimeline uploads.
                    selectedImage = new File(uri.getPath());
                    Glide.with(getActivity())
                            .load(selectedImage)
                            .into(imgTimeline);
                }
                Log.d("ABC", uri.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The views are bound before setupViews, which uses them at once.
        View inflate = layoutInflater.inflate(R.layout.fragment_timeline, viewGroup, false);
        ButterKnife.bind(this, inflate);
        setupViews();
        return inflate;
    }

    @OnClick
    void onPickImageClick() {
        // Asks for camera and storage-write permission together; the picker opens only if both are
        // granted.
        Dexter.withActivity(getActivity()).withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    TimeLineFragment.this.showImagePicker();
                }
                // A permanent denial leads to the settings dialog; a denial that isn't permanent
                // does nothing, so the next tap asks again.
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    TimeLineFragment.this.showPermissionDialog();
                }
            }
        }).check();
    }

    @OnClick
    void onSendClick() {
        // A post needs a picture or text that isn't blank after trimming; text that is only spaces
        // is still sent when a picture is attached.
        if (selectedImage == null && edtTimeLine.getText().toString().trim().isEmpty()) {
            showMessage(1, "Please fill requirements");
        } else if (UiUtils.isNetworkAvailable(getActivity())) {
            submitTimeline();
        } else {
            showMessage(1, "Please check internet connection");
        }
    }
}
