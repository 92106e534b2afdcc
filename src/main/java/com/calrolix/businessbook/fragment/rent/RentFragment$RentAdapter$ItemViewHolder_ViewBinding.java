/*
 * Wires the widgets of one rent list row to the fields of its view holder and later lets them go.
 * The constructor looks up each of the thirteen views by resource id, checks its widget type and
 * stores it on the holder. unbind then clears every one of those fields and the stored holder, so
 * the row's views are no longer held through the holder. unbind may be called only once for each
 * binding.
 */
package com.calrolix.businessbook.fragment.rent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class RentFragment$RentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private RentFragment.RentAdapter.ItemViewHolder target;

  public RentFragment$RentAdapter$ItemViewHolder_ViewBinding(RentFragment.RentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;
    // Each lookup fails with an exception if source has no view with that id, or if the view is
    // not of the given class. The quoted field name is only used in that error message, so the row
    // layout must contain all thirteen ids.
    target.txtRentType = Utils.findRequiredViewAsType(source, R.id.txtRentType, "field 'txtRentType'", TextView.class);
    target.txtContactPerson = Utils.findRequiredViewAsType(source, R.id.txtContactPerson, "field 'txtContactPerson'", TextView.class);
    target.linearPrice = Utils.findRequiredViewAsType(source, R.id.linearPrice, "field 'linearPrice'", LinearLayout.class);
    target.txtRentPrice = Utils.findRequiredViewAsType(source, R.id.txtRentPrice, "field 'txtRentPrice'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.linearKm = Utils.findRequiredViewAsType(source, R.id.linearKm, "field 'linearKm'", LinearLayout.class);
    target.txtKm = Utils.findRequiredViewAsType(source, R.id.txtKm, "field 'txtKm'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", TextView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.imgCall, "field 'imgCall'", ImageView.class);
    target.imgChat = Utils.findRequiredViewAsType(source, R.id.imgChat, "field 'imgChat'", ImageView.class);
  }

  @Override
  public void unbind() {
    RentFragment.RentAdapter.ItemViewHolder target = this.target;
    // A second unbind lands here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the holder with no reference to the row's views after unbinding.
    target.txtRentType = null;
    target.txtContactPerson = null;
    target.linearPrice = null;
    target.txtRentPrice = null;
    target.imgType = null;
    target.txtType = null;
    target.txtAddress = null;
    target.linearKm = null;
    target.txtKm = null;
    target.txtDescription = null;
    target.btnShare = null;
    target.imgCall = null;
    target.imgChat = null;
  }
}
