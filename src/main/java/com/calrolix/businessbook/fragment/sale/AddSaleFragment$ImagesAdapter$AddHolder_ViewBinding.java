/*
 * Binds the add-tile row of the images list: it finds the row's LinearLayout and stores it in the
 * holder's field, and unbind clears that field again.
 */
package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class AddSaleFragment$ImagesAdapter$AddHolder_ViewBinding implements Unbinder {
  private AddSaleFragment.ImagesAdapter.AddHolder target;

  public AddSaleFragment$ImagesAdapter$AddHolder_ViewBinding(AddSaleFragment.ImagesAdapter.AddHolder target,
      View source) {
    this.target = target;
    // findRequiredViewAsType throws if the row view has no child with this id, or if that child is
    // not a LinearLayout, so the row layout must contain it.
    target.linear_add = Utils.findRequiredViewAsType(source, R.id.linear_add, "field 'linear_add'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddSaleFragment.ImagesAdapter.AddHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_add = null;
  }
}
