package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.google.android.material.textfield.TextInputLayout;
import com.calrolix.businessbook.R;

/**
 * Binds the add-sale form onto the fragment; the picker-style inputs open choosers on click
 * instead of being typed into.
 */
public class AddSaleFragment_ViewBinding implements Unbinder {
  public AddSaleFragment_ViewBinding(final AddSaleFragment target, View source) {
    View view;
    // Each clickable input is looked up once, cast to EditText for its field, and then given a
    // listener that calls the matching handler.
    view = c_2.b(source, R.id.edtCategory, "field 'edtCategory' and method 'onCategoryClick'");
    target.edtCategory = c_2.a(view, R.id.edtCategory, "field 'edtCategory'", EditText.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onCategoryClick();
      }
    });
    view = c_2.b(source, R.id.edtSubCategory, "field 'edtSubCategory' and method 'onSubCategoryClick'");
    target.edtSubCategory = c_2.a(view, R.id.edtSubCategory, "field 'edtSubCategory'", EditText.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onSubCategoryClick();
      }
    });
    view = c_2.b(source, R.id.edtBrand, "field 'edtBrand' and method 'onBrandClick'");
    target.edtBrand = c_2.a(view, R.id.edtBrand, "field 'edtBrand'", EditText.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onBrandClick();
      }
    });
    view = c_2.b(source, R.id.edtYear, "field 'edtYear' and method 'onYearClick'");
    target.edtYear = c_2.a(view, R.id.edtYear, "field 'edtYear'", EditText.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onYearClick();
      }
    });
    view = c_2.b(source, R.id.edtFuel, "field 'edtFuel' and method 'onFuelClick'");
    target.edtFuel = c_2.a(view, R.id.edtFuel, "field 'edtFuel'", EditText.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onFuelClick();
      }
    });
    view = c_2.b(source, R.id.edtTransmission, "field 'edtTransmission' and method 'onTransmissionClick'");
    target.edtTransmission = c_2.a(view, R.id.edtTransmission, "field 'edtTransmission'", EditText.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onTransmissionClick();
      }
    });
    // Kilometres driven is typed directly, so it gets a field but no click handler.
    target.edtKmDriven = c_2.c(source, R.id.edtKmDriven, "field 'edtKmDriven'", EditText.class);
    view = c_2.b(source, R.id.edtNoOfOwner, "field 'edtNoOfOwner' and method 'onNoOfOwnerClick'");
    target.edtNoOfOwner = c_2.a(view, R.id.edtNoOfOwner, "field 'edtNoOfOwner'", EditText.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onNoOfOwnerClick();
      }
    });
    // Title, description and price are free-text fields with no click binding.
    target.edtTitle = c_2.c(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
    target.edtDescription = c_2.c(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    target.edtPrice = c_2.c(source, R.id.edtPrice, "field 'edtPrice'", EditText.class);
    // The handler name is spelled onAddressFormMapClick and must match the method on the fragment
    // exactly.
    view = c_2.b(source, R.id.edtAddressFromMap, "field 'edtAddressFromMap' and method 'onAddressFormMapClick'");
    target.edtAddressFromMap = c_2.a(view, R.id.edtAddressFromMap, "field 'edtAddressFromMap'", EditText.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onAddressFormMapClick();
      }
    });
    // These wrapper layouts are bound only as fields, so the fragment can show or hide whole input
    // groups.
    target.inputTypeBrand = c_2.c(source, R.id.inputTypeBrand, "field 'inputTypeBrand'", TextInputLayout.class);
    target.inputTypeYear = c_2.c(source, R.id.inputTypeYear, "field 'inputTypeYear'", TextInputLayout.class);
    target.inputTypeFuel = c_2.c(source, R.id.inputTypeFuel, "field 'inputTypeFuel'", TextInputLayout.class);
    target.inputTypeTransmission = c_2.c(source, R.id.inputTypeTransmission, "field 'inputTypeTransmission'", TextInputLayout.class);
    target.inputTypeKmDriven = c_2.c(source, R.id.inputTypeKmDriven, "field 'inputTypeKmDriven'", TextInputLayout.class);
    target.inputTypeNoOfOwner = c_2.c(source, R.id.inputTypeNoOfOwner, "field 'inputTypeNoOfOwner'", TextInputLayout.class);
    target.rvImages = c_2.c(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    // Back and submit are click-only and are not stored as fields.
    c_2.b(source, R.id.imgBack, "method 'onBack'").setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onBack();
      }
    });
    c_2.b(source, R.id.btnSubmit, "method 'onSubmitClick'").setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onSubmitClick();
      }
    });
  }

  /**
   * Unbinding is empty; the bound references live as long as the fragment.
   */
  @Override
  public void a() {
  }
}
