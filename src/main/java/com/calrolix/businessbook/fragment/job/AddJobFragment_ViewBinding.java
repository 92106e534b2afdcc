package com.calrolix.businessbook.fragment.job;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Connects the views in activity_add_job to AddJobFragment's fields and click handlers. Every id
 * looked up here must exist in that layout.
 */
public class AddJobFragment_ViewBinding implements Unbinder {
  public AddJobFragment_ViewBinding(final AddJobFragment target, View view) {
    target.edtVacancyDesignation = c_2.c(view, R.id.edtVacancyDesignation, "field 'edtVacancyDesignation'", EditText.class);
    target.edtContactPersonName = c_2.c(view, R.id.edtContactPersonName, "field 'edtContactPersonName'", EditText.class);
    target.edtMobileNo = c_2.c(view, R.id.edtMobileNo, "field 'edtMobileNo'", EditText.class);
    // edtBusiness, edtCity and the two date fields act as buttons. Their taps open a picker dialog
    // instead of a keyboard edit. Each view is looked up once and reused both for the field and
    // for its listener.
    View view1 = c_2. b(view, R.id.edtBusiness, "field 'edtBusiness' and method 'onSelectBusinessClick'");
    target.edtBusiness = c_2.a(view1, R.id.edtBusiness, "field 'edtBusiness'", EditText.class);
    view1.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onSelectBusinessClick();
      }
    });
    view1 = c_2. b(view, R.id.edtCity, "field 'edtCity' and method 'onSelectCityClick'");
    target.edtCity = c_2.a(view1, R.id.edtCity, "field 'edtCity'", EditText.class);
    view1.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onSelectCityClick();
      }
    });
    target.edtQualification = c_2.c(view, R.id.edtQualification, "field 'edtQualification'", EditText.class);
    target.edtMultipleSkills = c_2.c(view, R.id.edtMultipleSkills, "field 'edtMultipleSkills'", EditText.class);
    target.edtVacancyDescription = c_2.c(view, R.id.edtVacancyDescription, "field 'edtVacancyDescription'", EditText.class);
    target.radioGroupTiming = c_2.c(view, R.id.radioGroupTiming, "field 'radioGroupTiming'", RadioGroup.class);
    target.radioGroupGender = c_2.c(view, R.id.radioGroupGender, "field 'radioGroupGender'", RadioGroup.class);
    target.txtMinimumExperience = c_2.c(view, R.id.txtMinimumExperience, "field 'txtMinimumExperience'", TextView.class);
    target.txtMaximumExperience = c_2.c(view, R.id.txtMaximumExperience, "field 'txtMaximumExperience'", TextView.class);
    view1 = c_2. b(view, R.id.edtStartDate, "field 'edtStartDate' and method 'onStartDateClick'");
    target.edtStartDate = c_2.a(view1, R.id.edtStartDate, "field 'edtStartDate'", EditText.class);
    view1.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onStartDateClick();
      }
    });
    view1 = c_2. b(view, R.id.edtEndDate, "field 'edtEndDate' and method 'onEndDateClick'");
    target.edtEndDate = c_2.a(view1, R.id.edtEndDate, "field 'edtEndDate'", EditText.class);
    view1.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onEndDateClick();
      }
    });
    target.radioPartTime = c_2.c(view, R.id.radioPartTime, "field 'radioPartTime'", RadioButton.class);
    target.radioBoth = c_2.c(view, R.id.radioBoth, "field 'radioBoth'", RadioButton.class);
    target.radioFullTime = c_2.c(view, R.id.radioFullTime, "field 'radioFullTime'", RadioButton.class);
    target.radioMale = c_2.c(view, R.id.radioMale, "field 'radioMale'", RadioButton.class);
    target.radioFemale = c_2.c(view, R.id.radioFemale, "field 'radioFemale'", RadioButton.class);
    target.radioAny = c_2.c(view, R.id.radioAny, "field 'radioAny'", RadioButton.class);
    // imgBack, imgRemove1/2, imgAdd1/2 and btnSubmit have no matching fields. They are only wired
    // to handlers.
    view1 = c_2. b(view, R.id.imgBack, "method 'onBack'");
    view1.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onBack();
      }
    });
    view1 = c_2. b(view, R.id.imgRemove1, "method 'onRemove1Click'");
    view1.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onRemove1Click();
      }
    });
    view1 = c_2. b(view, R.id.imgAdd1, "method 'onAdd1Click'");
    view1.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onAdd1Click();
      }
    });
    view1 = c_2. b(view, R.id.imgRemove2, "method 'onRemove2Click'");
    view1.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onRemove2Click();
      }
    });
    view1 = c_2. b(view, R.id.imgAdd2, "method 'onAdd2Click'");
    view1.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onAdd2Click();
      }
    });
    view1 = c_2. b(view, R.id.btnSubmit, "method 'onSubmitClick'");
    view1.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onSubmitClick();
      }
    });
  }

  /**
   * This method does nothing. Fields and listeners keep pointing at the fragment's views after the
   * view is destroyed.
   */
  @Override
  public void unbind() {
  }
}
