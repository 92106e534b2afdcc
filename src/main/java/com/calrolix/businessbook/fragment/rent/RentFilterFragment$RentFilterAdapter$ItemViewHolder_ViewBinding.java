/*
 * Looks up the row's checkbox by id and stores it in the holder; a row layout without a CheckBox
 * under that id makes the lookup throw.
 */
package com.calrolix.businessbook.fragment.rent;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class RentFilterFragment$RentFilterAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public RentFilterFragment$RentFilterAdapter$ItemViewHolder_ViewBinding(
      RentFilterFragment.RentFilterAdapter.ItemViewHolder target, View source) {
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  /**
   * Leaves the checkbox reference in place.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
