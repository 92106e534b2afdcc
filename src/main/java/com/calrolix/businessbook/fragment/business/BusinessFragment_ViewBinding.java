/*
 * Wires the business list screen to its layout. Four views are looked up by id into the fragment's
 * fields, and the view with id cardAddBusiness gets a click listener that calls
 * onAddBusinessClick.
 */
package com.calrolix.businessbook.fragment.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class BusinessFragment_ViewBinding implements Unbinder {

  public BusinessFragment_ViewBinding(BusinessFragment target, View source) {

    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rvBusiness, "field 'rvBusiness'", RecyclerView.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.imgScroll = Utils.findRequiredViewAsType(source, R.id.imgScroll, "field 'imgScroll'", ImageView.class);
    target.txtAddBusiness = Utils.findRequiredViewAsType(source, R.id.txtAddBusiness, "field 'txtAddBusiness'", TextView.class);
    View view;
    // The card is not kept in any field and serves only to forward taps. The debouncing listener
    // drops repeat taps that arrive before the first has been handled.
    view = Utils.findRequiredView(source, R.id.cardAddBusiness, "method 'onAddBusinessClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddBusinessClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
