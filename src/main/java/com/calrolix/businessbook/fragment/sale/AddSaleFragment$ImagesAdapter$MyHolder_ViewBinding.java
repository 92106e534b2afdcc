/*
 * Binds the two image views of a picture row in the images list to the holder's fields, and clears
 * both fields when the binding is released.
 */
package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class AddSaleFragment$ImagesAdapter$MyHolder_ViewBinding implements Unbinder {
  private AddSaleFragment.ImagesAdapter.MyHolder target;

  public AddSaleFragment$ImagesAdapter$MyHolder_ViewBinding(AddSaleFragment.ImagesAdapter.MyHolder target, View source) {
    this.target = target;
    target.imgAddPost = Utils.findRequiredViewAsType(source, R.id.imgAddPost, "field 'imgAddPost'", ImageView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.imgRemove, "field 'imgRemove'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddSaleFragment.ImagesAdapter.MyHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once. The first call nulls both fields so the holder no longer points at the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAddPost = null;
    target.imgRemove = null;
  }
}
