/*
 * Connects the report fragment to its inflated layout. Each of the eight views is found by id and
 * stored in the matching fragment field, and the back image gets a click listener that calls
 * onBack. A lookup throws, naming the field or method, when an id is missing, so every one of
 * these ids must exist in fragment_report.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ViewReportFragment_ViewBinding implements Unbinder {
  public ViewReportFragment_ViewBinding(ViewReportFragment target, View source) {
    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
    target.rv_entries = Utils.findRequiredViewAsType(source, R.id.rv_entries, "field 'rv_entries'", RecyclerView.class);
    target.txtNetBalanceHint = Utils.findRequiredViewAsType(source, R.id.txtNetBalanceHint, "field 'txtNetBalanceHint'", TextView.class);
    target.txtNetBalance = Utils.findRequiredViewAsType(source, R.id.txtNetBalance, "field 'txtNetBalance'", TextView.class);
    target.txtEntries = Utils.findRequiredViewAsType(source, R.id.txtEntries, "field 'txtEntries'", TextView.class);
    target.txtTotalGave = Utils.findRequiredViewAsType(source, R.id.txtTotalGave, "field 'txtTotalGave'", TextView.class);
    target.txtTotalGot = Utils.findRequiredViewAsType(source, R.id.txtTotalGot, "field 'txtTotalGot'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    // ButterKnife's debouncing listener suppresses repeat clicks that arrive before the main
    // thread has finished handling the previous one, so a fast double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  /**
   * Clears nothing, so the fragment keeps its view references and the listener stays attached.
   */
  @Override
  public void unbind() {
  }
}
