/*
 * Fills the fields of one MySellAdapter row holder by looking up each required view by id in the
 * row's view and casting it to its declared type; it sets no click listeners.
 */
package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MySaleFragment$MySellAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public MySaleFragment$MySellAdapter$ItemViewHolder_ViewBinding(
      MySaleFragment.MySellAdapter.ItemViewHolder target, View source) {
    // The imgSellPost field is bound to the view with id iv_auto_image_slider, so the field name
    // and layout id differ, and renaming either side must keep this pairing.
    target.imgSellPost = Utils.findRequiredViewAsType(source, R.id.iv_auto_image_slider, "field 'imgSellPost'", ImageView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.linearViewer = Utils.findRequiredViewAsType(source, R.id.linearViewer, "field 'linearViewer'", LinearLayout.class);
    target.txtViewer = Utils.findRequiredViewAsType(source, R.id.txtViewer, "field 'txtViewer'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
