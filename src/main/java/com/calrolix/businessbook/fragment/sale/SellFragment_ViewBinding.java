/*
 * Wires SellFragment's layout into the fragment. It looks up the swipe refresh view and the list
 * by ID. It also attaches click listeners that forward taps on the search card, the add card and
 * five category entries to the matching handlers. ButterKnife.bind in onCreateView runs this
 * constructor, so fragment_sell must contain both bound views and all seven clickable views.
 */
package com.calrolix.businessbook.fragment.sale;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class SellFragment_ViewBinding implements Unbinder {
  /**
   * fragment is final so the anonymous listeners below can call its handlers.
   */
  public SellFragment_ViewBinding(final SellFragment fragment, View source) {
    // Each required lookup fails with an error naming the quoted field or method when the layout
    // lacks the ID or the type differs.
    fragment.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    fragment.rvSells = Utils.findRequiredViewAsType(source, R.id.rvSells, "field 'rvSells'", RecyclerView.class);
    // DebouncingOnClickListener drops a second tap that arrives in quick succession, so a double
    // tap does not add the same fragment twice.
    Utils.findRequiredView(source, R.id.cardSearch, "method 'onCardSearchClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onCardSearchClick();
      }
    });
    Utils.findRequiredView(source, R.id.cardAddSell, "method 'onAddSellClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAddSellClick();
      }
    });
    Utils.findRequiredView(source, R.id.linearBike, "method 'onBikeClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onBikeClick();
      }
    });
    Utils.findRequiredView(source, R.id.linearCar, "method 'onCarClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onCarClick();
      }
    });
    Utils.findRequiredView(source, R.id.linearElectronics, "method 'onElectronicsClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onElectronicsClick();
      }
    });
    Utils.findRequiredView(source, R.id.linearFurniture, "method 'onFurnitureClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onFurnitureClick();
      }
    });
    Utils.findRequiredView(source, R.id.linearMobile, "method 'onMobileClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onMobileClick();
      }
    });
  }

  /**
   * Releases nothing; the fields and click listeners stay in place after unbinding.
   */
  @Override
  public void unbind() {
    // Nothing to release.
  }
}
