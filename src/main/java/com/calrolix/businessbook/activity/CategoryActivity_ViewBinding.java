/*
 * Binds CategoryActivity's list, search view, toolbar and scroll-to-top image to its fields by id,
 * and nulls them on unbind. Each lookup is required, so a layout missing one of these ids fails at
 * bind time with the quoted field name.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.calrolix.businessbook.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    this.target = target;
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgScroll = Utils.findRequiredViewAsType(source, R.id.imgScroll, "field 'imgScroll'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    // The target is cleared before its fields, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.searchView = null;
    target.toolbar = null;
    target.imgScroll = null;
  }
}
