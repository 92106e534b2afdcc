/*
 * Binds the logo and the two text views of one similar-business row onto a
 * SimilarBusinessAdapter.ItemViewHolder, looking each up by id in the row view when the binding is
 * constructed.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class BusinessDetailActivity$SimilarBusinessAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public BusinessDetailActivity$SimilarBusinessAdapter$ItemViewHolder_ViewBinding(
      BusinessDetailActivity.SimilarBusinessAdapter.ItemViewHolder target, View source) {
    // A missing id or a wrong view type makes this lookup throw, and the message names the field
    // given in quotes.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.txtBusinessName = Utils.findRequiredViewAsType(source, R.id.txtBusinessName, "field 'txtBusinessName'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nothing is released; the bound views stay on the holder.
  }
}
