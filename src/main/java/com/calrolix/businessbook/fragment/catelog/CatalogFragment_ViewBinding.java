package com.calrolix.businessbook.fragment.catelog;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.google.android.material.tabs.TabLayout;
import com.calrolix.businessbook.R;

/**
 * Binds the fragment's views and connects the back button's click to onBack; the required lookups
 * throw if fragment_catalog lacks any of these ids.
 */
public class CatalogFragment_ViewBinding implements Unbinder {
  public CatalogFragment_ViewBinding(final CatalogFragment target, View source) {
    target.rvCatalog = c_2.c(source, R.id.rvCatalog, "field 'rvCatalog'", RecyclerView.class);
    target.tabLayout = c_2.c(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.edtSearch = c_2.c(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    View view;
    // The back button is not kept as a field; it is found only to attach this click listener.
    view = c_2.b(source, R.id.imgBack, "method 'onBack'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.onBack();
      }
    });
  }
}
