/*
 * Shows the device's phone contacts in a searchable list and opens a transaction screen for the
 * one tapped. When the view is created, the fragment sets up the list and search box, then asks
 * for READ_CONTACTS through Dexter. Only a grant triggers loadContacts, which reads every phone
 * row, sorts it, drops names repeated ignoring case and installs a new adapter. Until then the
 * adapter is null, which the search watcher checks. Tapping a row pops this fragment off the back
 * stack and adds a TransactionDetailFragment carrying that contact's name and phone.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.bussnesswallet.transaction.ContactInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;

public class ContactListFragment extends BaseFragment {
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    /**
     * Stays null until permission is granted and loadContacts runs; each load replaces it.
     */
    ContactListFragment.ContactListAdapter contactAdapter;
    @BindView(R.id.rvContactList)
    RecyclerView rvContactList;

    /**
     * Reads phone data rows, one per stored number, so a contact with two numbers gives two
     * entries before de-duplication.
     */
    private void loadContacts() {
        ArrayList<ContactInfo> arrayList = new ArrayList<ContactInfo>();
        Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            String contact_name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setName(contact_name);
            contactInfo.setPhone(phoneNumber);
            arrayList.add(contactInfo);
        }
        // The cursor is closed only after the loop has copied every row into ContactInfo objects.
        cursor.close();
        /*This code is to make the contact in alphabetical order*/
        Collections.sort(arrayList, new Comparator<ContactInfo>() {
            @Override
            public int compare(ContactInfo lhs, ContactInfo rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        // The adapter gets the de-duplicated list, not arrayList, so every row it shows has a
        // distinct name ignoring case.
        this.contactAdapter = new ContactListFragment.ContactListAdapter(removeDuplicateContacts(arrayList));
        rvContactList.setAdapter(this.contactAdapter);

    }

    private void onGoToSettingsClick(DialogInterface dialog, int which) {
        dialog.cancel();
        openAppSettings();
    }

    private void openAppSettings() {
        // Opens this app's system details page, where the user can grant the permission by hand
        // after a permanent denial.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            onGoToSettingsClick(dialog, which);
        });
        // The negative button only closes the dialog, leaving the list empty.
        builder.setNegativeButton(getString(17039360), (dialog, which) -> {
            dialog.cancel();
        });
        builder.show();
    }

    /**
     * popBackStack and the new commit are queued in order, so this list is removed before the
     * detail fragment is added. Back from the detail therefore goes past the list to whatever was
     * below it.
     */
    private void openTransactionDetail(ContactInfo contactInfo) {
        onBack();
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        beginTransaction.add(R.id.frameWallet, new TransactionDetailFragment(contactInfo.getName(), contactInfo.getPhone()), "TransactionDetailFragment");
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();
    }

    /**
     * Must run after binding because it uses rvContactList and edtSearch. Contacts load only from
     * onPermissionGranted; a non-permanent denial does nothing, and a permanent one shows the
     * settings dialog and a toast.
     */
    public void requestContactsPermission() {
        rvContactList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.edtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Filters on every keystroke; text typed before the adapter exists is not applied when
            // it is later created.
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (ContactListFragment.this.contactAdapter != null) {
                    ContactListFragment.this.contactAdapter.filter(charSequence.toString());
                }
            }
        });
            Dexter.withContext(getActivity()).withPermission(Manifest.permission.READ_CONTACTS).withListener(new PermissionListener() {
                public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                    if (permissionDeniedResponse.isPermanentlyDenied()) {
                        ContactListFragment.this.showPermissionDialog();
                        Toast.makeText(ContactListFragment.this.getActivity(), "Please allow Permission", Toast.LENGTH_SHORT).show();
                    }
                }

                @SuppressLint({"MissingPermission"})
                public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                    ContactListFragment.this.loadContacts();
                }

                // Continues the request straight away without showing any rationale text.
                public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                    permissionToken.continuePermissionRequest();
                }
            }).check();
    }

    /**
     * Example: names ["Bob", "bob", "Carl"] become ["Bob", "Carl"]. TreeSet.addAll keeps the first
     * of any names that compare equal, so the phone number of the later duplicate is lost. The
     * result comes out in case-insensitive name order.
     */
    public ArrayList<ContactInfo> removeDuplicateContacts(ArrayList<ContactInfo> arrayList) {
        // Contacts whose names match ignoring case count as duplicates
        TreeSet<ContactInfo> treeSet = new TreeSet<ContactInfo>(new Comparator<ContactInfo>() {
            public int compare(ContactInfo o1, ContactInfo o2) {
                if (o1.getName().equalsIgnoreCase(o2.getName())) {
                    return 0;
                }
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });
        treeSet.addAll(arrayList);
        return new ArrayList<>(treeSet);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_contact_list, container, false);
        ButterKnife.bind(this, inflate);
        // Runs on every view creation, so returning to this fragment checks the permission and
        // reloads again.
        requestContactsPermission();
        return inflate;
    }

    /**
     * The click is wired to linearBack by the generated binding class. getFragmentManager returns
     * null once the fragment is detached, so the null check avoids a crash in that case.
     */
    @OnClick
    public void onBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Shows filteredContacts; allContacts is a private copy made once and used as the source for
     * every filter pass.
     */
    public class ContactListAdapter extends RecyclerView.Adapter<ContactListFragment.ContactListAdapter.ItemViewHolder> {
        ArrayList<ContactInfo> filteredContacts;
        ArrayList<ContactInfo> allContacts;

        public ContactListAdapter(ArrayList<ContactInfo> contactList) {
            // The list passed in is kept as the displayed list itself, and filter clears and
            // refills it in place. That is why a separate copy is needed in allContacts.
            this.filteredContacts = contactList;
            this.allContacts = new ArrayList<>();
            this.allContacts.addAll(contactList);
        }

        public void filter(String text) {
            // Matching is a lowercase substring test on the name or the phone number, so "55"
            // matches any number containing "55". Empty text restores the full list.
            String charText = text.toLowerCase(Locale.getDefault());
            this.filteredContacts.clear();
            if (charText.length() == 0) {
                this.filteredContacts.addAll(this.allContacts);
            } else {
                Iterator it = this.allContacts.iterator();
                while (it.hasNext()) {
                    ContactInfo contactInfo = (ContactInfo) it.next();
                    if (contactInfo.getName().toLowerCase(Locale.getDefault()).contains(charText) || contactInfo.getPhone().toLowerCase(Locale.getDefault()).contains(charText)) {
                        this.filteredContacts.add(contactInfo);
                    }
                }
            }
            // A full refresh is used because any number of rows may have changed.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ContactListFragment.ContactListAdapter.ItemViewHolder itemViewHolder, int i) {
            ContactInfo contactInfo = this.filteredContacts.get(i);
            itemViewHolder.txtContactName.setText(contactInfo.getName());
            itemViewHolder.txtPhoneNo.setText(contactInfo.getPhone());
            // Initials show two characters only for names longer than two: "Alex" gives "Al",
            // while "Al" gives "A".
            if (contactInfo.getName().length() > 2) {
                itemViewHolder.txtFirstCharacter.setText(contactInfo.getName().substring(0, 2));
            } else {
                itemViewHolder.txtFirstCharacter.setText(contactInfo.getName().substring(0, 1));
            }
            // The listener is set on every bind so that a recycled row opens the contact now shown
            // in it, not the one shown before.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openTransactionDetail(contactInfo);
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_contacts, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return this.filteredContacts.size();
        }

        /**
         * ButterKnife.bind finds the generated ItemViewHolder binding and fills these fields as
         * soon as the holder is made.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtContactName)
            TextView txtContactName;
            @BindView(R.id.txtFirstCharacter)
            TextView txtFirstCharacter;
            @BindView(R.id.txtPhoneNo)
            TextView txtPhoneNo;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
