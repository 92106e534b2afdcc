/*
 * Binds CatalogFragment's list, tab bar and search box to views in its layout and routes clicks on
 * the view imgBack to onBack. unbind clears the three fields and detaches the click listener, and
 * throws if called a second time.
 */
package com.calrolix.businessbook.fragment.catelog;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calrolix.businessbook.R;

public class CatalogFragment_ViewBinding implements Unbinder {
  private CatalogFragment target;
  /**
   * Kept only so unbind can remove the click listener set on it, dropping that listener's
   * reference to the fragment.
   */
  private View viewImgBack;

  public CatalogFragment_ViewBinding(final CatalogFragment target, View source) {
    this.target = target;
    target.rvCatalog = Utils.findRequiredViewAsType(source, R.id.rvCatalog, "field 'rvCatalog'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    viewImgBack = view;
    // The debouncing wrapper drops repeat clicks arriving in quick succession before onBack is
    // called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    CatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCatalog = null;
    target.tabLayout = null;
    target.edtSearch = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
