/*
 * Binds MyRentFragment's fields to views in its layout and links the add-rent view to
 * onAddJobClick. The constructor finds the list, no-data views, refresh layout and ad container
 * and assigns them to the fragment. unbind() nulls those fields and removes the click listener,
 * and it may run only once.
 */
package com.calrolix.businessbook.fragment.rent;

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

public class MyRentFragment_ViewBinding implements Unbinder {
  private MyRentFragment target;
  /**
   * Kept so that unbind() can remove the click listener it attached.
   */
  private View viewTxtAddRent;

  public MyRentFragment_ViewBinding(final MyRentFragment target, View source) {
    this.target = target;
    target.rvMyRent = Utils.findRequiredViewAsType(source, R.id.rvMyRent, "field 'rvMyRent'", RecyclerView.class);
    target.txtNoRents = Utils.findRequiredViewAsType(source, R.id.txtNoRents, "field 'txtNoRents'", TextView.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linearNoData, "field 'linearNoData'", LinearLayout.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txtAddRent, "method 'onAddJobClick'");
    viewTxtAddRent = view;
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddJobClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyRentFragment target = this.target;
    // A second unbind() fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyRent = null;
    target.txtNoRents = null;
    target.linearNoData = null;
    target.swipeToRefresh = null;
    target.nativeAdContainer = null;

    // Removing the listener stops later taps from calling into a fragment whose fields are already
    // null.
    viewTxtAddRent.setOnClickListener(null);
    viewTxtAddRent = null;
  }
}
