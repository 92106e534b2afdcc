/*
 * Binds a ContactListFragment to its layout, filling the list and search fields and wiring the
 * linearBack view to onBack. It throws if any id is missing from the layout.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ContactListFragment_ViewBinding implements Unbinder {
    public ContactListFragment_ViewBinding(final ContactListFragment target, View source) {
        target.rvContactList = Utils.findRequiredViewAsType(source, R.id.rvContactList, "field 'rvContactList'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        // Back is bound to linearBack, not to imgBack as on the add-transaction screen; the
        // debounced listener drops a second rapid tap.
        Utils.findRequiredView(source, R.id.linearBack, "method 'onBack'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    public void unbind() {
    }
}
