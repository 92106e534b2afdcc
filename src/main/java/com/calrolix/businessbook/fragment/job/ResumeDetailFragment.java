/*
 * Shows one applicant's resume for a job vacancy and lets the employer invite the applicant to an
 * interview or reject them. The fragment is built with the vacancy, the resume and its list
 * position. onCreateView binds the views and fills them from the resume, and the resume's invite
 * fields decide which action button stays active. Inviting opens a dialog for date, time and
 * address and sends an "invite_interview" request, whose reply handleInviteResponse reads.
 * Rejecting asks for confirmation and sends "rejected_vacancy". After either succeeds, the buttons
 * are locked and MyJobsDetailFragment, found by tag, is given the new status for the same
 * position.
 */
package com.calrolix.businessbook.fragment.job;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.ImageViewActivity;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.JobVacancy;
import com.calrolix.businessbook.model.Resume;

import com.loopj.android.http.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONObject;

public class ResumeDetailFragment extends BaseFragment {

    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtUserEmail)
    TextView txtUserEmail;
    @BindView(R.id.txtCity)
    TextView txtCity;
    @BindView(R.id.txtGender)
    TextView txtGender;
    @BindView(R.id.txtBirthDate)
    TextView txtBirthDate;
    @BindView(R.id.txtQualification)
    TextView txtQualification;
    @BindView(R.id.txtSkills)
    TextView txtSkills;
    @BindView(R.id.txtViewPdf)
    TextView txtViewPdf;
    @BindView(R.id.btnInviteInterview)
    Button btnInviteInterview;
    @BindView(R.id.btnReject)
    Button btnReject;
    @BindView(R.id.imgResume)
    ImageView imgResume;
    @BindView(R.id.imgPdf)
    ImageView imgPdf;
    @BindView(R.id.viewAcceptReject)
    View viewAcceptReject;

    /**
     * Kept as a field so handleInviteResponse, which runs after the request returns, can dismiss
     * the same dialog that collected the input.
     */
    Dialog inviteDialog;
    Resume resume;
    JobVacancy vacancy;
    int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_resume_detail, container, false);
        // Binding must happen before showResumeDetails touches the text views and buttons;
        // ButterKnife.bind fills them through ResumeDetailFragment_ViewBinding and wires the click
        // handlers.
        ButterKnife.bind(this, v);
        // Without a resume every later step would dereference null, so the fragment pops itself
        // off the back stack but still returns the inflated view, because onCreateView must return
        // one.
        if (resume == null) {
            onBack();
            return v;
        }
        showResumeDetails();

        return v;
    }


    public ResumeDetailFragment() {
    }

    /**
     * position is only passed back through updateInvitationStatus, so it must be the index the
     * list fragment uses for this resume. A fragment re-created through the no-argument
     * constructor has no resume and closes itself.
     */
    public ResumeDetailFragment(JobVacancy vacancy, Resume resume, int i) {
        this.resume = resume;
        this.vacancy = vacancy;
        this.position = i;
    }

    @OnClick
    public void onBack() {
        // getFragmentManager() can be null once the fragment is detached, so it is checked before
        // popBackStack() is called on it.
        if (getFragmentManager() != null)
            getFragmentManager().popBackStack();
    }

    private void sendInterviewInvite(String date, String time, String address) {
        // Unlike rejectVacancy, this request goes through a ResponseDispatcher instance given this
        // fragment rather than through a local callback.
        ResponseDispatcher dispatcher = new ResponseDispatcher(156, this, true);
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "invite_interview");
        params.put("user_id", resume.getUserId());
        params.put("vacancy_id", vacancy.getId());
        params.put("designation", vacancy.getDesignation());
        params.put("address", address);
        // int_date arrives as dd/MM/yyyy from the date picker, and int_time in the 12-hour form
        // that formatTime produces.
        params.put("int_date", date);
        params.put("int_time", time);
        params.put("business_name", vacancy.getBusinessName());

        dispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, params);
    }

    private void rejectVacancy() {

        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "rejected_vacancy");
        params.put("user_id", resume.getUserId());
        params.put("business_id", vacancy.getBusinessId());
        params.put("vacancy_id", vacancy.getId());
        // The name and city sent here come from stored preferences under the keys "name" and
        // "city", not from the resume.
        params.put("user_name", PrefsHelper.getString(getActivity(), "name"));
        params.put("city", PrefsHelper.getString(getActivity(), "city"));
        params.put("business_name", vacancy.getBusinessName());

        ResponseDispatcher.fetchData(getActivity(), params, true, new ResultCallback() {
            @Override
            public void onResult(String response) {
                try {

                    JSONObject job = new JSONObject(response);
                    // optInt gives 0 when the "sucess" key is missing or not a number, so such
                    // replies take the failure branch and show the server's "result" text.
                    if (job.optInt("sucess") == 1) {
                        showMessage(2, job.getString("result"));
                        // On success the reject button reads "Rejected" and is disabled, and the
                        // invite button and the divider view are hidden.
                        btnReject.setText("Rejected");
                        btnInviteInterview.setVisibility(View.GONE);
                        viewAcceptReject.setVisibility(View.GONE);
                        btnReject.setEnabled(false);
                        // A rejection passes 1 here, while an invite passes 0; nothing is updated
                        // if no fragment carries that tag.
                        Fragment fragment = getFragmentManager().findFragmentByTag("MyJobsDetailFragment");
                        if (fragment != null) {
                            ((MyJobsDetailFragment) fragment).updateInvitationStatus(position, 1);
                        }
                    } else {
                        showMessage(1, job.getString("result"));
                    }
                } catch (Exception e) {
                    // A reply that is not JSON or lacks "result" is only logged, and the buttons
                    // keep their previous state.
                    e.printStackTrace();
                }
            }
        });
    }


    private void showInviteDialog() {
        // A new dialog is built on each open, so its fields start empty; setCancelable(false)
        // stops back presses and outside taps from closing it, leaving Cancel or a successful
        // invite.
        inviteDialog = new Dialog(getActivity());
        inviteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (inviteDialog.getWindow() != null)
            inviteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inviteDialog.setCancelable(false);
        inviteDialog.setContentView(R.layout.dg_date_time_invite);

        EditText edtDate = (EditText) inviteDialog.findViewById(R.id.edtDate);
        EditText edtTime = (EditText) inviteDialog.findViewById(R.id.edtTime);
        EditText edtAddress = (EditText) inviteDialog.findViewById(R.id.edtAddress);

        Button btnCancel = (Button) inviteDialog.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) inviteDialog.findViewById(R.id.btnSubmit);

        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date.
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        // Day and month are padded to two digits
                        String day="";
                        if((String.valueOf(selectedday)).length()>1)
                        {
                            day=selectedday+"";
                        }
                        else
                        {
                            day="0"+selectedday;
                        }

                        String month="";
                        // selectedmonth is zero-based, so 1 is added before padding: day 5 with
                        // month index 2 gives "05/03/" followed by the year.
                        if((String.valueOf(selectedmonth+1)).length()>1)
                        {
                            month=(selectedmonth+1)+"";
                        }
                        else
                        {
                            month="0"+(selectedmonth+1);
                        }
                        edtDate.setText(day + "/" + month + "/" + selectedyear);
                    }
                }, mYear, mMonth, mDay);
                // The minimum is the current moment, so past days can't be picked while today
                // still can.
                mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis());
                mDatePicker.show();
            }
        });

        // TimePickerClickListener opens a 24-hour picker and writes the choice back into edtTime
        // through TimeSetListener and formatTime.
        edtTime.setOnClickListener(new TimePickerClickListener(this, edtTime));

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order date, time, address, and only the first empty
                // one is reported; trimming applies only to the check, and the untrimmed text is
                // what gets sent.
                if (edtDate.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Select Date?");
                } else if (edtTime.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Select Time?");
                } else if (edtAddress.getText().toString().trim().isEmpty()) {
                    showMessage(1, "Please Enter Address?");
                } else if (UiUtils.isNetworkAvailable(getActivity())) {
                    if (UiUtils.isNetworkAvailable(activity)) {
                        sendInterviewInvite(edtDate.getText().toString(), edtTime.getText().toString(), edtAddress.getText().toString());
                    }
                } else {
                    showMessage(1, "Please check internet connection");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteDialog.dismiss();
            }
        });
        inviteDialog.show();
    }

    public String formatTime(String time) {
        // StringTokenizer splits on whitespace, and only the first token is parsed, so anything
        // after a space is ignored; a blank string makes nextToken throw NoSuchElementException,
        // which the ParseException catch does not cover.
        StringTokenizer tokenizer = new StringTokenizer(time);
        String timeOnly = tokenizer.nextToken();
        // Example: "14:5" parses as 14:05 and is shown as "02:05 PM" under an English default
        // locale; the AM/PM text follows the device locale.
        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date date = null;
        try {
            date = parseFormat.parse(timeOnly);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparseable input leaves date null and returns an empty string instead of throwing.
        if (date != null) {
            return displayFormat.format(date);
        } else {
            return "";
        }
    }

    public void showResumeDetails() {
        // Only a type of "image", in any letter case, is loaded into imgResume with Glide; any
        // other type hides the image and shows the PDF icon and the txtViewPdf link, both using
        // the same getResumePdf address.
        if (resume.getType().equalsIgnoreCase("image"))
            Glide.with(getActivity()).load(resume.getResumePdf()).into(imgResume);
        else {
            imgResume.setVisibility(View.GONE);
            imgPdf.setVisibility(View.VISIBLE);
            txtViewPdf.setVisibility(View.VISIBLE);
        }

        txtUserName.setText(resume.getUserName());
        txtUserEmail.setText(resume.getUserEmail());
        txtCity.setText(resume.getUserCity());
        txtGender.setText(resume.getGender());
        txtBirthDate.setText(UiUtils.formatDate(resume.getBirthDate()));
        // The qualification is followed by the last passing year in parentheses.
        txtQualification.setText(resume.getQualification() + " (" + resume.getLastPassingYear() + ")");
        txtSkills.setText(resume.getSkill());
        // An invite value of "0" shows and enables both buttons; any other value lets
        // getInviteStatus decide which single button remains.
        if (resume.getInvite().equalsIgnoreCase("0")) {
            btnReject.setVisibility(View.VISIBLE);
            viewAcceptReject.setVisibility(View.VISIBLE);
            btnInviteInterview.setText("Invite For Interview");
            btnInviteInterview.setEnabled(true);
            btnReject.setEnabled(true);
        } else {
            Button button;
            // A status of "invited" is written on the invite button and the reject side is hidden;
            // any other status is written on the reject button and the invite button is hidden,
            // and either way the remaining button is disabled.
            if (resume.getInviteStatus().equalsIgnoreCase("invited")) {
                btnInviteInterview.setText(resume.getInviteStatus());
                btnReject.setVisibility(View.GONE);
                viewAcceptReject.setVisibility(View.GONE);
                button = btnInviteInterview;
            } else {
                btnReject.setText(resume.getInviteStatus());
                btnInviteInterview.setVisibility(View.GONE);
                viewAcceptReject.setVisibility(View.GONE);
                button = btnReject;
            }
            button.setEnabled(false);
        }
    }

    /**
     * Takes the raw reply to the invite request. On success it closes the dialog, locks the invite
     * button as "Invited" and reports status 0 to MyJobsDetailFragment. On a failure reply the
     * dialog stays open so the fields can be corrected and resent, while an unreadable reply
     * closes it.
     */
    public void handleInviteResponse(String response) {
        try {
            JSONObject job = new JSONObject(response);
            if (job.optInt("sucess") == 1) {
                inviteDialog.dismiss();
                showMessage(2, job.getString("result"));
                btnInviteInterview.setEnabled(false);
                btnInviteInterview.setText("Invited");
                btnReject.setVisibility(View.GONE);
                viewAcceptReject.setVisibility(View.GONE);
                btnInviteInterview.setEnabled(false);
                Fragment fragment = getFragmentManager().findFragmentByTag("MyJobsDetailFragment");
                if (fragment != null) {
                    ((MyJobsDetailFragment) fragment).updateInvitationStatus(position, 0);
                }
            } else {
                showMessage(1, job.getString("result"));
            }
        } catch (Exception e) {
            inviteDialog.dismiss();
            e.printStackTrace();
        }
    }

    @OnClick
    void onInviteInterviewClick() {
        // The dialog opens only while the button is enabled; showResumeDetails and the success
        // handlers turn it off once a decision exists.
        if (btnInviteInterview.isEnabled())
            showInviteDialog();
    }


    @OnClick
    void onRejectClick() {
        if (btnReject.isEnabled()) {
            // Reuses the delete-vacancy confirmation layout, replacing its message, its confirm
            // label and that button's background.
            Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dg_delete_vacancy);

            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
            Button btnDelete = (Button) dialog.findViewById(R.id.btnDelete);
            TextView txtContent = (TextView) dialog.findViewById(R.id.txtContent);
            txtContent.setText("Are you sure you want Reject \nthis Person?");
            btnDelete.setText("Reject");
            btnDelete.setBackground(getResources().getDrawable(R.drawable.btn_red_bg_radius_3));

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirmation closes before the request starts, and the outcome appears
                    // through rejectVacancy's message and button changes.
                    dialog.dismiss();
                    rejectVacancy();
                }
            });
            dialog.show();
        }
    }

    @OnClick
    void onResumeClick() {
        Intent intent = new Intent(getActivity(), ImageViewActivity.class);
        // The resume address is handed to ImageViewActivity under the "image_path" extra.
        intent.putExtra("image_path", resume.getResumePdf());
        startActivity(intent);
    }

    @OnClick
    void onViewPdfClick() {
        // The address is opened with ACTION_VIEW by whichever app handles it; startActivity throws
        // ActivityNotFoundException if none does.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(resume.getResumePdf())));
    }
}
