package com.calrolix.businessbook.fragment.business;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Binds the fourteen day spinners by id and wires the back and submit buttons. Any id missing from
 * the layout, or a view of the wrong type, fails at bind time.
 */
public class EditTimingFragment_ViewBinding implements Unbinder {

  public EditTimingFragment_ViewBinding(EditTimingFragment target, View source) {

    target.spMondayOpening = c_2.c(source, R.id.spMondayOpening, "field 'spMondayOpening'", AppCompatSpinner.class);
    target.spMondayClosing = c_2.c(source, R.id.spMondayClosing, "field 'spMondayClosing'", AppCompatSpinner.class);
    target.spTuesdayOpening = c_2.c(source, R.id.spTuesdayOpening, "field 'spTuesdayOpening'", AppCompatSpinner.class);
    target.spTuesdayClosing = c_2.c(source, R.id.spTuesdayClosing, "field 'spTuesdayClosing'", AppCompatSpinner.class);
    target.spWednesdayOpening = c_2.c(source, R.id.spWednesdayOpening, "field 'spWednesdayOpening'", AppCompatSpinner.class);
    target.spWednesdayClosing = c_2.c(source, R.id.spWednesdayClosing, "field 'spWednesdayClosing'", AppCompatSpinner.class);
    target.spThursdayOpening = c_2.c(source, R.id.spThursdayOpening, "field 'spThursdayOpening'", AppCompatSpinner.class);
    target.spThursdayClosing = c_2.c(source, R.id.spThursdayClosing, "field 'spThursdayClosing'", AppCompatSpinner.class);
    target.spFridayOpening = c_2.c(source, R.id.spFridayOpening, "field 'spFridayOpening'", AppCompatSpinner.class);
    target.spFridayClosing = c_2.c(source, R.id.spFridayClosing, "field 'spFridayClosing'", AppCompatSpinner.class);
    target.spSaturdayOpening = c_2.c(source, R.id.spSaturdayOpening, "field 'spSaturdayOpening'", AppCompatSpinner.class);
    target.spSaturdayClosing = c_2.c(source, R.id.spSaturdayClosing, "field 'spSaturdayClosing'", AppCompatSpinner.class);
    target.spSundayOpening = c_2.c(source, R.id.spSundayOpening, "field 'spSundayOpening'", AppCompatSpinner.class);
    target.spSundayClosing = c_2.c(source, R.id.spSundayClosing, "field 'spSundayClosing'", AppCompatSpinner.class);
    View view;
    // The same local is reused for each click target, since each listener is attached before the
    // next lookup.
    view = c_2.b(source, R.id.imgBack, "method 'onBack'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onBack();
      }
    });
    view = c_2.b(source, R.id.btnSubmit, "method 'onSubmitClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onSubmitClick();
      }
    });
  }

  /**
   * No listeners are cleared and no fields are nulled here.
   */
  @Override
  public void unbind() {
  }
}
