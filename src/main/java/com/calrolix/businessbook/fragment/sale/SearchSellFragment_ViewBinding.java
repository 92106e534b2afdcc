/*
 * Connects a SearchSellFragment to its layout. The constructor assigns edtSearch, imgClose and the
 * two RecyclerViews, and routes clicks on imgClose, imgBack and linearSearch to onCloseClick,
 * onBack and onSearchClick. The three clicked views are kept here so that unbind can detach their
 * listeners after nulling the fragment's fields. unbind works once and throws on a second call.
 */
package com.calrolix.businessbook.fragment.sale;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class SearchSellFragment_ViewBinding implements Unbinder {
  private SearchSellFragment target;

  private View viewImgClose;

  private View viewImgBack;

  private View viewLinearSearch;

  /**
   * Runs from ButterKnife.bind in the fragment's onCreateView, so every view that setupViews uses
   * is assigned before setupViews runs.
   */
  public SearchSellFragment_ViewBinding(SearchSellFragment target, View source) {
    this.target = target;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onCloseClick'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    target.rvLiveSearch = Utils.findRequiredViewAsType(source, R.id.rvLiveSearch, "field 'rvLiveSearch'", RecyclerView.class);
    target.rvDoneSearch = Utils.findRequiredViewAsType(source, R.id.rvDoneSearch, "field 'rvDoneSearch'", RecyclerView.class);
    View view1;
    // imgBack and linearSearch are only click targets, so they are found without a cast and are
    // not stored in the fragment.
    view1 = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    viewImgBack = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view1 = Utils.findRequiredView(source, R.id.linearSearch, "method 'onSearchClick'");
    viewLinearSearch = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchSellFragment target = this.target;
    // A null target means unbind has already run, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.imgClose = null;
    target.rvLiveSearch = null;
    target.rvDoneSearch = null;

    // Each listener captures the fragment, so removing them keeps the detached views from holding
    // it.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    viewLinearSearch.setOnClickListener(null);
    viewLinearSearch = null;
  }
}
