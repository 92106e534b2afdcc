/*
 * Sets the fragment's eleven view fields by looking up each id in the inflated layout with a type
 * check. A missing or mistyped view throws an error naming the quoted field. The back image is
 * wired to onBack through DebouncingOnClickListener, which ignores further clicks that come in
 * right after one has been handled. Because onCreateView binds before checking the job, these
 * lookups succeed before any early return.
 */
package com.calrolix.businessbook.fragment.job;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MyJobsDetailFragment_ViewBinding implements Unbinder {
  public MyJobsDetailFragment_ViewBinding(MyJobsDetailFragment target, View source) {
    target.txtDesignation = Utils.findRequiredViewAsType(source, R.id.txtDesignation, "field 'txtDesignation'", TextView.class);
    target.txtBusinessName = Utils.findRequiredViewAsType(source, R.id.txtBusinessName, "field 'txtBusinessName'", TextView.class);
    target.txtDepartment = Utils.findRequiredViewAsType(source, R.id.txtDepartment, "field 'txtDepartment'", TextView.class);
    target.txtFresher = Utils.findRequiredViewAsType(source, R.id.txtFresher, "field 'txtFresher'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", TextView.class);
    target.txtQualification = Utils.findRequiredViewAsType(source, R.id.txtQualification, "field 'txtQualification'", TextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
    target.txtSkills = Utils.findRequiredViewAsType(source, R.id.txtSkills, "field 'txtSkills'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.rvApplied = Utils.findRequiredViewAsType(source, R.id.rvApplied, "field 'rvApplied'", RecyclerView.class);
    View view;
    // The back image is not kept in any field; it is only needed to attach the listener, and
    // findRequiredView throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
