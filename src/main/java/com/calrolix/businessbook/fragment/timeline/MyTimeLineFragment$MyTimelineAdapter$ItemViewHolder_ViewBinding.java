/*
 * Copies eleven views from a post row's layout into the matching fields of an ItemViewHolder,
 * looking each up by id and casting it to the field's type. ButterKnife.bind finds this class by
 * the holder's binary name plus the _ViewBinding suffix. If a view is missing or has the wrong
 * type, the lookup throws, naming the field in its message. unbind does nothing, so the fields
 * keep their views.
 */
package com.calrolix.businessbook.fragment.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MyTimeLineFragment$MyTimelineAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public MyTimeLineFragment$MyTimelineAdapter$ItemViewHolder_ViewBinding(
      final MyTimeLineFragment.MyTimelineAdapter.ItemViewHolder target, View source) {
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtPostText = Utils.findRequiredViewAsType(source, R.id.txtPostText, "field 'txtPostText'", TextView.class);
    // The imgPost field is bound to the iv_auto_image_slider id, matching the @BindView on
    // ItemViewHolder.
    target.imgPost = Utils.findRequiredViewAsType(source, R.id.iv_auto_image_slider, "field 'imgPost'", ImageView.class);
    target.linearLike = Utils.findRequiredViewAsType(source, R.id.linearLike, "field 'linearLike'", LinearLayout.class);
    target.linearCall = Utils.findRequiredViewAsType(source, R.id.linearCall, "field 'linearCall'", LinearLayout.class);
    target.linearShare = Utils.findRequiredViewAsType(source, R.id.linearShare, "field 'linearShare'", LinearLayout.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txtLike, "field 'txtLike'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
  }

  /**
   * Nothing is released here, so calling this leaves every bound field in place.
   */
  @Override
  public void unbind() {
  }
}
