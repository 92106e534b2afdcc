package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Looks up each row view by id at bind time. A missing id fails here rather than later in
 * onBindViewHolder.
 */
public class CategoryDetailActivity$BusinessAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public CategoryDetailActivity$BusinessAdapter$ItemViewHolder_ViewBinding(CategoryDetailActivity.BusinessAdapter.ItemViewHolder target, View view) {
        target.imgBusiness = Utils.c(view, R.id.imgBusiness, "field 'imgBusiness'", ImageView.class);
        target.txtCompanyName = Utils.c(view, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
        target.txtCategory = Utils.c(view, R.id.txtCategory, "field 'txtCategory'", TextView.class);
        target.txtAddress = Utils.c(view, R.id.txtAddress, "field 'txtAddress'", TextView.class);
        target.imgFavorite = Utils.c(view, R.id.imgFavorite, "field 'imgFavorite'", ImageView.class);
        target.ratingBar = Utils.c(view, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.txtKm = Utils.c(view, R.id.txtKm, "field 'txtKm'", TextView.class);
        target.linearKm = Utils.c(view, R.id.linearKm, "field 'linearKm'", LinearLayout.class);
    }
}
