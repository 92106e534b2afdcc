/*
 * Binds an address row's text and container onto its ItemViewHolder. unbind nulls them, and
 * unbinding twice throws.
 */
package com.calrolix.businessbook.fragment.location;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Fills the row views of an address match.
 */
public class SearchLocationFragment$AddressAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private SearchLocationFragment.AddressAdapter.ItemViewHolder target;

  public SearchLocationFragment$AddressAdapter$ItemViewHolder_ViewBinding(final SearchLocationFragment.AddressAdapter.ItemViewHolder target, View source) {
    this.target = target;
    // The row layout is the city row's, so the address text lands in txtCityName; both views are
    // required.
    target.txtCityName = Utils.findRequiredViewAsType(source, R.id.txtCityName, "field 'txtCityName'", TextView.class);
    target.linearMain = Utils.findRequiredViewAsType(source, R.id.linearMain, "field 'linearMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchLocationFragment.AddressAdapter.ItemViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Frees the row's views.
    target.txtCityName = null;
    target.linearMain = null;
  }
}
