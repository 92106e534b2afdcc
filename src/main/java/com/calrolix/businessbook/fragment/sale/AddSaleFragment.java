/*
 * Runs the screen for creating a sale listing, or for editing the Listing passed to the
 * constructor. categoryType, 0 to 4 or -1 before a choice, decides which inputs are shown, which
 * are validated and which category supplies the brand and sub-category lists. Images are kept in
 * one list that the adapter shows behind a fixed add tile. Picked photos come back through
 * onActivityResult, are compressed and are put first. onSubmitClick runs validateForm and then
 * submitSale, which posts every field plus the images not already on the listing; on success it
 * leaves the screen and reloads MySaleFragment.
 */
package com.calrolix.businessbook.fragment.sale;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.ImagePickerActivity;
import com.calrolix.businessbook.model.Listing;
import com.calrolix.businessbook.model.ImageItem2;
import com.calrolix.businessbook.model.Category;
import com.calrolix.businessbook.dialog.SelectSaleTypeDialog;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.location.SearchLocationFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class AddSaleFragment extends BaseFragment {


    @BindView(R.id.edtCategory)
    EditText edtCategory;

    @BindView(R.id.edtSubCategory)
    EditText edtSubCategory;

    @BindView(R.id.edtBrand)
    EditText edtBrand;

    @BindView(R.id.edtYear)
    EditText edtYear;

    @BindView(R.id.edtFuel)
    EditText edtFuel;

    @BindView(R.id.edtTransmission)
    EditText edtTransmission;

    @BindView(R.id.edtKmDriven)
    EditText edtKmDriven;

    @BindView(R.id.edtNoOfOwner)
    EditText edtNoOfOwner;

    @BindView(R.id.edtPrice)
    EditText edtPrice;

    @BindView(R.id.edtTitle)
    EditText edtTitle;

    @BindView(R.id.edtDescription)
    EditText edtDescription;

    @BindView(R.id.edtAddressFromMap)
    EditText edtAddressFromMap;

    @BindView(R.id.rvImages)
    RecyclerView rvImages;

    @BindView(R.id.input_type_brand)
    TextInputLayout inputTypeBrand;

    @BindView(R.id.input_type_year)
    TextInputLayout inputTypeYear;

    @BindView(R.id.input_type_fuel)
    TextInputLayout inputTypeFuel;

    @BindView(R.id.input_type_transmission)
    TextInputLayout inputTypeTransmission;

    @BindView(R.id.input_type_no_of_owner)
    TextInputLayout inputTypeNoOfOwner;

    @BindView(R.id.input_type_km_driven)
    TextInputLayout inputTypeKmDriven;

    /**
     * Stays -1 until a category is chosen; otherwise it holds 0 to 4. onBrandClick and
     * onSubCategoryClick use it directly as an index into categories, so it must match that
     * category's position in the list.
     */
    public int categoryType = -1;

    /**
     * Must hold at least five entries, because onCategoryClick reads indexes 0 to 4. If it is
     * null, onCreateView leaves the screen at once.
     */
    ArrayList<Category> categories;
    /**
     * Created in populateForm, so it is null until the view exists. Entries with selected true
     * came from saleItem and are skipped on upload; entries with selected false were picked in
     * this session.
     */
    ArrayList<ImageItem2> images;
    ImagesAdapter imagesAdapter;
    /**
     * Coordinates sent with the listing. They stay 0.0 unless setLocation or populateForm sets
     * them.
     */
    double latitude;
    double longitude;
    /**
     * Holds the listing being edited, or null for a new one. When it is non-null, the request gets
     * sell_id and removing images goes through the server.
     */
    Listing saleItem;
    /**
     * Set only after a server-side image delete succeeds. While it is set, onBack resubmits the
     * form instead of just popping.
     */
    boolean imagesChanged;

    /**
     * Leaves categories null, which onCreateView treats as a signal to go back.
     */
    public AddSaleFragment() {
    }

    /**
     * Both values are kept as given; populateForm later reads saleItem to fill the form.
     */
    public AddSaleFragment(ArrayList<Category> categories, Listing saleItem) {
        this.categories = categories;
        this.saleItem = saleItem;
    }

    /**
     * Checks inputs in a fixed order, and for the first empty one shows a message and returns
     * false. Categories 0 and 1 need brand plus vehicle details unless the sub-category is the
     * matching spare-parts text. Categories 2 and 3 need only the shared fields. All other values
     * need brand and, unless the sub-category is Mobile Accessories, year. A branch that passes
     * every check still returns false, with the internet message, when there is no network.
     */
    private boolean validateForm() {
        if (edtCategory.getText().toString().trim().isEmpty()) {
            showMessage(1, "Please Select Category?");
            return false;
        }
        switch (categoryType) {
            case 0:
                if (edtSubCategory.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Select Sub Category?");
                    return false;
                } else if (edtBrand.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Select Brand?");
                    return false;
                } else if (!edtSubCategory.getText().toString().equalsIgnoreCase("Spare Sparts")) {
                    if (edtYear.getText().toString().trim().isEmpty()) {
                        showMessage(1, "Please Select Year?");
                        return false;
                    } else if (edtKmDriven.getText().toString().trim().isEmpty()) {
                        showMessage(1, "Please enter driven km?");
                        return false;
                    } else if (edtNoOfOwner.getText().toString().trim().isEmpty()) {
                        showMessage(1, "Please Select No. Of Owners?");
                        return false;
                    }
                }
                if (edtTitle.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Enter Title?");
                    return false;
                } else if (edtDescription.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Enter Description?");
                    return false;
                } else if (edtPrice.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Enter Price?");
                    return false;
                } else if (edtAddressFromMap.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Select Address?");
                    return false;
                } else if (images.size() == 0) {
                    showMessage(1, "Please Select at list 1 Image?");
                    return false;
                } else {
                    // Reaching this line means every field passed. A failed network check falls
                    // through the break to the shared message at the end.
                    if (UiUtils.isNetworkAvailable(getActivity())) {
                        return true;
                    }
                }
                break;
            case 1:
                if (edtSubCategory.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Select Sub Category?");
                    return false;
                } else if (edtBrand.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Select Brand?");
                    return false;
                } else if (!edtSubCategory.getText().toString().equalsIgnoreCase("Spare Parts")) {
                    if (edtYear.getText().toString().trim().isEmpty()) {
                        showMessage(1, "Please Select Year?");
                        return false;
                    } else if (edtFuel.getText().toString().trim().isEmpty()) {
                        showMessage(1, "Please Select Fuel Type?");
                        return false;
                    } else if (edtTransmission.getText().toString().trim().isEmpty()) {
                        showMessage(1, "Please Select Transmission?");
                        return false;
                    } else if (edtNoOfOwner.getText().toString().trim().isEmpty()) {
                        showMessage(1, "Please Select No. Of Owners?");
                        return false;
                    } else if (edtKmDriven.getText().toString().trim().isEmpty()) {
                        showMessage(1, "Please enter driven km?");
                        return false;
                    }

                }
                if (edtTitle.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Enter Title?");
                    return false;
                } else if (edtDescription.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Enter Description?");
                    return false;
                } else if (edtPrice.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Enter Price?");
                    return false;
                } else if (edtAddressFromMap.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Select Address?");
                    return false;
                } else if (images.size() == 0) {
                    showMessage(1, "Please Select at list 1 Image?");
                    return false;
                } else {
                    if (UiUtils.isNetworkAvailable(getActivity())) {
                        return true;
                    }
                }
                break;
            // Categories 2 and 3 show no brand or vehicle inputs, so only the sub-category and the
            // shared fields are required.
            case 2:
            case 3:
                if (edtSubCategory.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Select Sub Category?");
                    return false;
                } else if (edtTitle.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Enter Title?");
                    return false;
                } else if (edtDescription.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Enter Description?");
                    return false;
                } else if (edtPrice.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Enter Price?");
                    return false;
                } else if (edtAddressFromMap.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Select Address?");
                    return false;
                } else if (images.size() == 0) {
                    showMessage(1, "Please Select at list 1 Image?");
                    return false;
                } else {
                    if (UiUtils.isNetworkAvailable(getActivity())) {
                        return true;
                    }
                }
                break;
            // Handles categoryType 4 and any other value, including -1. In practice -1 rarely gets
            // here because an empty category text already returned above.
            default:
                if (edtSubCategory.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Select Sub Category?");
                    return false;
                } else if (edtBrand.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Select Brand?");
                    return false;
                } else if (!edtSubCategory.getText().toString().equalsIgnoreCase("Mobile Accessories")) {
                    if (edtYear.getText().toString().trim().isEmpty()) {
                        showMessage(1, "Please Select Year?");
                        return false;
                    }
                }
                if (edtTitle.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Enter Title?");
                    return false;
                } else if (edtDescription.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Enter Description?");
                    return false;
                } else if (edtPrice.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Enter Price?");
                    return false;
                } else if (edtAddressFromMap.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Select Address?");
                    return false;
                } else if (images.size() == 0) {
                    showMessage(1, "Please Select at list 1 Image?");
                    return false;
                } else {
                    if (UiUtils.isNetworkAvailable(getActivity())) {
                        return true;
                    }
                }
                break;
        }
        // Reached only after a branch passed all field checks but found no network.
        showMessage(1, "Please check internet connection?");
        return false;
    }

    /**
     * Builds a multipart request from the form, sends it through ResponseDispatcher and handles
     * the JSON reply in the callback. Every text field is sent, even ones whose input is hidden,
     * so hidden fields carry whatever text they still hold. Any exception while building the
     * request, such as a missing image file, skips the send entirely and is only logged.
     */
    private void submitSale() {
        try {
            RequestParams params = new RequestParams();
            params.put("key", AppConstants.API_KEY);
            params.put("action", "insert_sell");
            // The user id and city come from stored preferences, not from the form.
            params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
            params.put("productcategory", edtCategory.getText().toString());
            params.put("productsubcategory", edtSubCategory.getText().toString());
            params.put("brand", edtBrand.getText().toString());
            params.put("year", edtYear.getText().toString());
            params.put("fuel", edtFuel.getText().toString());
            params.put("transmision", edtTransmission.getText().toString());
            params.put("km_driven", edtKmDriven.getText().toString());
            params.put("noofowner", edtNoOfOwner.getText().toString());
            params.put("title", edtTitle.getText().toString());
            params.put("description", edtDescription.getText().toString());
            params.put("price", edtPrice.getText().toString());
            params.put("addressofmap", edtAddressFromMap.getText().toString());
            params.put("city", PrefsHelper.getString(getActivity(), "city"));
            // Sent as doubles; both are 0.0 if no location was ever picked or loaded.
            params.put("lat", latitude);
            params.put("lng", longitude);

            // images taken from the existing sale are marked selected and are not sent again
            for (int i = 0; i < images.size(); i++) {
                // The index i is kept for skipped entries, so keys can have gaps. For example,
                // with a new image followed by two existing ones, only image[0] is sent. Passing a
                // File throws if the file is missing, and the outer catch then drops the whole
                // submit.
                if (!images.get(i).selected)
                    params.put("image[" + i + "]", new File(images.get(i).getImage()));
            }

            // Only edits carry sell_id, taken from the listing passed to the constructor.
            if (saleItem != null) {
                params.put("sell_id", saleItem.getId());
            }


            ResponseDispatcher.fetchData(getActivity(), params, true, new ResultCallback() {
                @Override
                public void onResult(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // The success flag is read from the key sucess. optInt gives 0 when that
                        // key is missing or not numeric, so such replies take the error branch.
                        if (object.optInt("sucess") == 1) {
                            showMessage(2, object.getString("result"));
                            // Pops this form first, then finds MySaleFragment by its tag and
                            // reloads its list only when the network is available.
                            getFragmentManager().popBackStack();

                            Fragment fragment = getFragmentManager().findFragmentByTag("MySaleFragment");
                            if (fragment != null) {
                                if (UiUtils.isNetworkAvailable(activity)) {
                                    ((MySaleFragment) fragment).fetchMySell();
                                }
                            }
                        } else {
                            // getString throws when result is absent; the catch below only logs
                            // that case, so nothing is shown.
                            showMessage(1, object.getString("result"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows an add tile at adapter position 0, then one row per entry of the fragment's images
     * list. Adapter position p therefore maps to images index p - 1. The list is shared with
     * submitSale, deleteImage and onActivityResult, which change it directly.
     */
    class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type numbers that onCreateViewHolder uses to choose between the add tile and an
         * image row.
         */
        int addViewType = 1;
        int imageViewType = 0;


        /**
         * Takes an images index, not an adapter position. Removing index 0 from three images
         * notifies adapter position 1, then rows 1 and 2. That rebinds the remaining rows so their
         * click listeners get the new positions.
         */
        public void removeImageAt(int adapterPosition) {
            images.remove(adapterPosition);
            notifyItemRemoved(adapterPosition + 1);
            notifyItemRangeChanged(adapterPosition + 1, images.size() - adapterPosition);

        }

        @Override
        public int getItemCount() {
            // Adds one for the add tile, so an empty list still shows the tile.
            return images.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the first position is the add tile; every later position is an image row.
            return position == 0 ? addViewType : imageViewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof MyHolder) {
                final MyHolder myHolder = ((MyHolder) holder);
                // Subtracting one skips the add tile. Position 0 never reaches this branch because
                // it always gets an AddHolder.
                ImageItem2 item = images.get(position - 1);

                // Glide loads the stored path or address into the row and shows the default image
                // until loading finishes.
                com.bumptech.glide.Glide.with(AddSaleFragment.this.getActivity()).load(item.getImage()).placeholder(R.drawable.default_img).into(((MyHolder) holder).imgAddPost);

                // The listener captures the position at bind time. removeImageAt's range
                // notification rebinds later rows so these captured values stay current.
                myHolder.imgRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listing being edited, any image is removed locally at once. When
                        // editing, the last image cannot be removed. An image already on the
                        // server goes through deleteImage and disappears only after a successful
                        // reply; offline, the tap does nothing.
                        boolean isMyPlace = getOuterFragment().saleItem != null;

                        if (isMyPlace) {
                            // For example, while editing with two images where the tapped one is
                            // selected, deleteImage gets that image's id and index position - 1.
                            // Had only one image been left, the message would show and the image
                            // would stay.
                            if (images.size() == 1) {
                                showMessage(1, "You can't delete this image");
                                return;
                            } else {
                                ImageItem2 image = item;
                                if (image.selected) {
                                    if (UiUtils.isNetworkAvailable(activity))
                                        deleteImage(images.get(position - 1).getId(), position - 1);
                                    return;
                                }
                            }
                        }
                        removeImageAt(position - 1);
                    }
                });

            } else {
                ((AddHolder) holder).linear_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Caps the list at five. With five images the tile only shows a message;
                        // with fewer, it starts the permission flow that leads to the picker.
                        if (images.size() < 5) {
                            requestImagePermissions();
                        } else showMessage(1, "Maximum 5 images Upload");

                    }
                });

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Compares with the same numbers getItemViewType returns: 0 inflates an image row,
            // anything else the add tile.
            if (viewType == imageViewType) {

                View v1 = LayoutInflater.from(AddSaleFragment.this.getActivity()).inflate(R.layout.row_item_add_post_images, parent, false);
                return new MyHolder(v1);
            } else {

                View v1 = LayoutInflater.from(AddSaleFragment.this.getActivity()).inflate(R.layout.row_item_add_post_defult, parent, false);
                return new AddHolder(v1);
            }
        }

        class AddHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.linear_add)
            LinearLayout linear_add;

            public AddHolder(View itemView) {
                super(itemView);
                // ButterKnife fills linear_add from the inflated row; the row layout must contain
                // that id.
                ButterKnife.bind(this, itemView);
            }
        }

        class MyHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgAddPost)
            ImageView imgAddPost;

            @BindView(R.id.imgRemove)
            ImageView imgRemove;

            public MyHolder(View itemView) {
                super(itemView);
                // Binds both image views; the remove button listener is attached later in
                // onBindViewHolder.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Lets the inner click listeners reach the enclosing fragment to read saleItem.
         */
        final AddSaleFragment getOuterFragment() {
            return AddSaleFragment.this;
        }

    }

    /**
     * Asks the server to delete one stored image by id. On a success flag it sets imagesChanged
     * and removes the entry at imagePosition, which is an images index. On failure it shows the
     * reply's Result text, which is empty if that key is missing.
     */
    private void deleteImage(String iamgeId, final int imagePosition) {
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "delete_sellimg");
        params.put("id", iamgeId);

        ResponseDispatcher.fetchData(getActivity(), params, true, new ResultCallback() {
            @Override
            public void onResult(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("sucess") == 1) {
                        imagesChanged = true;
                        imagesAdapter.removeImageAt(imagePosition);
                    } else
                        showMessage(1, object.optString("Result"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Positive-button action of the denied-permission dialog: it closes the dialog and opens this
     * app's system settings page.
     */
    private void onPermissionDialogCancel(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();
    }

    /**
     * Both pickers use request code 100, which onActivityResult handles. The camera path locks a
     * 1:1 crop and caps the bitmap at 1000 by 1000.
     */
    private void openCameraPicker() {
        Intent intent1 = new Intent(getActivity(), ImagePickerActivity.class);
        intent1.putExtra("image_picker_option", 0);
        intent1.putExtra("lock_aspect_ratio", true);
        intent1.putExtra("aspect_ratio_x", 1);
        intent1.putExtra("aspect_ratio_Y", 1);
        intent1.putExtra("set_bitmap_max_width_height", true);
        intent1.putExtra("max_width", 1000);
        intent1.putExtra("max_height", 1000);
        startActivityForResult(intent1, 100);
    }

    /**
     * Same request code and 1:1 lock as the camera path, but no size cap is passed here.
     */
    private void openGalleryPicker() {
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, 100);
    }

    /**
     * Opens the app's details page in system settings. onActivityResult ignores code 101, so
     * coming back changes nothing.
     */
    private void openAppSettings() {
        Intent intent1 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent1.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivityForResult(intent1, 101);
    }

    /**
     * Requests camera and storage-write permission together. The picker opens only when both are
     * granted; a permanent denial of either shows the settings dialog, and a plain denial does
     * neither.
     */
    private void requestImagePermissions() {
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                // Goes straight on to the system prompt without showing any explanation first.
                token.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    pickImage();
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionDeniedDialog();
                }
            }
        }).check();
    }

    /**
     * Clears every input except the category. Each category choice calls it, so values from the
     * previous category are not carried into the new one.
     */
    private void clearFormFields() {
        edtSubCategory.setText("");
        edtBrand.setText("");
        edtYear.setText("");
        edtFuel.setText("");
        edtTransmission.setText("");
        edtKmDriven.setText("");
        edtNoOfOwner.setText("");
        edtTitle.setText("");
        edtDescription.setText("");
        edtPrice.setText("");
        edtAddressFromMap.setText("");
    }

    /**
     * Shows the camera-or-gallery choice and routes each option to its picker.
     */
    private void pickImage() {
        ImagePickerActivity.showImagePickerOptions(getActivity(), new ImagePickerActivity.ImagePickerCallback() {
            @Override
            public void onCameraSelected() {
                openCameraPicker();
            }

            @Override
            public void onGallerySelected() {
                openGalleryPicker();
            }
        });
    }

    /**
     * showing dialog after user denied any permission
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setTitle(getString(R.string.dialog_permission_title));
        alertDialogBuilder.setMessage(getString(R.string.dialog_permission_message));
        alertDialogBuilder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> onPermissionDialogCancel(dialog, which));
        alertDialogBuilder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        alertDialogBuilder.show();
    }

    /**
     * Returns a compressed copy of the file, or null when compression throws an IOException.
     */
    File compressImage(File imgFile) {
        try {
            return new id.zelory.compressor.Compressor(getActivity()).compressToFile(imgFile);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Creates a fresh images list and adapter. When editing, it copies the listing into the form:
     * its images are marked selected so submitSale skips them, categoryType is derived from the
     * category name, and only the inputs that category uses are filled and shown. It touches bound
     * views, so it must run after ButterKnife.bind.
     */
    public void populateForm() {
        images = new ArrayList<>();
        // Lays the images out in one horizontal row, add tile first.
        rvImages.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        if (saleItem != null) {

            edtCategory.setText(saleItem.getProductCategory());
            images.addAll(saleItem.getImages());
            for (int i = 0; i < images.size(); i++) {
                images.get(i).selected = true;
            }
            imagesAdapter = new ImagesAdapter();
            rvImages.setAdapter(imagesAdapter);

            edtSubCategory.setText(saleItem.getProductSubcategory());
            edtTitle.setText(saleItem.getTitle());
            edtDescription.setText(saleItem.getDescription());
            edtPrice.setText(saleItem.getPrice());
            edtAddressFromMap.setText(saleItem.getAddressOfMap());
            // Lat and lng must be numeric strings. parseDouble throws otherwise, and nothing in
            // this path catches it.
            latitude = Double.parseDouble(saleItem.getLat());
            longitude = Double.parseDouble(saleItem.getLng());

            // The names map to the row order of onCategoryClick: Bikes 0, Cars 1, Electronics &
            // Appliances 2, Furniture 3, anything else 4. That order must match categories,
            // because categoryType later indexes that list.
            if (saleItem.getProductCategory().equalsIgnoreCase("Bikes")) {
                categoryType = 0;
                edtBrand.setText(saleItem.getBrand());
                inputTypeBrand.setVisibility(View.VISIBLE);

                if (saleItem.getProductSubcategory().equalsIgnoreCase("Spare Sparts")) {
                    inputTypeKmDriven.setVisibility(View.GONE);
                    inputTypeNoOfOwner.setVisibility(View.GONE);
                    inputTypeYear.setVisibility(View.GONE);
                } else {

                    edtYear.setText(saleItem.getYear());
                    edtNoOfOwner.setText(saleItem.getNoOfOwner());
                    edtKmDriven.setText(saleItem.getKmDriven());

                    inputTypeKmDriven.setVisibility(View.VISIBLE);
                    inputTypeNoOfOwner.setVisibility(View.VISIBLE);
                    inputTypeYear.setVisibility(View.VISIBLE);
                }
            } else if (saleItem.getProductCategory().equalsIgnoreCase("Cars")) {
                categoryType = 1;
                inputTypeBrand.setVisibility(View.VISIBLE);
                edtBrand.setText(saleItem.getBrand());
                if (saleItem.getProductSubcategory().equalsIgnoreCase("Spare Parts")) {
                    inputTypeFuel.setVisibility(View.GONE);
                    inputTypeKmDriven.setVisibility(View.GONE);
                    inputTypeNoOfOwner.setVisibility(View.GONE);
                    inputTypeTransmission.setVisibility(View.GONE);
                    inputTypeYear.setVisibility(View.GONE);
                } else {
                    inputTypeFuel.setVisibility(View.VISIBLE);
                    inputTypeKmDriven.setVisibility(View.VISIBLE);
                    inputTypeNoOfOwner.setVisibility(View.VISIBLE);
                    inputTypeTransmission.setVisibility(View.VISIBLE);
                    inputTypeYear.setVisibility(View.VISIBLE);
                    edtYear.setText(saleItem.getYear());
                    edtFuel.setText(saleItem.getFuel());
                    edtTransmission.setText(saleItem.getTransmission());
                    edtNoOfOwner.setText(saleItem.getNoOfOwner());
                    edtKmDriven.setText(saleItem.getKmDriven());
                }

            } else if (saleItem.getProductCategory().equalsIgnoreCase("Electronics & Appliances"))
                categoryType = 2;
            else if (saleItem.getProductCategory().equalsIgnoreCase("Furniture")) {
                categoryType = 3;
            } else {
                // Any other category name becomes 4, which uses brand and, except for Mobile
                // Accessories, year.
                categoryType = 4;
                inputTypeBrand.setVisibility(View.VISIBLE);
                edtBrand.setText(saleItem.getBrand());
                if (saleItem.getProductSubcategory().equalsIgnoreCase("Mobile Accessories")) {
                    inputTypeYear.setVisibility(View.GONE);
                } else {
                    edtYear.setText(saleItem.getYear());
                    inputTypeYear.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // A new listing starts empty, so the adapter shows only the add tile.
            imagesAdapter = new ImagesAdapter();
            rvImages.setAdapter(imagesAdapter);
        }

    }

    /**
     * Stores the address text and its coordinates; submitSale sends these as addressofmap, lat and
     * lng.
     */
    public void setLocation(String location, double latitude, double longitude) {
        this.edtAddressFromMap.setText(location);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Fills the brand field; onBrandClick offers brands from the category at categoryType.
     */
    public void setBrand(String name) {
        edtBrand.setText(name);
    }


    /**
     * Shows or hides the detail inputs for the chosen sub-category, then stores its name. For
     * categories 2 and 3 only the text changes. Hiding an input keeps its text, and submitSale
     * still sends it.
     */
    public void onSubCategorySelected(String name) {
        if (categoryType == 0) {
            if (name.equalsIgnoreCase("Spare Sparts")) {
                inputTypeYear.setVisibility(View.GONE);
                inputTypeNoOfOwner.setVisibility(View.GONE);
                inputTypeKmDriven.setVisibility(View.GONE);

            } else {
                inputTypeYear.setVisibility(View.VISIBLE);
                inputTypeNoOfOwner.setVisibility(View.VISIBLE);
                inputTypeKmDriven.setVisibility(View.VISIBLE);
            }
        }
        if (categoryType == 1) {
            if (name.equalsIgnoreCase("Spare Parts")) {
                inputTypeYear.setVisibility(View.GONE);
                inputTypeNoOfOwner.setVisibility(View.GONE);
                inputTypeKmDriven.setVisibility(View.GONE);
                inputTypeFuel.setVisibility(View.GONE);
                inputTypeTransmission.setVisibility(View.GONE);
            } else {

                inputTypeYear.setVisibility(View.VISIBLE);
                inputTypeNoOfOwner.setVisibility(View.VISIBLE);
                inputTypeKmDriven.setVisibility(View.VISIBLE);
                inputTypeFuel.setVisibility(View.VISIBLE);
                inputTypeTransmission.setVisibility(View.VISIBLE);
            }
        }

        if (categoryType == 4) {
            if (name.equalsIgnoreCase("Mobile Accessories")) {
                inputTypeYear.setVisibility(View.GONE);
            } else {
                inputTypeYear.setVisibility(View.VISIBLE);
            }
        }
        edtSubCategory.setText(name);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only picker results, code 100 with RESULT_OK; the picked file arrives as a Uri
        // extra named path.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");

            if (uri != null) {
                try {
                    File imgFile = new File(uri.getPath());
                    // If compression fails this becomes null, getAbsolutePath then throws, and the
                    // catch leaves the list unchanged.
                    imgFile = compressImage(imgFile);

                    ImageItem2 item = new ImageItem2();
                    item.setImage(imgFile.getAbsolutePath());
                    item.selected = false;
                    // New images go to the front with selected false so they are uploaded.
                    // notifyDataSetChanged redraws every row, including the add tile.
                    images.add(0, item);
                    imagesAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_sale, container, false);
        ButterKnife.bind(this, view);
        // With no categories, as after the no-argument constructor, the form cannot offer choices.
        // It goes back at once and skips populateForm.
        if (categories == null) {
            onBack();
            return view;
        }
        populateForm();
        return view;
    }

    /**
     * Needs fine location before opening SearchLocationFragment full screen. A permanent denial
     * opens settings and shows a toast; a plain denial does nothing.
     */
    @OnClick
    void onAddressFormMapClick() {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        addFullFragment(new SearchLocationFragment(1), "SearchLocationFragment");
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {

                        if (response.isPermanentlyDenied()) {
                            openAppSettings();
                            Toast.makeText(getActivity(), "Please allow Permissions", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @OnClick
    public void onBack() {
        if (getFragmentManager() != null) {
            if (imagesChanged) {
                onSubmitClick();
            } else getFragmentManager().popBackStack();
        }
    }

    @OnClick
    void onBrandClick() {
        // The brand list comes from categories at index categoryType, so a category must be chosen
        // first.
        if (categoryType != -1) {
            SelectSaleTypeDialog dialog = new SelectSaleTypeDialog(categories.get(categoryType).getBrand(), "BRAND");
            addFullFragment(dialog, "SelectSaleTypeDialog");
        } else showMessage(1, "Please select first category");
    }

    /**
     * Shows five category rows labelled from categories 0 to 4. Picking row n sets categoryType to
     * n - 1, shows the inputs that category uses and clears the other fields. For example, the
     * second row (type 1) shows all six detail inputs, the third and fourth hide them all, and the
     * fifth shows brand and year.
     */
    @OnClick
    void onCategoryClick() {
        final Dialog Dialog = new Dialog(getActivity());
        Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Dialog.getWindow() != null)
            Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside touches do not close it; Cancel or a category row is the only way out.
        Dialog.setCancelable(false);
        Dialog.setContentView(R.layout.dg_select_sell_category);

        TextView txtCancel = (TextView) Dialog.findViewById(R.id.txtCancel);
        final TextView txtCategory1 = (TextView) Dialog.findViewById(R.id.txtCategory1);
        final TextView txtCategory2 = (TextView) Dialog.findViewById(R.id.txtCategory2);
        final TextView txtCategory3 = (TextView) Dialog.findViewById(R.id.txtCategory3);
        final TextView txtCategory4 = (TextView) Dialog.findViewById(R.id.txtCategory4);
        final TextView txtCategory5 = (TextView) Dialog.findViewById(R.id.txtCategory5);

        txtCategory1.setText(categories.get(0).getName());
        txtCategory2.setText(categories.get(1).getName());
        txtCategory3.setText(categories.get(2).getName());
        txtCategory4.setText(categories.get(3).getName());
        txtCategory5.setText(categories.get(4).getName());

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
            }
        });
        txtCategory1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtCategory.setText(categories.get(0).getName());
                categoryType = 0;
                inputTypeBrand.setVisibility(View.VISIBLE);
                inputTypeFuel.setVisibility(View.GONE);
                inputTypeKmDriven.setVisibility(View.VISIBLE);
                inputTypeNoOfOwner.setVisibility(View.VISIBLE);
                inputTypeTransmission.setVisibility(View.GONE);
                inputTypeYear.setVisibility(View.VISIBLE);
                // Clearing runs after the visibility change, so switching category resets
                // sub-category, brand and every detail value.
                clearFormFields();
            }
        });
        txtCategory2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtCategory.setText(categories.get(1).getName());
                categoryType = 1;
                inputTypeBrand.setVisibility(View.VISIBLE);
                inputTypeFuel.setVisibility(View.VISIBLE);
                inputTypeKmDriven.setVisibility(View.VISIBLE);
                inputTypeNoOfOwner.setVisibility(View.VISIBLE);
                inputTypeTransmission.setVisibility(View.VISIBLE);
                inputTypeYear.setVisibility(View.VISIBLE);
                clearFormFields();
            }
        });
        txtCategory3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtCategory.setText(categories.get(2).getName());
                categoryType = 2;
                inputTypeBrand.setVisibility(View.GONE);
                inputTypeFuel.setVisibility(View.GONE);
                inputTypeKmDriven.setVisibility(View.GONE);
                inputTypeNoOfOwner.setVisibility(View.GONE);
                inputTypeTransmission.setVisibility(View.GONE);
                inputTypeYear.setVisibility(View.GONE);
                clearFormFields();
            }
        });
        txtCategory4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtCategory.setText(categories.get(3).getName());
                categoryType = 3;
                inputTypeBrand.setVisibility(View.GONE);
                inputTypeFuel.setVisibility(View.GONE);
                inputTypeKmDriven.setVisibility(View.GONE);
                inputTypeNoOfOwner.setVisibility(View.GONE);
                inputTypeTransmission.setVisibility(View.GONE);
                inputTypeYear.setVisibility(View.GONE);
                clearFormFields();
            }
        });

        txtCategory5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtCategory.setText(categories.get(4).getName());
                categoryType = 4;
                inputTypeBrand.setVisibility(View.VISIBLE);
                inputTypeFuel.setVisibility(View.GONE);
                inputTypeKmDriven.setVisibility(View.GONE);
                inputTypeNoOfOwner.setVisibility(View.GONE);
                inputTypeTransmission.setVisibility(View.GONE);
                inputTypeYear.setVisibility(View.VISIBLE);
                clearFormFields();
            }
        });

        Dialog.show();
    }


    /**
     * Each row copies its own label into the fuel field, so the value sent is the layout's display
     * text.
     */
    @OnClick
    void onFuelClick() {
        final Dialog Dialog = new Dialog(getActivity());
        Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Dialog.getWindow() != null)
            Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Like the other pickers here, it can only be closed with Cancel or by choosing a row.
        Dialog.setCancelable(false);
        Dialog.setContentView(R.layout.dg_select_sell_fuel);

        TextView txtCancel = (TextView) Dialog.findViewById(R.id.txtCancel);
        final TextView txtFuelTypePetrol = (TextView) Dialog.findViewById(R.id.txtFuelTypePetrol);
        final TextView txtFuelTypeDiesel = (TextView) Dialog.findViewById(R.id.txtFuelTypeDiesel);
        final TextView txtFuelTypeElectric = (TextView) Dialog.findViewById(R.id.txtFuelTypeElectric);
        final TextView txtFuelTypeLpg = (TextView) Dialog.findViewById(R.id.txtFuelTypeLpg);
        final TextView txtFuelTypeCng = (TextView) Dialog.findViewById(R.id.txtFuelTypeCng);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
            }
        });
        txtFuelTypePetrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtFuel.setText(txtFuelTypePetrol.getText().toString());
            }
        });
        txtFuelTypeDiesel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtFuel.setText(txtFuelTypeDiesel.getText().toString());
            }
        });
        txtFuelTypeElectric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtFuel.setText(txtFuelTypeElectric.getText().toString());
            }
        });
        txtFuelTypeLpg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtFuel.setText(txtFuelTypeLpg.getText().toString());
            }
        });
        txtFuelTypeCng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtFuel.setText(txtFuelTypeCng.getText().toString());
            }
        });
        Dialog.show();
    }

    /**
     * Same pattern as the fuel picker: the tapped row's label becomes the owner count text.
     */
    @OnClick
    void onNoOfOwnerClick() {
        final Dialog Dialog = new Dialog(getActivity());
        Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Dialog.getWindow() != null)
            Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog.setCancelable(false);
        Dialog.setContentView(R.layout.dg_select_sell_no_owner);

        TextView txtCancel = (TextView) Dialog.findViewById(R.id.txtCancel);
        final TextView txtFirst = (TextView) Dialog.findViewById(R.id.txtFirst);
        final TextView txtSecond = (TextView) Dialog.findViewById(R.id.txtSecond);
        final TextView txtThird = (TextView) Dialog.findViewById(R.id.txtThird);
        final TextView txtForth = (TextView) Dialog.findViewById(R.id.txtForth);
        final TextView txtMoreThanFour = (TextView) Dialog.findViewById(R.id.txtMoreThanFour);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
            }
        });
        txtFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtNoOfOwner.setText(txtFirst.getText().toString());
            }
        });
        txtSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtNoOfOwner.setText(txtSecond.getText().toString());
            }
        });
        txtThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtNoOfOwner.setText(txtThird.getText().toString());
            }
        });
        txtForth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtNoOfOwner.setText(txtForth.getText().toString());
            }
        });
        txtMoreThanFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtNoOfOwner.setText(txtMoreThanFour.getText().toString());
            }
        });
        Dialog.show();
    }


    /**
     * Same precondition as onBrandClick, but it offers the sub-category list of the chosen
     * category.
     */
    @OnClick
    void onSubCategoryClick() {
        if (categoryType != -1) {
            SelectSaleTypeDialog dialog = new SelectSaleTypeDialog(categories.get(categoryType).getSubcategory(), "SUB");
            addFullFragment(dialog, "SelectSaleTypeDialog");
        } else showMessage(1, "Please select first category");
    }

    /**
     * Checks the network here and again inside validateForm. When offline this first check fails,
     * so validation and its messages do not run.
     */
    @OnClick
    void onSubmitClick() {
        if (UiUtils.isNetworkAvailable(activity))
            if (validateForm()) {
                submitSale();
            }
    }

    /**
     * Copies the tapped row's label, automatic or manual, into the transmission field.
     */
    @OnClick
    void onTransmissionClick() {
        final Dialog Dialog = new Dialog(getActivity());
        Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Dialog.getWindow() != null)
            Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog.setCancelable(false);
        Dialog.setContentView(R.layout.dg_select_sell_transmission);
        TextView txtCancel = (TextView) Dialog.findViewById(R.id.txtCancel);
        final TextView txtAutomatic = (TextView) Dialog.findViewById(R.id.txtAutomatic);
        final TextView txtManual = (TextView) Dialog.findViewById(R.id.txtManual);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
            }
        });
        txtAutomatic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtTransmission.setText(txtAutomatic.getText().toString());
            }
        });
        txtManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog.dismiss();
                edtTransmission.setText(txtManual.getText().toString());
            }
        });
        Dialog.show();
    }

    /**
     * Shows a year-only picker that starts at the current year. The chosen year is written as
     * decimal text by joining it with an empty string.
     */
    @OnClick
    void onYearClick() {
        Calendar cal = Calendar.getInstance();
        com.whiteelephant.monthpicker.MonthPickerDialog.Builder builder = new com.whiteelephant.monthpicker.MonthPickerDialog.Builder(getActivity(),
                new com.whiteelephant.monthpicker.MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        edtYear.setText("" + selectedYear);
                    }
                }, cal.get(Calendar.YEAR),
                0);
        builder.showYearOnly();
        builder.build().show();
    }
}
