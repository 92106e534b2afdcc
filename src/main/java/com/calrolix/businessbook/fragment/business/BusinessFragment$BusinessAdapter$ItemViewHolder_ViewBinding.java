package com.calrolix.businessbook.fragment.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Wires the row views of one list item to its holder by id; each lookup fails if the layout lacks
 * that id or the view has another type.
 */
public class BusinessFragment$BusinessAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public BusinessFragment$BusinessAdapter$ItemViewHolder_ViewBinding(BusinessFragment.BusinessAdapter.ItemViewHolder target,
      View source) {
    target.imgBusiness = c_2.c(source, R.id.imgBusiness, "field 'imgBusiness'", ImageView.class);
    target.txtCompanyName = c_2.c(source, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
    target.txtCategory = c_2.c(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.txtAddress = c_2.c(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.imgFavorite = c_2.c(source, R.id.imgFavorite, "field 'imgFavorite'", ImageView.class);
    target.ratingBar = c_2.c(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.linearKm = c_2.c(source, R.id.linearKm, "field 'linearKm'", LinearLayout.class);
    target.txtKm = c_2.c(source, R.id.txtKm, "field 'txtKm'", TextView.class);
  }

  /**
   * Nothing is held beyond the target's fields, so there is nothing to release.
   */
  @Override
  public void unbind() {
  }
}
