/*
 * Connects MySaleFragment's fields to views found in its inflated layout and routes taps on the
 * add-sale view to AddSaleClick. Every lookup is required, so a missing id fails while this object
 * is constructed; unbind then nulls each field and detaches the listener, and may run only once.
 */
package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.calrolix.businessbook.R;

public class MySaleFragment_ViewBinding implements Unbinder {
  private MySaleFragment target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View viewTxtAddSale;

  public MySaleFragment_ViewBinding(MySaleFragment target, View source) {
    this.target = target;
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.rvMySell = Utils.findRequiredViewAsType(source, R.id.rvMySell, "field 'rvMySell'", RecyclerView.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linearNoData, "field 'linearNoData'", LinearLayout.class);
    target.txtNoSell = Utils.findRequiredViewAsType(source, R.id.txtNoSell, "field 'txtNoSell'", TextView.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
    viewTxtAddSale = Utils.findRequiredView(source, R.id.txtAddSale, "method 'AddSaleClick'");
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled.
    viewTxtAddSale.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AddSaleClick();
      }
    });
  }

  @Override
  public void unbind() {
    MySaleFragment target = this.target;
    // A second call finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToRefresh = null;
    target.rvMySell = null;
    target.linearNoData = null;
    target.txtNoSell = null;
    target.nativeAdContainer = null;

    viewTxtAddSale.setOnClickListener(null);
    viewTxtAddSale = null;
  }
}
