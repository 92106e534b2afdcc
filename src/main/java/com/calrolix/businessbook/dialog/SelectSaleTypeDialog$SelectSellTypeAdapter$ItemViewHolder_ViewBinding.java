/*
 * Binds the row name text and clickable container into a sale-type ItemViewHolder when
 * ButterKnife.bind runs on its item view.
 */
package com.calrolix.businessbook.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class SelectSaleTypeDialog$SelectSellTypeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public SelectSaleTypeDialog$SelectSellTypeAdapter$ItemViewHolder_ViewBinding(SelectSaleTypeDialog.SelectSellTypeAdapter.ItemViewHolder target, View source) {
    // Both lookups throw if the row layout lacks the id or holds a view of another type.
    target.txtCityName = Utils.findRequiredViewAsType(source, R.id.txtCityName, "field 'txtCityName'", TextView.class);
    target.linearMain = Utils.findRequiredViewAsType(source, R.id.linearMain, "field 'linearMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Bound views are not released.
  }
}
