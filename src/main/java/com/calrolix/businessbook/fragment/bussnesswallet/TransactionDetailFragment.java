/*
 * Shows one contact's ledger in the wallet screen: a header with name and phone, a balance with
 * its credit or debit label, and a list of entries, each with optional bill images. setupViews
 * fills the header and starts fetchTransactions, which asks the server for this user's entries by
 * the contact's name and number. It stores the entries, total and type in fields and rebuilds the
 * list. Those fields feed the row click and the report, reminder and SMS actions, which open more
 * fragments in frameWallet or hand off to other apps. name and phone must be set, by constructor
 * or from saved state, before onCreateView runs.
 */
package com.calrolix.businessbook.fragment.bussnesswallet;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.activity.BusinessWalletActivity;
import com.calrolix.businessbook.activity.ImageViewActivity;
import com.calrolix.businessbook.dialog.ReminderBottomDialog;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.fragment.bussnesswallet.transaction.LedgerEntry;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.ImageItem2;

import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class TransactionDetailFragment extends BaseFragment {
    /**
     * Replaced by a new adapter after each fetch that returns at least one entry.
     */
    EntriesAdapter entriesAdapter;
    @BindView(R.id.rv_entries)
    RecyclerView rv_entries;
    @BindView(R.id.txtFirstCharacterHeader)
    TextView txtFirstCharacterHeader;
    @BindView(R.id.txtNameHeader)
    TextView txtNameHeader;
    @BindView(R.id.txtPhoneHeader)
    TextView txtPhoneHeader;
    /**
     * Contact identity sent with each fetch and passed to every child fragment and action;
     * onSaveInstanceState keeps it across recreation.
     */
    String name;
    String phone;
    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;
    @BindView(R.id.txtCreditDebit)
    TextView txtCreditDebit;
    @BindView(R.id.imgWhatsApp)
    ImageView imgWhatsApp;
    @BindView(R.id.txtReminder)
    TextView txtReminder;
    @BindView(R.id.imgSms)
    ImageView imgSms;
    @BindView(R.id.txtSms)
    TextView txtSms;
    @BindView(R.id.linearReminder)
    LinearLayout linearReminder;
    @BindView(R.id.linearSms)
    LinearLayout linearSms;
    @BindView(R.id.linearMain)
    LinearLayout linearMain;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    /**
     * Balance and its side from the last fetch that returned entries; both stay null until such a
     * fetch, and an empty result leaves the old values in place.
     */
    String totalAmount;
    /**
     * Backing list for EntriesAdapter, also handed to the report; each successful fetch replaces
     * it with a new list rather than changing the old one.
     */
    ArrayList<LedgerEntry> entries;
    String transactionType;

    /**
     * No-arg constructor used when the system recreates the fragment; name and phone then come
     * from the saved bundle in onCreateView.
     */
    public TransactionDetailFragment() {
    }

    public TransactionDetailFragment(String n, String ph) {
        name = n;
        phone = ph;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys "name" and "phone" must match the ones read back in onCreateView.
        super.onSaveInstanceState(outState);
        outState.putString("name", name);
        outState.putString("phone", phone);
    }

    /**
     * loadAnim true marks the first load and is passed to ResponseDispatcher.fetchData. false
     * comes from pull-to-refresh, where the swipe spinner is shown here instead and stopped when
     * the result arrives.
     */
    public void fetchTransactions(boolean loadAnim) {
        if (!loadAnim) {
            swipeToRefresh.setRefreshing(true);
        }

        RequestParams params = new RequestParams();
        params.put("key", AppConstants.API_KEY);
        params.put("action", "fetch_khatavahiuser");
        params.put("user_id", PrefsHelper.getString(activity, "user_id"));
        params.put("name", name);
        params.put("number", phone);
        ResponseDispatcher.fetchData(activity, params, loadAnim, new ResultCallback() {
            @Override
            public void onResult(String response) {
                // The spinner stops on every result, before parsing, so an error or a malformed
                // response does not leave it spinning.
                swipeToRefresh.setRefreshing(false);
                try {
                    JSONObject object = new JSONObject(response);
                    // The server flags success with an int under the key "sucess"; optInt gives 0
                    // when the key is absent, which takes the message branch.
                    if (object.optInt("sucess") == 1) {
                        // Gson maps the "customer" array to LedgerEntry objects through a
                        // TypeToken, because a generic List type cannot be given as a class
                        // literal.
                        entries = new com.google.gson.Gson().fromJson(object.getJSONArray("customer").toString(), new com.google.gson.reflect.TypeToken<List<LedgerEntry>>() {
                        }.getType());
                        if (entries.size() > 0) {
                            linearMain.setVisibility(View.VISIBLE);
                        }else {
                            linearMain.setVisibility(View.GONE);
                            // Returning here skips the adapter, total and colour updates, so those
                            // keep their previous values while the section is hidden.
                            return;
                        }
                        entriesAdapter = new EntriesAdapter();
                        rv_entries.setAdapter(entriesAdapter);
                        // getString throws if "maintotal" or "maintype" is absent; the catch below
                        // only prints it, and by then the new adapter is already set.
                        totalAmount = object.getString("maintotal");
                        txtTotalAmount.setText("₹" + totalAmount);
                        transactionType = object.getString("maintype");
                        // Only the exact string "debit" counts as debit, and any other value takes
                        // the credit styling. Debit greys out and disables the reminder and SMS
                        // rows, whose click handlers check that enabled flag.
                        if (transactionType.equals("debit")) {
                            txtTotalAmount.setTextColor(getResources().getColor(R.color.green));
                            txtCreditDebit.setTextColor(getResources().getColor(R.color.green));
                            txtCreditDebit.setText(getResources().getString(R.string.debit));
                            imgWhatsApp.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_light), PorterDuff.Mode.SRC_IN);
                            imgSms.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_light), PorterDuff.Mode.SRC_IN);
                            txtReminder.setTextColor(getResources().getColor(R.color.gray_light));
                            txtSms.setTextColor(getResources().getColor(R.color.gray_light));
                            linearReminder.setEnabled(false);
                            linearSms.setEnabled(false);
                        } else {
                            txtTotalAmount.setTextColor(getResources().getColor(R.color.red));
                            txtCreditDebit.setTextColor(getResources().getColor(R.color.red));
                            txtCreditDebit.setText(getResources().getString(R.string.credit));
                            imgWhatsApp.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                            imgSms.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                            txtReminder.setTextColor(getResources().getColor(R.color.black));
                            txtSms.setTextColor(getResources().getColor(R.color.black));
                            linearReminder.setEnabled(true);
                            linearSms.setEnabled(true);
                        }
                    }else {
                        // Passes the server's "Result" text to showMessage; optString gives an
                        // empty string when the key is absent.
                        showMessage(1, object.optString("Result"));
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must run after binding, since it writes to bound views; name must be non-null and non-empty,
     * because substring(0,1) needs at least one character.
     */
    public void setupViews() {
        // Names longer than two characters show their first two, shorter ones only the first:
        // "Ravi" gives "Ra", "Al" gives "A".
        if (name.length() > 2) {
            txtFirstCharacterHeader.setText(name.substring(0,2));
        }else {
            txtFirstCharacterHeader.setText(name.substring(0,1));
        }

        txtNameHeader.setText(name);
        txtPhoneHeader.setText(phone);
        rv_entries.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeToRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the refresh is refused and the spinner the gesture started is stopped
                // at once.
                if (UiUtils.isNetworkAvailable(activity)) {
                    fetchTransactions(false);
                }else {
                    swipeToRefresh.setRefreshing(false);
                    showMessage(1, "Please Check internet connection");
                }

            }
        });

        // The first load passes loadAnim true, unlike a swipe refresh, so the swipe spinner is not
        // forced on here.
        if (UiUtils.isNetworkAvailable(activity)) {
            fetchTransactions(true);
        }else {
            showMessage(1, "Please Check internet connection");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores name and phone only when the fragment came back without them, so values given
        // to the constructor are not overwritten.
        if (savedInstanceState != null && name == null) {
            name = savedInstanceState.getString("name");
            phone = savedInstanceState.getString("phone");
        }
        View view = inflater.inflate(R.layout.fragment_transction_detail, container, false);
        // Binding has to come before setupViews, which reads and writes the bound views.
        ButterKnife.bind(this, view);
        setupViews();

        return view;
    }

    /**
     * Pops this fragment from the back stack when a manager is attached, then asks
     * BusinessWalletActivity through its static instance to reload its transactions with true.
     */
    @OnClick
    public void onBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }

        BusinessWalletActivity.instance.loadTransactions(true);
    }

    /**
     * Reads the fragment's entries field at bind time rather than keeping its own copy, so it
     * needs entries to be non-null while attached.
     */
    public class EntriesAdapter extends RecyclerView.Adapter<EntriesAdapter.Holder> {
        @Override
        public EntriesAdapter.Holder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_item_entries, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final LedgerEntry entry = entries.get(position);
            holder.txt_date.setText(entry.getDate());
            holder.txt_message.setText(entry.getDescription());

            // Only one of the two amount fields is filled per row; the other is cleared so a
            // recycled holder does not keep an earlier row's amount.
            if (entry.getType().equals("credit")) {
                holder.txtCredit.setText("₹" + entry.getCredit());
                holder.txtDebit.setText("");
            }else {
                holder.txtDebit.setText("₹" + entry.getDebit());
                holder.txtCredit.setText("");
            }

            // Each row with images gets a fresh ImagesAdapter; rows without images hide the strip,
            // so a recycled holder shows no other entry's bills.
            if (entry.getImages().size() > 0) {
                holder.rvImages.setVisibility(View.VISIBLE);
                holder.rvImages.setAdapter(new ImagesAdapter(entry.getImages()));
            }else {
                holder.rvImages.setVisibility(View.GONE);
            }

            // A row tap adds EntryDetailFragment over this one in frameWallet, passing the entry,
            // the contact and the current balance. add keeps this fragment alive underneath, and
            // the back-stack entry lets back remove the detail.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(R.id.frameWallet, new EntryDetailFragment(entry, name, phone, totalAmount, transactionType), "EntryDetailFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_date)
            TextView txt_date;
            @BindView(R.id.txtBalance)
            TextView txtBalance;
            @BindView(R.id.txt_message)
            TextView txt_message;
            @BindView(R.id.txtCredit)
            TextView txtCredit;
            @BindView(R.id.txtDebit)
            TextView txtDebit;
            @BindView(R.id.rvImages)
            RecyclerView rvImages;
            public Holder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // Each holder sets its horizontal layout manager once, while the image adapter is
                // swapped on every bind.
                rvImages.setLayoutManager(new LinearLayoutManager(TransactionDetailFragment.this.getActivity(), RecyclerView.HORIZONTAL, false));
            }
        }
    }

    /**
     * Opens AddTransactionFragment in credit mode for this contact; onDebitCLick below does the
     * same with "debit".
     */
    @OnClick
    void onCreditCLick() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.frameWallet, new AddTransactionFragment("credit", name, phone, null), "AddTransactionFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @OnClick
    void onDebitCLick() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.frameWallet, new AddTransactionFragment("debit", name, phone, null), "AddTransactionFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @OnClick
    void onReportClick() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The report gets the balance, type and entry list from the latest fetch that returned
        // entries, the same list object the adapter shows.
        transaction.add(R.id.frameWallet, new ViewReportFragment(totalAmount, name, entries, transactionType), "ViewReportFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @OnClick
    void onLinearReminder() {
        // The enabled flag set in fetchTransactions gates the action, so a tap does nothing while
        // the balance is on the debit side.
        if (linearReminder.isEnabled()) {
            ReminderBottomDialog dialog = ReminderBottomDialog.newInstance();
            dialog.setData(name, phone, totalAmount);
            dialog.show(getFragmentManager(), "ReminderBottomDialog");
        }
    }

    @OnClick
    void onLinearSms() {
        if (linearSms.isEnabled()) {
            // The message carries today's date as day, short month name and two-digit year in the
            // device locale, the pending balance, and the user's own name and contact from
            // preferences.
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd MMM yy", Locale.getDefault());
            String formattedDate = df.format(c.getTime());

            String msg = "Dear Sir/Madam,\nYour payment of ₹ "+totalAmount+" is pending at "+PrefsHelper.getString(getActivity(), "name")+"("+PrefsHelper.getString(getActivity(), "contact")+") on "+formattedDate+". Please Pay As Soon As Possible.";
            // Prefix the +91 country code when the number lacks it
            Uri uri;
            if (phone.startsWith("+91")) {
                uri = Uri.parse("smsto:" + phone);
            }else {
                uri = Uri.parse("smsto:" + "+91" + phone);
            }
            // ACTION_SENDTO with an smsto: URI hands the text to an SMS app, with "sms_body"
            // prefilling the message; for example, phone "12345" becomes "smsto:+9112345".
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
            smsIntent.putExtra("sms_body", msg);
            startActivity(smsIntent);
        }
    }

    /**
     * Shows one entry's bill images in a horizontal strip, using the list the entry returns as it
     * is.
     */
    public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ItemViewHolder> {
        List<ImageItem2> images;

        public ImagesAdapter(List<ImageItem2> images) {
            this.images = images;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_bill_images, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            final ImageItem2 item = images.get(position);
            // Glide scales each image with centerCrop and shows default_img until the load
            // completes.
            com.bumptech.glide.Glide.with(holder.itemView).load(item.getImage()).centerCrop().placeholder(R.drawable.default_img).into(holder.imgBill);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens ImageViewActivity with the tapped image's path under
                    // "image_path", started from the fragment's activity with
                    // FLAG_ACTIVITY_NEW_TASK.
                    Intent intent = new Intent(activity, ImageViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("image_path", item.getImage());
                    activity.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgBill)
            ImageView imgBill;
            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
