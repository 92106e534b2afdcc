/*
 * Connects the timing editor to its layout. Fourteen spinners, one opening and one closing for
 * each weekday, are looked up by id into the fragment's fields, and the back image and the submit
 * button are tied to onBack and onSubmitClick.
 */
package com.calrolix.businessbook.fragment.business;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class EditTimingFragment_ViewBinding implements Unbinder {

  /**
   * Every lookup fails with an exception naming the field when the id is absent or the view has a
   * different type. Renaming a spinner id in the layout therefore needs a matching change here and
   * in the fragment's annotations.
   */
  public EditTimingFragment_ViewBinding(EditTimingFragment target, View source) {

    target.spMondayOpening = Utils.findRequiredViewAsType(source, R.id.spMondayOpening, "field 'spMondayOpening'", AppCompatSpinner.class);
    target.spMondayClosing = Utils.findRequiredViewAsType(source, R.id.spMondayClosing, "field 'spMondayClosing'", AppCompatSpinner.class);
    target.spTuesdayOpening = Utils.findRequiredViewAsType(source, R.id.spTuesdayOpening, "field 'spTuesdayOpening'", AppCompatSpinner.class);
    target.spTuesdayClosing = Utils.findRequiredViewAsType(source, R.id.spTuesdayClosing, "field 'spTuesdayClosing'", AppCompatSpinner.class);
    target.spWednesdayOpening = Utils.findRequiredViewAsType(source, R.id.spWednesdayOpening, "field 'spWednesdayOpening'", AppCompatSpinner.class);
    target.spWednesdayClosing = Utils.findRequiredViewAsType(source, R.id.spWednesdayClosing, "field 'spWednesdayClosing'", AppCompatSpinner.class);
    target.spThursdayOpening = Utils.findRequiredViewAsType(source, R.id.spThursdayOpening, "field 'spThursdayOpening'", AppCompatSpinner.class);
    target.spThursdayClosing = Utils.findRequiredViewAsType(source, R.id.spThursdayClosing, "field 'spThursdayClosing'", AppCompatSpinner.class);
    target.spFridayOpening = Utils.findRequiredViewAsType(source, R.id.spFridayOpening, "field 'spFridayOpening'", AppCompatSpinner.class);
    target.spFridayClosing = Utils.findRequiredViewAsType(source, R.id.spFridayClosing, "field 'spFridayClosing'", AppCompatSpinner.class);
    target.spSaturdayOpening = Utils.findRequiredViewAsType(source, R.id.spSaturdayOpening, "field 'spSaturdayOpening'", AppCompatSpinner.class);
    target.spSaturdayClosing = Utils.findRequiredViewAsType(source, R.id.spSaturdayClosing, "field 'spSaturdayClosing'", AppCompatSpinner.class);
    target.spSundayOpening = Utils.findRequiredViewAsType(source, R.id.spSundayOpening, "field 'spSundayOpening'", AppCompatSpinner.class);
    target.spSundayClosing = Utils.findRequiredViewAsType(source, R.id.spSundayClosing, "field 'spSundayClosing'", AppCompatSpinner.class);
    View view;
    // The same local variable is reused for both clickable views because neither is kept in a
    // field; each only forwards taps to its method.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    // Debouncing stops a quick double tap from calling onSubmitClick twice, which would otherwise
    // send two update_timing requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
