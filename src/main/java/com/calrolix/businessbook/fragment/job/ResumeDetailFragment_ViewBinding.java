/*
 * Connects the fragment's annotated fields and click handlers to the views of an inflated layout.
 * The constructor looks up each view by id in source, casts it to the field's type and assigns it
 * to target. For the five clickable views it installs a DebouncingOnClickListener that calls the
 * matching handler on the fragment. A missing view or a wrong type fails at once through
 * ButterKnife's Utils, with the given description in the error.
 */
package com.calrolix.businessbook.fragment.job;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ResumeDetailFragment_ViewBinding implements Unbinder {
    public ResumeDetailFragment_ViewBinding(final ResumeDetailFragment target, View source) {

        View view;
        // The view is looked up once as a plain View so the same object can be cast to the field
        // and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.imgResume, "field 'imgResume' and method 'onResumeClick'");
        target.imgResume = Utils.castView(view, R.id.imgResume, "field 'imgResume'", ImageView.class);
        // The debouncing listener ignores clicks that come in quick succession after one it has
        // accepted, so a double tap calls onResumeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResumeClick();
            }
        });

        target.imgPdf = Utils.findRequiredViewAsType(source, R.id.imgPdf, "field 'imgPdf'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.txtViewPdf, "field 'txtViewPdf' and method 'onViewPdfClick'");
        target.txtViewPdf = Utils.castView(view, R.id.txtViewPdf, "field 'txtViewPdf'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewPdfClick();
            }
        });


        target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
        target.txtUserEmail = Utils.findRequiredViewAsType(source, R.id.txtUserEmail, "field 'txtUserEmail'", TextView.class);
        target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", TextView.class);
        target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
        target.txtBirthDate = Utils.findRequiredViewAsType(source, R.id.txtBirthDate, "field 'txtBirthDate'", TextView.class);
        target.txtQualification = Utils.findRequiredViewAsType(source, R.id.txtQualification, "field 'txtQualification'", TextView.class);
        target.txtSkills = Utils.findRequiredViewAsType(source, R.id.txtSkills, "field 'txtSkills'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btnInviteInterview, "field 'btnInviteInterview' and method 'onInviteInterviewClick'");
        target.btnInviteInterview = Utils.castView(view, R.id.btnInviteInterview, "field 'btnInviteInterview'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInviteInterviewClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnReject, "field 'btnReject' and method 'onRejectClick'");
        target.btnReject = Utils.castView(view, R.id.btnReject, "field 'btnReject'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRejectClick();
            }
        });
        // viewAcceptReject is bound as a plain View because the fragment only changes its
        // visibility.
        target.viewAcceptReject = Utils.findRequiredView(source, R.id.viewAcceptReject, "field 'viewAcceptReject'");
        // imgBack has no field and is only wired to onBack.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }


    /**
     * unbind is empty, so the fields keep their views and the listeners stay attached after
     * unbinding.
     */
    @Override
    public void unbind() {
    }
}
