/*
 * Fills the eight view fields of MyJobFragment.MyJobAdapter.ItemViewHolder by looking up each id
 * in the inflated job row. ButterKnife.bind in the holder's constructor reaches this class, so the
 * fields are set before bind runs.
 */
package com.calrolix.businessbook.fragment.job;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MyJobFragment$MyJobAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup throws, naming the quoted field, when the row lacks that id or the view has
   * another type, so row_item_my_job must contain all eight ids with matching view types.
   */
  public MyJobFragment$MyJobAdapter$ItemViewHolder_ViewBinding(MyJobFragment.MyJobAdapter.ItemViewHolder target, View source) {
    target.txtDesignation = Utils.findRequiredViewAsType(source, R.id.txtDesignation, "field 'txtDesignation'", TextView.class);
    target.txtBusinessName = Utils.findRequiredViewAsType(source, R.id.txtBusinessName, "field 'txtBusinessName'", TextView.class);
    target.txtFresher = Utils.findRequiredViewAsType(source, R.id.txtFresher, "field 'txtFresher'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    target.txtSkills = Utils.findRequiredViewAsType(source, R.id.txtSkills, "field 'txtSkills'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", TextView.class);
    target.linearMore = Utils.findRequiredViewAsType(source, R.id.linearMore, "field 'linearMore'", LinearLayout.class);
    target.txtApplyCount = Utils.findRequiredViewAsType(source, R.id.txtApplyCount, "field 'txtApplyCount'", TextView.class);
  }

  /**
   * Leaves every field set, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
    // Nothing to release.
  }
}
