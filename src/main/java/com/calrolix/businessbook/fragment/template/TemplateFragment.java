/*
 * Activity that lists template categories from the server, each as a titled row with a horizontal
 * strip of its images, plus a round "today" image and an upload card. loadTemplates posts a
 * BrandImage_list request and, when sucess is 1, fills response, templates, businessTemplate and
 * todayImage; TemplateMainAdapter and the click handlers read these fields later. Tapping an
 * image, a row's view-all label or the today image hands a new screen to UiUtils.showFullFragment.
 * The upload card asks for camera and storage permissions, offers camera or gallery, and
 * onActivityResult opens the picked image as a custom template.
 */
package com.calrolix.businessbook.fragment.template;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.ImagePickerActivity;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.BusinessDetail;
import com.calrolix.businessbook.model.ImageItem;
import com.calrolix.businessbook.model.SubCategory;
import com.calrolix.businessbook.model2.BusinessData;
import com.calrolix.businessbook.model2.Category;
import com.calrolix.businessbook.model2.CategoryImage;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TemplateFragment extends AppCompatActivity {
    @BindView(R.id.recyclerView_main)
    RecyclerView recyclerView_main;
    @BindView(R.id.txtHeaderTitle)
    TextView txtHeaderTitle;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.img_today)
    CircleImageView img_today;

    /**
     * The parsed reply and the parts taken from it stay null until a load succeeds, and each later
     * success overwrites them.
     */
    BusinessData response;
    List<Category> templates;
    BusinessDetail businessTemplate;
    ImageItem todayImage;
    /**
     * Last picked image, set only when onActivityResult accepts a picker result.
     */
    private File imageFile;
    /**
     * Starts at 0 and is set to 1 once both permissions are granted; onActivityResult acts on a
     * picker result only while it is 1.
     */
    int pickerOption = 0;

    /**
     * Runs from the permission dialog's positive button: it closes the dialog first, then opens
     * this app's system settings page.
     */
    private void onSettingsDialogCancel(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();
    }

    /**
     * Requests a camera capture (option 0) from ImagePickerActivity, cropped to a locked 1:1 ratio
     * and capped at 1000 by 1000 pixels; the result comes back to onActivityResult under request
     * code 100.
     */
    private void launchCameraPicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, 100);
    }

    /**
     * Gallery variant (option 1) with the same locked 1:1 ratio but no size cap. It shares request
     * code 100 with the camera launcher, so onActivityResult handles both the same way.
     */
    private void launchGalleryPicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, 100);
    }

    /**
     * Builds a package: URI from this app's package name so the details page opens for this app;
     * onActivityResult does not handle request code 101.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Shows the camera or gallery choice and sends each answer to the matching launcher.
     */
    private void openImagePicker() {
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.ImagePickerCallback() {
            @Override
            public void onCameraSelected() {
                launchCameraPicker();
            }

            @Override
            public void onGallerySelected() {
                launchGalleryPicker();
            }
        });
    }

    /**
     * Used when a permission is permanently denied, because the system will no longer prompt for
     * it. The positive button leads to settings; the negative one only closes the dialog.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> onSettingsDialogCancel(dialog, which));
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Bound to img_today clicks. It reads todayImage's name, so it needs a load that has already
     * succeeded.
     */
    @OnClick
    void TodayImageClick() {
        UiUtils.showFullFragment(getSupportFragmentManager(), new TodayCreateTemplate(todayImage.getImageName()), "TodayCreateTemplate");
    }

    /**
     * Sends the API key, the action and the stored user_id. When isRefreshing is false, the
     * spinner is switched on first; when it is true, the spinner is left as the swipe gesture set
     * it.
     */
    void loadTemplates(boolean isRefreshing) {
        if (!isRefreshing) {
            swipeToRefresh.setRefreshing(true);
        }

        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "BrandImage_list");
        params.put("user_id", PrefsHelper.getString(this, "user_id"));
        ResponseDispatcher.fetchData(TemplateFragment.this, params, false, new ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    // The spinner is stopped before parsing so it clears even when parsing throws.
                    swipeToRefresh.setRefreshing(false);
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt gives 0 for a missing or non-numeric key, so such a reply counts as
                    // failure and nothing on screen changes.
                    int isSuccess = jsonObject.optInt("sucess");
                    if (isSuccess == 1) {
                        Gson gson = new Gson();
                        response = gson.fromJson(jsonObject.toString(), BusinessData.class);
                        templates = response.getCategoryList();

                        // These two values are stored before the today image is parsed, so they
                        // persist even if the next step throws.
                        PrefsHelper.putString(TemplateFragment.this, "downloading", response.getDownload());
                        PrefsHelper.putString(TemplateFragment.this, "downloading_msg", response.getDownloadMessage());

                        businessTemplate = response.getBusinessDetail();
                        // getJSONObject throws when todayimage is absent; the catch below then
                        // swallows it before the adapter is set or the today image is shown.
                        todayImage = gson.fromJson(jsonObject.getJSONObject("todayimage").toString(), ImageItem.class);

                        // An empty category list leaves any adapter from an earlier load in place.
                        if (templates.size() > 0) {
                            recyclerView_main.setAdapter(new TemplateMainAdapter());
                        }
                        // A null URL hides the today image; otherwise Glide shows default_img
                        // until the image arrives.
                        if (todayImage.getImageUrl() != null) {
                            img_today.setVisibility(View.VISIBLE);
                            Glide.with(TemplateFragment.this).load(todayImage.getImageUrl())
                                    .placeholder(R.drawable.default_img)
                                    .into(img_today);
                        } else {
                            img_today.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows one row per category. It reads the outer templates field on every call instead of
     * holding its own list.
     */
    class TemplateMainAdapter extends RecyclerView.Adapter<TemplateMainAdapter.MainHolder> {


        @Override
        public int getItemCount() {
            return templates.size();
        }

        @Override
        public MainHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(TemplateFragment.this).inflate(R.layout.row_temaplate_main, viewGroup, false);
            return new MainHolder(view);
        }

        @Override
        public void onBindViewHolder(MainHolder holder, int position) {
            Category category = templates.get(position);
            // Each bind sets a new horizontal layout manager, so recycled rows also scroll
            // sideways.
            holder.recycle_child.setLayoutManager(new LinearLayoutManager(TemplateFragment.this, RecyclerView.HORIZONTAL, false));
            holder.txt_temp_title.setText(category.getCategory());
            // Categories with no images get no child adapter and no "view all" listener.
            if (category.getImageList().size() == 0) {
                holder.recycle_child.setAdapter(null);
                holder.txt_viewAll.setOnClickListener(null);
            }
            if (category.getImageList().size() > 0) {
                // Each bind builds a new child adapter over this category's images and
                // subcategories.
                holder.recycle_child.setAdapter(new SubCategoryAdapter(category.getImageList(), category.getSubCategories(), position));

                holder.txt_viewAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Prepend an "All" entry and leave only it selected
                        List<SubCategory> items = new ArrayList<>();
                        items.add(new SubCategory("All", true));
                        items.addAll(category.getSubCategories());
                        // For subcategories Sale and Festive, the list becomes All (selected),
                        // Sale and Festive (both cleared). A subcategory whose own name matches
                        // all in any letter case would also end up selected.
                        for(int i = 0; i < items.size(); i ++ ){
                            if(items.get(i).getSubCatename().equalsIgnoreCase("All")){
                                items.get(i).selected = true;
                            }else{
                                items.get(i).selected = false;
                            }
                        }
                        // The grid receives the business detail, every image in the category, the
                        // prepared subcategory list and the category title.
                        UiUtils.showFullFragment(getSupportFragmentManager(), new TemplateGridFragment(businessTemplate, category.getImageList(), items, category.getCategory()), "TemplateGridFragment");
                    }
                });
            }
        }

        public class MainHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_temp_title)
            TextView txt_temp_title;
            @BindView(R.id.txt_viewAll)
            TextView txt_viewAll;
            @BindView(R.id.recycle_child)
            RecyclerView recycle_child;

            public MainHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Horizontal strip of one category's images. Both lists are kept so they can be passed on when
     * an image is tapped.
     */
    class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubViewHolder> {

        List<CategoryImage> items;
        List<SubCategory> categories;

        public SubCategoryAdapter(List<CategoryImage> items, List<SubCategory> categories, int i) {
            super();
            this.items = items;
            this.categories = categories;
        }

        @Override
        public void onBindViewHolder(final SubViewHolder holder, int position) {
            CategoryImage categoryImage = items.get(position);


            // Loads the image URL with a 0.1 thumbnail, center-cropped, at high priority.
            RequestBuilder<Drawable> thumbnailRequest = Glide.with(TemplateFragment.this).load(categoryImage.getImageUrl());
            thumbnailRequest.thumbnail(0.1f);
            RequestBuilder<Drawable> glideRequest = thumbnailRequest
                    .apply(new RequestOptions()
                            .centerCrop()
                            .priority(Priority.HIGH));

            // Hides the row's loading indicator once the image is ready; after a failure the
            // indicator stays visible. Both callbacks return false, so Glide still handles the
            // result itself.
            glideRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.img_loading.setVisibility(View.GONE);
                    return false;
                }
            });
            glideRequest.into(holder.imageView);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the tapped image as selected on the CategoryImage object before the
                    // list is passed on.
                    categoryImage.setSelected(true);

                    // Prepend an "All" entry and leave only it selected
                    List<SubCategory> items = new ArrayList<>();
                    items.add(new SubCategory("All", true));
                    items.addAll(categories);
                    for(int i = 0; i < items.size(); i ++ ){
                        if(items.get(i).getSubCatename().equalsIgnoreCase("All")){
                            items.get(i).selected = true;
                        }else{
                            items.get(i).selected = false;
                        }
                    }

                    // SubCategoryAdapter.this.items is needed because the local list built above
                    // shadows the field. The editor gets every image in the strip, the subcategory
                    // list, the tapped URL and the mode "template".
                    UiUtils.showFullFragment(getSupportFragmentManager(), new BusinessTemplateCreateFrag(businessTemplate, SubCategoryAdapter.this.items, items, categoryImage.getImageUrl(), "template"), "BusinessTemplateCreateFrag");
                }
            });
        }

        @Override
        public SubViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


            View view = LayoutInflater.from(TemplateFragment.this).inflate(R.layout.row_child_template, viewGroup, false);

            return new SubViewHolder(view);
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Row holder whose two image views are filled in by ButterKnife.bind from
         * row_child_template.
         */
        public class SubViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imageView)
            ImageView imageView;
            @BindView(R.id.img_loading)
            ImageView img_loading;

            public SubViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Also bound to the linearBack header view, so tapping it acts like the system back key.
     */
    @Override
    @OnClick
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Runs once from onCreate, after binding. If the launching intent carries any extras, a
     * TodayCreateTemplate screen opens with the NAME extra, which is null when only other extras
     * were sent.
     */
    public void initViews() {

        if (getIntent().getExtras() != null) {
            String name = getIntent().getStringExtra("NAME");
            UiUtils.showFullFragment(getSupportFragmentManager(), new TodayCreateTemplate(name), "TodayCreateTemplate");
        }

        swipeToRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When online, it reloads with the spinner forced on; when offline, it stops the
                // spinner and shows a toast.
                if (UiUtils.isNetworkAvailable(getApplicationContext()))
                    loadTemplates(false);
                else {
                    swipeToRefresh.setRefreshing(false);
                    UiUtils.showToast(1, "Please Check internet connection", getApplicationContext());
                }

            }
        });

        // With no network at start, nothing loads until a pull to refresh.
        recyclerView_main.setLayoutManager(new LinearLayoutManager(this));
        if (UiUtils.isNetworkAvailable(this)) {
            loadTemplates(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_template);

        // Dark status bar icons are only available from API 23 (M) onwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        UiUtils.setSecureWindow(this, true);
        // Binding must happen before initViews, which uses the bound views straight away.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed picker results (code 100) are handled; a cancel or a return from settings
        // (101) is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The picker returns the image as a Uri in the path extra; a null Uri opens nothing.
            Uri uri = data.getParcelableExtra("path");
            try {
                if (pickerOption == 1) {
                    if (uri != null) {
                        // Builds the file from the Uri's path part, then opens
                        // BusinessTemplateCreateFrag in custom mode with it.
                        imageFile = new File(uri.getPath());
                        UiUtils.showFullFragment(getSupportFragmentManager(), new BusinessTemplateCreateFrag(businessTemplate, imageFile, "custom"), "BusinessTemplateCreateFrag");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bound to card_upload. Asks for CAMERA and WRITE_EXTERNAL_STORAGE through Dexter; when a
     * rationale is due, the request simply continues without showing extra UI.
     */
    @OnClick
    void onUploadCliclk() {
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // If all are granted, the picker choice opens. If any is permanently
                        // denied, the settings dialog appears. A plain denial does nothing, so the
                        // next tap asks again.
                        if (report.areAllPermissionsGranted()) {
                            pickerOption = 1;
                            openImagePicker();
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDialog();
                        }
                    }
                }).check();
    }
}
