/*
 * Binds the five views of a home-menu row into HomeMenuAdapter.ItemViewHolder with required
 * lookups, which fail at once on a missing id or a wrong view class. unbind nulls the same fields
 * and may run only once.
 */
package com.calrolix.businessbook.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class HomeFragment$HomeMenuAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.HomeMenuAdapter.ItemViewHolder target;

  public HomeFragment$HomeMenuAdapter$ItemViewHolder_ViewBinding(
      HomeFragment.HomeMenuAdapter.ItemViewHolder target, View source) {
    this.target = target;
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.imgItem, "field 'imgItem'", ImageView.class);
    target.txtItemName = Utils.findRequiredViewAsType(source, R.id.txtItemName, "field 'txtItemName'", TextView.class);
    target.relativeMain = Utils.findRequiredViewAsType(source, R.id.relativeMain, "field 'relativeMain'", RelativeLayout.class);
    target.relativeMsgCount = Utils.findRequiredViewAsType(source, R.id.relativeMsgCount, "field 'relativeMsgCount'", RelativeLayout.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment.HomeMenuAdapter.ItemViewHolder target = this.target;
    // The stored target doubles as the bound-once flag: null means unbind already ran, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItem = null;
    target.txtItemName = null;
    target.relativeMain = null;
    target.relativeMsgCount = null;
    target.txtCount = null;
  }
}
