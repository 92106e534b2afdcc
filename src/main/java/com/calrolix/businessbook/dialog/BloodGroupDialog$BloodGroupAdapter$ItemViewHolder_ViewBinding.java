/*
 * Wires a blood-group row's views into its ItemViewHolder and later releases them: the constructor
 * looks up the text label and the clickable row container in the inflated row, and unbind clears
 * both fields so the holder no longer holds those views.
 */
package com.calrolix.businessbook.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class BloodGroupDialog$BloodGroupAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BloodGroupDialog.BloodGroupAdapter.ItemViewHolder target;

  public BloodGroupDialog$BloodGroupAdapter$ItemViewHolder_ViewBinding(
      BloodGroupDialog.BloodGroupAdapter.ItemViewHolder target, View source) {
    this.target = target;
    target.txtBloodGroup = Utils.findRequiredViewAsType(source, R.id.txtBloodGroup, "field 'txtBloodGroup'", TextView.class);
    target.linearMain = Utils.findRequiredViewAsType(source, R.id.linearMain, "field 'linearMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BloodGroupDialog.BloodGroupAdapter.ItemViewHolder target = this.target;
    // Calling unbind a second time fails loudly here instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBloodGroup = null;
    target.linearMain = null;
  }
}
