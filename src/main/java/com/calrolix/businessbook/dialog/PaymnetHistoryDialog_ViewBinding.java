/*
 * Binds PaymnetHistoryDialog's RecyclerView and turns taps on the cancel view into onCancelClick
 * calls through a debounced listener. unbind nulls the list field, removes that listener, and
 * throws if it is called twice.
 */
package com.calrolix.businessbook.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class PaymnetHistoryDialog_ViewBinding implements Unbinder {
  private PaymnetHistoryDialog target;

  /**
   * Kept only so that unbind can detach the listener from the same view.
   */
  private View viewTxtCancel;

  public PaymnetHistoryDialog_ViewBinding(final PaymnetHistoryDialog target, View source) {
    this.target = target;
    target.rvPaymentHistory = Utils.findRequiredViewAsType(source, R.id.rvPaymentHistory, "field 'rvPaymentHistory'", RecyclerView.class);
    View view;
    // This description string appears in the error message if the layout has no view with the
    // cancel id.
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onCancelClick'");
    viewTxtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymnetHistoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPaymentHistory = null;

    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
  }
}
