/*
 * Binds the five text views of one transaction row to the fields of its ItemViewHolder when the
 * holder is built, and detaches them again on unbind. Each lookup is required, so a row layout
 * missing one of these ids fails at bind time with the quoted field description.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class BusinessWalletActivity$TransactionsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BusinessWalletActivity.TransactionsAdapter.ItemViewHolder target;

  /**
   * Receives the holder and its inflated row view as source, and fills every field before the
   * holder's constructor returns.
   */
  public BusinessWalletActivity$TransactionsAdapter$ItemViewHolder_ViewBinding(BusinessWalletActivity.TransactionsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;
    target.txtFirstCharacter = Utils.findRequiredViewAsType(source, R.id.txtFirstCharacter, "field 'txtFirstCharacter'", TextView.class);
    target.txtContactName = Utils.findRequiredViewAsType(source, R.id.txtContactName, "field 'txtContactName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessWalletActivity.TransactionsAdapter.ItemViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing the
    // holder's fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFirstCharacter = null;
    target.txtContactName = null;
    target.txtDate = null;
    target.txtAmount = null;
    target.txtStatus = null;
  }
}
