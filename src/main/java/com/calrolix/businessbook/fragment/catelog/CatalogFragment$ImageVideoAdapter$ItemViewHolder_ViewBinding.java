package com.calrolix.businessbook.fragment.catelog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Binds the grid row's views by id; each one must be in row_item_catalog_image_video, since the
 * required lookup throws when an id is missing.
 */
public class CatalogFragment$ImageVideoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public CatalogFragment$ImageVideoAdapter$ItemViewHolder_ViewBinding(
      CatalogFragment.ImageVideoAdapter.ItemViewHolder target, View source) {
    // A field bound here but not listed with @BindView, or the reverse, is left null in the
    // holder.
    target.imgCatalog = c_2.c(source, R.id.imgCatalog, "field 'imgCatalog'", ImageView.class);
    target.relativeVideoImage = c_2.c(source, R.id.relativeVideoImage, "field 'relativeVideoImage'", RelativeLayout.class);
    target.imgCatalogVideo = c_2.c(source, R.id.imgCatalogVideo, "field 'imgCatalogVideo'", ImageView.class);
    target.txtPrice = c_2.c(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtSalePrice = c_2.c(source, R.id.txtSalePrice, "field 'txtSalePrice'", TextView.class);
    target.txtTitle = c_2.c(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.linearPrice = c_2.c(source, R.id.linearPrice, "field 'linearPrice'", LinearLayout.class);
  }
}
