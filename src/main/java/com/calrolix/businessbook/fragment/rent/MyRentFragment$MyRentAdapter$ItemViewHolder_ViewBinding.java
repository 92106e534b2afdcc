/*
 * Binds the views of one rent or sale row to an ItemViewHolder and releases them again. The
 * constructor looks up eleven views inside the row view and stores each in the matching holder
 * field. unbind() sets all of those fields back to null. The constructor must run before unbind(),
 * and unbind() may run only once.
 */
package com.calrolix.businessbook.fragment.rent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MyRentFragment$MyRentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that receives the views. It is non-null from construction until the first unbind(),
   * which uses null to detect a repeated call.
   */
  private MyRentFragment.MyRentAdapter.ItemViewHolder target;

  /**
   * Each lookup searches the row view by id and casts the result to the given class. If a view is
   * missing or has the wrong type, the lookup throws an exception whose message carries the quoted
   * field description.
   */
  public MyRentFragment$MyRentAdapter$ItemViewHolder_ViewBinding(MyRentFragment.MyRentAdapter.ItemViewHolder target, View source) {
    this.target = target;
    target.txtRentType = Utils.findRequiredViewAsType(source, R.id.txtRentType, "field 'txtRentType'", TextView.class);
    target.txtContactPerson = Utils.findRequiredViewAsType(source, R.id.txtContactPerson, "field 'txtContactPerson'", TextView.class);
    target.txtRentPrice = Utils.findRequiredViewAsType(source, R.id.txtRentPrice, "field 'txtRentPrice'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", TextView.class);
    target.linearMore = Utils.findRequiredViewAsType(source, R.id.linearMore, "field 'linearMore'", LinearLayout.class);
    target.linearPrice = Utils.findRequiredViewAsType(source, R.id.linearPrice, "field 'linearPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyRentFragment.MyRentAdapter.ItemViewHolder target = this.target;
    // A second unbind() stops here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so the guard above catches any later
    // call even though the local copy is still used below.
    this.target = null;

    target.txtRentType = null;
    target.txtContactPerson = null;
    target.txtRentPrice = null;
    target.imgType = null;
    target.txtType = null;
    target.txtAddress = null;
    target.txtCity = null;
    target.txtDescription = null;
    target.btnShare = null;
    target.linearMore = null;
    target.linearPrice = null;
  }
}
