/*
 * Binds the eight views of a payment-history row into its ItemViewHolder. These are six text
 * labels (app, amount, mobile, account number, IFSC code and date) and the two containers that
 * PaymentHistoryAdapter shows or hides for bank payments. Every lookup is required, so a row
 * layout without any one of these ids fails at binding time, and the quoted field name appears in
 * the message. unbind drops all of them.
 */
package com.calrolix.businessbook.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class PaymnetHistoryDialog$PaymentHistoryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PaymnetHistoryDialog.PaymentHistoryAdapter.ItemViewHolder target;

  public PaymnetHistoryDialog$PaymentHistoryAdapter$ItemViewHolder_ViewBinding(
      PaymnetHistoryDialog.PaymentHistoryAdapter.ItemViewHolder target, View source) {
    this.target = target;
    target.txtAppName = Utils.findRequiredViewAsType(source, R.id.txtAppName, "field 'txtAppName'", TextView.class);
    target.txtPaidAmount = Utils.findRequiredViewAsType(source, R.id.txtPaidAmount, "field 'txtPaidAmount'", TextView.class);
    target.txtMobileNo = Utils.findRequiredViewAsType(source, R.id.txtMobileNo, "field 'txtMobileNo'", TextView.class);
    target.txtBankAccountNo = Utils.findRequiredViewAsType(source, R.id.txtBankAccountNo, "field 'txtBankAccountNo'", TextView.class);
    target.txtBankIfscCode = Utils.findRequiredViewAsType(source, R.id.txtBankIfscCode, "field 'txtBankIfscCode'", TextView.class);
    target.linearAccount = Utils.findRequiredViewAsType(source, R.id.linearAccount, "field 'linearAccount'", LinearLayout.class);
    target.linearIfsc = Utils.findRequiredViewAsType(source, R.id.linearIfsc, "field 'linearIfsc'", LinearLayout.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymnetHistoryDialog.PaymentHistoryAdapter.ItemViewHolder target = this.target;
    // Clearing this.target first makes a repeated unbind throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight references are dropped, so the holder keeps no views after unbinding.
    target.txtAppName = null;
    target.txtPaidAmount = null;
    target.txtMobileNo = null;
    target.txtBankAccountNo = null;
    target.txtBankIfscCode = null;
    target.linearAccount = null;
    target.linearIfsc = null;
    target.txtDate = null;
  }
}
