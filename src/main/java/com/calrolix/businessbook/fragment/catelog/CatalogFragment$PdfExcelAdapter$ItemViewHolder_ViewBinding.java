package com.calrolix.businessbook.fragment.catelog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Binds the list row's views by id; every id must be in row_item_catalog, imgDelete included,
 * since the holder hides it right after binding.
 */
public class CatalogFragment$PdfExcelAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public CatalogFragment$PdfExcelAdapter$ItemViewHolder_ViewBinding(
      CatalogFragment.PdfExcelAdapter.ItemViewHolder target, View source) {
    target.imgCatalog = c_2.c(source, R.id.imgCatalog, "field 'imgCatalog'", ImageView.class);
    target.txtTitle = c_2.c(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtPrice = c_2.c(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtSalePrice = c_2.c(source, R.id.txtSalePrice, "field 'txtSalePrice'", TextView.class);
    target.txtDescription = c_2.c(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.imgDelete = c_2.c(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.linearPrice = c_2.c(source, R.id.linearPrice, "field 'linearPrice'", LinearLayout.class);
  }
}
