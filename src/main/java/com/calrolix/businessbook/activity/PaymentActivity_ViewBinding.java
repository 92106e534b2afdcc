/*
 * Connects PaymentActivity to its views. The two-argument constructor fills the four text fields,
 * then wires imgBack to onBackClick and btnPay to onPayClick. The one-argument form searches the
 * decor view of the activity's window. unbind clears the fields and detaches both listeners, and
 * it may run only once.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Fills the payment screen's views and routes the back and pay clicks.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;
  private View viewImgBack;
  private View viewBtnPay;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.txtPlanTitle = Utils.findRequiredViewAsType(source, R.id.txtPlanTitle, "field 'txtPlanTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    // The back and pay views have no activity field, so this binding holds them for unbind.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPay, "method 'onPayClick'");
    viewBtnPay = view;
    // A second tap that follows too quickly is ignored, so onPayClick normally runs once per tap
    // on Pay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPlanTitle = null;
    target.txtDescription = null;
    target.txtPrice = null;
    target.txtStatus = null;

    // Detaching the listeners drops their reference to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
