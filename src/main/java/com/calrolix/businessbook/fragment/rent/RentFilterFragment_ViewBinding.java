/*
 * Connects a RentFilterFragment to its layout. Each required view is looked up by id and stored in
 * the fragment, and the three tab rows, the back image and the Clear All and Apply buttons get
 * click listeners that call the fragment's handlers. Lookups throw when an id is missing or the
 * view has the wrong class.
 */
package com.calrolix.businessbook.fragment.rent;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class RentFilterFragment_ViewBinding implements Unbinder {
  public RentFilterFragment_ViewBinding(final RentFilterFragment target, View source) {
    target.rvFilters = Utils.findRequiredViewAsType(source, R.id.rvFilters, "field 'rvFilters'", RecyclerView.class);
    View view;
    // The three tab rows are both stored and clickable, so one lookup serves both. The description
    // names the field and the method so that an error for this id points at both uses.
    view = Utils.findRequiredView(source, R.id.linearType, "field 'linearType' and method 'onTypeClick'");
    // castView checks that the view already found is a LinearLayout before storing it.
    target.linearType = Utils.castView(view, R.id.linearType, "field 'linearType'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeClick();
      }
    });
    // Underline views are stored as plain View, so no type check is needed.
    target.viewType = Utils.findRequiredView(source, R.id.viewType, "field 'viewType'");
    view = Utils.findRequiredView(source, R.id.linearRentType, "field 'linearRentType' and method 'onDepartmentClick'");
    target.linearRentType = Utils.castView(view, R.id.linearRentType, "field 'linearRentType'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDepartmentClick();
      }
    });
    target.viewRentType = Utils.findRequiredView(source, R.id.viewRentType, "field 'viewRentType'");
    view = Utils.findRequiredView(source, R.id.linearCity, "field 'linearCity' and method 'onCityClick'");
    target.linearCity = Utils.castView(view, R.id.linearCity, "field 'linearCity'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCityClick();
      }
    });
    target.viewCity = Utils.findRequiredView(source, R.id.viewCity, "field 'viewCity'");
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // Clear All and Apply are looked up only to receive listeners; the fragment keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.btnClearAll, "method 'onClearAllClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApply, "method 'onApplyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyClick();
      }
    });
  }

  /**
   * Does nothing; the bindings and listeners remain.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
