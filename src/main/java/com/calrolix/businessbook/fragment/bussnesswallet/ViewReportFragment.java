/*
 * Shows a read-only report of ledger entries. The caller passes a net balance string, a title, the
 * entry list and a balance type; onCreateView binds the layout, then populateViews fills the
 * header, the totals and the list. EntriesAdapter shows the very list held in entries and keeps
 * its own snapshot to filter from. Each change in the search box filters again. A fragment made
 * without arguments has no entries and pops the back stack as soon as its view is created.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.bussnesswallet.transaction.LedgerEntry;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

public class ViewReportFragment extends BaseFragment {

    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.txtHeaderTitle)
    TextView txtHeaderTitle;
    @BindView(R.id.rv_entries)
    RecyclerView rv_entries;
    @BindView(R.id.txtNetBalanceHint)
    TextView txtNetBalanceHint;
    @BindView(R.id.txtNetBalance)
    TextView txtNetBalance;
    @BindView(R.id.txtEntries)
    TextView txtEntries;
    @BindView(R.id.txtTotalGave)
    TextView txtTotalGave;
    @BindView(R.id.txtTotalGot)
    TextView txtTotalGot;


    /**
     * Shown as given after a rupee sign; it is not computed from entries.
     */
    String netBalance;
    String reportTitle;
    ArrayList<LedgerEntry> entries;


    EntriesAdapter adapter;

    /**
     * Chooses the net balance label and colour: "debit" gives the debit label in green, and any
     * other non-null value gives the credit label in red.
     */
    String balanceType;

    /**
     * Leaves every field null; onCreateView then sees the null entries and pops the back stack
     * instead of populating.
     */
    public ViewReportFragment() {
    }

    /**
     * The report keeps its own copy of the list, so the adapter's filter, which clears and refills
     * it, leaves the ledger's list alone.
     */
    public ViewReportFragment(String netBalance, String reportTitle, ArrayList<LedgerEntry> entries, String balanceType) {
        this.netBalance = netBalance;
        this.reportTitle = reportTitle;
        this.entries = new ArrayList<>(entries);
        this.balanceType = balanceType;

    }

    /**
     * Needs the views bound and all four constructor values set; a null balanceType, or a null
     * type on any entry, throws.
     */
    public void populateViews() {
        txtHeaderTitle.setText("Report of " + reportTitle);
        txtNetBalance.setText("₹ " + netBalance);
        if (balanceType.equals("debit")) {
            txtNetBalanceHint.setText(getResources().getString(R.string.debit));
            txtNetBalanceHint.setTextColor(getResources().getColor(R.color.green));
            txtNetBalance.setTextColor(getResources().getColor(R.color.green));
        } else {
            txtNetBalance.setTextColor(getResources().getColor(R.color.red));
            txtNetBalanceHint.setTextColor(getResources().getColor(R.color.red));
            txtNetBalanceHint.setText(getResources().getString(R.string.credit));


        }
        // Read once here; later filtering does not update this text.
        txtEntries.setText(entries.size() + " Entries");
        BigDecimal totalGave = BigDecimal.ZERO;
        BigDecimal totalGot = BigDecimal.ZERO;
        // Sums whole and decimal amounts such as "12.50". BigDecimal throws on blanks and on
        // null. Example: a debit entry of "100" and a credit entry of "40" give got
        // 100 and gave 40.
        for (int i = 0; i < entries.size(); i++) {
            // Any type other than "debit" is added to the gave total from its credit field, so
            // whichever amount field the type selects must hold a number.
            if (entries.get(i).getType().equals("debit")) {
                totalGot = totalGot.add(new BigDecimal(entries.get(i).getDebit()));

            } else {
                totalGave = totalGave.add(new BigDecimal(entries.get(i).getCredit()));

            }
        }
        txtTotalGave.setText("₹ " + totalGave);
        txtTotalGot.setText("₹ " + totalGot);
        // The adapter receives the same list object as entries, not a copy, so filtering rewrites
        // entries itself.
        rv_entries.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EntriesAdapter(entries);
        rv_entries.setAdapter(adapter);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Runs on every change, deletions included, so emptying the box restores the full
                // list.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    @Nullable

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, v);
        // entries is null only when the no-argument constructor was used, because the other
        // constructor copies a non-null list.
        if (entries == null) {
            onBack();
            return v;
        }
        populateViews();
        return v;
    }

    /**
     * Bound to the back image; when the fragment is detached getFragmentManager returns null and
     * nothing happens.
     */
    @OnClick(R.id.imgBack)
    public void onBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Lists the entries and supports text search: displayedItems is the list passed in, while
     * originalItems is a private copy that filtering reads and never changes.
     */
    public class EntriesAdapter extends RecyclerView.Adapter<EntriesAdapter.Holder> {
        ArrayList<LedgerEntry> displayedItems;
        ArrayList<LedgerEntry> originalItems;

        public EntriesAdapter(ArrayList<LedgerEntry> entries) {
            this.displayedItems = entries;
            originalItems = new ArrayList<>();
            originalItems.addAll(entries);


        }


        /**
         * Rebuilds the shown list from originalItems by case-insensitive substring match, in the
         * default locale, on date, description, debit or credit. For example, "50" keeps an entry
         * whose credit is "150" and drops one that has no 50 in any of the four fields. An empty
         * query restores every entry. A null in one of those fields throws when the check reaches
         * it.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            displayedItems.clear();
            if (charText.length() == 0) {
                displayedItems.addAll(originalItems);
            } else {
                for (LedgerEntry wp : originalItems) {
                    if (wp.getDate().toLowerCase(Locale.getDefault()).contains(charText) || wp.getDescription().toLowerCase(Locale.getDefault()).contains(charText) || wp.getDebit().toLowerCase(Locale.getDefault()).contains(charText) || wp.getCredit().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        // entries is the same list object as displayedItems, so each match lands
                        // in the shown list.
                        entries.add(wp);
                    }
                }
            }
            // Refreshes the whole list, since filtering can change its size and contents in any
            // way.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            LedgerEntry entry = displayedItems.get(i);
            holder.txt_date.setText(entry.getDate());
            holder.txt_message.setText(entry.getDescription());
            // Both cells are set on every bind because holders are reused; a type that is neither
            // "credit" nor "debit" leaves both cells blank.
            if (entry.getType().equals("credit")) {
                holder.txtCredit.setText("₹" + entry.getCredit());
            } else {
                holder.txtCredit.setText("");

            }
            if (entry.getType().equals("debit")) {
                holder.txtDebit.setText("₹" + entry.getDebit());
            } else {
                holder.txtDebit.setText("");

            }

        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Rows come from row_item_reports, which must contain every id the holder binds.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_reports, viewGroup, false);
            return new Holder(v);

        }

        @Override
        public int getItemCount() {
            return displayedItems.size();
        }

        /**
         * Binds its four text views in the constructor, so they are ready before the first
         * onBindViewHolder.
         */
        public class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtDate)
            TextView txt_date;
            @BindView(R.id.txtMessage)
            TextView txt_message;
            @BindView(R.id.txtCredit)
            TextView txtCredit;
            @BindView(R.id.txtDebit)
            TextView txtDebit;


            public Holder(@NonNull View itemView) {
                super(itemView);

                ButterKnife.bind(this,itemView);

            }

        }
    }

}
