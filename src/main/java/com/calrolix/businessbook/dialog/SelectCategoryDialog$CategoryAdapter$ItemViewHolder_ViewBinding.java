/*
 * Binds a category row's name text and clickable container onto its ItemViewHolder. unbind nulls
 * them once; a second unbind throws.
 */
package com.calrolix.businessbook.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Fills the row views of the category picker.
 */
public class SelectCategoryDialog$CategoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a repeated unbind is detected.
   */
  private SelectCategoryDialog.CategoryAdapter.ItemViewHolder target;

  public SelectCategoryDialog$CategoryAdapter$ItemViewHolder_ViewBinding(final SelectCategoryDialog.CategoryAdapter.ItemViewHolder target, View source) {
    this.target = target;
    // Both views are required; a missing id or a view of the wrong type makes binding the row
    // fail.
    target.txtCityName = Utils.findRequiredViewAsType(source, R.id.txtCityName, "field 'txtCityName'", TextView.class);
    target.linearMain = Utils.findRequiredViewAsType(source, R.id.linearMain, "field 'linearMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectCategoryDialog.CategoryAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the row's views from the holder.
    target.txtCityName = null;
    target.linearMain = null;
  }
}
