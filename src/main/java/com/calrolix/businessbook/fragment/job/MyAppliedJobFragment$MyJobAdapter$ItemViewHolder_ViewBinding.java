/*
 * Connects one applied-job row holder's widget fields to the views inside its row view, and later
 * releases them. The constructor looks up each required id under the source view and stores the
 * typed widget in the matching holder field. unbind then sets each of those fields to null and
 * drops the holder reference, so each binding can be cleared only once.
 */
package com.calrolix.businessbook.fragment.job;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MyAppliedJobFragment$MyJobAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyAppliedJobFragment.MyJobAdapter.ItemViewHolder target;

  /**
   * Each lookup requires the id to exist under source with the named widget type, so a missing
   * view fails here rather than leaving a null field. The quoted text names the field so that
   * failure can say which one it was.
   */
  public MyAppliedJobFragment$MyJobAdapter$ItemViewHolder_ViewBinding(
      MyAppliedJobFragment.MyJobAdapter.ItemViewHolder target, View source) {
    this.target = target;
    target.txtDesignation = Utils.findRequiredViewAsType(source, R.id.txtDesignation,
        "field 'txtDesignation'", TextView.class);
    target.txtBusinessName = Utils.findRequiredViewAsType(source, R.id.txtBusinessName,
        "field 'txtBusinessName'", TextView.class);
    target.txtFresher = Utils.findRequiredViewAsType(source, R.id.txtFresher,
        "field 'txtFresher'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    target.linearKm = Utils.findRequiredViewAsType(source, R.id.linearKm, "field 'linearKm'", LinearLayout.class);
    target.txtKm = Utils.findRequiredViewAsType(source, R.id.txtKm, "field 'txtKm'", TextView.class);
    target.txtSkills = Utils.findRequiredViewAsType(source, R.id.txtSkills, "field 'txtSkills'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", Button.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApply, "field 'btnApply'", Button.class);
  }

  @Override
  public void unbind() {
    MyAppliedJobFragment.MyJobAdapter.ItemViewHolder target = this.target;
    // The first call clears target, so a second call finds null and throws instead of clearing the
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDesignation = null;
    target.txtBusinessName = null;
    target.txtFresher = null;
    target.txtLocation = null;
    target.linearKm = null;
    target.txtKm = null;
    target.txtSkills = null;
    target.btnShare = null;
    target.btnApply = null;
  }
}
