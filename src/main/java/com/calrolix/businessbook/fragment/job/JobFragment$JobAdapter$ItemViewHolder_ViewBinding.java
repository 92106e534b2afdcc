/*
 * Binds the nine views of one job row to the fields of JobFragment.JobAdapter.ItemViewHolder. It
 * looks up each view by resource id inside the row view and casts it to the field's type.
 * ButterKnife.bind in the ItemViewHolder constructor finds this class by its name and runs its
 * constructor, which does all the work.
 */
package com.calrolix.businessbook.fragment.job;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class JobFragment$JobAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup is required: findRequiredViewAsType throws when the id is missing from source or
   * the view has another type, and the third argument names the field in that error.
   */
  public JobFragment$JobAdapter$ItemViewHolder_ViewBinding(
      JobFragment.JobAdapter.ItemViewHolder target, View source) {
    target.txtDesignation = Utils.findRequiredViewAsType(source, R.id.txtDesignation, "field 'txtDesignation'", TextView.class);
    target.txtBusinessName = Utils.findRequiredViewAsType(source, R.id.txtBusinessName, "field 'txtBusinessName'", TextView.class);
    target.txtFresher = Utils.findRequiredViewAsType(source, R.id.txtFresher, "field 'txtFresher'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    target.linearKm = Utils.findRequiredViewAsType(source, R.id.linearKm, "field 'linearKm'", LinearLayout.class);
    target.txtKm = Utils.findRequiredViewAsType(source, R.id.txtKm, "field 'txtKm'", TextView.class);
    target.txtSkills = Utils.findRequiredViewAsType(source, R.id.txtSkills, "field 'txtSkills'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", TextView.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", TextView.class);
  }

  /**
   * Releases nothing; the target keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
