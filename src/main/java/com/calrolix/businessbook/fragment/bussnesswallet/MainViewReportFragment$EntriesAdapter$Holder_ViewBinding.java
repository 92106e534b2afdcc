/*
 * Wires one report row's views into a MainViewReportFragment.EntriesAdapter.Holder: the
 * constructor looks up the date, message, credit, debit and name TextViews in the row view and
 * stores them in the holder's fields, and unbind later clears them. The holder's constructor
 * triggers this through ButterKnife.bind, so the fields are set before onBindViewHolder writes to
 * them.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class MainViewReportFragment$EntriesAdapter$Holder_ViewBinding implements Unbinder {
    private MainViewReportFragment.EntriesAdapter.Holder target;

    public MainViewReportFragment$EntriesAdapter$Holder_ViewBinding(MainViewReportFragment.EntriesAdapter.Holder target, View source) {
        this.target = target;
        target.txt_date = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txt_date'", TextView.class);
        target.txt_message = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txt_message'", TextView.class);
        target.txtCredit = Utils.findRequiredViewAsType(source, R.id.txtCredit, "field 'txtCredit'", TextView.class);
        target.txtDebit = Utils.findRequiredViewAsType(source, R.id.txtDebit, "field 'txtDebit'", TextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    }

    @Override
    public void unbind() {
        MainViewReportFragment.EntriesAdapter.Holder target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_date = null;
        target.txt_message = null;
        target.txtCredit = null;
        target.txtDebit = null;
        target.txtName = null;
    }
}
