/*
 * Binds the seven views of a CatalogFragment pdf/excel row holder, including the delete icon, by
 * looking each up by id in the row view and assigning it to the holder's field. unbind reverses
 * this by nulling the same fields, and the Unbinder contract allows it once per binding.
 */
package com.calrolix.businessbook.fragment.catelog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class CatalogFragment$PdfExcelAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CatalogFragment.PdfExcelAdapter.ItemViewHolder target;

  public CatalogFragment$PdfExcelAdapter$ItemViewHolder_ViewBinding(
      CatalogFragment.PdfExcelAdapter.ItemViewHolder target, View source) {
    this.target = target;
    // A missing id or a view of another type makes the lookup fail, with the quoted field named in
    // the error, so the row layout must contain imgDelete even though the holder hides it.
    target.imgCatalog = Utils.findRequiredViewAsType(source, R.id.imgCatalog, "field 'imgCatalog'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtSalePrice = Utils.findRequiredViewAsType(source, R.id.txtSalePrice, "field 'txtSalePrice'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.linearPrice = Utils.findRequiredViewAsType(source, R.id.linearPrice, "field 'linearPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CatalogFragment.PdfExcelAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCatalog = null;
    target.txtTitle = null;
    target.txtPrice = null;
    target.txtSalePrice = null;
    target.txtDescription = null;
    target.imgDelete = null;
    target.linearPrice = null;
  }
}
