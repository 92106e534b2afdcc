/*
 * Connects a CatalogFragment image/video row holder to the views in its row layout, under the
 * butterknife Unbinder contract. The constructor looks up each view by id in the source view and
 * stores it in the holder's matching field, and unbind later clears those same fields.
 * Construction must come first, and unbind may run only once per binding.
 */
package com.calrolix.businessbook.fragment.catelog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class CatalogFragment$ImageVideoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CatalogFragment.ImageVideoAdapter.ItemViewHolder target;

  public CatalogFragment$ImageVideoAdapter$ItemViewHolder_ViewBinding(
      CatalogFragment.ImageVideoAdapter.ItemViewHolder target, View source) {
    this.target = target;
    // Each lookup fails, with an error naming the quoted field, if the id is absent from source or
    // the view has another type, so the row view must contain all seven views.
    target.imgCatalog = Utils.findRequiredViewAsType(source, R.id.imgCatalog, "field 'imgCatalog'", ImageView.class);
    target.relativeVideoImage = Utils.findRequiredViewAsType(source, R.id.relativeVideoImage, "field 'relativeVideoImage'", RelativeLayout.class);
    target.imgCatalogVideo = Utils.findRequiredViewAsType(source, R.id.imgCatalogVideo, "field 'imgCatalogVideo'", ImageView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtSalePrice = Utils.findRequiredViewAsType(source, R.id.txtSalePrice, "field 'txtSalePrice'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.linearPrice = Utils.findRequiredViewAsType(source, R.id.linearPrice, "field 'linearPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CatalogFragment.ImageVideoAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCatalog = null;
    target.relativeVideoImage = null;
    target.imgCatalogVideo = null;
    target.txtPrice = null;
    target.txtSalePrice = null;
    target.txtTitle = null;
    target.linearPrice = null;
  }
}
