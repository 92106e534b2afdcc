/*
 * Connects SelectStateDialog to its inflated layout when ButterKnife.bind runs. It fills the list,
 * search-box and heading fields, and routes taps on the cancel view to onCancelClick. A missing id
 * or a view of the wrong type makes the lookup throw.
 */
package com.calrolix.businessbook.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class SelectStateDialog_ViewBinding implements Unbinder {
  public SelectStateDialog_ViewBinding(SelectStateDialog target, View source) {
    target.rvSelectCity = Utils.findRequiredViewAsType(source, R.id.rvSelectCity, "field 'rvSelectCity'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.txtSelect = Utils.findRequiredViewAsType(source, R.id.txtSelect, "field 'txtSelect'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onCancelClick'");
    // The debouncing listener ignores repeat taps until the current one has been handled, so a
    // quick double tap calls onCancelClick once.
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
