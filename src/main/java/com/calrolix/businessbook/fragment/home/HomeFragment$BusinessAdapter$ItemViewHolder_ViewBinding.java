/*
 * Binds each view of a business row layout into the matching ItemViewHolder fields when
 * constructed, and clears those same fields in unbind. Every lookup goes through
 * Utils.findRequiredViewAsType. A missing id or a view of the wrong class therefore fails at bind
 * time rather than later in onBindViewHolder.
 */
package com.calrolix.businessbook.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class HomeFragment$BusinessAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks this binding as spent.
   */
  private HomeFragment.BusinessAdapter.ItemViewHolder target;

  public HomeFragment$BusinessAdapter$ItemViewHolder_ViewBinding(
      HomeFragment.BusinessAdapter.ItemViewHolder target, View source) {
    this.target = target;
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
    HomeFragment.BusinessAdapter.ItemViewHolder target = this.target;
    // A second unbind call fails here, which stops the holder's fields from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object no longer keeps the holder reachable.
    this.target = null;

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
