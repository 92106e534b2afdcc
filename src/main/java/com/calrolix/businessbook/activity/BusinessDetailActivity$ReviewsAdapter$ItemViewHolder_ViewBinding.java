/*
 * Binds the five views of one review row onto a ReviewsAdapter.ItemViewHolder by looking each one
 * up by id in the row view and casting it to the type of its field, all inside the constructor.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BusinessDetailActivity$ReviewsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * ButterKnife.bind(this, itemView) in the holder's constructor finds this class by its name and
   * runs this constructor, so the holder's fields are set before the constructor returns.
   */
  public BusinessDetailActivity$ReviewsAdapter$ItemViewHolder_ViewBinding(BusinessDetailActivity.ReviewsAdapter.ItemViewHolder target,
      View source) {
    // findRequiredViewAsType throws when the id is missing from the row layout or the view has
    // another type, and the quoted field name appears in that error.
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", CircleImageView.class);
    target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
    target.ratting_bar = Utils.findRequiredViewAsType(source, R.id.ratting_bar, "field 'ratting_bar'", RatingBar.class);
    target.img_more = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'img_more'", ImageView.class);
    target.txt_feedback = Utils.findRequiredViewAsType(source, R.id.txt_feedback, "field 'txt_feedback'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nothing is released; the bound views stay on the holder.
  }
}
