/*
 * Finds the required imgAddPost and imgRemove views in an inflated image row and assigns them as
 * ImageViews to the MyHolder fields. The adapter uses them for the thumbnail and its remove
 * button, and unbind does nothing.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class AddBusinessActivity$ImagesAdapter$MyHolder_ViewBinding implements Unbinder {
  public AddBusinessActivity$ImagesAdapter$MyHolder_ViewBinding(final AddBusinessActivity.ImagesAdapter.MyHolder target,
      View source) {
    target.imgAddPost = Utils.findRequiredViewAsType(source, R.id.imgAddPost, "field 'imgAddPost'", ImageView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.imgRemove, "field 'imgRemove'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
