/*
 * Edits an existing timeline post: the post passed to the constructor fills the image preview and
 * text box, and the user can change the text or pick a new image from the camera or gallery after
 * camera and storage permissions are granted. A picked image lands in onActivityResult, which
 * stores it in `file` and previews it. Pressing update checks the input and the network, then
 * posts the text, the post id, the user id and the new image file in one request.
 * handleUpdateResponse parses the server reply, closes the screen on success and asks an open
 * MyTimeLineFragment to reload its posts.
 */
package com.calrolix.businessbook.fragment.timeline;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.loopj.android.http.RequestParams;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.ImagePickerActivity;
import com.calrolix.businessbook.model.Post;
import com.calrolix.businessbook.model.UserProfile;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class EditTimeLineFragment extends BaseFragment {
    @BindView(R.id.imgTimeline)
    ImageView imgTimeline;

    @BindView(R.id.edtTimeLine)
    EditText edtTimeLine;

    /**
     * The post being edited; it is null when the no-argument constructor was used, and
     * onCreateView then closes the screen.
     */
    Post timeLine;
    /**
     * Image picked in this session; it stays null until onActivityResult receives a picked image.
     */
    File file = null;
    /**
     * True when the post already had an image URL, so an update with empty text is still accepted.
     */
    private boolean isImageAdded = false;

    public EditTimeLineFragment() {
    }

    public EditTimeLineFragment(Post timeLine) {
        this.timeLine = timeLine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_timeline, container, false);
        ButterKnife.bind(this, view);
        // Android recreates fragments through the no-argument constructor, which leaves timeLine
        // null, so the screen is popped instead of reaching populateFields.
        if (timeLine == null) {
            onBack();
            return view;
        }
        populateFields();
        return view;
    }

    @OnClick
    public void onBack() {
        // getFragmentManager() returns null when the fragment is not attached, so this guard
        // avoids a crash there.
        if (getFragmentManager() != null) getFragmentManager().popBackStack();
    }

    public void populateFields() {
        if (timeLine.getImage() != null && !timeLine.getImage().isEmpty()) {
            isImageAdded = true;
            Glide.with(getActivity()).load(timeLine.getImage()).placeholder(R.drawable.default_img).into(imgTimeline);
        }
        if (timeLine.getPostText() != null && !timeLine.getPostText().isEmpty())
            edtTimeLine.setText(timeLine.getPostText());
    }

    @OnClick
    void onUpdateClick() {
        // The update is refused only when all three are missing: an existing image, a newly picked
        // file and non-blank text. For example, a post with an image URL and an empty text box
        // passes this check.
        if (!(!isImageAdded && file == null && edtTimeLine.getText().toString().trim().isEmpty())) {
            if (UiUtils.isNetworkAvailable(getActivity())) {
                if (UiUtils.isNetworkAvailable(activity))
                    submitTimeLine();
            } else
                showMessage(1, "Please check internet connection");
        } else
            showMessage(1, "Please fill requirements");
    }


    private void submitTimeLine() {
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(114, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "insert_timeline");
        params.put("time_id", timeLine.getTimeId());
        params.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        // Only the first character is upper-cased and the rest lower-cased, so "hELLO World"
        // becomes "Hello world" and "a" becomes "A". Empty text is sent as "".
        params.put("post_text", !edtTimeLine.getText().toString().isEmpty() ? edtTimeLine.getText().toString().
                substring(0, 1).toUpperCase() + edtTimeLine.getText().toString().substring(1).toLowerCase() : "");
        try {
            // `file` is null unless a new image was picked.
            params.put("image", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Sends the request; the fragment was given to the dispatcher, and the reply is handled in
        // handleUpdateResponse.
        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    public void handleUpdateResponse(String response) {
        try {
            UserProfile userProfile = new Gson().fromJson(response, UserProfile.class);
            // A success value of 1 means the update worked; any other value shows the server's
            // result text and keeps the screen open.
            if (userProfile.getSuccess() == 1) {
                showMessage(2, userProfile.getResult());
                onBack();
                // The list screen is looked up by its tag and told to reload only if it exists and
                // the network is up. A parse failure falls through to the catch and shows nothing.
                Fragment fragment = getFragmentManager().findFragmentByTag("MyTimeLineFragment");
                if (fragment != null && UiUtils.isNetworkAvailable(activity)) {
                    MyTimeLineFragment myTimeLineFragment = (MyTimeLineFragment) fragment;
                    myTimeLineFragment.fetchMyPosts();

                }
            } else {
                showMessage(2, userProfile.getResult());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the one used by openCamera and openGallery. Results for 101 (app
        // settings) are ignored here.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getParcelableExtra("path");
                // show the picked image in the preview
                if (uri != null) {
                    try {
                        // The picked image replaces the one to upload. isImageAdded is left
                        // unchanged.
                        file = new File(uri.getPath());
                        Glide.with(getActivity())
                                .load(file)
                                .placeholder(R.drawable.default_img)
                                .into(imgTimeline);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @OnClick
    void onEditClick() {
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // show alert dialog with options
                            showImageSourceDialog();
                        }

                        // Checked separately from the grant case, so a denial that cannot be asked
                        // again opens the dialog pointing to the app settings.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showPermissionDeniedDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing a rationale
                        // first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    private void openCamera() {
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        // Option 0 is what the camera path sends; openGallery sends 1.
        intent.putExtra("image_picker_option", 0);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        // Only camera images are capped at 1000 by 1000; the gallery path sets no maximum.
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, 100);
    }

    private void openGallery() {
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 1); // Change image ratio to square
        intent.putExtra("aspect_ratio_Y", 1); // Change image ratio to square
        startActivityForResult(intent, 100);
    }

    // navigating user to app settings
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    private void showImageSourceDialog() {
        ImagePickerActivity.showImagePickerOptions(getActivity(), new ImagePickerActivity.ImagePickerCallback() {
            @Override
            public void onCameraSelected() {
                openCamera();
            }

            @Override
            public void onGallerySelected() {
                openGallery();
            }
        });
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        // The positive button closes the dialog and then opens this app's details page in the
        // system settings.
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, id) -> onGoToSettingsClick(dialog, id));
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, i) -> dialog.cancel());
        builder.show();
    }

    private void onGoToSettingsClick(DialogInterface dialog, int id) {
        dialog.cancel();
        openAppSettings();
    }
}
