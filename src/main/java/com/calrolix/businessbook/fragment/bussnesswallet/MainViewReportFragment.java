/*
 * Shows a ledger summary screen: it requests the main report from the server, fills in the totals
 * and net balance, and lists the returned entries in a RecyclerView that a search box filters as
 * the user types. onCreateView binds the views and calls setupViews, which installs the search and
 * pull-to-refresh listeners and starts the first loadReport when a network is available. Each
 * successful response builds a new EntriesAdapter around the fresh list, and the search watcher
 * reaches the data only through that adapter.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.bussnesswallet.transaction.LedgerEntry;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class MainViewReportFragment extends BaseFragment {

    @BindView(R.id.rv_entries)
    RecyclerView rv_entries;
    @BindView(R.id.txtNetBalance)
    TextView txtNetBalance;
    @BindView(R.id.txtEntries)
    TextView txtEntries;
    @BindView(R.id.txtTotalGave)
    TextView txtTotalGave;
    @BindView(R.id.txtTotalGot)
    TextView txtTotalGot;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.txtCreditDebit)
    TextView txtCreditDebit;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    /**
     * Null until a response with sucess 1 arrives, and replaced on every successful load.
     */
    EntriesAdapter adapter;
    /**
     * This is the same list object the adapter holds as filteredEntries, so searching edits it in
     * place.
     */
    ArrayList<LedgerEntry> entries;
    /**
     * Either "debit" or "credit", set from the sign of the net balance in loadReport.
     */
    String balanceType;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_view_report, container, false);
        // Binding must come before setupViews, which uses the bound views at once.
        ButterKnife.bind(this, view);
        setupViews();

        return view;
    }

    @OnClick(R.id.imgBack)
    public void onBack(){
        // getFragmentManager returns null when the fragment is not attached, and a back tap then
        // does nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    public void setupViews() {
        rv_entries.setLayoutManager(new LinearLayoutManager(getActivity()));
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing before the first successful load finds no adapter and is ignored.
                if (adapter != null) {
                    adapter.filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        swipeToRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh while offline shows a message and never calls loadReport, so
                // the spinner the layout started is switched off here.
                if (UiUtils.isNetworkAvailable(activity)) {
                    loadReport(false);
                } else {
                    swipeToRefresh.setRefreshing(false);
                    showMessage(1, "Please Check internet connection");
                }
            }
        });
        // If the device is offline at creation, no request is sent and no adapter exists, so the
        // list stays empty until a successful pull-to-refresh.
        if (UiUtils.isNetworkAvailable(activity)) {
            loadReport(true);
        } else {
            showMessage(1, "Please Check internet connection");
        }
    }

    /**
     * status is true for the first load and false for a pull-to-refresh; only the refresh case
     * turns the swipe spinner on here, and status is also handed to ResponseDispatcher.fetchData.
     */
    public void loadReport(boolean status) {
        if (!status) {
            swipeToRefresh.setRefreshing(true);
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "fetch_khatavahimainreport");
        requestParams.put("user_id", PrefsHelper.getString(activity, "user_id"));

        ResponseDispatcher.fetchData(activity, requestParams, status, new ResultCallback() {
            @Override
            public void onResult(String response) {
                // The spinner is stopped before parsing, so it also ends when the server reports
                // failure or the JSON cannot be read.
                swipeToRefresh.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int sucess = jsonObject.optInt("sucess");
                    if (sucess == 1) {
                        Gson gson = new Gson();
                        // The customer array becomes the full entry list, and its size is the
                        // entries count shown above the list.
                        entries = gson.fromJson(jsonObject.getJSONArray("customer").toString(), new TypeToken<List<LedgerEntry>>() {
                        }.getType());

                        long totalcredit = jsonObject.getLong("totalcredit");
                        long totaldebit = jsonObject.getLong("totaldebit");
                        // A positive result means more debit than credit. Example: totalcredit 500
                        // and totaldebit 800 give 300, shown as "₹ 300" in green with the debit
                        // label; totalcredit 800 and totaldebit 500 give -300, shown as "₹ 300" in
                        // red with the credit label.
                        long netBalance = totaldebit - totalcredit;

                        // A zero balance falls to the credit branch and is shown in red.
                        if (netBalance > 0) {
                            balanceType = "debit";
                        } else {
                            balanceType = "credit";
                        }

                        txtNetBalance.setText("₹ " + Math.abs(netBalance));
                        txtEntries.setText(entries.size() + " Entries");

                        if (balanceType.equals("debit")) {
                            txtNetBalance.setTextColor(getResources().getColor(R.color.green));
                            txtCreditDebit.setTextColor(getResources().getColor(R.color.green));
                            txtCreditDebit.setText(getResources().getString(R.string.debit));
                        } else {
                            txtNetBalance.setTextColor(getResources().getColor(R.color.red));
                            txtCreditDebit.setTextColor(getResources().getColor(R.color.red));
                            txtCreditDebit.setText(getResources().getString(R.string.credit));
                        }

                        // Total gave shows totalcredit and total got shows totaldebit.
                        txtTotalGave.setText("₹ " + totalcredit);
                        txtTotalGot.setText("₹ " + totaldebit);

                        // A new adapter lists every entry, whatever text is already in the search
                        // box, until that text changes again.
                        adapter = new EntriesAdapter(entries);
                        rv_entries.setAdapter(adapter);
                    } else {
                        // Any sucess other than 1, including a missing field read as 0, shows the
                        // server's Result text.
                        showMessage(1, jsonObject.optString("Result"));
                    }
                } catch (Exception e) {
                    // A JSON error is only printed, and the view updates after the failing step
                    // are skipped.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds two lists: filteredEntries, the list passed in and shown on screen, and allEntries, a
     * separate copy that filter rebuilds from. Because filter clears filteredEntries in place, the
     * copy is what keeps the full set of entries.
     */
    public class EntriesAdapter extends RecyclerView.Adapter<EntriesAdapter.Holder> {
        ArrayList<LedgerEntry> filteredEntries;
        ArrayList<LedgerEntry> allEntries;

        public EntriesAdapter(ArrayList<LedgerEntry> entries) {
            this.filteredEntries = entries;
            this.allEntries = new ArrayList<>();
            this.allEntries.addAll(entries);
        }

        // Keeps the entries whose name, date, message or amounts contain the text
        public void filter(String text) {
            String charText = text.toLowerCase(Locale.getDefault());
            filteredEntries.clear();
            // Empty search text restores every entry from allEntries.
            if (charText.length() == 0) {
                filteredEntries.addAll(allEntries);
            } else {
                for (LedgerEntry entry : allEntries) {
                    // Matching ignores case in the device locale and tests the amounts as text, so
                    // typing 50 also matches 150 or 500.
                    if (entry.getName().toLowerCase(Locale.getDefault()).contains(charText) ||
                            entry.getDate().toLowerCase(Locale.getDefault()).contains(charText) ||
                            entry.getDescription().toLowerCase(Locale.getDefault()).contains(charText) ||
                            entry.getDebit().toLowerCase(Locale.getDefault()).contains(charText) ||
                            entry.getCredit().toLowerCase(Locale.getDefault()).contains(charText)) {
                        filteredEntries.add(entry);
                    }
                }
            }
            // A full refresh is used because any number of rows may have appeared or vanished.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            LedgerEntry entry = filteredEntries.get(position);
            holder.txt_date.setText(entry.getDate());
            holder.txt_message.setText(entry.getDescription());
            holder.txtName.setText(entry.getName());

            // Rows are recycled, so each amount view is blanked when it does not apply; an entry
            // whose type is neither credit nor debit shows no amount at all.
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

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_main_reports, parent, false);
            return new Holder(view);
        }

        @Override
        public int getItemCount() {
            return filteredEntries.size();
        }

        /**
         * Its five TextView fields are filled by the generated Holder_ViewBinding when
         * ButterKnife.bind runs in the constructor.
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
            @BindView(R.id.txtName)
            TextView txtName;

            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
