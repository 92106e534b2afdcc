/*
 * Binds the icon, title, row container and unread-badge views of one drawer row to an
 * ItemViewHolder's fields. On unbind it clears them again, so the holder stops referencing the
 * row's views.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MainActivity$DrawerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MainActivity.DrawerAdapter.ItemViewHolder target;

  public MainActivity$DrawerAdapter$ItemViewHolder_ViewBinding(MainActivity.DrawerAdapter.ItemViewHolder target, View source) {
    this.target = target;
    // Each lookup throws if its id is absent from the row layout or the view found has a different
    // type than the one requested.
    target.img_drawer = Utils.findRequiredViewAsType(source, R.id.img_drawer, "field 'img_drawer'", ImageView.class);
    target.txt_drawer = Utils.findRequiredViewAsType(source, R.id.txt_drawer, "field 'txt_drawer'", TextView.class);
    target.lin_drawer_row = Utils.findRequiredViewAsType(source, R.id.lin_drawer_row, "field 'lin_drawer_row'", LinearLayout.class);
    // relativeMsgCount is the badge container that the drawer adapter shows or hides, and txtCount
    // is the number text inside it.
    target.relativeMsgCount = Utils.findRequiredViewAsType(source, R.id.relativeMsgCount, "field 'relativeMsgCount'", RelativeLayout.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Once target is null, any later unbind call returns here and does nothing.
    if (target == null) {
      return;
    }
    target.img_drawer = null;
    target.txt_drawer = null;
    target.lin_drawer_row = null;
    target.relativeMsgCount = null;
    target.txtCount = null;
    target = null;
  }
}
