package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Binds the icon and title of a category row. Both ids are required in row_item_categories.
 */
public class CategoryActivity$CategoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public CategoryActivity$CategoryAdapter$ItemViewHolder_ViewBinding(CategoryActivity.CategoryAdapter.ItemViewHolder target, View source) {
    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.imgCategory, "field 'imgCategory'", ImageView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
  }
}
