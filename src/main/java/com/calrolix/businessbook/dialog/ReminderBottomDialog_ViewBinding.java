/*
 * Binds ReminderBottomDialog's card and five text labels to its layout, and sends taps on the send
 * button to onSendReminderClick through a debounced listener. unbind reverses this: it nulls the
 * six fields, detaches the listener from the stored button view, and throws if the bindings were
 * already cleared.
 */
package com.calrolix.businessbook.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ReminderBottomDialog_ViewBinding implements Unbinder {
  private ReminderBottomDialog target;

  /**
   * The send button is not stored on the dialog, so this reference is the only way unbind can
   * reach it.
   */
  private View viewBtnSendReminder;

  public ReminderBottomDialog_ViewBinding(final ReminderBottomDialog target, View source) {
    this.target = target;
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtSentBy = Utils.findRequiredViewAsType(source, R.id.txtSentBy, "field 'txtSentBy'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSendReminder, "method 'onSendReminderClick'");
    viewBtnSendReminder = view;
    // Debouncing turns taps that land before the main thread re-enables clicks into one call, so a
    // burst of taps opens one share chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendReminderClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReminderBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.txtTitle = null;
    target.txtAmount = null;
    target.txtDate = null;
    target.txtSentBy = null;
    target.txtPhone = null;

    viewBtnSendReminder.setOnClickListener(null);
    viewBtnSendReminder = null;
  }
}
