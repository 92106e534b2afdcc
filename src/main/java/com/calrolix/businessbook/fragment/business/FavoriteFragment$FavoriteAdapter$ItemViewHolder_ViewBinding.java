/*
 * Binds the eight views of a favourite business row into the fields of its ViewHolder, looking
 * each one up by id in the row view, and clears those fields again on unbind.
 */
package com.calrolix.businessbook.fragment.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class FavoriteFragment$FavoriteAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private FavoriteFragment.FavoriteAdapter.ItemViewHolder target;

  public FavoriteFragment$FavoriteAdapter$ItemViewHolder_ViewBinding(
      FavoriteFragment.FavoriteAdapter.ItemViewHolder target, View source) {
    this.target = target;
    // Each lookup fails at once if the id is absent from the row or the view is not of the stated
    // class; the quoted text names the field in that error.
    target.imgBusiness = Utils.findRequiredViewAsType(source, R.id.imgBusiness, "field 'imgBusiness'", ImageView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.imgFavorite = Utils.findRequiredViewAsType(source, R.id.imgFavorite, "field 'imgFavorite'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.txtKm = Utils.findRequiredViewAsType(source, R.id.txtKm, "field 'txtKm'", TextView.class);
    target.linearKm = Utils.findRequiredViewAsType(source, R.id.linearKm, "field 'linearKm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteFragment.FavoriteAdapter.ItemViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer points at the row's views.
    target.imgBusiness = null;
    target.txtCompanyName = null;
    target.txtCategory = null;
    target.txtAddress = null;
    target.imgFavorite = null;
    target.ratingBar = null;
    target.txtKm = null;
    target.linearKm = null;
  }
}
