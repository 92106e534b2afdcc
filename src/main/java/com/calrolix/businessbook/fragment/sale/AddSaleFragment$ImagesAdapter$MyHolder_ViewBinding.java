package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Binds the thumbnail and remove-button ImageViews of an image row by id. A missing or wrongly
 * typed view fails at bind time.
 */
public class AddSaleFragment$ImagesAdapter$MyHolder_ViewBinding implements Unbinder {
  public AddSaleFragment$ImagesAdapter$MyHolder_ViewBinding(AddSaleFragment.ImagesAdapter.MyHolder target, View source) {
    target.imgAddPost = c_2.c(source, R.id.imgAddPost, "field 'imgAddPost'", ImageView.class);
    target.imgRemove = c_2.c(source, R.id.imgRemove, "field 'imgRemove'", ImageView.class);
  }
}
