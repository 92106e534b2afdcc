/*
 * Screen for creating a new business listing or editing an existing one, with a logo, up to three
 * gallery images, contact details, category, state, city and a map location. onCreate keeps the
 * payment extras and requests the state and city list; onDataLoaded parses that list and fills the
 * form, either from a BusinessProfile extra (edit mode) or from saved preferences (create mode).
 * The images list is shared with the inner ImagesAdapter, and imagePickerMode decides whether a
 * picked picture becomes the logo or a gallery image. On submit the form is validated and then
 * either handed to PaymentActivity or posted straight away through submitBusiness. The public
 * setters and the static instance let other screens write selections back into the form.
 */
package com.calrolix.businessbook.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.loopj.android.http.RequestParams;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.model.BusinessProfile;
import com.calrolix.businessbook.model.CategoryItem;
import com.calrolix.businessbook.model.CityItem;
import com.calrolix.businessbook.model.CompanyImage;
import com.calrolix.businessbook.dialog.SelectCategoryDialog;
import com.calrolix.businessbook.dialog.SelectCityDialog;
import com.calrolix.businessbook.dialog.SelectStateDialog;
import com.calrolix.businessbook.fragment.location.SearchLocationFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class AddBusinessActivity extends AppCompatActivity {

    @BindView(R.id.edtAboutBusiness)
    EditText edtAboutBusiness;
    @BindView(R.id.edtAddressFromMap)
    EditText edtAddressFromMap;
    @BindView(R.id.edtAddressManually)
    EditText edtAddressManually;
    @BindView(R.id.edtBusinessEmail)
    EditText edtBusinessEmail;
    @BindView(R.id.edtBusinessName)
    EditText edtBusinessName;
    @BindView(R.id.edtBusinessWebSite)
    EditText edtBusinessWebSite;
    @BindView(R.id.edtCategory)
    EditText edtCategory;
    @BindView(R.id.edtCity)
    EditText edtCity;
    @BindView(R.id.edtEstablishedYear)
    EditText edtEstablishedYear;
    @BindView(R.id.edtFullName)
    EditText edtFullName;
    @BindView(R.id.edtMobileNo)
    EditText edtMobileNo;
    @BindView(R.id.edtWhatsAppNo)
    EditText edtWhatsAppNo;
    @BindView(R.id.edtPincode)
    EditText edtPincode;
    @BindView(R.id.edtProductName)
    EditText edtProductName;
    @BindView(R.id.edtState)
    EditText edtState;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;

    /**
     * Set only when a new logo is picked (picker mode 1); null while editing means the existing
     * logo is kept, and validateForm requires it only when creating.
     */
    File logoFile;
    /**
     * states comes from the fetch_city response, and each entry carries a state name and its
     * cities; cities is rebuilt from the chosen state in onCityClick.
     */
    List<CityItem> cities, states;
    /**
     * Assigned in onCreate so that other classes can reach the current form.
     */
    public static AddBusinessActivity instance;
    /**
     * Non-null means edit mode, which changes validation, the submit action and how image removal
     * works.
     */
    BusinessProfile businessModel;
    double latitude, longitude;
    /**
     * categoryId is sent as cat_id; the intent values are passed through unchanged to
     * PaymentActivity.
     */
    String categoryId, intentKey, intentPrice, intentDescription;
    /**
     * Created by populateUserDefaults, or by populateBusinessForm when the profile has images;
     * entries with selected == true are already on the server.
     */
    ArrayList<CompanyImage> images;
    private ImagesAdapter imagesAdapter;
    /**
     * 1 means the picked image becomes the square logo, 2 means it is added as a 16:9 gallery
     * image; it is set only after permissions are granted.
     */
    int imagePickerMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_business);
        ButterKnife.bind(this);
        instance = this;

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (getIntent() != null) {
            intentPrice = getIntent().getStringExtra("PRICE");
            intentKey = getIntent().getStringExtra("KEY");
            intentDescription = getIntent().getStringExtra("DESCRIPTION");
        }
        // The form itself is filled in onDataLoaded, after the state list has been parsed.
        if (UiUtils.isNetworkAvailable(this)) {
            fetchCities();
        }
    }


    /**
     * Checks fields in a fixed order and stops at the first failure, shows one toast and returns
     * false. For example, with a logo picked and an empty business name, the message is "Please
     * enter Business Name?". The logo and at least one image are required only when creating. The
     * website field is never checked.
     */
    private boolean validateForm() {

        Context context;
        String msg;
        if (businessModel == null && logoFile == null) {
            context = getApplicationContext();
            msg = "Please Select Your Business Logo?";
        } else if (edtBusinessName.getText().toString().trim().isEmpty()) {
            context = getApplicationContext();
            msg = "Please enter Business Name?";
        } else if (edtCategory.getText().toString().trim().isEmpty()) {
            context = getApplicationContext();
            msg = "Please select category?";
        } else if (edtProductName.getText().toString().trim().isEmpty()) {
            context = getApplicationContext();
            msg = "Please enter Product Name?";
        } else if (edtAboutBusiness.getText().toString().trim().isEmpty()) {
            context = getApplicationContext();
            msg = "Please enter Business About?";
        } else if (edtFullName.getText().toString().trim().isEmpty()) {
            context = getApplicationContext();
            msg = "Please enter Full Name?";
        } else if (edtMobileNo.getText().toString().trim().isEmpty()) {
            context = getApplicationContext();
            msg = "Please enter Mobile Number?";
        } else if (edtWhatsAppNo.getText().toString().trim().isEmpty()) {
            context = getApplicationContext();
            msg = "Please enter WhatsApp Mobile Number?";
        } else if (edtEstablishedYear.getText().toString().trim().isEmpty()) {
            context = getApplicationContext();
            msg = "Please select Established Year?";
        } else if (edtBusinessEmail.getText().toString().trim().isEmpty()) {
            context = getApplicationContext();
            msg = "Please enter Business Email?";
        } else if (edtState.getText().toString().trim().isEmpty()) {
            context = getApplicationContext();
            msg = "Please Select State?";
        } else if (edtCity.getText().toString().trim().isEmpty()) {
            context = getApplicationContext();
            msg = "Please Select City?";
        } else if (edtAddressFromMap.getText().toString().trim().isEmpty()) {
            context = getApplicationContext();
            msg = "Please Select Address From Map?";
        } else if (edtAddressManually.getText().toString().trim().isEmpty()) {
            context = getApplicationContext();
            msg = "Please Enter Manually Address?";
        } else if (edtPincode.getText().toString().trim().isEmpty()) {
            context = getApplicationContext();
            msg = "Please Enter Pincode?";
        } else if (businessModel == null && images.size() == 0) {
            context = getApplicationContext();
            msg = "Please Pick at least one image?";
        } else {
            // The network check runs last, so the offline message appears only once every field is
            // complete.
            if (UiUtils.isNetworkAvailable(getApplicationContext())) {
                return true;
            } else {
                context = getApplicationContext();
                msg = "Please check internet connection?";
            }
        }
        // Toast type 1 is used for every error message in this class, and type 2 for the success
        // message in onSubmitResponse.
        UiUtils.showToast(1, msg, context);
        return false;

    }

    /**
     * Posts key and action fetch_city to API_URL with request code 115; the state list parsed in
     * onDataLoaded comes from this kind of reply.
     */
    private void fetchCities() {
        ResponseDispatcher dispatcher = new ResponseDispatcher(115, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "fetch_city");
        dispatcher.dispatchResponse(this, AppConstants.API_URL, params);
    }

    /**
     * Parses the state and city list, then picks edit or create mode from the launching intent.
     * Any JSON or parse error is caught here and stops population at that point, so later fields
     * stay empty.
     */
    public void onDataLoaded(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // The server's success key is "sucess"; any value other than 1 leaves states
            // unchanged, but the form is still populated.
            if (object.optInt("sucess") == 1) {
                states = new Gson().fromJson(object.getJSONArray("state").toString(), new TypeToken<List<CityItem>>() {
                }.getType());
            }
            Intent intent = getIntent();
            if (intent != null) {
                // A BUSINESS_MODEL extra means an existing listing is being edited.
                businessModel = (BusinessProfile) intent.getSerializableExtra("BUSINESS_MODEL");
                if (businessModel != null) {
                    populateBusinessForm();

                } else {
                    populateUserDefaults();
                }
            } else {
                populateUserDefaults();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes an already uploaded image on the server and removes it from the list only when the
     * reply has sucess == 1; otherwise the server's "Result" text is shown. position is an index
     * into images, not an adapter position.
     */
    private void deleteBusinessImage(String imageId, int position) {
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "delete_businessimg");
        params.put("id", imageId);

        ResponseDispatcher.fetchData(this, params, true, new ResultCallback() {
            @Override
            public void onResult(String data) {

                try {
                    JSONObject object = new JSONObject(data);
                    int sucess = object.optInt("sucess");

                    if (sucess == 1) {
                        imagesAdapter.removeItem(position);
                    } else {
                        UiUtils.showToast(1, object.optString("Result"), getApplicationContext());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Positive button of the permission dialog: it closes the dialog and then opens this app's
     * system settings page.
     */
    private void onGoToSettingsClicked(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();
    }

    /**
     * Camera source (image_picker_option 0): the crop is locked to 16:9 for gallery images or 1:1
     * for the logo, and the bitmap is capped at 1000x1000. Request code 100 is shared with the
     * gallery picker, so onActivityResult handles both.
     */
    private void launchCameraPicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        int aspectX = 16;
        int aspectY = 9;
        if (imagePickerMode == 1) {
            aspectX = 1;
            aspectY = 1;
        }
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", aspectX);
        intent.putExtra("aspect_ratio_Y", aspectY);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, 100);
    }

    /**
     * Gallery source (image_picker_option 1) with the same aspect rules as the camera, but no
     * maximum size is requested.
     */
    private void launchGalleryPicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        int aspectX = 16;
        int aspectY = 9;
        if (imagePickerMode == 1) {
            aspectX = 1;
            aspectY = 1;
        }
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", aspectX);
        intent.putExtra("aspect_ratio_Y", aspectY);
        startActivityForResult(intent, 100);
    }


    /**
     * Handles only request 100 with RESULT_OK. In mode 1 the picked file becomes the logo and is
     * shown at once. Otherwise it is compressed and inserted at index 0 with selected = false, so
     * it is uploaded on submit and appears right after the add cell. If compression fails,
     * compressImage returns null, and the exception from getAbsolutePath is caught here, so no
     * image is added.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            try {
                if (imagePickerMode == 1) {
                    if (uri != null) {
                        logoFile = new File(uri.getPath());
                        Glide.with(this).load(logoFile).into(imgLogo);
                    }
                } else {
                    if (uri != null) {
                        File compressedFile = compressImage(new File(uri.getPath()));
                        CompanyImage image = new CompanyImage();
                        image.setImage(compressedFile.getAbsolutePath());
                        image.selected = false;
                        images.add(0, image);
                        imagesAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens this package's application details settings; request code 101 is not handled in
     * onActivityResult.
     */
    private void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Fills the form from the profile being edited. The server images are copied and marked as
     * uploaded, so submitBusiness skips them and removing one goes through deleteBusinessImage.
     * The logo is loaded from the profile, while logoFile stays null unless the user picks a new
     * one.
     */
    private void populateBusinessForm() {

        if (businessModel.getImages().size() > 0) {
            images = new ArrayList<>();
            images.addAll(businessModel.getImages());

            // Images coming from the server are marked as already uploaded
            for (int j = 0; j < images.size(); j++) {
                images.get(j).selected = true;
            }


            rvImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            imagesAdapter = new ImagesAdapter();
            rvImages.setAdapter(imagesAdapter);
        }

        Glide.with(this).load(businessModel.getLogoImage()).centerCrop().into(imgLogo);
        edtBusinessName.setText(businessModel.getBussName());
        edtCategory.setText(businessModel.getCategory());
        categoryId = businessModel.getCatId();
        edtProductName.setText(businessModel.getProductName());
        edtAboutBusiness.setText(businessModel.getAboutBuss());
        edtFullName.setText(businessModel.getFullName());
        edtMobileNo.setText(businessModel.getMobile());
        edtWhatsAppNo.setText(businessModel.getWhatsappNo());
        edtEstablishedYear.setText(businessModel.getEstbYear());
        edtBusinessEmail.setText(businessModel.getBussEmail());
        if (businessModel.getBussWebsite() != null) {
            edtBusinessWebSite.setText(businessModel.getBussWebsite());
        }
        edtState.setText(businessModel.getState());
        edtCity.setText(businessModel.getCity());
        edtAddressFromMap.setText(businessModel.getAddress());
        // Double.parseDouble throws on a null or non-numeric value. onDataLoaded catches that
        // exception, which would leave the manual address and pincode unset.
        latitude = Double.parseDouble(businessModel.getBusinessLat());
        longitude = Double.parseDouble(businessModel.getBusinessLng());
        edtAddressManually.setText(businessModel.getAddressManually());
        edtPincode.setText(businessModel.getPincode());
    }

    /**
     * Create mode: starts with an empty image list that shows only the add cell. It prefills the
     * contact and location fields from saved preferences, using the one "contact" value for both
     * the mobile and WhatsApp fields.
     */
    private void populateUserDefaults() {
        rvImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        images = new ArrayList<>();
        imagesAdapter = new ImagesAdapter();
        rvImages.setAdapter(imagesAdapter);

        edtFullName.setText(PrefsHelper.getString(getApplicationContext(), "name"));
        edtMobileNo.setText(PrefsHelper.getString(getApplicationContext(), "contact"));
        edtWhatsAppNo.setText(PrefsHelper.getString(getApplicationContext(), "contact"));
        edtBusinessEmail.setText(PrefsHelper.getString(getApplicationContext(), "email"));
        edtState.setText(PrefsHelper.getString(getApplicationContext(), "current_state"));
        edtCity.setText(PrefsHelper.getString(getApplicationContext(), "current_city"));
        edtPincode.setText(PrefsHelper.getString(getApplicationContext(), "current_pincode"));
    }

    /**
     * position is the picker mode (1 for the logo, 2 for a gallery image). It is stored only when
     * both camera and storage permissions are granted, before the source chooser opens, so
     * onActivityResult knows where the picture goes. A permanent denial shows the dialog that
     * leads to settings.
     */
    public void requestImagePermissions(final int position) {
        Dexter.withContext(getApplicationContext())
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            imagePickerMode = position;
                            showImageSourcePicker();
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) showPermissionDeniedDialog();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the request without showing any rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Lets the user choose between the camera and the gallery; both paths end in onActivityResult
     * with request code 100.
     */
    private void showImageSourcePicker() {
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

    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialogInterface, i) -> onGoToSettingsClicked(dialogInterface, i));
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Builds the add_business or update_business request from the form and posts it with request
     * code 123. A FileNotFoundException from attaching a file abandons the whole submission with
     * only a stack trace.
     */
    public void submitBusiness() {
        try {

            ResponseDispatcher dispatcher = new ResponseDispatcher(123, this, true);

            RequestParams params = new RequestParams();

            params.put("key", AppConstants.API_KEY);
            if (businessModel == null) {
                params.put("action", "add_business");
            } else {
                params.put("action", "update_business");
                params.put("business_id", businessModel.getBusinessId());
            }
            params.put("user_id", PrefsHelper.getString(getApplicationContext(), "user_id"));
            // Upper-cases the first character and lower-cases the rest, e.g. "aCME tRADERS"
            // becomes "Acme traders". validateForm has already ensured the text is not blank, so
            // substring(0, 1) has a character to take.
            params.put("buss_name", edtBusinessName.getText().toString().substring(0, 1).toUpperCase() + edtBusinessName.getText().toString().substring(1).toLowerCase());
            params.put("cat_id", categoryId);
            params.put("category", edtCategory.getText().toString());
            // The logo is sent only when a new one was picked, so an update without a new logo
            // sends no logo_image.
            if (logoFile != null) {
                params.put("logo_image", logoFile);
            }
            params.put("product_name", edtProductName.getText().toString().substring(0, 1).toUpperCase() + edtProductName.getText().toString().substring(1).toLowerCase());
            params.put("about_buss", edtAboutBusiness.getText().toString());
            params.put("full_name", edtFullName.getText().toString().substring(0, 1).toUpperCase() + edtFullName.getText().toString().substring(1).toLowerCase());
            params.put("mobile", edtMobileNo.getText().toString());
            params.put("whatsapp_no", edtWhatsAppNo.getText().toString());
            params.put("estb_year", edtEstablishedYear.getText().toString());
            params.put("buss_email", edtBusinessEmail.getText().toString());
            params.put("buss_website", edtBusinessWebSite.getText().toString());
            params.put("state", edtState.getText().toString());
            params.put("city", edtCity.getText().toString());
            params.put("address_map", edtAddressFromMap.getText().toString());
            params.put("address_manually", edtAddressManually.getText().toString());
            params.put("pincode", edtPincode.getText().toString());
            // The plan price is sent as a fixed "360", whatever PRICE extra this screen received.
            params.put("plan_price", "360");

            // Only images that are not yet on the server are uploaded
            for (int i = 0; images != null && i < images.size(); i++) {
                if (!images.get(i).selected) {
                    // The key uses the list index, so numbers can skip. For example, [new, server,
                    // new] sends image[0] and image[2].
                    params.put("image[" + i + "]", new File(images.get(i).getImage()));
                }
            }

            // These come from setLocation or the loaded profile, and stay 0.0 if neither has set
            // them.
            params.put("longitude", longitude);
            params.put("latitude", latitude);

            dispatcher.dispatchResponse(this, AppConstants.API_URL, params);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses with the Compressor library's default settings and returns the new file, or null
     * if an IOException occurs.
     */
    File compressImage(File file) {

        try {
            File compressedImageFile = new id.zelory.compressor.Compressor(this).compressToFile(file);
            return compressedImageFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * On sucess == 1 it shows the server's "result" text, refreshes MainActivity through its
     * static instance and closes this screen. Otherwise it shows the same key as an error.
     */
    public void onSubmitResponse(String response) {
        try {

            JSONObject object = new JSONObject(response);

            int sucess = object.optInt("sucess");

            if (sucess == 1) {
                UiUtils.showToast(2, object.getString("result"), getApplicationContext());
                MainActivity.instance.refreshFragments();
                finish();
            } else {
                UiUtils.showToast(1, object.getString("result"), getApplicationContext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills both address fields with the picked address; the manual field can be edited
     * afterwards, and the coordinates are kept for submit.
     */
    public void setLocation(String address, double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        edtAddressFromMap.setText(address);
        edtAddressManually.setText(address);
    }

    /**
     * Does not clear the city field; onStateClick already did that before the state dialog opened.
     */
    public void setState(String state) {
        edtState.setText(state);
    }

    public void setCity(String city) {
        edtCity.setText(city);
    }

    /**
     * Keeps the display name in the field and the id in categoryId, which is sent as cat_id.
     */
    public void setCategory(CategoryItem category) {
        edtCategory.setText(category.getCatName());
        categoryId = category.getId();
    }

    @OnClick
    void onPickImageClick() {
        // Mode 1 routes the picked image to the logo.
        requestImagePermissions(1);
    }

    /**
     * Opens a year-only picker starting at the current year; the selected month is ignored, and
     * the year is stored as text.
     */
    @OnClick
    void onEstablishedYearClick() {

        Calendar cal = Calendar.getInstance();

        com.whiteelephant.monthpicker.MonthPickerDialog.Builder builder =
                new com.whiteelephant.monthpicker.MonthPickerDialog.Builder(this,
                        new com.whiteelephant.monthpicker.MonthPickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(int selectedMonth, int selectedYear) {
                                edtEstablishedYear.setText(selectedYear + "");
                            }
                        }, cal.get(Calendar.YEAR), 0);

        builder.showYearOnly();
        builder.build().show();
    }

    @OnClick
    void onCityClick() {
        // A state must be chosen first, because the city list is looked up under that state's
        // name.
        if (!edtState.getText().toString().trim().isEmpty()) {
            cities = new ArrayList<>();
            for (int i = 0; i < states.size(); i++) {
                // Compares against the untrimmed field text, and the first matching state wins. If
                // nothing matches, the dialog gets an empty city list.
                if (states.get(i).getState().equals(edtState.getText().toString())) {
                    cities.addAll(states.get(i).getCities());
                    break;
                }
            }
            UiUtils.showAddBusinessFragment(getSupportFragmentManager(), new SelectCityDialog(cities, 1), "SelectCityDialog");
        } else {
            UiUtils.showToast(1, "Please First Select State", getApplicationContext());


        }

    }


    @OnClick
    void onCategoryClick() {
        UiUtils.showAddBusinessFragment(getSupportFragmentManager(), new SelectCategoryDialog(), "SelectCategoryDialog");
    }

    @OnClick
    void onStateClick() {
        // The city depends on the state, so it is cleared before a new state is chosen.
        edtCity.setText("");
        UiUtils.showAddBusinessFragment(getSupportFragmentManager(), new SelectStateDialog(states, 1), "SelectCityDialog");
    }

    /**
     * Needs fine location permission before opening the location search. A permanent denial sends
     * the user to app settings with a toast, while a plain denial does nothing.
     */
    @OnClick
    void onPickAddressClick() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        UiUtils.showAddBusinessFragment(getSupportFragmentManager(), new SearchLocationFragment(0), "SearchLocationFragment");
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            openAppSettings();
                            Toast.makeText(getApplicationContext(), "Please allow Permissions", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * After validation, a stored payment_business value of 0 sends the user to PaymentActivity
     * with the pass-through extras and TYPE 0. Any other value submits directly, provided the
     * network is available.
     */
    @OnClick
    void onSubmitClick() {
        if (validateForm()) {
            int paymentMode = PrefsHelper.getInt(getApplicationContext(), "payment_business");
            if (paymentMode == 0) {
                Intent intent = new Intent(this, PaymentActivity.class);
                intent.putExtra("KEY", intentKey);
                intent.putExtra("PRICE", intentPrice);
                intent.putExtra("DESCRIPTION", intentDescription);
                intent.putExtra("TYPE", 0);
                startActivity(intent);
            } else if (UiUtils.isNetworkAvailable(this)) {
                submitBusiness();
            }
        }
    }

    @OnClick
    void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Adapter position 0 is always the add cell, and images[i] sits at position i + 1. For
     * example, 2 images give 3 items, with positions 1 and 2 showing images 0 and 1.
     */
    class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int viewTypeImage = 0;
        int viewTypeAdd = 1;

        /**
         * Takes an index into images and shifts it by one for the adapter. Removing index 0 of 3
         * calls notifyItemRemoved(1) and then notifyItemRangeChanged(1, 2). The range update
         * rebinds the rows that follow, so the positions their click listeners captured stay
         * correct.
         */
        public void removeItem(int position) {
            images.remove(position);
            notifyItemRemoved(position + 1);
            notifyItemRangeChanged(position + 1, images.size() - position);
        }

        @Override
        public int getItemCount() {
            return images.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The first cell is the "add image" button
            if (position == 0) {
                return viewTypeAdd;
            }
            return viewTypeImage;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof MyHolder) {

                final MyHolder myHolder = (MyHolder) holder;

                // Subtracts 1 to skip the add cell at position 0.
                final CompanyImage image = images.get(position - 1);

                Glide.with(holder.itemView).load(image.getImage()).placeholder(R.drawable.default_img).into(myHolder.imgAddPost);

                myHolder.imgRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In edit mode the last remaining image cannot be removed. An image
                        // already on the server is deleted remotely first, while a newly picked
                        // one is dropped locally. In create mode every removal is local.
                        if (getOuterActivity().businessModel != null) {

                            if (images.size() == 1) {
                                UiUtils.showToast(1, "You can't delete this image", getApplicationContext());
                                return;
                            }

                            if (image.selected) {
                                if (UiUtils.isNetworkAvailable(AddBusinessActivity.this)) {
                                    deleteBusinessImage(images.get(position - 1).getId(), position - 1);
                                }
                            } else {
                                removeItem(position - 1);
                            }


                        } else {
                            removeItem(position - 1);
                        }
                    }
                });

            } else {

                ((AddHolder) holder).linear_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // At most 3 images are allowed; the add cell opens the picker in mode 2
                        // for gallery images.
                        if (images.size() < 3) {
                            requestImagePermissions(2);
                        } else {
                            UiUtils.showToast(1, "Maximum 3 images Upload", getApplicationContext());
                        }
                    }
                });
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 inflates an image row and anything else inflates the add cell, matching
            // getItemViewType.
            if (viewType == viewTypeImage) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_add_post_images, parent, false);
                return new MyHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_add_post_defult, parent, false);
                return new AddHolder(view);
            }
        }

        final AddBusinessActivity getOuterActivity() {
            return AddBusinessActivity.this;
        }

        /**
         * Holder for the add cell at position 0; its linear_add view receives the add-image click
         * handler.
         */
        class AddHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.linear_add)
            LinearLayout linear_add;

            public AddHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holder for one image row, with the thumbnail and its remove button.
         */
        class MyHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.imgAddPost)
            ImageView imgAddPost;
            @BindView(R.id.imgRemove)
            ImageView imgRemove;

            public MyHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
