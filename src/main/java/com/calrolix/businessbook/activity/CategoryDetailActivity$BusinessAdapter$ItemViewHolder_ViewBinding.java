/*
 * Wires the item view holder's eight view fields to views found by id inside one inflated row, and
 * clears them again on unbind. The constructor looks up each id with findRequiredViewAsType, which
 * throws an exception naming the field if a view is missing or has the wrong type. The row layout
 * must therefore contain all eight ids. unbind detaches the holder first, so a second call throws
 * instead of silently succeeding.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class CategoryDetailActivity$BusinessAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the holder; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private CategoryDetailActivity.BusinessAdapter.ItemViewHolder target;

    public CategoryDetailActivity$BusinessAdapter$ItemViewHolder_ViewBinding(CategoryDetailActivity.BusinessAdapter.ItemViewHolder target, View view) {
        this.target = target;
        target.imgBusiness = Utils.findRequiredViewAsType(view, R.id.imgBusiness, "field 'imgBusiness'", ImageView.class);
        target.txtCompanyName = Utils.findRequiredViewAsType(view, R.id.txtCompanyName, "field 'txtCompanyName'", TextView.class);
        target.txtCategory = Utils.findRequiredViewAsType(view, R.id.txtCategory, "field 'txtCategory'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(view, R.id.txtAddress, "field 'txtAddress'", TextView.class);
        target.imgFavorite = Utils.findRequiredViewAsType(view, R.id.imgFavorite, "field 'imgFavorite'", ImageView.class);
        target.ratingBar = Utils.findRequiredViewAsType(view, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.txtKm = Utils.findRequiredViewAsType(view, R.id.txtKm, "field 'txtKm'", TextView.class);
        target.linearKm = Utils.findRequiredViewAsType(view, R.id.linearKm, "field 'linearKm'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CategoryDetailActivity.BusinessAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
