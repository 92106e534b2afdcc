/*
 * Wires an AddSaleFragment to its inflated form layout. Each required view is found by id and
 * assigned to the fragment's field, and tappable views get a listener that forwards to a fragment
 * handler. A view that is both stored and clickable is fetched once with findRequiredView, cast to
 * EditText with castView, and then given its listener. A view that is only stored uses
 * findRequiredViewAsType in one step. Every lookup is required, so a layout missing any of these
 * ids fails inside the constructor with the description string, before the fragment reads any
 * field.
 */
package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.calrolix.businessbook.R;

public class AddSaleFragment_ViewBinding implements Unbinder {
  public AddSaleFragment_ViewBinding(final AddSaleFragment target, View source) {
    View view;
    // Category, sub-category, brand, year, fuel, transmission, owner count and map address are
    // EditTexts whose taps are each routed to a matching fragment handler. edtKmDriven, edtTitle,
    // edtDescription and edtPrice below get no listener.
    view = Utils.findRequiredView(source, R.id.edtCategory, "field 'edtCategory' and method 'onCategoryClick'");
    target.edtCategory = Utils.castView(view, R.id.edtCategory, "field 'edtCategory'", EditText.class);
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtSubCategory, "field 'edtSubCategory' and method 'onSubCategoryClick'");
    target.edtSubCategory = Utils.castView(view, R.id.edtSubCategory, "field 'edtSubCategory'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtBrand, "field 'edtBrand' and method 'onBrandClick'");
    target.edtBrand = Utils.castView(view, R.id.edtBrand, "field 'edtBrand'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBrandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtYear, "field 'edtYear' and method 'onYearClick'");
    target.edtYear = Utils.castView(view, R.id.edtYear, "field 'edtYear'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtFuel, "field 'edtFuel' and method 'onFuelClick'");
    target.edtFuel = Utils.castView(view, R.id.edtFuel, "field 'edtFuel'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFuelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtTransmission, "field 'edtTransmission' and method 'onTransmissionClick'");
    target.edtTransmission = Utils.castView(view, R.id.edtTransmission, "field 'edtTransmission'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTransmissionClick();
      }
    });
    // Bound as a field only, with no click handler; the find and the cast happen in one call.
    target.edtKmDriven = Utils.findRequiredViewAsType(source, R.id.edtKmDriven, "field 'edtKmDriven'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edtNoOfOwner, "field 'edtNoOfOwner' and method 'onNoOfOwnerClick'");
    target.edtNoOfOwner = Utils.castView(view, R.id.edtNoOfOwner, "field 'edtNoOfOwner'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoOfOwnerClick();
      }
    });
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edtPrice, "field 'edtPrice'", EditText.class);
    // Bound like the other tappable fields; its tap goes to onAddressFormMapClick, the name the
    // fragment declares.
    view = Utils.findRequiredView(source, R.id.edtAddressFromMap, "field 'edtAddressFromMap' and method 'onAddressFormMapClick'");
    target.edtAddressFromMap = Utils.castView(view, R.id.edtAddressFromMap, "field 'edtAddressFromMap'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressFormMapClick();
      }
    });
    // These TextInputLayouts and rvImages are only stored as fields; no listener is attached to
    // any of them here.
    target.inputTypeBrand = Utils.findRequiredViewAsType(source, R.id.inputTypeBrand, "field 'inputTypeBrand'", TextInputLayout.class);
    target.inputTypeYear = Utils.findRequiredViewAsType(source, R.id.inputTypeYear, "field 'inputTypeYear'", TextInputLayout.class);
    target.inputTypeFuel = Utils.findRequiredViewAsType(source, R.id.inputTypeFuel, "field 'inputTypeFuel'", TextInputLayout.class);
    target.inputTypeTransmission = Utils.findRequiredViewAsType(source, R.id.inputTypeTransmission, "field 'inputTypeTransmission'", TextInputLayout.class);
    target.inputTypeKmDriven = Utils.findRequiredViewAsType(source, R.id.inputTypeKmDriven, "field 'inputTypeKmDriven'", TextInputLayout.class);
    target.inputTypeNoOfOwner = Utils.findRequiredViewAsType(source, R.id.inputTypeNoOfOwner, "field 'inputTypeNoOfOwner'", TextInputLayout.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    // imgBack and btnSubmit are not kept as fields; only their click listeners are set, calling
    // onBack and onSubmitClick.
    Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'").setOnClickListener(new DebouncingOnClickListener() {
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
