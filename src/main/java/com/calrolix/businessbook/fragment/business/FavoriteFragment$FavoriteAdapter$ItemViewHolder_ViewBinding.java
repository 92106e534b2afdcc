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
 * Binds each row view by id. The lookup throws if the row layout lacks any of these ids, and the
 * field name is given in the error message.
 */
public class FavoriteFragment$FavoriteAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Runs from ButterKnife.b in the ItemViewHolder constructor, before bindItem uses these fields.
   */
  public FavoriteFragment$FavoriteAdapter$ItemViewHolder_ViewBinding(
      FavoriteFragment.FavoriteAdapter.ItemViewHolder target, View source) {
    target.imgBusiness = c_2.c(source, R.id.imgBusiness, "field 'imgBusiness'", ImageView.class);
    target.txtCompanyName = c_2.c(source, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
    target.txtCategory = c_2.c(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.txtAddress = c_2.c(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.imgFavorite = c_2.c(source, R.id.imgFavorite, "field 'imgFavorite'", ImageView.class);
    target.ratingBar = c_2.c(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.txtKm = c_2.c(source, R.id.txtKm, "field 'txtKm'", TextView.class);
    target.linearKm = c_2.c(source, R.id.linearKm, "field 'linearKm'", LinearLayout.class);
  }
}
