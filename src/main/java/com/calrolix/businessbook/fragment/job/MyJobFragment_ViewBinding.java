/*
 * Connects MyJobFragment's views, found by id in the inflated layout, to its fields, and routes
 * clicks on the add-job view to onAddJobClick. Each lookup throws, naming the quoted field, when a
 * view is missing or has another type, so the layout must contain every id. Clicks go through
 * ButterKnife's DebouncingOnClickListener, which ignores a second click that arrives before it
 * re-enables itself.
 */
package com.calrolix.businessbook.fragment.job;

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

public class MyJobFragment_ViewBinding implements Unbinder {
  public MyJobFragment_ViewBinding(final MyJobFragment target, View source) {
    target.rvMyJobs = Utils.findRequiredViewAsType(source, R.id.rvMyJobs, "field 'rvMyJobs'", RecyclerView.class);
    View view;
    // The add-job view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.txtAddJob, "field 'txtAddJob' and method 'onAddJobClick'");
    target.txtAddJob = Utils.castView(view, R.id.txtAddJob, "field 'txtAddJob'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddJobClick();
      }
    });
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linearNoData, "field 'linearNoData'", LinearLayout.class);
    target.txtNoBusiness = Utils.findRequiredViewAsType(source, R.id.txtNoBusiness, "field 'txtNoBusiness'", TextView.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
  }

  /**
   * Releases nothing, so the fragment keeps its view references and the click listener stays
   * attached after unbind.
   */
  @Override
  public void unbind() {
    // Nothing to release.
  }
}
