/*
 * Binds the imgCatalog and txtTitle fields of NewCatalogImageAdapter.ItemViewHolder to their
 * views; the constructor does every lookup, and unbind leaves the holder unchanged.
 */
package com.calrolix.businessbook.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class NewCatalogImageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public NewCatalogImageAdapter$ItemViewHolder_ViewBinding(NewCatalogImageAdapter.ItemViewHolder target,
      View source) {
    // Each id is looked up as a required view of the given type; the string names the field if the
    // lookup fails.
    target.imgCatalog = Utils.findRequiredViewAsType(source, R.id.imgCatalog, "field 'imgCatalog'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
