package com.calrolix.businessbook.fragment.rent;

import android.view.View;
import android.widget.EditText;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.google.android.material.textfield.TextInputLayout;
import com.calrolix.businessbook.R;

public class AddRentFragment_ViewBinding implements Unbinder {
  private AddRentFragment target;

  public AddRentFragment_ViewBinding(final AddRentFragment target, View source) {
    this.target = target;
    target.switchRentType = c_2.c(source, R.id.switchRentType, "field 'switchRentType'", ToggleSwitch.class);
    View view = c_2.b(source, R.id.edtRentAndSellType, "field 'edtRentAndSellType' and method 'onSelectRentTypeCLick'");
    target.edtRentAndSellType = c_2.a(view, R.id.edtRentAndSellType, "field 'edtRentAndSellType'", EditText.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onSelectRentTypeCLick();
      }
    });
    target.edtContactPersonName = c_2.c(source, R.id.edtContactPersonName, "field 'edtContactPersonName'", EditText.class);
    target.edtPrice = c_2.c(source, R.id.edtPrice, "field 'edtPrice'", EditText.class);
    target.edtMobileNo = c_2.c(source, R.id.edtMobileNo, "field 'edtMobileNo'", EditText.class);
    view = c_2.b(source, R.id.edtCity, "field 'edtCity' and method 'onSelectCityClick'");
    target.edtCity = c_2.a(view, R.id.edtCity, "field 'edtCity'", EditText.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onSelectCityClick();
      }
    });
    view = c_2.b(source, R.id.edtAddressFromMap, "field 'edtAddressFromMap' and method 'onPickAddressClick'");
    target.edtAddressFromMap = c_2.a(view, R.id.edtAddressFromMap, "field 'edtAddressFromMap'", EditText.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onPickAddressClick();
      }
    });
    target.edtAddressManually = c_2.c(source, R.id.edtAddressManually, "field 'edtAddressManually'", EditText.class);
    target.edtDescription = c_2.c(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    target.inputTypePrice = c_2.c(source, R.id.inputTypePrice, "field 'inputTypePrice'", TextInputLayout.class);
    view = c_2.b(source, R.id.imgBack, "method 'onBack'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onBack();
      }
    });
    view = c_2.b(source, R.id.btnSubmit, "method 'onSubmitClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddRentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchRentType = null;
    target.edtRentAndSellType = null;
    target.edtContactPersonName = null;
    target.edtPrice = null;
    target.edtMobileNo = null;
    target.edtCity = null;
    target.edtAddressFromMap = null;
    target.edtAddressManually = null;
    target.edtDescription = null;
    target.inputTypePrice = null;
  }
}
