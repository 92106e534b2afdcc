/*
 * Backs a form for adding one catalog entry to a business: a title, prices, a description and one
 * optional image, PDF, video or Excel file, which is posted to the API in a single multipart
 * request. Tapping any attachment area opens a chooser dialog, which asks for camera and storage
 * permission before starting either the image picker or a file picker. onActivityResult receives
 * the pick, stores it in selectedFile and fileType, and switches which of the three attachment
 * layouts is visible. On submit the form is validated, and a successful reply pops this screen and
 * refreshes the catalog list.
 */
package com.calrolix.businessbook.fragment.catelog;

import android.Manifest;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.ImagePickerActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.FilePathHelper;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;

import com.jaiselrahman.filepicker.model.MediaFile;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.jaiselrahman.filepicker.config.Configurations;
import id.zelory.compressor.Compressor;

public class AddCatalogFragment  extends BaseFragment {
    @BindView(R.id.edtTitle)
    EditText edtTitle;
    @BindView(R.id.edtPrice)
    EditText edtPrice;
    @BindView(R.id.edtSalePrice)
    EditText edtSalePrice;
    @BindView(R.id.edtDescription)
    EditText edtDescription;
    @BindView(R.id.linearImagePdf)
    LinearLayout linearImagePdf;
    @BindView(R.id.imgResume)
    ImageView imgResume;
    @BindView(R.id.linearPdfImage)
    LinearLayout linearPdfImage;
    @BindView(R.id.imgFile)
    ImageView imgFile;
    @BindView(R.id.relativeImage)
    RelativeLayout relativeImage;
    @BindView(R.id.imgVideo)
    ImageView imgVideo;
    /**
     * Sent as the request's "type". It starts as "image" even when nothing is picked, and each
     * successful pick in onActivityResult sets it to image, pdf, video or excel together with
     * selectedFile.
     */
    String fileType = "image";
    /**
     * Stays null until a pick succeeds. submitCatalog attaches it only when it is non-null, so a
     * catalog entry can be submitted without a file.
     */
    File selectedFile = null;
    /**
     * Business the new entry belongs to. It is saved in onSaveInstanceState under "business_id",
     * because a recreated fragment is built with the no-argument constructor and gets it back only
     * from saved state.
     */
    String businessId;
    public AddCatalogFragment() {
    }

    public AddCatalogFragment(String businessId) {
        this.businessId = businessId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("business_id", businessId);
    }

    /**
     * Empty hook, called once from onCreateView after the views are bound.
     */
    public void onViewReady() {

    }

