/*
 * Looks up the search views in the inflated layout, stores them in the fragment's fields and hooks
 * the search and back icons to the fragment's onSearchClick and onBack; unbind undoes both. The
 * constructor does all the work at once, so the layout must hold every id it asks for, and unbind
 * may run only once per binding.
 */
package com.calrolix.businessbook.fragment.location;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

/**
 * Fills the address search views and routes imgSearch and imgBack clicks.
 */
public class SearchLocationFragment_ViewBinding implements Unbinder {
  private SearchLocationFragment target;
  /**
   * Kept so unbind can remove the click listener it set, since the fragment has no field for these
   * two icons.
   */
  private View viewImgSearch;
  private View viewImgBack;

  public SearchLocationFragment_ViewBinding(final SearchLocationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text names the field in that message.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.rvLocations = Utils.findRequiredViewAsType(source, R.id.rvLocations, "field 'rvLocations'", RecyclerView.class);
    target.txtNoResult = Utils.findRequiredViewAsType(source, R.id.txtNoResult, "field 'txtNoResult'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imgSearch, "method 'onSearchClick'");
    viewImgSearch = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap calls
    // onSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SearchLocationFragment target = this.target;
    // A second unbind fails here instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.rvLocations = null;
    target.txtNoResult = null;
    target.progressBar = null;

    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
