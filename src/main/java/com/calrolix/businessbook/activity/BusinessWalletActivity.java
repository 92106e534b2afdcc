/*
 * Shows the user's ledger of customer transactions with credit and debit totals fetched from the
 * server, and hosts the wallet's fragment screens in frameWallet. onCreate binds views, wires a
 * search box and pull-to-refresh, then calls loadTransactions, which replaces the adapter and the
 * totals on each successful response. TransactionsAdapter filters in place the same list the
 * activity holds in transactions, and keeps its own copy of the full list to restore from.
 * Contact, report and detail fragments are stacked with addToBackStack, and onBackPressed lets the
 * detail and add-transaction fragments handle back before the stack is popped.
 */
package com.calrolix.businessbook.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.bussnesswallet.AddTransactionFragment;
import com.calrolix.businessbook.fragment.bussnesswallet.ContactListFragment;
import com.calrolix.businessbook.fragment.bussnesswallet.MainViewReportFragment;
import com.calrolix.businessbook.fragment.bussnesswallet.TransactionDetailFragment;
import com.calrolix.businessbook.fragment.bussnesswallet.transaction.Account;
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

public class BusinessWalletActivity extends AppCompatActivity {

    @BindView(R.id.rvTransactions)
    RecyclerView rvTransactions;
    @BindView(R.id.txtTotalCredit)
    TextView txtTotalCredit;
    @BindView(R.id.txtTotalDebit)
    TextView txtTotalDebit;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;

    /**
     * Same list object the current adapter shows as its items, so filtering the adapter also
     * shrinks this list; it is replaced wholesale on every successful load.
     */
    ArrayList<Account> transactions;
    TransactionsAdapter transactionsAdapter;
    /**
     * Holds the most recently created instance, assigned in onCreate.
     */
    public static BusinessWalletActivity instance;

    @OnClick(R.id.linearBack)
    void onBackClick(){
        onBackPressed();
    }

    /**
     * Adds the contact list on top of the ledger inside frameWallet rather than replacing it, and
     * records the transaction on the back stack so back removes it again.
     */
    @OnClick(R.id.cardAddCustomer)
    void onAddCustomerClick(){
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(R.id.frameWallet, new ContactListFragment(), "ContactListFragment");
        fragmentManager.addToBackStack(null);
        fragmentManager.commit();
    }

    /**
     * Same add-and-back-stack pattern as the contact list, for the report screen.
     */
    @OnClick(R.id.txtViewReport)
    void onViewReportClick(){
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(R.id.frameWallet, new MainViewReportFragment(), "MainViewReportFragment");
        fragmentManager.addToBackStack(null);
        fragmentManager.commit();
    }

    /**
     * With exactly one back-stack entry, a present TransactionDetailFragment gets its own onBack
     * and the stack is left alone; with two or more entries AddTransactionFragment is asked
     * instead. If the tagged fragment is absent one entry is popped, and with an empty stack the
     * activity closes normally. Example: ledger, then detail, then add transaction gives two
     * entries, so back goes to AddTransactionFragment.onBack.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("TransactionDetailFragment");
                if (fragment != null) {
                    ((TransactionDetailFragment)fragment).onBack();
                    return;
                }
            } else {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("AddTransactionFragment");
                if (fragment != null) {
                    ((AddTransactionFragment)fragment).onBack();
                    return;
                }
            }
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_wallet);
        ButterKnife.bind(this);
        instance = this;

        // The light status bar flag (dark status icons) exists only from API 23, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        rvTransactions.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Every keystroke re-filters the current adapter; before the first successful load there
        // is no adapter, so typing has no effect.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (transactionsAdapter != null) {
                    transactionsAdapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        swipeToRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Pull-to-refresh reloads using the swipe spinner instead of the blocking loader; when
        // offline the spinner is stopped at once so it does not keep turning, and a toast is
        // shown.
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (UiUtils.isNetworkAvailable(getApplicationContext())) {
                    loadTransactions(false);
                } else {
                    swipeToRefresh.setRefreshing(false);
                    UiUtils.showToast(1, "Please Check internet connection",
                            getApplicationContext());
                }
            }
        });

        // The first load passes showLoader true, so ResponseDispatcher's loader is used instead of
        // the swipe spinner; offline, only a toast appears and the list stays empty.
        if (UiUtils.isNetworkAvailable(getApplicationContext())) {
            loadTransactions(true);
        } else {
            UiUtils.showToast(1, "Please Check internet connection",
                    getApplicationContext());
        }
    }

    /**
     * A false showLoader starts the swipe spinner here; the flag is also handed to
     * ResponseDispatcher.fetchData. The request carries the API key, the action name and the
     * stored user_id, and the answer is handled in the callback.
     */
    public void loadTransactions(boolean showLoader) {
        if (!showLoader) {
            swipeToRefresh.setRefreshing(true);
        }
        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "fetch_khatavahi");
        params.put("user_id", PrefsHelper.getString(getApplicationContext(), "user_id"));