    /**
     * Checks run in order and only the first failure is shown. For example, an empty title and an
     * empty description produce only the title message. Price and sale price are not checked, and
     * a blank value for either is sent as an empty string.
     */
    private boolean validateInput() {
        String errorMessage = null;
        if (edtTitle.getText().toString().trim().isEmpty()) {
            errorMessage = "Please Enter Title?";
        } else if (edtDescription.getText().toString().trim().isEmpty()) {
            errorMessage = "Please Enter Description?";
        } else if (!UiUtils.isNetworkAvailable(getActivity())) {
            errorMessage = "Please check internet connection?";
        }

        if (errorMessage != null) {
            showMessage(1, errorMessage);
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the saved id only when the field is still null, so an id passed to the constructor
        // is never overwritten.
        if (savedInstanceState != null && businessId == null) {
            businessId = savedInstanceState.getString("business_id");
        }
        View view = inflater.inflate(R.layout.fragment_add_catalog, container, false);
        // Binding has to happen before any code touches the view fields. It also wires the click
        // handlers below.
        ButterKnife.bind(this, view);
        onViewReady();
        return view;
    }

    /**
     * Also called after a successful submit. The null check covers a fragment that is no longer
     * attached to a manager.
     */
    @OnClick
    public void onBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * The image preview, the document preview and the empty prompt all open the same chooser, so
     * an earlier pick can be replaced from whichever layout is showing.
     */
    @OnClick
    void onResumeImageClick() {
        showFileTypeDialog();

    }

    @OnClick
    void onResumePdfClick() {
        showFileTypeDialog();
    }

    @OnClick
    void onSelectImagePdfClick() {
        showFileTypeDialog();
    }
    @OnClick
    void onSubmitClick() {
        // The && short-circuits, so validateInput and its messages run only when a network is
        // available.
        if (UiUtils.isNetworkAvailable(activity) && validateInput()) {
            submitCatalog();

        }
    }

    private void submitCatalog() {
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(158, AddCatalogFragment.this, true);

        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "catalog");
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        params.put("business_id", businessId);
        // The title is sent upper-cased, so "red shoes" is sent as "RED SHOES".
        params.put("title", edtTitle.getText().toString().toUpperCase());
        params.put("type", fileType);
        // The first character is upper-cased and the rest lower-cased: "hELLO World" becomes
        // "Hello world". An empty description is sent as "", which avoids substring(0, 1) on an
        // empty string.
        params.put("description", !edtDescription.getText().toString().isEmpty() ? edtDescription.getText().toString().substring(0, 1).toUpperCase() + edtDescription.getText().toString().substring(1).toLowerCase() : "");
        params.put("price",edtPrice.getText().toString());
        params.put("sale",edtSalePrice.getText().toString());

        // The file part is always named "image", whatever fileType says. If the file cannot be
        // opened, the exception is printed and the request still goes out without the file.
        if (selectedFile != null) {
            try {
                params.put("image", selectedFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }



    /**
     * Parses the server's JSON reply to the submit request. On success it shows "result", leaves
     * this screen and asks the catalog list fragment, found by its tag, to reload.
     */
    public void handleSubmitResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt returns 0 when the "sucess" key is absent, so a reply without it is treated
            // as a failure.
            if (jsonObject.optInt("sucess") == 1) {
                showMessage(2, jsonObject.getString("result"));
                // The back stack is popped before the list is looked up, and the list fragment is
                // cast to MyCatalogFragment only when it is found.
                onBack();
                Fragment fragment = getFragmentManager().findFragmentByTag("CatalogFragment");
                if(fragment != null) {
                    ((MyCatalogFragment) fragment).fetchCatalogs();
                }

            } else {
                showMessage(1, jsonObject.getString("result"));
            }
        } catch (Exception e) {
            // Any parse error, or a reply missing "result", ends here and is only printed, so the
            // user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Positive button of the permission-denied dialog: it closes the dialog and then opens this
     * app's system settings page.
     */
    private void onSettingsDialogPositive(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();
    }
    /**
     * Starts the image picker in camera mode with request code 100. It sets the bitmap to a
     * maximum of 1000 by 1000 pixels, and the aspect ratio is not locked.
     */
    private void launchCameraPicker() {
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

    /**
     * Gallery mode uses the same request code 100 as the camera, so both results are handled by
     * one branch. No maximum width or height is passed in this mode.
     */
    private void launchGalleryPicker() {
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, 100);
    }
    /**
     * Opens the system details page for this package, where a permission that was permanently
     * denied can be granted again.
     */
    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Chooser for the attachment type. The dialog cannot be cancelled by touching outside it, so
     * it closes only through one of its buttons. Each option passes its own code to
     * requestFilePermissions: image 0, PDF 1, video 2, Excel 3.
     */
    private void showFileTypeDialog() {

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dg_select_file);


         /*  Initialize UI elements   */
        TextView txtImage = dialog.findViewById(R.id.txtImage);
        TextView txtPdf = dialog.findViewById(R.id.txtPdf);
        TextView txtCancel = dialog.findViewById(R.id.txtCancel);

        TextView txtVideo = dialog.findViewById(R.id.txtVideo);
        View view_video = dialog.findViewById(R.id.viewVideo);
        TextView txtExcel = dialog.findViewById(R.id.txtExcel);
        View view_excel = dialog.findViewById(R.id.viewExcel);

        // The video and Excel rows and their dividers are set visible here, whatever visibility
        // the layout gives them.
        txtVideo.setVisibility(View.VISIBLE);
        view_video.setVisibility(View.VISIBLE);
        txtExcel.setVisibility(View.VISIBLE);
        view_excel.setVisibility(View.VISIBLE);

        /*  Handle UI actions   */
        txtCancel.setOnClickListener(v -> dialog.dismiss());
        txtImage.setOnClickListener(v -> {

            // The permission check starts before the dialog is dismissed. The picker is launched
            // later from the permission callback, not from this click.
            requestFilePermissions(0);
            dialog.dismiss();
        });
        txtPdf.setOnClickListener(v -> {
            requestFilePermissions(1);
            dialog.dismiss();
        });

        txtVideo.setOnClickListener(v -> {
            requestFilePermissions(2);
            dialog.dismiss();
        });

        txtExcel.setOnClickListener(v -> {
            requestFilePermissions(3);
            dialog.dismiss();

        });

        dialog.show();
    }

    /**
     * Lets the user choose between camera and gallery. Both paths return their result under
     * request code 100.
     */
    private void openImagePicker() {
        ImagePickerActivity.showImagePickerOptions(getActivity(), new ImagePickerActivity.ImagePickerCallback() {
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
     * Shown when a permission is permanently denied. Cancel closes the dialog and nothing else
     * happens.
     */
    private void showPermissionDeniedDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> onSettingsDialogPositive(dialog, which));
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Requests both camera and storage permission for every file type. The picker for the
     * requested code starts only when both are granted. Code 0 opens the image picker, 1 the PDF
     * picker, 2 the video picker, and any other value the Excel picker.
     */
    public void requestFilePermissions(final int request) {
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            if(request == 0) {
                                openImagePicker();
                            }else if(request == 1) {
                                // Single selection, showing only files with the pdf suffix and
                                // skipping empty ones. The picker's own permission check is turned
                                // off because Dexter has already granted the permissions. The
                                // result returns under 1006.
                                Intent intent = new Intent(getActivity(), FilePickerActivity.class);
                                Configurations.Builder configBuilder = new Configurations.Builder();
                                configBuilder.setShowImages(false);
                                configBuilder.setShowAudios(false);
                                configBuilder.setShowVideos(false);
                                configBuilder.setCheckPermission(false);
                                configBuilder.setMaxSelection(1);
                                configBuilder.setShowFiles(true);
                                configBuilder.setSuffixes("pdf");
                                configBuilder.setSkipZeroSizeFiles(true);
                                intent.putExtra("CONFIGS", configBuilder.build());
                                startActivityForResult(intent, 1006);

                            } else if(request == 2) {
                                // Shows only videos, one at a time, and returns under 1007.
                                Intent intent = new Intent(getActivity(), FilePickerActivity.class);
                                Configurations.Builder configBuilder = new Configurations.Builder();
                                configBuilder.setShowImages(false);
                                configBuilder.setShowAudios(false);
                                configBuilder.setShowVideos(true);
                                configBuilder.setCheckPermission(false);
                                configBuilder.setMaxSelection(1);
                                configBuilder.setShowFiles(false);
                                configBuilder.setSkipZeroSizeFiles(true);
                                intent.putExtra("CONFIGS", configBuilder.build());
                                startActivityForResult(intent, 1007);



                            }else {
                                // Same settings as the PDF picker, but for xls and xlsx files. The
                                // result returns under 1008.
                                Intent intent = new Intent(getActivity(), FilePickerActivity.class);
                                Configurations.Builder configBuilder = new Configurations.Builder();
                                configBuilder.setShowImages(false);
                                configBuilder.setShowAudios(false);
                                configBuilder.setShowVideos(false);
                                configBuilder.setCheckPermission(false);
                                configBuilder.setMaxSelection(1);
                                configBuilder.setShowFiles(true);
                                configBuilder.setSuffixes("xls","xlsx");
                                configBuilder.setSkipZeroSizeFiles(true);
                                intent.putExtra("CONFIGS", configBuilder.build());
                                startActivityForResult(intent,  1008);

                            }
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showPermissionDeniedDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing the user an
                        // explanation first.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }
    /**
     * Returns a compressed copy of the picked image, or null if compression throws an IOException.
     */
    File compressImage(File file) {
        try {
            File compressedImage = new Compressor(getActivity()).compressToFile(file);
            return compressedImage;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // The image picker returns the file location as a Uri extra named "path". A null
                // Uri leaves the earlier selection unchanged.
                Uri uri = intent.getParcelableExtra("path");
                if(uri != null) {
                    try {
                        linearImagePdf.setVisibility(View.GONE);
                        linearPdfImage.setVisibility(View.GONE);
                        relativeImage.setVisibility(View.VISIBLE);
                        // The compressed copy is stored, not the picked file, so the upload is the
                        // smaller file.
                        selectedFile = compressImage(new File(uri.getPath()));
                        Glide.with(this).load(selectedFile).into(imgResume);
                        fileType = "image";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 1006) {
            if (resultCode != Activity.RESULT_OK) return;
            // The picker was limited to one selection, so only the first entry is read.
            ArrayList<MediaFile> mediaFiles = intent.getParcelableArrayListExtra("MEDIA_FILES");
            MediaFile mediaFile = mediaFiles.get(0);
            if (mediaFile != null) {
                // The content Uri is turned into a file path. A file that does not exist returns
                // early and keeps the earlier selection.
                String selectedPath = FilePathHelper.getPath(getActivity(), mediaFile.getUri());
                File file = new File(selectedPath);
                if (!file.exists()) {
                    return;
                }
                long fileSizeInBytes = file.length();
                long fileSizeInKB = fileSizeInBytes / 1024;
                // Integer division rounds down at each step. For example, 3,040,870 bytes becomes
                // 2969 KB and then 2 MB, which passes, while 3,145,728 bytes becomes 3072 KB and
                // then 3 MB, which is rejected. So files of up to 3,145,727 bytes are accepted.
                long fileSizeInMB = fileSizeInKB / 1024;

                if(fileSizeInMB > 2) {
                    showMessage(1,"File is Big Please  size less then 2 mb");
                    return;
                }else {
                    selectedFile = file;
                    linearImagePdf.setVisibility(View.GONE);
                    relativeImage.setVisibility(View.GONE);
                    linearPdfImage.setVisibility(View.VISIBLE);
                    imgFile.setImageResource(R.drawable.pdf_icon);
                    fileType = "pdf";
                }

            }

        }else if (requestCode == 1007){
            // Videos have no size check. They are previewed in relativeImage, with imgVideo shown
            // on top of the thumbnail.
            if (resultCode != Activity.RESULT_OK) return;
            ArrayList<MediaFile> mediaFiles = intent.getParcelableArrayListExtra("MEDIA_FILES");
            MediaFile mediaFile = mediaFiles.get(0);
            if (mediaFile != null) {
                String selectedPath = FilePathHelper.getPath(getActivity(), mediaFile.getUri());
                File file = new File(selectedPath);
                if (!file.exists()) {
                    return;
                }else {
                    selectedFile = file;
                    linearImagePdf.setVisibility(View.GONE);
                    linearPdfImage.setVisibility(View.GONE);
                    relativeImage.setVisibility(View.VISIBLE);
                    imgVideo.setVisibility(View.VISIBLE);
                    Glide.with(this).load(selectedFile).into(imgResume);
                    fileType = "video";
                }

            }
        }else {
            // every other request code is handled as the excel picker result
            if (resultCode != Activity.RESULT_OK) return;
            ArrayList<MediaFile> mediaFiles = intent.getParcelableArrayListExtra("MEDIA_FILES");
            MediaFile mediaFile = mediaFiles.get(0);
            if (mediaFile != null) {
                String selectedPath = FilePathHelper.getPath(getActivity(), mediaFile.getUri());
                File file = new File(selectedPath);
                if (!file.exists()) {
                    return;
                }
                long fileSizeInBytes = file.length();
                long fileSizeInKB = fileSizeInBytes / 1024;
                // Excel files follow the same rounded-down megabyte limit as PDFs.
                long fileSizeInMB = fileSizeInKB / 1024;

                if(fileSizeInMB > 2) {
                    showMessage(1,"File is Big Please  size less then 2 mb");
                    return;
                }else {
                    selectedFile = file;
                    linearImagePdf.setVisibility(View.GONE);
                    relativeImage.setVisibility(View.GONE);
                    linearPdfImage.setVisibility(View.VISIBLE);
                    imgFile.setImageResource(R.drawable.excel_icon);
                    fileType = "excel";
                }

            }
        }
    }
}
