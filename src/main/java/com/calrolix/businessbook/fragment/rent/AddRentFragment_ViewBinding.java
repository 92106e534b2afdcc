/*
 * Connects AddRentFragment's fields to views inside a root view and routes clicks to its handlers
 * through ButterKnife helpers that throw when a required id is missing. The type, city and
 * map-address fields are also click targets, and the back image and submit button are looked up
 * only for their clicks. unbind nulls every bound field and may run once.
 */
package com.calrolix.businessbook.fragment.rent;

import android.view.View;
import android.widget.EditText;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.calrolix.businessbook.R;

public class AddRentFragment_ViewBinding implements Unbinder {
  private AddRentFragment target;

  public AddRentFragment_ViewBinding(final AddRentFragment target, View source) {
    this.target = target;
    target.switchRentType = Utils.findRequiredViewAsType(source, R.id.switchRentType, "field 'switchRentType'", ToggleSwitch.class);
    // One lookup serves both the field and its click listener; the message names both for the
    // error text if the view is missing.
    View view = Utils.findRequiredView(source, R.id.edtRentAndSellType, "field 'edtRentAndSellType' and method 'onSelectRentTypeCLick'");
    target.edtRentAndSellType = Utils.castView(view, R.id.edtRentAndSellType, "field 'edtRentAndSellType'", EditText.class);
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the picker
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectRentTypeCLick();
      }
    });
    target.edtContactPersonName = Utils.findRequiredViewAsType(source, R.id.edtContactPersonName, "field 'edtContactPersonName'", EditText.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edtPrice, "field 'edtPrice'", EditText.class);
    target.edtMobileNo = Utils.findRequiredViewAsType(source, R.id.edtMobileNo, "field 'edtMobileNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edtCity, "field 'edtCity' and method 'onSelectCityClick'");
    target.edtCity = Utils.castView(view, R.id.edtCity, "field 'edtCity'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtAddressFromMap, "field 'edtAddressFromMap' and method 'onPickAddressClick'");
    target.edtAddressFromMap = Utils.castView(view, R.id.edtAddressFromMap, "field 'edtAddressFromMap'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickAddressClick();
      }
    });
    target.edtAddressManually = Utils.findRequiredViewAsType(source, R.id.edtAddressManually, "field 'edtAddressManually'", EditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    target.inputTypePrice = Utils.findRequiredViewAsType(source, R.id.inputTypePrice, "field 'inputTypePrice'", TextInputLayout.class);
    // Back and submit views are not stored on the fragment; only their clicks are wired.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  /**
   * target is cleared before the fields, so a second call throws; afterwards the fragment's view
   * fields are all null.
   */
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
