package com.calrolix.businessbook.fragment.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Binds only the four views that the viewer row uses; there is no rating or review view to look
 * up.
 */
public class ReviewerFragment$ViewerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public ReviewerFragment$ViewerAdapter$ItemViewHolder_ViewBinding(ReviewerFragment.ViewerAdapter.ItemViewHolder target,
      View source) {
    target.txtUserName = Utils.c(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.imgEmail = Utils.c(source, R.id.imgEmail, "field 'imgEmail'", ImageView.class);
    target.imgChat = Utils.c(source, R.id.imgChat, "field 'imgChat'", ImageView.class);
    target.txtTimeCity = Utils.c(source, R.id.txtTimeCity, "field 'txtTimeCity'", TextView.class);
  }
}
