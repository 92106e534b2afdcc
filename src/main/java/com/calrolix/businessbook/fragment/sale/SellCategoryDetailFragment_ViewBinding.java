/*
 * Stores the category list's header, refresh layout, grid and empty view in the fragment's fields
 * and sends imgBack clicks to onBack; unbind clears the fields and the listener. Every id must
 * exist in the inflated layout with the stated type, or the constructor throws.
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

import com.calrolix.businessbook.R;

/**
 * Fills the category list's views and routes imgBack clicks to onBack.
 */
public class SellCategoryDetailFragment_ViewBinding implements Unbinder {
  private SellCategoryDetailFragment target;
  /**
   * Only the back icon needs a reference here, so that unbind can detach its listener; the
   * fragment has no field for it.
   */
  private View viewImgBack;

  public SellCategoryDetailFragment_ViewBinding(final SellCategoryDetailFragment target, View source) {
    this.target = target;

    View view;
    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.rvSells = Utils.findRequiredViewAsType(source, R.id.rvSells, "field 'rvSells'", RecyclerView.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linearNoData, "field 'linearNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    viewImgBack = view;
    // Debounced, so rapid repeat taps are dropped rather than each calling onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SellCategoryDetailFragment target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeaderTitle = null;
    target.swipeToRefresh = null;
    target.rvSells = null;
    target.linearNoData = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
