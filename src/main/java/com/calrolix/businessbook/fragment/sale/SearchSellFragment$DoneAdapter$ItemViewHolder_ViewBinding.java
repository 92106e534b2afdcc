/*
 * Binds a SearchSellFragment.DoneAdapter.ItemViewHolder to one listing row. The constructor finds
 * the eight required views by id and assigns them to the holder's fields, and unbind clears those
 * fields once. No listeners are attached here; the holder sets its own listeners in bindItem.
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

public class SearchSellFragment$DoneAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SearchSellFragment.DoneAdapter.ItemViewHolder target;

  public SearchSellFragment$DoneAdapter$ItemViewHolder_ViewBinding(
      SearchSellFragment.DoneAdapter.ItemViewHolder target, View source) {
    this.target = target;
    // This runs inside the holder's constructor before it resizes imgSellPost and
    // relativeImageLay, so both must be assigned here first. A missing id or a wrong view class
    // fails with the quoted description.
    target.imgSellPost = Utils.findRequiredViewAsType(source, R.id.imgSellPost, "field 'imgSellPost'", ImageView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.relativeImageLay = Utils.findRequiredViewAsType(source, R.id.relativeImageLay, "field 'relativeImageLay'", RelativeLayout.class);
    target.txtKm = Utils.findRequiredViewAsType(source, R.id.txtKm, "field 'txtKm'", TextView.class);
    target.linearKm = Utils.findRequiredViewAsType(source, R.id.linearKm, "field 'linearKm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchSellFragment.DoneAdapter.ItemViewHolder target = this.target;
    // The first unbind nulls target, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSellPost = null;
    target.txtCategory = null;
    target.txtTitle = null;
    target.txtPrice = null;
    target.txtAddress = null;
    target.relativeImageLay = null;
    target.txtKm = null;
    target.linearKm = null;
  }
}
