/*
 * Fills the two row fields of a business picker row from the row's root view. unbind nulls both
 * fields and can run only once.
 */
package com.calrolix.businessbook.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Fills the row views of the business picker.
 */
public class SelectBusinessDialog$BusinessAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SelectBusinessDialog.BusinessAdapter.ItemViewHolder target;

  public SelectBusinessDialog$BusinessAdapter$ItemViewHolder_ViewBinding(final SelectBusinessDialog.BusinessAdapter.ItemViewHolder target, View source) {
    this.target = target;
    // Throws if the row layout lacks either id or the view has another class.
    target.txtCityName = Utils.findRequiredViewAsType(source, R.id.txtCityName, "field 'txtCityName'", TextView.class);
    target.linearMain = Utils.findRequiredViewAsType(source, R.id.linearMain, "field 'linearMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectBusinessDialog.BusinessAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCityName = null;
    target.linearMain = null;
  }
}
