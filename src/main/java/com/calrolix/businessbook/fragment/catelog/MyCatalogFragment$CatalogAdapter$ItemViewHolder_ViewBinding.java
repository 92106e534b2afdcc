/*
 * Fills the eight view fields of a catalog row holder from the row view, looking up each id and
 * casting it to the field's type. All the work happens in the constructor, which ButterKnife.bind
 * in the holder's constructor creates.
 */
package com.calrolix.businessbook.fragment.catelog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MyCatalogFragment$CatalogAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public MyCatalogFragment$CatalogAdapter$ItemViewHolder_ViewBinding(MyCatalogFragment.CatalogAdapter.ItemViewHolder target,
      View source) {
    // Each lookup fails with the quoted field name if the id is missing from the row layout or has
    // another view type, so the layout must contain all eight ids.
    target.imgCatalog = Utils.findRequiredViewAsType(source, R.id.imgCatalog, "field 'imgCatalog'", ImageView.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtSalePrice = Utils.findRequiredViewAsType(source, R.id.txtSalePrice, "field 'txtSalePrice'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.linearPrice = Utils.findRequiredViewAsType(source, R.id.linearPrice, "field 'linearPrice'", LinearLayout.class);
  }

  /**
   * Unbinding leaves the holder's fields as they are.
   */
  @Override
  public void unbind() {
  }
}
