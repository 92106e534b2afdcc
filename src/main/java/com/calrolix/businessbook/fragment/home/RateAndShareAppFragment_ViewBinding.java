/*
 * Wires the share fragment to its layout. Nine fields, btnPay included, are looked up by ID, and
 * btnPay, btnShareApp and imgInfo get click listeners that forward to onPayClick, onShareAppClick
 * and onInfoClick. Every lookup is required, so a layout lacking one of these IDs fails at bind
 * time with a message naming the field or method.
 */
package com.calrolix.businessbook.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class RateAndShareAppFragment_ViewBinding implements Unbinder {
  public RateAndShareAppFragment_ViewBinding(final RateAndShareAppFragment fragment, View view) {
    fragment.txtShareContent = Utils.findRequiredViewAsType(view, R.id.txtShareContent, "field 'txtShareContent'", TextView.class);
    fragment.rvShare = Utils.findRequiredViewAsType(view, R.id.rvShare, "field 'rvShare'", RecyclerView.class);
    fragment.noData = Utils.findRequiredViewAsType(view, R.id.noData, "field 'noData'", RelativeLayout.class);
    fragment.txtMobileNo = Utils.findRequiredViewAsType(view, R.id.txtMobileNo, "field 'txtMobileNo'", TextView.class);
    fragment.txtUserId = Utils.findRequiredViewAsType(view, R.id.txtUserId, "field 'txtUserId'", TextView.class);
    fragment.txtTotalEarning = Utils.findRequiredViewAsType(view, R.id.txtTotalEarning, "field 'txtTotalEarning'", TextView.class);
    fragment.txtUnpaidAmt = Utils.findRequiredViewAsType(view, R.id.txtUnpaidAmt, "field 'txtUnpaidAmt'", TextView.class);
    fragment.swipeToRefresh = Utils.findRequiredViewAsType(view, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    // btnPay is looked up once and used twice, cast into the field and given the click listener,
    // so its description names both.
    View payView = Utils.findRequiredView(view, R.id.btnPay, "field 'btnPay' and method 'onPayClick'");
    fragment.btnPay = Utils.castView(payView, R.id.btnPay, "field 'btnPay'", Button.class);
    // Debouncing listeners ignore a repeat click that arrives before the main thread has moved on
    // from the first.
    payView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onPayClick();
      }
    });
    View shareView = Utils.findRequiredView(view, R.id.btnShareApp, "method 'onShareAppClick'");
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onShareAppClick();
      }
    });
    View infoView = Utils.findRequiredView(view, R.id.imgInfo, "method 'onInfoClick'");
    infoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onInfoClick();
      }
    });
  }

  /**
   * Releases nothing: the fragment's fields keep their views and the listeners stay attached.
   */
  @Override
  public void unbind() {
  }
}
