/*
 * Looks up the eight views of one business list row by id and stores them in the holder's fields,
 * so the adapter can fill them on each bind.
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

public class BusinessFragment$BusinessAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Runs when ButterKnife.bind is called in the holder's constructor. Each lookup fails with an
   * exception naming the field if the row layout lacks the id or the view has a different type, so
   * the layout and the holder fields must change together.
   */
  public BusinessFragment$BusinessAdapter$ItemViewHolder_ViewBinding(BusinessFragment.BusinessAdapter.ItemViewHolder target,
      View source) {
    target.imgBusiness = Utils.findRequiredViewAsType(source, R.id.imgBusiness, "field 'imgBusiness'", ImageView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.imgFavorite = Utils.findRequiredViewAsType(source, R.id.imgFavorite, "field 'imgFavorite'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.linearKm = Utils.findRequiredViewAsType(source, R.id.linearKm, "field 'linearKm'", LinearLayout.class);
    target.txtKm = Utils.findRequiredViewAsType(source, R.id.txtKm, "field 'txtKm'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
