/*
 * Binds the three text views of the drawer's profile header to the fields of a HeaderViewHolder.
 * On unbind it clears those fields and its own reference.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MainActivity$DrawerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private MainActivity.DrawerAdapter.HeaderViewHolder target;

  public MainActivity$DrawerAdapter$HeaderViewHolder_ViewBinding(MainActivity.DrawerAdapter.HeaderViewHolder target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is absent from the header layout or the view is
    // not a TextView; the quoted field name is used in that error message.
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtUserEmail = Utils.findRequiredViewAsType(source, R.id.txtUserEmail, "field 'txtUserEmail'", TextView.class);
    target.txtEditProfile = Utils.findRequiredViewAsType(source, R.id.txtEditProfile, "field 'txtEditProfile'", TextView.class);
  }

  @Override
  public void unbind() {
    // Once target is null, any later unbind call returns here and does nothing.
    if (target == null) {
      return;
    }
    target.txtUserName = null;
    target.txtUserEmail = null;
    target.txtEditProfile = null;
    target = null;
  }
}
