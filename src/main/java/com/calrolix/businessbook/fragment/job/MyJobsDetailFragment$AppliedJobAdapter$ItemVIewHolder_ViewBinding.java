/*
 * Fills each widget field of one applicant row holder by finding its id inside the inflated row
 * and casting it to the field's declared type. Utils.findRequiredViewAsType throws, naming the
 * field in the quoted text, if an id is absent or of another type, so the row layout must contain
 * all seven views.
 */
package com.calrolix.businessbook.fragment.job;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MyJobsDetailFragment$AppliedJobAdapter$ItemVIewHolder_ViewBinding implements Unbinder {
  /**
   * ButterKnife.bind(this, itemView) in the holder's constructor finds this class by name and runs
   * this constructor once per holder, with source being that row's view.
   */
  public MyJobsDetailFragment$AppliedJobAdapter$ItemVIewHolder_ViewBinding(
      MyJobsDetailFragment.AppliedJobAdapter.ItemVIewHolder target, View source) {
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
    target.txtTimeCity = Utils.findRequiredViewAsType(source, R.id.txtTimeCity, "field 'txtTimeCity'", TextView.class);
    target.imgEmail = Utils.findRequiredViewAsType(source, R.id.imgEmail, "field 'imgEmail'", ImageView.class);
    target.imgChat = Utils.findRequiredViewAsType(source, R.id.imgChat, "field 'imgChat'", ImageView.class);
    target.txtViewResume = Utils.findRequiredViewAsType(source, R.id.txtViewResume, "field 'txtViewResume'", TextView.class);
    target.txtInvited = Utils.findRequiredViewAsType(source, R.id.txtInvited, "field 'txtInvited'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