        ResponseDispatcher.fetchData(BusinessWalletActivity.this, params, showLoader, new ResultCallback() {
            @Override
            public void onResult(String response) {
                try {
                    // The spinner is stopped before parsing, so it also stops when the response is
                    // not valid JSON and the catch below absorbs the error.
                    swipeToRefresh.setRefreshing(false);
                    JSONObject jsonObject = new JSONObject(response);
                    // Success is flagged by the key spelled "sucess" with value 1; optInt gives 0
                    // when the key is missing, which leads to the toast branch showing the
                    // "Result" message.
                    if (jsonObject.optInt("sucess") == 1) {
                        transactions = (new Gson()).fromJson(jsonObject.getJSONArray("customer").toString(),
                                new TypeToken<List<Account>>() {}.getType());
                        // A fresh adapter over the full list is installed on each success, so text
                        // still in edtSearch is not applied until it changes again.
                        transactionsAdapter = new TransactionsAdapter(transactions);
                        rvTransactions.setAdapter(transactionsAdapter);

                        // Totals arrive as strings and are shown as given after a rupee sign; a
                        // missing key throws and is caught below, after the new list is already on
                        // screen.
                        txtTotalCredit.setText("₹" + jsonObject.getString("totalcredit"));
                        txtTotalDebit.setText("₹" + jsonObject.getString("totaldebit"));
                    } else {
                        UiUtils.showToast(1, jsonObject.optString("Result"),
                                getApplicationContext());
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        });
    }

    /**
     * items is the very list passed in (the activity's transactions), while allItems is a separate
     * copy taken at construction and used as the source for every filter.
     */
    public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.ItemViewHolder> {

        ArrayList<Account> items;
        ArrayList<Account> allItems;

        public TransactionsAdapter(ArrayList<Account> transactions) {
            items = transactions;
            allItems = new ArrayList<>();
            allItems.addAll(transactions);
        }

        /**
         * Case-insensitive substring match under the default locale against name, then date,
         * amount and type; the else-if chain adds each account at most once even when several
         * fields match. Example: "cr" keeps an account whose type is "credit", and an empty string
         * restores every account in its original order.
         */
        public void filter(String text) {
            text = text.toLowerCase(Locale.getDefault());
            items.clear();
            if (text.length() == 0) {
                items.addAll(allItems);
            }
            else {
                for (Account item : allItems) {
                    if (item.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                        items.add(item);
                    }
                    else if (item.getDate().toLowerCase(Locale.getDefault()).contains(text)) {
                        items.add(item);
                    }
                    else if (item.getAmount().toLowerCase(Locale.getDefault()).contains(text)) {
                        items.add(item);
                    }
                    else if (item.getType().toLowerCase(Locale.getDefault()).contains(text)) {
                        items.add(item);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            Account account = items.get(position);

            // The badge shows the first two characters when the name is longer than two, otherwise
            // the first one: "Ravi" gives "Ra", "Al" gives "A".
            if (account.getName().length() > 2) {
                holder.txtFirstCharacter.setText(account.getName().substring(0, 2));
            } else {
                holder.txtFirstCharacter.setText(account.getName().substring(0, 1));
            }
            holder.txtContactName.setText(account.getName());
            holder.txtDate.setText(account.getDate());
            holder.txtAmount.setText("₹"+account.getAmount());
            // Only the exact lowercase value "credit" takes the get/red branch; any other type,
            // including "Credit", shows give in green.
            if (account.getType().equals("credit")) {
                holder.txtStatus.setText(getResources().getString(R.string.get));
                holder.txtAmount.setTextColor(getResources().getColor(R.color.red));
                holder.txtStatus.setTextColor(getResources().getColor(R.color.red));
            } else {
                holder.txtStatus.setText(getResources().getString(R.string.give));
                holder.txtAmount.setTextColor(getResources().getColor(R.color.green));
                holder.txtStatus.setTextColor(getResources().getColor(R.color.green));
            }

            // A new listener is set on each bind, capturing this row's account, so a recycled view
            // opens the detail for the account bound to it now. The tag lets onBackPressed find
            // the detail fragment later.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                    fragmentManager.add(R.id.frameWallet, new TransactionDetailFragment(
                            account.getName(), account.getNumber()), "TransactionDetailFragment");
                    fragmentManager.addToBackStack(null);
                    fragmentManager.commit();
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false for attachToRoot lets RecyclerView attach the row itself while the
            // parent still supplies its layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_transctions,
                    parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtFirstCharacter)
            TextView txtFirstCharacter;
            @BindView(R.id.txtContactName)
            TextView txtContactName;
            @BindView(R.id.txtDate)
            TextView txtDate;
            @BindView(R.id.txtAmount)
            TextView txtAmount;
            @BindView(R.id.txtStatus)
            TextView txtStatus;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
