/*
 * Finds the required linear_add view in an inflated add-cell row and stores it as a LinearLayout
 * on the AddHolder. The adapter later attaches the add-image click handler to it; unbind does
 * nothing.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class AddBusinessActivity$ImagesAdapter$AddHolder_ViewBinding implements Unbinder {
  public AddBusinessActivity$ImagesAdapter$AddHolder_ViewBinding(final AddBusinessActivity.ImagesAdapter.AddHolder target,
      View source) {
    target.linear_add = Utils.findRequiredViewAsType(source, R.id.linear_add, "field 'linear_add'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
