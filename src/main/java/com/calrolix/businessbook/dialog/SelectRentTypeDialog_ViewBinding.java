/*
 * Connects SelectRentTypeDialog to its inflated layout when ButterKnife.bind runs. It fills the
 * list and search-box fields and routes taps on the cancel view to onCancelClick. Each lookup
 * throws if the layout lacks its id.
 */
package com.calrolix.businessbook.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class SelectRentTypeDialog_ViewBinding implements Unbinder {
  public SelectRentTypeDialog_ViewBinding(SelectRentTypeDialog target, View source) {
    target.rvSelectCity = Utils.findRequiredViewAsType(source, R.id.rvSelectCity, "field 'rvSelectCity'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onCancelClick'");
    // A debouncing listener drops further taps until the current one has been handled, so a quick
    // double tap calls onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Bound views are not released.
  }
}
