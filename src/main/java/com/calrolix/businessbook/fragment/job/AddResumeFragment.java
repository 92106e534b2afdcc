/*
 * Lets a user add a new resume or edit an existing one: a form of qualification, skills, last
 * passing year and birth date plus one attached image or PDF, posted to the app's API. When built
 * with a Resume, the form is prefilled after binding and the resume id is sent, so the request
 * edits that record. Attaching a file goes from the file-type dialog to a Dexter permission check,
 * then to the image picker activity (request 100) or a system PDF chooser (request 1005).
 * onActivityResult stores the pick in resumeFile and resumeType, which submitResume later sends.
 * handleSubmitResponse parses the server reply, and on success closes the screen and refreshes the
 * job lists found by tag.
 */
package com.calrolix.businessbook.fragment.job;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.loopj.android.http.RequestParams;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.ImagePickerActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.FilePathHelper;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.Resume;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class AddResumeFragment extends BaseFragment {

    @BindView(R.id.edtQualification)
    EditText edtQualification;

    @BindView(R.id.edtSkills)
    EditText edtSkills;

    @BindView(R.id.edtLastPassingYear)
    EditText edtLastPassingYear;

    @BindView(R.id.edtBirthDate)
    EditText edtBirthDate;

    @BindView(R.id.linearImagePdf)
    LinearLayout linearImagePdf;

    @BindView(R.id.linearPdfImage)
    LinearLayout linearPdfImage;

    @BindView(R.id.txtHeaderTitle)
    TextView txtHeaderTitle;

    /**
     * Sent as "type"; stays empty until a file is picked or an existing resume is loaded, then
     * holds "image" or "pdf".
     */
    String resumeType = "";

    @BindView(R.id.imgResume)
    ImageView imgResume;

    /**
     * A newly picked file. Null means nothing new was picked, which validateForm accepts only when
     * editing an existing resume.
     */
    File resumeFile = null;

    /**
     * Null in add mode; non-null switches the screen to edit mode.
     */
    Resume resume;

    public AddResumeFragment() {
    }

    /**
     * Edit mode: the given resume prefills the form in onCreateView, and its id goes into the
     * request.
     */
    public AddResumeFragment(Resume resume) {
        this.resume = resume;
    }

    /**
     * Checks fields in a fixed order and shows only the first failure. If both qualification and
     * skills are empty, only the qualification message appears. Returns true only when every check
     * passes.
     */
    private boolean validateForm() {
        String msg = "";
        if(edtQualification.getText().toString().trim().isEmpty()){
            msg = "Please Enter Qualification?";
        }
        else if (edtSkills.getText().toString().trim().isEmpty()) {
            msg = "Please Enter Skills?";
        } else if (edtLastPassingYear.getText().toString().trim().isEmpty()) {
            msg = "Please Select Last Passing Year?";
        } else if (edtBirthDate.getText().toString().trim().isEmpty()) {
            msg = "Please Select Birth Date?";
        }
        else if(resume == null && resumeFile == null){
            msg = "Please Pick Image or Pdf File?";
        }
        else if(!UiUtils.isNetworkAvailable(getActivity())){
            msg = "Please check internet connection?";
        }
        else {
            return true;
        }
        showMessage(1,msg);
        return false;
    }

    private void submitResume(){
        // This fragment and request id 145 go to the dispatcher that posts the parameters below.
        ResponseDispatcher dispatcher = new ResponseDispatcher(145, this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "add_resume");
        // Only present when editing, so the same "add_resume" action either creates or updates.
        if (resume != null)
            requestParams.put("resume_id", resume.getResumeId());
        requestParams.put("user_id", PrefsHelper.getString(getActivity(), "user_id"));
        requestParams.put("qualification", edtQualification.getText().toString());
        requestParams.put("skill", edtSkills.getText().toString());
        requestParams.put("last_passing_year", edtLastPassingYear.getText().toString());
        // The field holds the picker's d-M-yyyy text, such as "5-3-2000", and is converted by
        // UiUtils.toIsoDate before sending.
        requestParams.put("birth_date", UiUtils.toIsoDate(edtBirthDate.getText().toString()));
        requestParams.put("type", resumeType);
        // The file is attached only when one was picked now. If it can't be opened, the exception
        // is printed and the request still goes out without it.
        if (resumeFile != null) {
            try {
                requestParams.put("resume_file", resumeFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, requestParams);
    }

    /**
     * Positive button of the permission-denied dialog: closes it and opens the app's system
     * settings.
     */
    private void onSettingsDialogPositive(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();
    }

    /**
     * Option 0 asks the picker for the camera. Request code 100 routes the result to the image
     * branch of onActivityResult, and the result is capped at 1000×1000.
     */
    private void openCameraPicker() {
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 1); // 1:1 image
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, 100);
    }

    /**
     * open gallery picker
     */
    private void openGalleryPicker() {
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", false);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // Same request code 100 as the camera, so both sources share one result path. Unlike the
        // camera, no maximum size is set.
        startActivityForResult(intent, 100);
    }

    /**
     * Open setting screen if user select "Don't ask again"
     */
    private void openAppSettings() {
        // Opens this app's details screen in system settings. Its result, code 101, falls into the
        // else branch of onActivityResult, which acts only on RESULT_OK with a data URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }


    /**
     * The dialog can't be cancelled from outside, so the user must tap Image (type 0), PDF (type
     * 1) or Cancel.
     */
    private void showFileTypeDialog(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background, so only the dg_select_file layout's own background shows.
        if(dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dg_select_file);
        TextView txtImage = (TextView) dialog.findViewById(R.id.txtImage);
        TextView txtPdf = (TextView) dialog.findViewById(R.id.txtPdf);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txtImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissionsAndPick(0);
                dialog.dismiss();
            }
        });

        txtPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissionsAndPick(1);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the picker activity's source choice and forwards it to the camera or gallery launcher.
     */
    private void launchImagePicker() {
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
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> onSettingsDialogPositive(dialog, which));
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        builder.show();
    }


    /**
     * Both types request camera and write-storage permissions, and nothing is picked unless all
     * are granted. Type 0 opens the image source choice; any other type opens a chooser for
     * application/pdf with request code 1005. If a permission is denied but not permanently,
     * nothing further happens.
     */
    public void requestPermissionsAndPick(final int type) {
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Skips any custom rationale and lets the system prompt show right away.
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            if (type == 0)
                                launchImagePicker();
                            else {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("application/pdf");
                                startActivityForResult(Intent.createChooser(intent, "ChooseFile"), 1005);
                            }
                        }
                        // Checked separately from the grant branch, so a permanent denial always
                        // leads to the settings dialog.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDeniedDialog();
                        }
                    }
                }).check();
    }

    /**
     * Returns the compressed copy, or null if compression throws IOException.
     */
    File compressImage(File imageFile) {
        try {
             return new Compressor(getActivity()).compressToFile(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Needs the bound views, so it runs only after ButterKnife.bind. In both branches the empty
     * pick prompt is hidden. A type of "pdf" shows the PDF placeholder; any other type is treated
     * as an image and loaded with Glide from getResumePdf.
     */
    public void fillFormFromResume(){
        if(resume != null){
            txtHeaderTitle.setText("Edit Resume");
            edtQualification.setText(resume.getQualification());
            edtSkills.setText(resume.getSkill());
            edtBirthDate.setText(UiUtils.formatDate(resume.getBirthDate()));
            edtLastPassingYear.setText(resume.getLastPassingYear());
            resumeType = resume.getType();
            if(resume.getType().equals("pdf")){
                linearImagePdf.setVisibility(View.GONE);
                imgResume.setVisibility(View.GONE);
                linearPdfImage.setVisibility(View.VISIBLE);
            }else{
                linearImagePdf.setVisibility(View.GONE);
                imgResume.setVisibility(View.VISIBLE);
                linearPdfImage.setVisibility(View.GONE);
                Glide.with(getActivity()).load(resume.getResumePdf()).into(imgResume);
            }
        }
    }

    /**
     * Success means the "sucess" key equals 1; optInt yields 0 when the key is missing, which
     * counts as failure. Any exception, such as malformed JSON or a missing "result", is only
     * printed, so the user sees no message.
     */
    public void handleSubmitResponse(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.optInt("sucess") == 1){
                showMessage(2,jsonObject.getString("result"));
                onBack();
                // The lists are refreshed after the pop so they show the saved resume. They are
                // found by tag, and any that isn't present is skipped.
                MyAppliedJobFragment  myAppliedJobFragment = (MyAppliedJobFragment) getFragmentManager().findFragmentByTag("MyAppliedJobFragment");
               if(myAppliedJobFragment != null){
                   myAppliedJobFragment.loadAppliedJobs();
               }
                JobFragment  jobFragment = (JobFragment) getFragmentManager().findFragmentByTag("JobFragment");
                if(jobFragment != null && UiUtils.isNetworkAvailable(activity)){
                    jobFragment.fetchJobs();
                }
            } else{
                showMessage(1,jsonObject.getString("result"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the image picker. Every other code, including 1005 for the PDF chooser and 101
        // for settings, goes to the else branch.
        if(requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns the cropped image as a Uri in the "path" extra.
                Uri filePath = data.getParcelableExtra("path");
                if (filePath != null) {
                    try {
                        linearImagePdf.setVisibility(View.GONE);
                        linearPdfImage.setVisibility(View.GONE);
                        imgResume.setVisibility(View.VISIBLE);
                        // The compressed copy replaces resumeFile, which becomes null if
                        // compression failed.
                        resumeFile = compressImage(new File(filePath.getPath()));
                        Glide.with(this).load(resumeFile).into(imgResume);
                        resumeType = "image";
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        } else{
            if(resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();
                if(uri != null) {
                    // Turns the content URI into a filesystem path; a path with no existing file
                    // is silently ignored.
                    String filePath = FilePathHelper.getPath(getActivity(), uri);
                    File file = new File(filePath);
                   if(file.exists()){
                       // Integer division twice gives whole MiB rounded down, so only 3 MiB and up
                       // is rejected. 3,040,870 bytes gives 2969 KB, then 2 MiB, and is accepted;
                       // 3,145,728 bytes gives 3072 KB, then 3 MiB, and is rejected.
                       long size = file.length();
                       size = size/1024;
                       size = size/1024;
                       if(size > 2){
                           showMessage(1,"File is Big Please  size less then 2 mb");
                       }else {
                           resumeFile = file;
                           linearImagePdf.setVisibility(View.GONE);
                           imgResume.setVisibility(View.GONE);
                           linearPdfImage.setVisibility(View.VISIBLE);
                           resumeType = "pdf";
                       }
                   }
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_resume, container, false);
        // Binding must come before fillFormFromResume, which writes into the bound views.
        ButterKnife.bind(this,view);
        fillFormFromResume();
        return view;
    }

    /**
     * Wired to imgBack by the generated binding, and also called after a successful submit.
     */
    @OnClick
    public void onBack(){
        // getFragmentManager is null once the fragment is detached, so the pop is skipped.
        if(getFragmentManager() != null)
            getFragmentManager().popBackStack();
    }

    @OnClick
    void onBirthDateClick(){
        // The dialog opens on today's date. The max date is now, so a future birth date can't be
        // chosen.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, hence +1. There is no zero padding, so 5 March
                // 2000 becomes "5-3-2000".
                edtBirthDate.setText((dayOfMonth)+"-"+(month+1)+"-"+year);
            }
        },year,month,day);
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    @OnClick
    void onLastPassingYearClick(){
        // The year-only picker starts at the current year, with month 0 as a fixed placeholder;
        // only the chosen year is written.
        Calendar today = Calendar.getInstance();
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(getActivity(), new MonthPickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(int selectedMonth, int selectedYear) {
                edtLastPassingYear.setText(selectedYear+"");
            }
        }, today.get(Calendar.YEAR), 0);
        builder.showYearOnly();
        builder.build().show();
    }

    @OnClick
    void onResumeImageClick(){
        showFileTypeDialog();
    }

    @OnClick
    void onResumePdfClick(){
       showFileTypeDialog();
    }

    @OnClick
    void onSubmitClick(){
        // With no network it returns without any message, so validateForm's network check only
        // matters if connectivity changes between the two checks.
        if(UiUtils.isNetworkAvailable(activity)){
            if(validateForm()) {
                submitResume();
            }
        }
    }

    /**
     * linearImagePdf is the empty "pick a file" prompt shown before anything is attached.
     */
    @OnClick
    void onSelectImagePdfClick(){
        showFileTypeDialog();
    }

}
