/*
 * Finds the post list, pull-to-refresh layout, empty view and ad container in the inflated layout
 * and puts them into the fragment's fields; unbind sets them back to null. No click listeners are
 * bound, and any missing id or wrong type makes the constructor throw.
 */
package com.calrolix.businessbook.fragment.timeline;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;

import com.calrolix.businessbook.R;

/**
 * Binds the user's own post list, its empty view and the native ad slot (layout
 * fragment_my_timeline).
 */
public class MyTimeLineFragment_ViewBinding implements Unbinder {
  private MyTimeLineFragment target;

  public MyTimeLineFragment_ViewBinding(final MyTimeLineFragment target, View source) {
    this.target = target;
    target.rvMyTimeLine = Utils.findRequiredViewAsType(source, R.id.rvMyTimeLine, "field 'rvMyTimeLine'", RecyclerView.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linearNoData, "field 'linearNoData'", LinearLayout.class);
    // The ad container must be a NativeAdLayout in the layout; a view of another class fails the
    // type check here.
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.nativeAdContainer, "field 'nativeAdContainer'", NativeAdLayout.class);
  }

  @Override
  public void unbind() {
    MyTimeLineFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyTimeLine = null;
    target.swipeToRefresh = null;
    target.linearNoData = null;
    target.nativeAdContainer = null;
  }
}
