/*
 * Shows one job vacancy with the list of people who applied to it. The job arrives through the
 * constructor, and onCreateView binds the views. If there is no job it pops back; otherwise
 * populateViews fills the header text and copies the job's apply list into applicants, which the
 * inner adapter renders row by row. Each row can start an email, open a chat or open the resume
 * detail. updateInvitationStatus later changes one applicant's invite state by its position and
 * redraws the list.
 */
package com.calrolix.businessbook.fragment.job;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.model.ChatSummary;
import com.calrolix.businessbook.model.JobVacancy;
import com.calrolix.businessbook.model.Resume;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.chat.ConversationFragment;

import java.util.ArrayList;
import java.util.List;

public class MyJobsDetailFragment extends BaseFragment {
    @BindView(R.id.txtDesignation)
    TextView txtDesignation;
    @BindView(R.id.txtBusinessName)
    TextView txtBusinessName;
    @BindView(R.id.txtDepartment)
    TextView txtDepartment;
    @BindView(R.id.txtFresher)
    TextView txtFresher;
    @BindView(R.id.txtCity)
    TextView txtCity;
    @BindView(R.id.txtQualification)
    TextView txtQualification;
    @BindView(R.id.txtGender)
    TextView txtGender;
    @BindView(R.id.txtSkills)
    TextView txtSkills;


    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.rvApplied)
    RecyclerView rvApplied;

    JobVacancy job;
    /**
     * Holds the same positions the rows pass to ResumeDetailFragment and that
     * updateInvitationStatus expects as its post argument.
     */
    ArrayList<Resume> applicants;
    /**
     * Wraps applicants itself, not a copy, so changes to its elements appear after
     * notifyDataSetChanged.
     */
    AppliedJobAdapter adapter;

    public MyJobsDetailFragment(JobVacancy job) {
        this.job = job;
    }

    /**
     * Used only when the system re-creates the fragment; the job is then absent, so the screen
     * is closed instead of populated.
     */
    public MyJobsDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_job_detail, container, false);
        // Binding has to come before populateViews, which writes into the bound fields.
        ButterKnife.bind(this , view);
        // The view is still returned because onCreateView must supply one; popBackStack only
        // queues the pop.
        if (job == null) {
            onBack();
            return view;
        }
        populateViews();
        return view;
    }
    /**
     * post indexes applicants; action 0 gives "Invited" and any other value "Rejected", so (2, 1)
     * marks the third applicant Rejected. Setting invite to "1" makes onBindViewHolder show the
     * badge. populateViews must have run first, since it creates applicants and adapter.
     */
    public void updateInvitationStatus(int post, int action) {
        applicants.get(post).setInviteStatus(action == 0 ? "Invited" : "Rejected");
        applicants.get(post).setInvite("1");
        adapter.notifyDataSetChanged();
    }
    public void populateViews(){
        txtDesignation.setText(job.getDesignation());
        txtBusinessName.setText(job.getBusinessName());
        txtDepartment.setText(job.getDepartment());
        txtCity.setText(job.getCity());
        txtQualification.setText(job.getQualification());
        txtGender.setText(job.getGender());
        txtSkills.setText(job.getSkills());
        txtDescription.setText(job.getDescription());
        txtDate.setText(job.getVacStartDate()+" to "+job.getVacEndDate());
        // The experience values are compared as strings. Both "0" gives "Fresher", min "0" with
        // max "3" gives "0 to 3yr Experience", and min "1" with max "3" gives "1yr to 3yr
        // Experience".
        if (job.getExpMinTime().equals("0") && job.getExpMaxTime().equals("0")){
            txtFresher.setText("Fresher");
        }else{
            if(job.getExpMinTime().equals("0")){
                txtFresher.setText(job.getExpMinTime()+" to "+job.getExpMaxTime()+"yr Experience");
            }else {
                txtFresher.setText(job.getExpMinTime()+"yr to "+job.getExpMaxTime()+"yr Experience");
            }
        }

        rvApplied.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new list on each call makes a second populateViews rebuild the rows rather than append
        // to them. The Resume objects are still shared with the job's list, so status edits show
        // in both.
        applicants = new ArrayList<>();
        applicants.addAll(job.getApplyList());
        adapter = new AppliedJobAdapter(applicants);
        rvApplied.setAdapter(adapter);

    }
    /**
     * Also reached from the back image through the binding and from onCreateView when there is no
     * job. The null check covers a fragment that is no longer attached.
     */
    @OnClick
    public void onBack(){
        if (getFragmentManager()!=null)
            getFragmentManager().popBackStack();
    }

    /**
     * Draws one applicant row per element of items, in list order.
     */
    public class AppliedJobAdapter extends RecyclerView.Adapter<AppliedJobAdapter.ItemVIewHolder> {

        List<Resume > items ;
        public AppliedJobAdapter(List<Resume> items) {
            this.items = items;
        }

        @Override
        public ItemVIewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view=inflater.inflate(R.layout.row_item_applyed_job, parent, false);
            return new ItemVIewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemVIewHolder holder, int position) {
            // Both resume and position are captured by the click listeners set below. Each
            // listener acts on the applicant bound at this call.
            Resume resume = items.get(position);
            holder.txtUserName.setText(resume.getUserName());
            holder.txtGender.setText(resume.getGender());
            holder.txtTimeCity.setText(resume.getDate()+" - "+resume.getUserCity());
            // An invite of "0" hides the badge and any other value shows it. A status equal to
            // "Invited", ignoring case, gets the blue badge; every other status is shown as red
            // "Rejected".
            if(resume.getInvite().equalsIgnoreCase("0")){
                holder.txtInvited.setVisibility(View.GONE);
            }else{
                holder.txtInvited.setVisibility(View.VISIBLE);
                if (resume.getInviteStatus().equalsIgnoreCase("Invited")){
                    holder.txtInvited.setText("Invited");
                    holder.txtInvited.setBackground(getResources().getDrawable(R.drawable.btn_blue_bg_radius_3));
                }else{
                    resume.getInviteStatus().equalsIgnoreCase("rejected");
                    holder.txtInvited.setText("Rejected");
                    holder.txtInvited.setBackground(getResources().getDrawable(R.drawable.btn_red_bg_radius_3));
                }
            }

            holder.imgEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // EXTRA_EMAIL expects an array of recipient addresses, here the applicant's
                    // single address.
                    String[] to = {
                            resume.getUserEmail()

                    };
                    String subject = "enquiry";
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_EMAIL, to);
                    email.putExtra(Intent.EXTRA_SUBJECT, subject);
                    email.setType("text/plain");
                    email.putExtra(Intent.EXTRA_TEXT, "hello this person contact you..");

                    // prefer a Gmail client when one is installed
                    PackageManager pm =  getActivity().getPackageManager();
                    // The loop keeps the last activity whose package ends in ".gm" or whose class
                    // name contains "gmail". setClassName then sends the intent straight to that
                    // activity.
                    List<ResolveInfo> resInfo = pm.queryIntentActivities(email, 0);
                    ResolveInfo bestmatch = null;
                    for (ResolveInfo info: resInfo){
                        if (info.activityInfo.packageName.endsWith(".gm") ||
                                info.activityInfo.name.toLowerCase().contains("gmail")){
                            bestmatch = info;
                        }
                    }

                    if (bestmatch!=null)
                        email.setClassName(bestmatch.activityInfo.packageName, bestmatch.activityInfo.name);
                    // When nothing matched, the intent stays implicit and the system chooses the
                    // handler.
                    startActivity(email);


                }
            });
            holder.imgChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chat summary carries only the applicant's user id and name.
                    ChatSummary chatSummary = new ChatSummary();
                    chatSummary.setId(resume.getUserId());
                    chatSummary.setName(resume.getUserName());
                    addFullFragment(new ConversationFragment(chatSummary) , "ConversationFragment");

                }
            });
            holder.txtViewResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  // Passes the applicant's adapter position together with the job and resume.
                  addFullFragment(new ResumeDetailFragment(job , resume,position), "ResumeDetailFragment");
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        public class ItemVIewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtUserName)
            TextView txtUserName;
            @BindView(R.id.txtGender)
            TextView txtGender;
            @BindView(R.id.txtTimeCity)
            TextView txtTimeCity;
            @BindView(R.id.imgEmail)
            ImageView imgEmail;
            @BindView(R.id.imgChat)
            ImageView imgChat;
            @BindView(R.id.txtViewResume)
            TextView txtViewResume;
            @BindView(R.id.txtInvited)
            TextView txtInvited;


            /**
             * Binding runs once per holder, and later onBindViewHolder calls reuse these fields
             * for other rows.
             */
            public ItemVIewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this , itemView);
            }
        }
    }
}
