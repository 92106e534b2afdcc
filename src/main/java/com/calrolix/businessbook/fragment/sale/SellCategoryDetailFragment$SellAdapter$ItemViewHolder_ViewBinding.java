/*
 * Finds the seven views of one product row inside the row's root view and stores them in the
 * holder's fields, failing at once if any id is missing or has the wrong type; unbind clears them
 * again. ButterKnife.bind(this, itemView) in the holder's constructor uses this class, which it
 * finds by the holder's class name plus _ViewBinding.
 */
package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Fills the row views of one product (layout row_item_sell).
 */
public class SellCategoryDetailFragment$SellAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is caught.
   */
  private SellCategoryDetailFragment.SellAdapter.ItemViewHolder target;

  public SellCategoryDetailFragment$SellAdapter$ItemViewHolder_ViewBinding(final SellCategoryDetailFragment.SellAdapter.ItemViewHolder target, View source) {
    this.target = target;
    // No listeners are set here, because the row's clicks are wired in bindItem each time a row is
    // bound.
    target.imgSellPost = Utils.findRequiredViewAsType(source, R.id.imgSellPost, "field 'imgSellPost'", ImageView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtKm = Utils.findRequiredViewAsType(source, R.id.txtKm, "field 'txtKm'", TextView.class);
    target.linearKm = Utils.findRequiredViewAsType(source, R.id.linearKm, "field 'linearKm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SellCategoryDetailFragment.SellAdapter.ItemViewHolder target = this.target;
    // Throws on a second call, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSellPost = null;
    target.txtCategory = null;
    target.txtTitle = null;
    target.txtPrice = null;
    target.txtAddress = null;
    target.txtKm = null;
    target.linearKm = null;
  }
}
