/*
 * Connects a MyCatalogFragment to its inflated layout: fills rvMyCatalog and sends clicks on
 * imgBack to onBack and on txtAddCatalog to AddCatalogClick.
 */
package com.calrolix.businessbook.fragment.catelog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MyCatalogFragment_ViewBinding implements Unbinder {
  public MyCatalogFragment_ViewBinding(final MyCatalogFragment target, View source) {
    target.rvMyCatalog = Utils.findRequiredViewAsType(source, R.id.rvMyCatalog, "field 'rvMyCatalog'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has
    // finished with the current one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAddCatalog, "method 'AddCatalogClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddCatalogClick();
      }
    });
  }

  /**
   * Unbinding leaves the fragment's field and click listeners in place.
   */
  @Override
  public void unbind() {
  }
}
