/*
 * Binds the business name and city text views of one search result row to the holder's fields, and
 * clears them on unbind.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MainActivity$SearchBusinessAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MainActivity.SearchBusinessAdapter.ItemViewHolder target;

  public MainActivity$SearchBusinessAdapter$ItemViewHolder_ViewBinding(MainActivity.SearchBusinessAdapter.ItemViewHolder target,
      View source) {
    this.target = target;
    // Both lookups throw when the id is absent from the row layout or the view found is not a
    // TextView.
    target.txtBusinessName = Utils.findRequiredViewAsType(source, R.id.txtBusinessName, "field 'txtBusinessName'", TextView.class);
    target.txtCityName = Utils.findRequiredViewAsType(source, R.id.txtCityName, "field 'txtCityName'", TextView.class);
  }

  @Override
  public void unbind() {
    // A repeated unbind is a no-op once target is null.
    if (target == null) {
      return;
    }
    target.txtBusinessName = null;
    target.txtCityName = null;
    target = null;
  }
}
