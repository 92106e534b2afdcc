/*
 * Connects BloodGroupDialog to its layout. The constructor sets rvBloodGroups and attaches a
 * debounced click handler to the cancel view that calls onCancelClick. unbind reverses both steps:
 * it nulls the list field and removes the listener.
 */
package com.calrolix.businessbook.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class BloodGroupDialog_ViewBinding implements Unbinder {
  private BloodGroupDialog target;

  /**
   * Kept only so that unbind can remove the click listener it installed.
   */
  private View viewTxtCancel;

  public BloodGroupDialog_ViewBinding(final BloodGroupDialog target, View source) {
    this.target = target;
    target.rvBloodGroups = Utils.findRequiredViewAsType(source, R.id.rvBloodGroups, "field 'rvBloodGroups'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onCancelClick'");
    viewTxtCancel = view;
    // DebouncingOnClickListener turns taps that arrive before the main thread re-enables clicks
    // into a single call, so a quick double tap does not pop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    BloodGroupDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBloodGroups = null;

    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
  }
}
