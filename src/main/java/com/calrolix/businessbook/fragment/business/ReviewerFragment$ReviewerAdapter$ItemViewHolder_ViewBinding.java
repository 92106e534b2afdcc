/*
 * Wires the six views of a reviewer row to the matching fields of the reviewer adapter's row
 * holder, and clears those fields again on unbind. The constructor looks up each view by id inside
 * the row and casts it to the field's type. The holder's ButterKnife.bind call creates an instance
 * of this class for each row.
 */
package com.calrolix.businessbook.fragment.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ReviewerFragment$ReviewerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ReviewerFragment.ReviewerAdapter.ItemViewHolder target;

  /**
   * Each lookup throws if the row layout lacks that id or holds a different view type; the quoted
   * text names the field in that error.
   */
  public ReviewerFragment$ReviewerAdapter$ItemViewHolder_ViewBinding(ReviewerFragment.ReviewerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.ratting_bar = Utils.findRequiredViewAsType(source, R.id.ratting_bar, "field 'ratting_bar'", RatingBar.class);
    target.imgEmail = Utils.findRequiredViewAsType(source, R.id.imgEmail, "field 'imgEmail'", ImageView.class);
    target.imgChat = Utils.findRequiredViewAsType(source, R.id.imgChat, "field 'imgChat'", ImageView.class);
    target.txtReview = Utils.findRequiredViewAsType(source, R.id.txtReview, "field 'txtReview'", TextView.class);
    target.txtTimeCity = Utils.findRequiredViewAsType(source, R.id.txtTimeCity, "field 'txtTimeCity'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewerFragment.ReviewerAdapter.ItemViewHolder target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUserName = null;
    target.ratting_bar = null;
    target.imgEmail = null;
    target.imgChat = null;
    target.txtReview = null;
    target.txtTimeCity = null;
  }
}
