package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class BusinessWalletActivity_ViewBinding implements Unbinder {
  /**
   * Binds the activity's views and its three click handlers. Every id must be present in
   * activity_business_wallet, or binding throws.
   */
  public BusinessWalletActivity_ViewBinding(final BusinessWalletActivity activity, View source) {
    activity.rvTransactions = Utils.findRequiredViewAsType(source, R.id.rvTransactions, "field 'rvTransactions'", RecyclerView.class);
    activity.txtTotalCredit = Utils.findRequiredViewAsType(source, R.id.txtTotalCredit, "field 'txtTotalCredit'", TextView.class);
    activity.txtTotalDebit = Utils.findRequiredViewAsType(source, R.id.txtTotalDebit, "field 'txtTotalDebit'", TextView.class);
    activity.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    activity.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    // DebouncingOnClickListener drops rapid repeat taps, which keeps a double tap from stacking
    // the same fragment twice.
    Utils.findRequiredView(source, R.id.linearBack, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBackClick();
      }
    });
    Utils.findRequiredView(source, R.id.cardAddCustomer, "method 'onAddCustomerClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onAddCustomerClick();
      }
    });
    Utils.findRequiredView(source, R.id.txtViewReport, "method 'onViewReportClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewReportClick();
      }
    });
  }
}
