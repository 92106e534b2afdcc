/*
 * Binds the six views of a ledger-entry row holder from its inflated row, and clears them again on
 * unbind. The constructor looks up each view by id in source and stores it on the holder. unbind
 * drops those references and the stored target, and can succeed only once per binding.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class TransactionDetailFragment$EntriesAdapter$Holder_ViewBinding implements Unbinder {
    private TransactionDetailFragment.EntriesAdapter.Holder target;

    public TransactionDetailFragment$EntriesAdapter$Holder_ViewBinding(TransactionDetailFragment.EntriesAdapter.Holder target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if the row layout has no view with that
        // id or the view has another type.
        target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txtBalance, "field 'txtBalance'", TextView.class);
        target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", TextView.class);
        target.txtCredit = Utils.findRequiredViewAsType(source, R.id.txtCredit, "field 'txtCredit'", TextView.class);
        target.txtDebit = Utils.findRequiredViewAsType(source, R.id.txtDebit, "field 'txtDebit'", TextView.class);
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TransactionDetailFragment.EntriesAdapter.Holder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_date = null;
        target.txtBalance = null;
        target.txt_message = null;
        target.txtCredit = null;
        target.txtDebit = null;
        target.rvImages = null;
    }
}
