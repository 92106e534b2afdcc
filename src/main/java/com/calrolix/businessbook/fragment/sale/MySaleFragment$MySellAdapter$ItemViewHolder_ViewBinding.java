package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Binds the row's views by id onto the holder's fields, which must stay non-private for this
 * direct assignment.
 */
public class MySaleFragment$MySellAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public MySaleFragment$MySellAdapter$ItemViewHolder_ViewBinding(
      MySaleFragment.MySellAdapter.ItemViewHolder target, View source) {
    // The image is looked up by the slider's id even though the holder treats it as a single
    // ImageView.
    target.imgSellPost = c_2.c(source, R.id.iv_auto_image_slider, "field 'imgSellPost'", ImageView.class);
    target.txtCategory = c_2.c(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.linearViewer = c_2.c(source, R.id.linearViewer, "field 'linearViewer'", LinearLayout.class);
    target.txtViewer = c_2.c(source, R.id.txtViewer, "field 'txtViewer'", TextView.class);
    target.txtTitle = c_2.c(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtPrice = c_2.c(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtAddress = c_2.c(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtDate = c_2.c(source, R.id.txtDate, "field 'txtDate'", TextView.class);
  }

  /**
   * Unbinding does nothing; the holder keeps its views until it is released.
   */
  @Override
  public void a() {
  }
}
