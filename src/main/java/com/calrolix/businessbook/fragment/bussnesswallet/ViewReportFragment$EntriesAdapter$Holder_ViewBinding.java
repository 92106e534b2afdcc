/*
 * Finds the four text views of one report row by id and stores them in the holder's date, message,
 * credit and debit fields, so the adapter can fill them for each row. ButterKnife's required
 * lookup throws, naming the field, when an id is absent from the row layout.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ViewReportFragment$EntriesAdapter$Holder_ViewBinding implements Unbinder {
  public ViewReportFragment$EntriesAdapter$Holder_ViewBinding(ViewReportFragment.EntriesAdapter.Holder target,
      View source) {
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txt_date'", TextView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txt_message'", TextView.class);
    target.txtCredit = Utils.findRequiredViewAsType(source, R.id.txtCredit, "field 'txtCredit'", TextView.class);
    target.txtDebit = Utils.findRequiredViewAsType(source, R.id.txtDebit, "field 'txtDebit'", TextView.class);
  }

  /**
   * Releases nothing, so the holder keeps its views.
   */
  @Override
  public void unbind() {
  }
}
