/*
 * Copies the row views of a sale tile into the fields of a
 * SellFragment.SellAdapter.ItemViewHolder. Each view is looked up by ID in the given row view and
 * cast to its widget type. ButterKnife.bind in the holder's constructor runs this code before the
 * holder resizes its image views, so every field is set by then.
 */
package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class SellFragment$SellAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public SellFragment$SellAdapter$ItemViewHolder_ViewBinding(SellFragment.SellAdapter.ItemViewHolder target,
      View source) {
    // Each lookup fails with an error naming the quoted field if the row layout lacks that ID or
    // the view has a different widget type.
    target.imgSellPost = Utils.findRequiredViewAsType(source, R.id.imgSellPost, "field 'imgSellPost'", ImageView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.relativeImageLay = Utils.findRequiredViewAsType(source, R.id.relativeImageLay, "field 'relativeImageLay'", RelativeLayout.class);
    target.txtKm = Utils.findRequiredViewAsType(source, R.id.txtKm, "field 'txtKm'", TextView.class);
    target.linearKm = Utils.findRequiredViewAsType(source, R.id.linearKm, "field 'linearKm'", LinearLayout.class);
  }

  /**
   * Releases nothing, so the holder keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
    // Nothing to release.
  }
}
