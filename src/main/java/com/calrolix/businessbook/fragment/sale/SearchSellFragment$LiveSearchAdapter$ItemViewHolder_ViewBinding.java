/*
 * Binds the single title TextView of a live-search row to its holder's txTitle field and clears
 * that field on unbind; a second unbind throws because the first one nulls target.
 */
package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class SearchSellFragment$LiveSearchAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SearchSellFragment.LiveSearchAdapter.ItemViewHolder target;

  public SearchSellFragment$LiveSearchAdapter$ItemViewHolder_ViewBinding(
      SearchSellFragment.LiveSearchAdapter.ItemViewHolder target, View source) {
    this.target = target;
    // Binding fails if the row layout lacks txTitle or if that view is not a TextView.
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.txTitle, "field 'txTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchSellFragment.LiveSearchAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTitle = null;
  }
}
