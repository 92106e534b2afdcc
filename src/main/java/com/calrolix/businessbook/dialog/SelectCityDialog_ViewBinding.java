/*
 * Binds a SelectCityDialog's search field, list and heading from its inflated view and routes
 * debounced txtCancel clicks to onCancelClick. unbind releases the fields and the listener, and it
 * may be called only once.
 */
package com.calrolix.businessbook.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Fills the city picker's views and routes txtCancel clicks to onCancelClick.
 */
public class SelectCityDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a repeated unbind sees this and throws.
   */
  private SelectCityDialog target;
  /**
   * Needed later, because unbind must clear this view's listener.
   */
  private View viewTxtCancel;

  public SelectCityDialog_ViewBinding(final SelectCityDialog target, View source) {
    this.target = target;

    View view;
    // Binding fails with a message naming the field when a view is missing or has another type.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.rvSelectCity = Utils.findRequiredViewAsType(source, R.id.rvSelectCity, "field 'rvSelectCity'", RecyclerView.class);
    target.txtSelect = Utils.findRequiredViewAsType(source, R.id.txtSelect, "field 'txtSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onCancelClick'");
    viewTxtCancel = view;
    // The debouncing listener drops taps that follow the first one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.rvSelectCity = null;
    target.txtSelect = null;

    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
  }
}
