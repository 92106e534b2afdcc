package com.calrolix.businessbook.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Binds each row view of a business list item to its holder field by view id; a missing or wrongly
 * typed view fails here while the row is inflated.
 */
public class HomeFragment$BusinessAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public HomeFragment$BusinessAdapter$ItemViewHolder_ViewBinding(
      HomeFragment.BusinessAdapter.ItemViewHolder target, View source) {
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
