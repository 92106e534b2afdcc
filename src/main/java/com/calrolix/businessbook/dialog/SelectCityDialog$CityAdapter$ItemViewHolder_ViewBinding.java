/*
 * Binds a city row's name text and container onto its ItemViewHolder; unbind nulls them and may
 * run only once.
 */
package com.calrolix.businessbook.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Fills the row views of the city picker.
 */
public class SelectCityDialog$CityAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind throws.
   */
  private SelectCityDialog.CityAdapter.ItemViewHolder target;

  public SelectCityDialog$CityAdapter$ItemViewHolder_ViewBinding(final SelectCityDialog.CityAdapter.ItemViewHolder target, View source) {
    this.target = target;
    // Both lookups are required and fail on a missing id or on a view of another type.
    target.txtCityName = Utils.findRequiredViewAsType(source, R.id.txtCityName, "field 'txtCityName'", TextView.class);
    target.linearMain = Utils.findRequiredViewAsType(source, R.id.linearMain, "field 'linearMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectCityDialog.CityAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the row's views.
    target.txtCityName = null;
    target.linearMain = null;
  }
}
