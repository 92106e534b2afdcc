/*
 * Looks up the imgBill image view inside one bill photo row and assigns it to the row holder's
 * field, failing with an exception if the row layout lacks that id; unbind does nothing.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class EntryDetailFragment$ImagesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public EntryDetailFragment$ImagesAdapter$ItemViewHolder_ViewBinding(EntryDetailFragment.ImagesAdapter.ItemViewHolder target,
      View source) {
    target.imgBill = Utils.findRequiredViewAsType(source, R.id.imgBill, "field 'imgBill'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
