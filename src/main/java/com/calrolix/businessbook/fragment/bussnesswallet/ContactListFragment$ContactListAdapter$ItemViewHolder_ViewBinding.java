/*
 * Fills the three TextView fields of a contact row holder from its row view, throwing if any id is
 * missing.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolix.businessbook.R;

public class ContactListFragment$ContactListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public ContactListFragment$ContactListAdapter$ItemViewHolder_ViewBinding(ContactListFragment.ContactListAdapter.ItemViewHolder target, View source) {
        // These fields are read by the adapter's bind step for the name, phone number and
        // initials, so all three ids must exist in the row layout.
        target.txtContactName = Utils.findRequiredViewAsType(source, R.id.txtContactName, "field 'txtContactName'", TextView.class);
        target.txtPhoneNo = Utils.findRequiredViewAsType(source, R.id.txtPhoneNo, "field 'txtPhoneNo'", TextView.class);
        target.txtFirstCharacter = Utils.findRequiredViewAsType(source, R.id.txtFirstCharacter, "field 'txtFirstCharacter'", TextView.class);
    }

    public void unbind() {
    }
}
