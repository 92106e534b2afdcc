/*
 * Connects AddJobFragment to its inflated layout: the constructor looks up each view by id, stores
 * it in the fragment's fields and attaches click listeners that call the fragment's handlers. The
 * business, city and both date fields get a field and a listener, while the back, plus, minus and
 * submit views get only a listener. It must sit in the fragment's package because the fields it
 * assigns have no access modifier. Each lookup goes through ButterKnife's Utils, which throws when
 * a view id is missing from the layout.
 */
package com.calrolix.businessbook.fragment.job;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class AddJobFragment_ViewBinding implements Unbinder {
  /**
   * Runs once per bind, after inflation; the description strings only feed the error raised when a
   * required view is absent.
   */
  public AddJobFragment_ViewBinding(final AddJobFragment target, View view) {
    target.edtVacancyDesignation = Utils.findRequiredViewAsType(view, R.id.edtVacancyDesignation, "field 'edtVacancyDesignation'", EditText.class);
    target.edtContactPersonName = Utils.findRequiredViewAsType(view, R.id.edtContactPersonName, "field 'edtContactPersonName'", EditText.class);
    target.edtMobileNo = Utils.findRequiredViewAsType(view, R.id.edtMobileNo, "field 'edtMobileNo'", EditText.class);
    // Looked up as a plain View and then cast, so the same reference can take the click listener
    // after the field is set.
    View view1 = Utils.findRequiredView(view, R.id.edtBusiness, "field 'edtBusiness' and method 'onSelectBusinessClick'");
    target.edtBusiness = Utils.castView(view1, R.id.edtBusiness, "field 'edtBusiness'", EditText.class);
    // DebouncingOnClickListener drops further debounced clicks until the main thread posts it
    // back, so a fast double tap opens one picker.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectBusinessClick();
      }
    });
    // Tapping the city field opens the city picker instead of accepting typed text.
    view1 = Utils.findRequiredView(view, R.id.edtCity, "field 'edtCity' and method 'onSelectCityClick'");
    target.edtCity = Utils.castView(view1, R.id.edtCity, "field 'edtCity'", EditText.class);
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCityClick();
      }
    });
    target.edtQualification = Utils.findRequiredViewAsType(view, R.id.edtQualification, "field 'edtQualification'", EditText.class);
    target.edtMultipleSkills = Utils.findRequiredViewAsType(view, R.id.edtMultipleSkills, "field 'edtMultipleSkills'", EditText.class);
    target.edtVacancyDescription = Utils.findRequiredViewAsType(view, R.id.edtVacancyDescription, "field 'edtVacancyDescription'", EditText.class);
    target.radioGroupTiming = Utils.findRequiredViewAsType(view, R.id.radioGroupTiming, "field 'radioGroupTiming'", RadioGroup.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(view, R.id.radioGroupGender, "field 'radioGroupGender'", RadioGroup.class);
    target.txtMinimumExperience = Utils.findRequiredViewAsType(view, R.id.txtMinimumExperience, "field 'txtMinimumExperience'", TextView.class);
    target.txtMaximumExperience = Utils.findRequiredViewAsType(view, R.id.txtMaximumExperience, "field 'txtMaximumExperience'", TextView.class);
    // The two date fields open date pickers through onStartDateClick and onEndDateClick.
    view1 = Utils.findRequiredView(view, R.id.edtStartDate, "field 'edtStartDate' and method 'onStartDateClick'");
    target.edtStartDate = Utils.castView(view1, R.id.edtStartDate, "field 'edtStartDate'", EditText.class);
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDateClick();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.edtEndDate, "field 'edtEndDate' and method 'onEndDateClick'");
    target.edtEndDate = Utils.castView(view1, R.id.edtEndDate, "field 'edtEndDate'", EditText.class);
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndDateClick();
      }
    });
    target.radioPartTime = Utils.findRequiredViewAsType(view, R.id.radioPartTime, "field 'radioPartTime'", RadioButton.class);
    target.radioBoth = Utils.findRequiredViewAsType(view, R.id.radioBoth, "field 'radioBoth'", RadioButton.class);
    target.radioFullTime = Utils.findRequiredViewAsType(view, R.id.radioFullTime, "field 'radioFullTime'", RadioButton.class);
    target.radioMale = Utils.findRequiredViewAsType(view, R.id.radioMale, "field 'radioMale'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(view, R.id.radioFemale, "field 'radioFemale'", RadioButton.class);
    target.radioAny = Utils.findRequiredViewAsType(view, R.id.radioAny, "field 'radioAny'", RadioButton.class);
    // imgBack has no field in the fragment; only its click is wired, to onBack.
    view1 = Utils.findRequiredView(view, R.id.imgBack, "method 'onBack'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The four step buttons call the counter handlers, which clamp the values between 0 and 10.
    view1 = Utils.findRequiredView(view, R.id.imgRemove1, "method 'onRemove1Click'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemove1Click();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.imgAdd1, "method 'onAdd1Click'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd1Click();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.imgRemove2, "method 'onRemove2Click'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemove2Click();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.imgAdd2, "method 'onAdd2Click'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd2Click();
      }
    });
    // Debounced like the others, so two taps before the main thread catches up call onSubmitClick
    // once.
    view1 = Utils.findRequiredView(view, R.id.btnSubmit, "method 'onSubmitClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  /**
   * Does nothing: the fields and listeners stay set on the fragment after unbind.
   */
  @Override
  public void unbind() {
  }
}
