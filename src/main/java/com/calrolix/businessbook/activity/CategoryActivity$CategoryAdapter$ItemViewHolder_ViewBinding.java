/*
 * Binds the image and name views of one category row to its ItemViewHolder when the holder is
 * built, and clears them on unbind; both ids must exist in the row layout.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class CategoryActivity$CategoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CategoryActivity.CategoryAdapter.ItemViewHolder target;

  public CategoryActivity$CategoryAdapter$ItemViewHolder_ViewBinding(CategoryActivity.CategoryAdapter.ItemViewHolder target, View source) {
    this.target = target;
    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.imgCategory, "field 'imgCategory'", ImageView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryActivity.CategoryAdapter.ItemViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCategory = null;
    target.txtCategory = null;
  }
}
