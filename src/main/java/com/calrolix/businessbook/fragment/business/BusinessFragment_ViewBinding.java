package com.calrolix.businessbook.fragment.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.calrolix.businessbook.R;

/**
 * Binds the fragment's views and routes clicks on the cardAddBusiness view to onAddBusinessClick.
 */
public class BusinessFragment_ViewBinding implements Unbinder {

  public BusinessFragment_ViewBinding(BusinessFragment target, View source) {

    target.rvBusiness = c_2.c(source, R.id.rvBusiness, "field 'rvBusiness'", RecyclerView.class);
    target.swipeToRefresh = c_2.c(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.imgScroll = c_2.c(source, R.id.imgScroll, "field 'imgScroll'", ImageView.class);
    target.txtAddBusiness = c_2.c(source, R.id.txtAddBusiness, "field 'txtAddBusiness'", TextView.class);
    View view;
    // Fails if cardAddBusiness is missing from the inflated layout, since a click target is
    // required.
    view = c_2.b(source, R.id.cardAddBusiness, "method 'onAddBusinessClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onAddBusinessClick();
      }
    });
  }

  /**
   * Nothing is released; the fragment keeps its view references after its view is destroyed.
   */
  @Override
  public void unbind() {
  }
}
