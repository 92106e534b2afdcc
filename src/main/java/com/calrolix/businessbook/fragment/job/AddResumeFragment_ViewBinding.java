/*
 * Wires AddResumeFragment's views and clicks: each view is looked up by id in the inflated layout,
 * cast and stored in the fragment's field. Click targets get a debouncing listener that calls the
 * matching fragment method. edtLastPassingYear, edtBirthDate, linearImagePdf, imgResume and
 * linearPdfImage are both fields and click targets. imgBack and btnSubmit only get listeners.
 * unbind is empty, so nothing is cleared when unbinding.
 */
package com.calrolix.businessbook.fragment.job;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class AddResumeFragment_ViewBinding implements Unbinder {
  /**
   * ButterKnife.bind(this, view) in onCreateView constructs this, so all wiring happens once per
   * inflated view.
   */
  public AddResumeFragment_ViewBinding(final AddResumeFragment target, View source) {
    target.edtQualification = Utils.findRequiredViewAsType(source, R.id.edtQualification, "field 'edtQualification'", EditText.class);
    target.edtSkills = Utils.findRequiredViewAsType(source, R.id.edtSkills, "field 'edtSkills'", EditText.class);
    // One lookup serves as both field and click target. The description string is only used in the
    // error if the id is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.edtLastPassingYear, "field 'edtLastPassingYear' and method 'onLastPassingYearClick'");
    target.edtLastPassingYear = Utils.castView(view, R.id.edtLastPassingYear, "field 'edtLastPassingYear'", EditText.class);
    // DebouncingOnClickListener ignores repeat taps in quick succession, so a fast double tap
    // opens one year picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLastPassingYearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtBirthDate, "field 'edtBirthDate' and method 'onBirthDateClick'");
    target.edtBirthDate = Utils.castView(view, R.id.edtBirthDate, "field 'edtBirthDate'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBirthDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearImagePdf, "field 'linearImagePdf' and method 'onSelectImagePdfClick'");
    target.linearImagePdf = Utils.castView(view, R.id.linearImagePdf, "field 'linearImagePdf'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectImagePdfClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgResume, "field 'imgResume' and method 'onResumeImageClick'");
    target.imgResume = Utils.castView(view, R.id.imgResume, "field 'imgResume'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResumeImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearPdfImage, "field 'linearPdfImage' and method 'onResumePdfClick'");
    target.linearPdfImage = Utils.castView(view, R.id.linearPdfImage, "field 'linearPdfImage'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResumePdfClick();
      }
    });
    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
    // These ids are never stored in fields; only their click handlers are attached.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  /**
   * Fields and listeners stay in place after unbind.
   */
  @Override
  public void unbind() {
  }
}
