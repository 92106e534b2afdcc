/*
 * Finds each widget of the add-business form under the given root view, stores it in the matching
 * field of the activity, and sends taps on eight of them to the activity's handler methods. All
 * the work is done in the constructor, so it must run after the layout holding these ids is in
 * place and before the activity reads any of the fields. Every lookup is required: if an id is
 * missing or a view has the wrong class, binding stops with an error that quotes the description
 * string. The click listeners are debouncing, so a quick double tap calls a handler only once.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class AddBusinessActivity_ViewBinding implements Unbinder {
  /**
   * The target's fields are assigned directly, so they cannot be private. The source is the root
   * view that these ids are searched under.
   */
  public AddBusinessActivity_ViewBinding(final AddBusinessActivity target, View source) {
    View view;
    // One local is reused for each widget that needs both a field and a listener. The view is
    // fetched untyped first, so the same reference can be cast into the field and then given the
    // listener.
    view = Utils.findRequiredView(source, R.id.imgLogo, "field 'imgLogo' and method 'onPickImageClick'");
    target.imgLogo = Utils.castView(view, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    // ButterKnife's debouncing listener ignores further taps until the current one has been
    // handled and the main thread has run again, which keeps the image picker from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtAddressFromMap, "field 'edtAddressFromMap' and method 'onPickAddressClick'");
    target.edtAddressFromMap = Utils.castView(view, R.id.edtAddressFromMap, "field 'edtAddressFromMap'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtCategory, "field 'edtCategory' and method 'onCategoryClick'");
    target.edtCategory = Utils.castView(view, R.id.edtCategory, "field 'edtCategory'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCategoryClick();
      }
    });
    // These inputs have no click handler, so one call does both the lookup and the cast.
    target.edtBusinessName = Utils.findRequiredViewAsType(source, R.id.edtBusinessName, "field 'edtBusinessName'", EditText.class);
    target.edtProductName = Utils.findRequiredViewAsType(source, R.id.edtProductName, "field 'edtProductName'", EditText.class);
    target.edtAboutBusiness = Utils.findRequiredViewAsType(source, R.id.edtAboutBusiness, "field 'edtAboutBusiness'", EditText.class);
    target.edtFullName = Utils.findRequiredViewAsType(source, R.id.edtFullName, "field 'edtFullName'", EditText.class);
    target.edtMobileNo = Utils.findRequiredViewAsType(source, R.id.edtMobileNo, "field 'edtMobileNo'", EditText.class);
    target.edtWhatsAppNo = Utils.findRequiredViewAsType(source, R.id.edtWhatsAppNo, "field 'edtWhatsAppNo'", EditText.class);
    // The established-year field takes a click handler like category, state and city, so its value
    // is set through a picker rather than only by typing.
    view = Utils.findRequiredView(source, R.id.edtEstablishedYear, "field 'edtEstablishedYear' and method 'onEstablishedYearClick'");
    target.edtEstablishedYear = Utils.castView(view, R.id.edtEstablishedYear, "field 'edtEstablishedYear'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEstablishedYearClick();
      }
    });
    target.edtBusinessEmail = Utils.findRequiredViewAsType(source, R.id.edtBusinessEmail, "field 'edtBusinessEmail'", EditText.class);
    target.edtBusinessWebSite = Utils.findRequiredViewAsType(source, R.id.edtBusinessWebSite, "field 'edtBusinessWebSite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edtState, "field 'edtState' and method 'onStateClick'");
    target.edtState = Utils.castView(view, R.id.edtState, "field 'edtState'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtCity, "field 'edtCity' and method 'onCityClick'");
    target.edtCity = Utils.castView(view, R.id.edtCity, "field 'edtCity'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCityClick();
      }
    });
    target.edtAddressManually = Utils.findRequiredViewAsType(source, R.id.edtAddressManually, "field 'edtAddressManually'", EditText.class);
    target.edtPincode = Utils.findRequiredViewAsType(source, R.id.edtPincode, "field 'edtPincode'", EditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    // The back and submit views are fetched only to attach a listener, and the activity keeps no
    // field for them. That is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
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
   * The body is empty, so calling it clears neither the target's fields nor the listeners set in
   * the constructor.
   */
  @Override
  public void unbind() {
  }
}
