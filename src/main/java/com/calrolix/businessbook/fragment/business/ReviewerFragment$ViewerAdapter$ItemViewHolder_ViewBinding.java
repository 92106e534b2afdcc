/*
 * Wires the four views of a viewer row (name, email icon, chat icon, time and city) to the viewer
 * adapter's row holder and clears them on unbind, in the same way as the reviewer row binding but
 * without the rating or review text.
 */
package com.calrolix.businessbook.fragment.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ReviewerFragment$ViewerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ReviewerFragment.ViewerAdapter.ItemViewHolder target;

  public ReviewerFragment$ViewerAdapter$ItemViewHolder_ViewBinding(ReviewerFragment.ViewerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.imgEmail = Utils.findRequiredViewAsType(source, R.id.imgEmail, "field 'imgEmail'", ImageView.class);
    target.imgChat = Utils.findRequiredViewAsType(source, R.id.imgChat, "field 'imgChat'", ImageView.class);
    target.txtTimeCity = Utils.findRequiredViewAsType(source, R.id.txtTimeCity, "field 'txtTimeCity'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewerFragment.ViewerAdapter.ItemViewHolder target = this.target;
    // Guards against unbinding twice: target is nulled right after this check, so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUserName = null;
    target.imgEmail = null;
    target.imgChat = null;
    target.txtTimeCity = null;
  }
}
