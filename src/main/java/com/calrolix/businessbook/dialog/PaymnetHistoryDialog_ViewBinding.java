package com.calrolix.businessbook.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Binds the list and the cancel button; both ids must exist in dialog_payment_history.
 */
public class PaymnetHistoryDialog_ViewBinding implements Unbinder {
  public PaymnetHistoryDialog_ViewBinding(final PaymnetHistoryDialog target, View source) {
    target.rvPaymentHistory = Utils.findRequiredViewAsType(source, R.id.rvPaymentHistory, "field 'rvPaymentHistory'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onCancelClick'");
    // Debounced so repeated taps do not pop the back stack more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }
}
