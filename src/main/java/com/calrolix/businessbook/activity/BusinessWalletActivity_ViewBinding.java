/*
 * Connects BusinessWalletActivity to its layout: five required views are assigned to its fields,
 * and three clickable views are wired to onBackClick, onAddCustomerClick and onViewReportClick.
 * The three views are kept so that unbind can remove their listeners; unbind then nulls every
 * field and reference, and a second call throws.
 */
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
  private BusinessWalletActivity target;
  /**
   * Kept only so that unbind can detach the click listener from the same view.
   */
  private View viewLinearBack;
  private View viewCardAddCustomer;
  private View viewTxtViewReport;

  public BusinessWalletActivity_ViewBinding(final BusinessWalletActivity activity, View source) {
    this.target = activity;
    activity.rvTransactions = Utils.findRequiredViewAsType(source, R.id.rvTransactions, "field 'rvTransactions'", RecyclerView.class);
    activity.txtTotalCredit = Utils.findRequiredViewAsType(source, R.id.txtTotalCredit, "field 'txtTotalCredit'", TextView.class);
    activity.txtTotalDebit = Utils.findRequiredViewAsType(source, R.id.txtTotalDebit, "field 'txtTotalDebit'", TextView.class);
    activity.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    activity.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    viewLinearBack = Utils.findRequiredView(source, R.id.linearBack, "method 'onBackClick'");
    // ButterKnife's debouncing listener suppresses a repeat click that arrives while an earlier
    // one is still being dispatched, then calls doClick.
    viewLinearBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBackClick();
      }
    });
    viewCardAddCustomer = Utils.findRequiredView(source, R.id.cardAddCustomer, "method 'onAddCustomerClick'");
    viewCardAddCustomer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onAddCustomerClick();
      }
    });
    viewTxtViewReport = Utils.findRequiredView(source, R.id.txtViewReport, "method 'onViewReportClick'");
    viewTxtViewReport.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewReportClick();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTransactions = null;
    target.txtTotalCredit = null;
    target.txtTotalDebit = null;
    target.edtSearch = null;
    target.swipeToRefresh = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity after unbind.
    viewLinearBack.setOnClickListener(null);
    viewLinearBack = null;
    viewCardAddCustomer.setOnClickListener(null);
    viewCardAddCustomer = null;
    viewTxtViewReport.setOnClickListener(null);
    viewTxtViewReport = null;
  }
}
