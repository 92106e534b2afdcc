/*
 * Binds a referral row holder's four fields (name, mobile, date and status image) to the row's
 * views by ID when it is constructed. Each lookup fails with an exception naming the field if the
 * view is missing or has another type.
 */
package com.calrolix.businessbook.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class RateAndShareAppFragment$ShareAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public RateAndShareAppFragment$ShareAdapter$ItemViewHolder_ViewBinding(
      RateAndShareAppFragment.ShareAdapter.ItemViewHolder target, View source) {
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtMobileNo = Utils.findRequiredViewAsType(source, R.id.txtMobileNo, "field 'txtMobileNo'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.imgRightWrong = Utils.findRequiredViewAsType(source, R.id.imgRightWrong, "field 'imgRightWrong'", ImageView.class);
  }

  /**
   * Releases nothing, so the holder keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
